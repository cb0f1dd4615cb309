package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.bootstrap.GlobalVar
import app.databinding.ItemAvatarBinding
import app.session.UserSession
import com.dorravel.tumi.R
import e.e.a.c.e_2
import e.e.a.c.q_2
import lib.common.dialog.BindingDialog
import lib.common.ext.launch

/**
 * Clicking the name view dismisses the dialog and opens a share link; clicking the avatar view
 * only dismisses it.
 */
class ShareDialog : BindingDialog<ItemAvatarBinding>(R.layout.dialog_share) {

    override fun init(view: View, savedInstanceState: Bundle?) {
        try {
            e_2.d(binding.nameView, 1000L) {
                lifecycleScope.launch {
                    // The dialog is closed before the share activity starts.
                    dismiss()
                    startActivity(
                        q_2.b(
                            getString(
                                R.string.share_links,
                                (GlobalVar.getAppConfiguration().shareUrl ?: "") + UserSession.userId
                            ),
                            getString(R.string.share_link_title)
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            e_2.d(binding.avatarView, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
