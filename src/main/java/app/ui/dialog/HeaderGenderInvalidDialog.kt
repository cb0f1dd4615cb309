/*
 * Dialog with three debounced actions. The icon closes it. Confirm picks an album photo, uploads
 * it and sets it as the user's header while a loading indicator shows. The subtitle switches to
 * ModifyGenderDialog. Each listener is set up in its own try/catch, so a failure prints its trace
 * and the following setups still run.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.databinding.BaseIconBinding
import app.session.UserTask
import app.tasks.PhotoRepository
import com.dorravel.tumi.R
import lib.base.ui.BaseDialog
import lib.common.dialog.DialogHelper
import common.coroutine.ktx.launchTask
import lib.common.picker.PhotoPicker
import com.blankj.utilcode.util.ClickUtils

class HeaderGenderInvalidDialog(private val mFragmentMgr: FragmentManager) :
    BaseDialog<BaseIconBinding>(R.layout.dialog_header_gener_invalid) {
    override fun init(view: View, bundle: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding.icon, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.confirmButton, 1000L) {
                // If the dialog is no longer attached to an activity, the tap does nothing.
                activity?.also {
                    PhotoPicker.openAlbum(it) { photo ->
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

        try {
            ClickUtils.applySingleDebouncing(binding.subtitle, 1000L) {
                // Closes this dialog first, then shows the gender dialog on the FragmentManager
                // given to the constructor.
                dismiss()
                ModifyGenderDialog().show(mFragmentMgr)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


}
