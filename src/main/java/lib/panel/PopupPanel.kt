package lib.panel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import base.frame.panel.core.PanelHeights
import base.frame.panel.core.PanelHost
import base.frame.panel.core.PanelStateListener
import lib.widget.chat.panel.ChatPanel

/**
 * Opens the soft keyboard or a panel (emoji, gift, voice) beneath the chat input bar. The panels
 * lie just below the bar; on each switch the bar, the panels and the content slide up by the
 * height of what opens. The keyboard height ("mode") is measured on the root view and handed to
 * the listener, so that the next screen knows it before the keyboard first shows.
 */
class PopupPanel {
    interface Listener {
        fun onModeChanged(mode: Int)
        fun onPanelHidden()
    }

    private var context: Context? = null
    private var rootView: ViewGroup? = null
    private var contentView: View? = null
    private var inputPanel: View? = null
    private var host: PanelHost? = null
    private val panels = LinkedHashMap<PanelState, View>()
    private var enabled = true
    private var mode = 0
    private var listener: Listener? = null
    private var state = PanelState.NONE
    private var animator: ValueAnimator? = null
    private var keyboardShown = false
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboard() }

    private val stateListener = object : PanelStateListener {
        override fun onInputMethod() = hidePanels()
        override fun onVoicePanel() = showPanel(PanelState.VOICE)
        override fun onGiftPanel() = showPanel(PanelState.GIFT)
        override fun onExpressionPanel() = showPanel(PanelState.EXPRESSION)
        override fun onPanelClosed() {
            hidePanels()
            listener?.onPanelHidden()
        }
    }

    fun attach(context: Context): PopupPanel = apply { this.context = context }

    fun rootView(view: ViewGroup): PopupPanel = apply {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        rootView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun contentView(view: View): PopupPanel = apply { contentView = view }

    fun <T> inputPanel(panel: T): PopupPanel where T : View, T : PanelHost = apply {
        inputPanel = panel
        host = panel
        panel.setOnInputStateChangedListener(stateListener)
        panel.setOnLayoutAnimatorHandleListener { next, last, from, to -> switchState(last, next, from, to) }
    }

    fun <T> emotionPanel(panel: T): PopupPanel where T : View, T : ChatPanel = addPanel(PanelState.EXPRESSION, panel)

    fun <T> giftPanel(panel: T): PopupPanel where T : View, T : ChatPanel = addPanel(PanelState.GIFT, panel)

    fun <T> voicePanel(panel: T): PopupPanel where T : View, T : ChatPanel = addPanel(PanelState.VOICE, panel)

    private fun <T> addPanel(type: PanelState, panel: T): PopupPanel where T : View, T : ChatPanel = apply {
        panels[type] = panel
        PanelHeights.set(type, panel.panelHeight)
        if (type != state) panel.visibility = View.GONE
    }

    /** While disabled, keyboard changes are not followed and switches do not move the views. */
    fun enable(enable: Boolean): PopupPanel = apply { enabled = enable }

    /** The keyboard height known from before (0: not yet measured). */
    fun mode(mode: Int): PopupPanel = apply { setKeyboardHeight(mode) }

    fun listener(listener: Listener): PopupPanel = apply { this.listener = listener }

    fun currentState(): PanelState = state

    /**
     * Makes [to] the open state and slides the bar, the panels and the content from [fromY] to
     * [toY]. Switching to NONE hides the panels.
     */
    fun switchState(from: PanelState, to: PanelState, fromY: Float, toY: Float) {
        state = to
        if (to == PanelState.NONE) hidePanels()
        animator?.cancel()
        if (!enabled) return
        animator = ValueAnimator.ofFloat(fromY, toY).apply {
            duration = if (from == to) 0L else duration()
            addUpdateListener { translate(it.animatedValue as Float) }
            start()
        }
    }

    fun release() {
        animator?.cancel()
        animator = null
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        host?.setOnInputStateChangedListener(null)
        host?.setOnLayoutAnimatorHandleListener(null)
        rootView = null
        contentView = null
        inputPanel = null
        host = null
        panels.clear()
        listener = null
        context = null
    }

    private fun translate(y: Float) {
        contentView?.translationY = y
        inputPanel?.translationY = y
        panels.values.forEach { it.translationY = y }
    }

    private fun showPanel(type: PanelState) {
        panels.forEach { (key, panel) -> if (key != type) hide(panel) }
        panels[type]?.visibility = View.VISIBLE
    }

    private fun hidePanels() = panels.values.forEach { hide(it) }

    private fun hide(panel: View) {
        if (panel.visibility == View.GONE) return
        (panel as ChatPanel).reset()
        panel.visibility = View.GONE
    }

    private fun setKeyboardHeight(height: Int) {
        if (height <= 0 || height == mode) return
        mode = height
        PanelHeights.set(PanelState.INPUT_MOTHOD, height)
    }

    /** The keyboard counts as shown while it hides more than a fifth of the window. */
    private fun checkKeyboard() {
        val root = rootView ?: return
        if (!enabled || root.rootView.height == 0) return
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val windowHeight = root.rootView.height
        val covered = windowHeight - visible.bottom
        if (covered > windowHeight / 5) {
            val old = mode
            setKeyboardHeight(covered)
            if (mode != old) {
                listener?.onModeChanged(mode)
                // the bar was moved by the old height: move it to the measured one
                if (state == PanelState.INPUT_MOTHOD) switchState(state, state, -old.toFloat(), -mode.toFloat())
            }
            if (!keyboardShown) {
                keyboardShown = true
                host?.onKeyboardShown()
            }
        } else if (keyboardShown) {
            keyboardShown = false
            host?.onKeyboardHidden()
        }
    }

    private fun duration(): Long =
        context?.resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong() ?: 200L
}
