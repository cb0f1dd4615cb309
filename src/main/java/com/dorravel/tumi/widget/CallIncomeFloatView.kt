/*
 * Shows an incoming-call banner with the caller's avatar and name, and turns its accept and cancel
 * buttons into call actions. A showing flag gates show and hide, which run the same translation
 * animator forward and in reverse; the view goes GONE only after a reverse ends. Accepting tears
 * down the camera preview, opens the audio or video call screen for callInfo and finishes the host
 * activity. Refusing cancels the call through both RtcTask and CallTask. showCallFragment can
 * instead place an IncomeFragment in a container, and hide removes it.
 */
package com.dorravel.tumi.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.rtc.task.RtcTask
import call.ui.IncomeFragment
import app.model.CallMode
import app.model.CallRequest
import app.tasks.CallTask
import com.blankj.utilcode.util.FragmentUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.call.activity.AudioActivity
import com.dorravel.tumi.call.activity.FaceActivity
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.common.widget.shape.view.ShapedLinearLayout
import kotlinx.coroutines.delay
import lib.common.ext.circleImg
import lib.common.ext.dp
import lib.common.ext.findActivity
import lib.common.ext.globalScope
import lib.common.ext.launchSafely
import lib.common.ext.statusBarHeight
import lib.common.dialog.DialogHelper
import com.blankj.utilcode.util.ClickUtils

class CallIncomeFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapedLinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val headView by lazy {
        findViewById<ImageView>(R.id.head)
    }
    private val nameView by lazy {
        findViewById<TextView>(R.id.name)
    }
    private val cancelView by lazy {
        findViewById<ImageView>(R.id.cancel)
    }
    private val acceptView by lazy {
        findViewById<ImageView>(R.id.accept)
    }

    // Slides the view in from above; hides it once the reverse animation ends
    private val animator by lazy {
        // The forward run moves the view from translationY 0 down by 70dp plus the status bar
        // height.
        ObjectAnimator.ofFloat(
            this,
            "translationY",
            0f,
            (dp(70) + statusBarHeight()).toFloat()
        ).apply {
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // This listener fires after both directions; show sets showing to true before
                    // starting, so only the reverse from hide makes the view GONE.
                    if (!isShowing()) {
                        this@CallIncomeFloatView.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
        }
    }

    /**
     * True from show or showCallFragment until hide; show and hide return early when it already
     * holds the wanted value, so repeated calls don't restart the animation.
     */
    private var showing = false

    private var acceptCallback: (() -> Unit)? = null

    var callInfo: CallRequest? = null
        set(value) {
            field = value
            // With a null request or caller, the avatar and name keep whatever they showed before.
            if (value != null) {
                val caller = value.caller
                if (caller != null) {
                    headView.circleImg(caller.userHeader)
                    nameView.text = caller.nickName
                }
            }
        }

    /**
     * Set only by showCallFragment and cleared by hide after removing the fragment.
     */
    private var callFragment: Fragment? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_call_income_view, this)
        setAllCornerSizes(dp(17).toFloat())
        setBackgroundColor(Color.WHITE)
        setOrientation(LinearLayout.HORIZONTAL)
        setGravity(Gravity.CENTER_VERTICAL)
        setElevation(dp(1).toFloat())

        // Both buttons route to onClick, and the debouncer drops repeated taps.
        ClickUtils.applySingleDebouncing(cancelView, this)
        ClickUtils.applySingleDebouncing(acceptView, this)
    }

    fun show() {
        if (showing) return
        visibility = View.VISIBLE
        showing = true
        animator.start()
    }

    fun hide() {
        if (!showing) return
        showing = false
        callFragment?.let {
            FragmentUtils.remove(it)
            callFragment = null
        }
        animator.reverse()
    }

    fun accept() {

        globalScope().launchSafely {
            // Release the preview before the call screen takes over
            DialogHelper.dismiss()
            AgoraManager.getInstance().destroyEngine()
            CameraManager.getInstance().stopPreview()
            // After the teardown it waits one second before hiding the banner and opening the call
            // screen.
            delay(1000)
            hide()
            // The accept callback runs after hide and before the call screen opens.
            acceptCallback?.invoke()
            openCallScreen(true)
            context?.let {
                val activity = it.findActivity()
                // Finishes the hosting activity in addition to the needFinishCurrent flag passed
                // to openCallScreen above.
                activity?.finish()
            }
            DialogHelper.reset()
        }
    }

    fun refuse() {
        // hide runs first, so the banner and any income fragment go away even when callInfo is
        // null.
        hide()
        if (callInfo != null) {
            val callInfo = callInfo!!
            globalScope().launchSafely {
                // The channel name falls back to an empty string when the request has none.
                RtcTask.cancelCall(callInfo.channelName ?: "", 2)
            }
            val userId = callInfo.caller?.userId?.toString()
            // refuseCall is skipped when the caller or its userId is missing, while the RTC cancel
            // above still runs.
            if (userId != null) {
                CallTask.refuseCall(userId, callInfo.channelName)
            }
        }

    }

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * Changes only the flag, with no animation or visibility change; after setShowing(true), a
     * later show returns early.
     */
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    fun showCallFragment(fragmentMgr: FragmentManager, containerId: Int) {
        val callInfo = this.callInfo
        if (callInfo != null) {
            val callFragment = IncomeFragment()
            callFragment.arguments = bundleOf("role" to CallMode.VideoMode.INSTANCE, "callInfo" to callInfo)
            // Marks the banner as showing without starting the animator, so a later hide still
            // reverses the animator and removes this fragment.
            setShowing(true)
            FragmentUtils.add(fragmentMgr, callFragment, containerId)
            this.callFragment = callFragment
        }
    }

    fun openCallScreen(needFinishCurrent: Boolean) {
        // Does nothing when there is no call request or the context has no activity.
        val callInfo = this.callInfo ?: return
        val ctx = context
        val activity = ctx.findActivity() ?: return
        // callType "1" goes to AudioActivity and any other value to FaceActivity; both receive
        // VideoMode as the role.
        if (callInfo.callType == "1") {
            val callModel = AudioActivity.Companion
            callModel.startCallFromActivity(
                activity,
                callInfo,
                CallMode.VideoMode.INSTANCE,
                needFinishCurrent
            )
        } else {
            FaceActivity.startFaceCall(activity, callInfo, CallMode.VideoMode.INSTANCE, needFinishCurrent)
        }
    }


    /**
     * Only the cancel and accept ids are handled; other views are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cancel -> {
                refuse()
            }
            R.id.accept -> {
                accept()
            }
        }
    }

    /**
     * Replaces any earlier listener; accept invokes it once per accepted call.
     */
    fun setOnAcceptListener(acceptListener: () -> Unit) {
        this.acceptCallback = acceptListener
    }


}
