/*
 * Shows a dialog whose name view, when tapped, closes it and opens a text-share intent carrying a
 * link built from the configured share URL plus the current user id, while the avatar view only
 * closes it. Both taps are debounced for one second, and any failure while attaching a listener is
 * printed rather than thrown.
 */
package app.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.bootstrap.GlobalVar
import app.databinding.ItemAvatarBinding
import app.session.UserSession
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.IntentUtils
import lib.common.dialog.BindingDialog
import kotlinx.coroutines.launch

class ShareDialog : BindingDialog<ItemAvatarBinding>(R.layout.dialog_share) {

    override fun init(view: View, savedInstanceState: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding.nameView, 1000L) {
                lifecycleScope.launch {
                    dismiss()
                    // The dialog is dismissed before the share activity starts. A null shareUrl is
                    // treated as empty, so the shared link is then just the bare user id.
                    startActivity(
                        IntentUtils.getShareTextIntent(
                            getString(
                                R.string.share_links,
                                (GlobalVar.getAppConfiguration().shareUrl ?: "") + UserSession.getUserId()
                            )
                        ).putExtra(Intent.EXTRA_TITLE, getString(R.string.share_link_title))
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.avatarView, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
