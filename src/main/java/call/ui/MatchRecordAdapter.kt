package call.ui

import android.view.View
import com.dorravel.tumi.R
import e.e.a.c.e_2
import e.g.a.c.a.m.d_2
import e.g.a.c.a.p.a_2
import app.bootstrap.AppNavigator
import app.databinding.HeaderBinding
import app.model.MatchRecord
import lib.common.ui.BindingAdapter

class MatchRecordAdapter : BindingAdapter<MatchRecord, HeaderBinding>(R.layout.adapter_match_record, null), d_2 {
    override fun convert(holder: a_2<HeaderBinding>, item: MatchRecord) {
        // Tag and model are set on every convert so a reused holder never keeps a previous item.
        holder.a()?.root?.tag = item
        holder.a()?.model = item

        // Click listeners are debounced by 1000 ms
        holder.a()?.root?.let { root ->
            try {
                e_2.d(root, 1000L, View.OnClickListener {
                    AppNavigator.openProfile(item.userId)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        holder.a()?.avatar?.let { avatar ->
            try {
                e_2.d(avatar, 1000L, View.OnClickListener {
                    // A record without userId makes the avatar click do nothing, while the root
                    // click still passes userId as is.
                    val id = item.userId ?: return@OnClickListener
                    AppNavigator.openMediaCall(id)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


}
