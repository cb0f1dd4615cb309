/*
 * Binds each MatchRecord to a row of a load-more list and wires two taps per row: the row opens
 * the user's profile, and the avatar starts a media call with that user. Listeners are set again
 * on every convert, so recycled rows act on the item they currently show.
 */
package call.ui

import android.view.View
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.bootstrap.AppNavigator
import app.databinding.HeaderBinding
import app.model.MatchRecord
import base.adapter.BindingAdapter

class MatchRecordAdapter : BindingAdapter<MatchRecord, HeaderBinding>(R.layout.adapter_match_record, null), LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<HeaderBinding>, item: MatchRecord) {
        holder.dataBinding?.root?.tag = item
        holder.dataBinding?.setModel(item)

        // Click listeners are debounced by 1000 ms
        holder.dataBinding?.root?.let { root ->
            try {
                ClickUtils.applySingleDebouncing(root, 1000L, View.OnClickListener {
                    AppNavigator.openProfile(item.userId)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        holder.dataBinding?.avatar?.let { avatar ->
            try {
                ClickUtils.applySingleDebouncing(avatar, 1000L, View.OnClickListener {
                    // Unlike the row tap, which passes userId on even when it is null, the avatar
                    // tap does nothing without an id.
                    val id = item.userId ?: return@OnClickListener
                    AppNavigator.openMediaCall(id)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


}
