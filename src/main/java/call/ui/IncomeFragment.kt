/*
 * Shows an incoming call screen from state held in the activity's CallIncomeViewModel, forwarding
 * accept and refuse to its incomeView. For video calls the camera preview is routed into this
 * fragment's preview view, and refusing hands it back to the view model's textureView.
 */
package call.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.dorravel.tumi.R
import app.call.income.CallIncomeViewModel
import app.databinding.CallMatchBinding
import lib.common.base.BaseFragment
import com.blankj.utilcode.util.ClickUtils
import io.agora.capture.preview.CameraManager

class IncomeFragment : BaseFragment<CallMatchBinding>(R.layout.fragment_income) {

    private val callViewModel: CallIncomeViewModel by ViewModelLazy(
        CallIncomeViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private var isCallMode = false

    override fun setupViews(savedInstanceState: Bundle?) {
        // Only the string "2" counts as a video call; a null stateListener yields false, so no
        // camera preview is attached.
        isCallMode = callViewModel.stateListener?.callType == "2"
        binding.setEnabled(isCallMode)
        binding.setConfig(callViewModel.stateListener?.caller)

        if (isCallMode) {
            CameraManager.getInstance().setLocalPreview(binding.preview)
        }

        // Click listeners are debounced by 1000 ms
        try {
            ClickUtils.applySingleDebouncing(binding.playIcon, 1000L, View.OnClickListener {
                callViewModel.incomeView?.accept()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.closeIcon, 1000L, View.OnClickListener {
                callViewModel.incomeView?.refuse()
                // Skipped when textureView is null, which leaves the preview on this fragment's
                // view.
                callViewModel.textureView?.let { CameraManager.getInstance().setLocalPreview(it) }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
