/*
 * Shows a profile form for nickname, age and gender, and reads and writes those values on a view
 * model shared with the host activity. Once resumed, it fills the fields from that model, and if
 * gender is already "0" or "1" it disables both gender frames. Each control writes its value
 * straight back into the model. Submitting calls fillInfo(), and when the returned LiveData emits
 * it tracks an event, opens HomeActivity and clears the message cache. updateGenderSelection both
 * stores the sex and restyles the two frames, which keeps the selection UI and the model in step.
 */
package app.call.home

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AdjustTracker
import app.databinding.PhoneLoginBinding
import app.ui.dialog.AppDialogs
import app.viewmodel.FillInfoViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.HomeActivity
import lib.common.ext.onTextChanged
import lib.common.base.BaseFragment
import lib.common.cache.MessageCacheManager

class FillInfoFragment : BaseFragment<PhoneLoginBinding>(R.layout.fragment_fill_info) {

    private val viewModel: FillInfoViewModel by activityViewModels()


    override fun init(savedInstanceState: Bundle?) {
        // The block waits until the fragment is resumed, so the binding is in place before fields
        // are filled from the model.
        lifecycleScope.launchWhenResumed {
            binding.inputEdit.setText(viewModel.nickname)
            binding.titleText.setText(viewModel.age)
            updateGenderSelection(viewModel.sex)
            if (viewModel.sex.isNotBlank()) {
                if (viewModel.sex == "0" || viewModel.sex == "1") {
                    // The gender can no longer be changed once it has been set
                    binding.codeFrame.isEnabled = false
                    binding.phoneFrame.isEnabled = false
                }
            }
        }
        binding.submitText.click {
            // The navigation runs for each value the LiveData emits while this fragment's
            // lifecycle is active.
            viewModel.fillInfo().observe(this) {
                AdjustTracker.trackEvent("boi22w");
                openActivity(HomeActivity::class.java)
                MessageCacheManager.clear()
            }
        }
        // This returns true only for an Enter key event, which consumes it; an IME action with a
        // null event returns false and gets default handling.
        binding.inputEdit.setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        binding.codeFrame.click {
            // "1" maps to codeFrame and sendCodeButton, and "0" maps to phoneFrame and
            // cancelButton.
            updateGenderSelection("1")
            viewModel.sex = "1"
        }
        binding.phoneFrame.click {
            updateGenderSelection("0")
            viewModel.sex = "0"
        }
        binding.nameFrame.click {
            AppDialogs.showAgePicker(
                context,
                viewModel.age.toIntOrNull() ?: 18
            ) { age ->
                binding.titleText.setText(age)
                viewModel.age = age
            }
        }
        // The model is updated on every edit, and a null editable is stored as "".
        binding.inputEdit.onTextChanged { editable ->
            val text = editable?.toString() ?: ""
            viewModel.nickname = text
        }
    }

    /**
     * The sex is stored before any check, so a blank value is saved too while the styling is left
     * unchanged.
     */
    private fun updateGenderSelection(sex: String) {
        viewModel.sex = sex
        if (sex.isBlank()) {
            return
        }
        if (sex == "0" || sex == "1") {
            val unselectedFrame = if (sex == "1") {
                binding.sendCodeButton.isSelected = true
                binding.codeFrame.setStrokeColor(Color.parseColor("#7DA5FF"))
                binding.sendCodeButton.setTextColor(ColorUtils.getColor(R.color.main_text_color))
                binding.cancelButton.setTextColor(Color.parseColor("#C4C5D2"))
                binding.cancelButton.isSelected = false
                binding.phoneFrame
            } else if (sex == "0") {
                binding.cancelButton.isSelected = true
                binding.phoneFrame.setStrokeColor(Color.parseColor("#FF7D83"))
                binding.cancelButton.setTextColor(ColorUtils.getColor(R.color.main_text_color))
                binding.sendCodeButton.setTextColor(Color.parseColor("#C4C5D2"))
                binding.sendCodeButton.isSelected = false
                binding.codeFrame
            } else {
                return
            }
            unselectedFrame.setStrokeColor(ColorUtils.getColor(R.color.stroke_color))
        }
    }
}

/** Sets a click listener debounced over 1000 ms. */
private inline fun <reified T : View> T.click(crossinline block: (T) -> Unit) {
    // A failure while attaching the debounced listener is printed rather than rethrown, so the
    // view stays without a click handler.
    try {
        ClickUtils.applySingleDebouncing(this, 1000L) { block(it as T) }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
