package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.databinding.RoundFrameBinding
import com.dorravel.tumi.R
import io.ui.BeautyControlView
import lib.base.ui.BaseDialog

/**
 * The beauty controls of a video call at the bottom of the screen. The call screen keeps the
 * control view, so its settings stay between openings. Re-created by the fragment manager after a
 * restart, it has no control view and closes; the call screen's beauty button opens it again.
 */
class BeautyDialog(private val beautyView: BeautyControlView? = null) :
    BaseDialog<RoundFrameBinding>(R.layout.dialog_beauty, dimBehind = false) {

    override fun init(view: View, savedInstanceState: Bundle?) {
        if (beautyView == null) return dismiss()
        (beautyView.parent as? ViewGroup)?.removeView(beautyView)
        (view as ViewGroup).addView(beautyView)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
