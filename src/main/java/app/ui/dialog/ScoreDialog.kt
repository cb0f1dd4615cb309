/*
 * Bottom sheet that shows the given remark in a text label that scrolls inside itself, and closes
 * when the avatar image is tapped.
 */
package app.ui.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import app.databinding.IconTextBinding
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import core.ui.SheetDialog

class ScoreDialog(private val remark: String) : SheetDialog<IconTextBinding>(R.layout.dialog_socre) {
    override fun init(view: View, savedInstanceState: Bundle?) {
        binding.labelText.text = remark
        // Taps within 1000 ms of the last one are ignored, so dismiss runs once.
        runCatching { ClickUtils.applySingleDebouncing(binding.avatarImage, 1000) { dismiss() } }.onFailure { it.printStackTrace() }
        binding.labelText.movementMethod = ScrollingMovementMethod.getInstance()
    }
}
