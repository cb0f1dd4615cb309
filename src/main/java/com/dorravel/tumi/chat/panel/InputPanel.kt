/*
 * Drives a chat input bar made of a text field and a row of image buttons, and keeps track of
 * which panel sits under it: none, soft keyboard, voice, expression or gift. Host keyboard
 * callbacks and button clicks all end in switchPanel. switchPanel marks that a reset is due,
 * retints the record button and calls calculateAnim. calculateAnim passes start and end offsets to
 * the layout animator listener and then stores the new state in lastPanelType. The state listener
 * hears which panel opened or closed, and the event listener receives send, image, voice, video
 * and translate actions.
 */
package com.dorravel.tumi.chat.panel

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import lib.common.dialog.DialogHelper
import lib.common.ext.findActivity
import core.common.coroutine.CoroutineUtils
import lib.base.ext.ImageLoader2
import lib.common.util.Logger
import lib.common.ext.ViewVisibility
import lib.common.permission.PermissionHelper
import lib.panel.OnInputPanelEventListener as PanelEventListener
import base.frame.panel.core.PanelHeights
import base.frame.panel.core.PanelHost
import base.frame.panel.core.PanelStateListener
import lib.panel.PanelState as PanelType
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorravel.tumi.R
import app.chat.database.DBManager
import app.databinding.ChatInputBinding as PanelInputBinding
import app.tasks.FriendTask

class InputPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PanelHost {
    private var inputMethodVisible = false   // 软键盘已弹出
    /**
     * Set by every switchPanel call that changes state and cleared by reset().
     */
    private var needsReset = false
    private var eventListener: PanelEventListener? = null
    private var stateChangedListener: PanelStateListener? = null
    /**
     * Receives the next state, the previous state and the offsets that calculateAnim computes.
     */
    private var layoutAnimatorListener: ((NEXT: PanelType, LAST: PanelType, fromOffset: Float, toOffset: Float) -> Unit)? = null

    private var panelType = PanelType.NONE  // 面板类型
    /**
     * The state every toggle and switchPanel compares against; only calculateAnim updates it, as
     * its last step.
     */
    private var lastPanelType = PanelType.NONE
    /**
     * Empty until setTargetId is called; clickRecord uses it for the friend check and the
     * add-friend request.
     */
    private var targetId = ""

    /**
     * Lazy, but init reads it at once, so the layout is inflated during construction and attached
     * to this view.
     */
    private val binding: PanelInputBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.panel_input, this, true)
    }

    init {
        // On finger-up over a focusable field, the touch is consumed only when showInputMethod
        // actually opens the keyboard. In every other case false is returned, so the EditText
        // still handles the touch as usual.
        binding.contentEdit.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (binding.contentEdit.isFocusable) {
                    return@setOnTouchListener showInputMethod()
                } else {
                    // A non-focusable field turns the touch into a click on the panel itself.
                    performClick()
                }
            }
            false
        }

        initClickListeners()
    }

    override fun getPanelHeight(): Int {
        return PanelHeights.inputHeight()
    }

    override fun onKeyboardShown() {
        inputMethodVisible = true
    }

    /**
     * The state returns to NONE only if the keyboard was the open panel. If a voice, gift or
     * expression panel replaced it, the hide is ignored and that panel stays open.
     */
    override fun onKeyboardHidden() {
        inputMethodVisible = false
        if (lastPanelType == PanelType.INPUT_MOTHOD) {
            parentFocus(binding.contentEdit)
            KeyboardUtils.hideSoftInput(binding.contentEdit)
            switchPanel(PanelType.NONE)
        }
    }

    /**
     * Returns true only when the keyboard was hidden. The state switch and animation run at once,
     * while the keyboard request comes 100 ms later.
     */
    private fun showInputMethod(): Boolean {
        if (!inputMethodVisible) {
            postDelayed( { showKeyboard() }, 100L)
            switchPanel(PanelType.INPUT_MOTHOD)
            stateChangedListener?.onInputMethod()
            return true
        }
        return false
    }

    /**
     * Hides the keyboard now and switches to NONE 100 ms later. The flag is cleared first, so more
     * reset calls in that window return early.
     */
    override fun reset() {
        if (!needsReset) return  // no panel switched since the last reset
        Log.d("InputPanel", "reset()")
        parentFocus(binding.contentEdit)
        KeyboardUtils.hideSoftInput(binding.contentEdit)
        postDelayed({ resetPanelType() }, 100L)
        needsReset = false
    }

    override fun setOnInputStateChangedListener(listener: PanelStateListener?) {
        stateChangedListener = listener
    }

    override fun setOnLayoutAnimatorHandleListener(listener: ((NEXT: PanelType, LAST: PanelType, fromOffset: Float, toOffset: Float) -> Unit)?) {
        layoutAnimatorListener = listener
    }

    /**
     * Switching to the state already held does nothing: no animation callback, no retint and no
     * change to needsReset.
     */
    private fun switchPanel(type: PanelType) {
        Log.d("InputPanel", "lastPanelType = $lastPanelType\tpanelType = $type")
        if (lastPanelType == type) return
        needsReset = true
        // isActive is false only for VOICE. So the record icon is restored while the voice panel
        // is open and tinted in every other state.
        val isActive = (type != PanelType.VOICE)
        Log.d("InputPanel", "isActive = true")
        panelType = type
        updateRecordToggle(isActive)
        calculateAnim(type)
    }

    fun setOnInputPanelEventListener(listener: PanelEventListener) {
        eventListener = listener
    }

    fun setTranslateEnable(enable: Boolean) {
        if (enable) {
            ViewVisibility.visible(binding.checkBox)
        } else {
            ViewVisibility.invisible(binding.checkBox)
        }
    }

    fun setTargetId(targetId: String) {
        this.targetId = targetId
    }

    /**
     * Returns the live field, so callers can read or change its text directly.
     */
    fun getContentView(): EditText {
        return binding.contentEdit
    }

    /**
     * true tints the record icon and false restores it, the same toggle switchPanel applies.
     */
    fun setVoiceRecordStatus(resumeAble: Boolean) {
        updateRecordToggle(resumeAble)
    }

    private fun updateRecordToggle(resumeAble: Boolean) {
        if (resumeAble) {
            ImageLoader2.colorWithTintList(binding.imageFour, Color.parseColor("#AEB5C0"))
        } else {
            ImageLoader2.resume(binding.imageFour)
        }
    }

    // Offsets run from minus the old panel's height to minus the new panel's height
    private fun calculateAnim(next: PanelType) {
        var fromOffset = 0f
        // Offsets are 0 for NONE. For example, going from NONE to VOICE with a voice height of 300
        // gives fromOffset = 0 and toOffset = -300, and closing it again gives fromOffset = -300 and
        // toOffset = 0.
        if (lastPanelType != PanelType.NONE) {
            fromOffset = -heightOf(lastPanelType).toFloat()
        }
        var toOffset = 0f
        if (next != PanelType.NONE) {
            toOffset = -heightOf(next).toFloat()
        }
        layoutAnimatorListener?.invoke(next,lastPanelType,fromOffset,toOffset)
        lastPanelType = next
    }

    /**
     * NONE and any type not listed map to 0, so they add no offset.
     */
    private fun heightOf(type: PanelType): Int {
        return when (type) {
            PanelType.VOICE -> PanelHeights.voiceHeight()
            PanelType.INPUT_MOTHOD -> PanelHeights.inputHeight()
            PanelType.EXPRESSION -> PanelHeights.expressionHeight()
            PanelType.GIFT -> PanelHeights.giftHeight()
            else -> 0
        }
    }

    private fun resetPanelType() {
        switchPanel(PanelType.NONE)
    }

    private fun showKeyboard() {
        binding.contentEdit.requestFocus()
        KeyboardUtils.showSoftInput(binding.contentEdit)
    }

    /**
     * Pressing while the voice panel is open goes back to the keyboard if the field is focusable,
     * and closes the panel otherwise. Pressing from any other state hides the keyboard and opens
     * voice.
     */
    private fun toggleVoicePanel() {
        if (lastPanelType == PanelType.VOICE) {
            if (binding.contentEdit.isFocusable) {
                binding.contentEdit.requestFocus()
                KeyboardUtils.showSoftInput(binding.contentEdit)
                switchPanel(PanelType.INPUT_MOTHOD)
            } else {
                stateChangedListener?.onPanelClosed()
                switchPanel(PanelType.NONE)
            }
        } else {
            parentFocus(binding.contentEdit)
            KeyboardUtils.hideSoftInput(binding.contentEdit)
            switchPanel(PanelType.VOICE)
            stateChangedListener?.onVoicePanel()
        }
    }


    /**
     * Follows the same open and close rules as the voice toggle, but for the gift panel.
     */
    private fun toggleGiftPanel() {
        if (lastPanelType == PanelType.GIFT) {
            if (binding.contentEdit.isFocusable) {
                binding.contentEdit.requestFocus()
                KeyboardUtils.showSoftInput(binding.contentEdit)
                switchPanel(PanelType.INPUT_MOTHOD)
            } else {
                stateChangedListener?.onPanelClosed()
                switchPanel(PanelType.NONE)
            }
        } else {
            parentFocus(binding.contentEdit)
            KeyboardUtils.hideSoftInput(binding.contentEdit)
            switchPanel(PanelType.GIFT)
            stateChangedListener?.onGiftPanel()
        }
    }


    /**
     * Unlike voice and gift, closing here always returns to the keyboard, with no focusable check.
     * Opening keeps focus on the field while hiding the keyboard.
     */
    private fun toggleExpressionPanel() {
        if (lastPanelType == PanelType.EXPRESSION) {
            binding.contentEdit.requestFocus()
            KeyboardUtils.showSoftInput(binding.contentEdit)
            switchPanel(PanelType.INPUT_MOTHOD)
        } else {
            binding.contentEdit.requestFocus()
            KeyboardUtils.hideSoftInput(binding.contentEdit)
            switchPanel(PanelType.EXPRESSION)
            stateChangedListener?.onExpressionPanel()
        }
    }

    // Debounced click; failures while attaching the listener are only printed
    private fun ImageView.mDebounce(duration: Long, block: () -> Unit) {
        try {
            ClickUtils.applySingleDebouncing(this, duration) { block() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initClickListeners() {
        // Sends whatever text is in the field, even if it is empty, then clears it. The 1000 ms
        // debounce drops repeat taps.
        binding.imageFive.mDebounce(duration = 1000L) {
            eventListener?.onSendText(binding.contentEdit.text.toString())
            binding.contentEdit.setText("")
        }


        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            eventListener?.setTranslateEnabled(isChecked)
        }
        binding.imageTwo.mDebounce(duration = 1000L) {
            toggleGiftPanel()
        }

        binding.imageFour.mDebounce(duration = 1000L) {
            // If the context does not resolve to a FragmentActivity, the tap does nothing.
            val activity = (context.findActivity() as? FragmentActivity) ?: return@mDebounce
            // A new observer is added on every tap, tied to the activity's lifecycle, and only a
            // true (granted) result continues to clickRecord.
            PermissionHelper.request(activity, arrayOf(Manifest.permission.RECORD_AUDIO),
                Logger.getString(R.string.permission_record_audio)).observe(activity, Observer {
                if (!it) return@Observer
                clickRecord()
            })
        }

        binding.imageOne.mDebounce(duration = 1000L) {
            toggleExpressionPanel()
        }

        // The image, voice and video buttons each close any open panel and the keyboard before
        // handing the action to the event listener.
        binding.imageThree.mDebounce(duration = 1000L) {
            parentFocus(binding.contentEdit)
            KeyboardUtils.hideSoftInput(binding.contentEdit)
            stateChangedListener?.onPanelClosed()
            switchPanel(PanelType.NONE)
            eventListener?.onImage()
        }

        binding.imageSeven.mDebounce(duration = 1000L) {
            parentFocus(binding.contentEdit)
            KeyboardUtils.hideSoftInput(binding.contentEdit)
            stateChangedListener?.onPanelClosed()
            switchPanel(PanelType.NONE)
            eventListener?.sendVoice()
        }

        binding.imageSix.mDebounce(duration = 1000L) {
            parentFocus(binding.contentEdit)
            KeyboardUtils.hideSoftInput(binding.contentEdit)
            stateChangedListener?.onPanelClosed()
            switchPanel(PanelType.NONE)
            eventListener?.sendVideo()
        }
    }

    /**
     * Makes the field's parent focusable and gives it focus, so the EditText loses focus before
     * the keyboard is hidden. A null view is ignored.
     */
    private fun parentFocus(descendantView: View?) {
        if (descendantView != null) {
            val parent = descendantView.parent as ViewGroup
            parent.isFocusable = true
            parent.isFocusableInTouchMode = true
            parent.requestFocus()
        }
    }

    /**
     * Runs the friend check in the app-wide scope. A non-friend gets a dialog, and confirming it
     * sends an add-friend request. The voice panel opens only when the check passes or the
     * returned status counts as friend.
     */
    private fun clickRecord() {
        CoroutineUtils.launch(CoroutineUtils.appScope()) {
            if (!DBManager.isFriend(targetId)) {
                DialogHelper.showDialog(
                    message = Logger.getString(R.string.send_voice_permission_error),
                    confirmText = Logger.getString(R.string.add),
                    onConfirm = {
                        it.dismiss()
                        CoroutineUtils.launch(CoroutineUtils.appScope()) {
                            val result = FriendTask.addFriend(targetId)

                            if (FriendTask.isFriendStatus(result)) {
                                toggleVoicePanel()
                            }
                        }
                    }
                )
            } else {
                toggleVoicePanel()
            }
        }
    }
}
