/*
 * Dialog with two debounced taps. The icon closes it. The label opens the album picker with false
 * as its second argument, uploads the chosen photo and sets it as the user's header while a
 * loading indicator shows. Each listener setup is guarded by try/catch that only prints the error.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.ButtonBinding
import app.session.UserTask
import app.tasks.PhotoRepository
import com.dorravel.tumi.R
import lib.base.ui.BaseDialog
import lib.common.dialog.DialogHelper
import common.coroutine.ktx.launchTask
import lib.common.picker.PhotoPicker
import com.blankj.utilcode.util.ClickUtils

class HeaderInvalidDialog : BaseDialog<ButtonBinding>(R.layout.dialog_header_invalid) {
    override fun init(view: View, bundle: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding.iconView, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.labelView, 1000L) {
                activity?.also {
                    PhotoPicker.openAlbum(it, false) { photo ->
                        lifecycleScope.launchTask {
                            DialogHelper.showLoading()

                            val url = PhotoRepository.uploadPhoto(photo)
                            UserTask.uploadHeader(url)

                            DialogHelper.hideLoading()
                            dismiss()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
