/*
 * Base activity for in-call translation screens. Subclasses supply the layout's child views and
 * the peer profile; this class connects voice recording, typed translation, praise and incoming
 * call chat messages to a list that shows the newest message at position 0. Recording attaches a
 * header to the list. The header is detached again either by a result from TranslateViewModel or
 * by the header's close button, and both paths return the buttons to idle. Praise plays an SVGA
 * animation over the root ConstraintLayout, both when the user taps praise and when a
 * "call_praise" event arrives.
 */
package com.dorravel.tumi.call.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.TempMessage
import com.dorravel.tumi.services.CallService
import com.dorravel.tumi.widget.KeyboardObservable
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import com.blankj.utilcode.util.ClickUtils
import lib.common.util.StatusBarHelper
import app.api.ApiClient
import app.call.notify.sendCommandMessage
import app.chat.adapter.CallChatAdapter
import app.media.util.TimeUtils
import app.model.CallChat
import app.model.CallerInfo
import app.session.UserSession
import app.ui.dialog.TranslateDialog
import app.viewmodel.TranslateViewModel
import io.common.base.BaseBindingAdaptActivity
import io.common.utils.disable
import io.common.utils.enable
import lib.common.ext.hide
import lib.common.ext.launchJob
import lib.common.ext.removeFromParent
import lib.common.ext.show
import lib.common.ext.visible
import io.common.widget.LoadingView
import io.common.widget.roundview.RTextView
import io.rong.message.CommandMessage

/**
 * Subclasses must put views with the ids send, record_voice, translate, great_num and great in
 * childViews. onClick reacts only to those ids, so it does nothing for any other view it is set
 * on.
 */
abstract class RTCTranslateActivity<VB : ViewDataBinding>(@LayoutRes layoutId: Int) :
    BaseBindingAdaptActivity<VB>(layoutId),
    View.OnClickListener {

    private val adapter: CallChatAdapter by lazy {
        CallChatAdapter(null)
    }

    private val viewModel: TranslateViewModel by viewModels()

    abstract val childViews: Array<View>

    /**
     * first() throws NoSuchElementException if no child has this id, and the cast throws if the
     * view has a different type. The same holds for the lookups below.
     */
    private val sendButton: ImageView by lazy { childViews.first { it.id == R.id.send } as ImageView }

    private val recordVoiceButton: ImageView by lazy { childViews.first { it.id == R.id.record_voice } as ImageView }

    private val translateButton: RTextView by lazy { childViews.first { it.id == R.id.translate } as RTextView }

    private val greatNumText: TextView by lazy { childViews.first { it.id == R.id.great_num } as TextView }

    private val greatView: View by lazy { childViews.first { it.id == R.id.great } }

    abstract val peerProfile: CallerInfo?
    private val greatAnim by lazy {
        SVGAImageView(this@RTCTranslateActivity).apply {
            loops = 1
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * The peer's user id as text, or an empty string when peerProfile or its userId is null. It is
     * the target for recording, translation, command messages and the praise request.
     */
    private val callIdText: String
        get() = peerProfile?.userId?.toString() ?: ""

    // Header shown above the messages while a voice message is recorded
    private val recordView by lazy {
        // Inflated with the list as parent only for layout params and not attached. addHeaderView
        // attaches it when recording starts.
        val header = layoutInflater.inflate(
            R.layout.header_record_voice,
            adapter.recyclerView,
            false
        )
        val close = header.findViewById<View>(R.id.close)
        try {
            // Debounced so that taps within 1000 ms of each other close the header only once. The
            // cast assumes the close view is an ImageView.
            ClickUtils.applySingleDebouncing(close, 1000L) { hideRecordView(it as ImageView) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        header
    }

    private val animateView: LottieAnimationView by lazy { recordView.findViewById(R.id.animationView) }

    private val loadingView by lazy { recordView.findViewById<LoadingView>(R.id.loading_view) }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.send -> {
                // Send stays disabled until onMessageChanged or hideRecordView enables it again,
                // so further taps cannot stop the recording twice.
                sendButton.disable()
                viewModel.stopRecord(callIdText)
            }
            R.id.record_voice -> {
                // Swaps the record button for send and hides any spinner left over from an earlier
                // loading state before the header is shown again.
                sendButton.show()
                v.hide()
                loadingView.hide()
                adapter.addHeaderView(recordView)
                animateView.playAnimation()
                // The header sits at position 0, so scrolling there keeps it in view.
                adapter.recyclerView.scrollToPosition(0)
                viewModel.startRecord(callIdText)
            }
            R.id.translate -> {
                // Taps are ignored while the translate button is invisible or gone.
                if (v.visibility != View.VISIBLE) return

                TranslateDialog.show(
                    context = this,
                    isAutoTranslate = viewModel.autoTranslate,
                    isTranslateEnabled = viewModel.translateEnabled,
                    onAutoTranslateChange = {
                        viewModel.autoTranslate = it
                        updateTranslateIcon(it, viewModel.translateEnabled)
                    },
                    onSend = {
                        insertMessage(
                            CallChat(
                                "0", it,
                                UserSession.getUserId(), UserSession.getOrLoadUser()?.userHeader, null
                            )
                        )
                        viewModel.translateText(callIdText, it)
                    }
                )
            }
            R.id.great -> {
                // Runs in order: animation, hiding the praise button, a command message to the
                // peer, then the praise request. The count updates only when the response contains
                // praiseNum.
                lifecycleScope.launchJob {
                    playGreatAnim()
                    v.hide()
                    CommandMessage.obtain("call_praise", "").sendCommandMessage(callIdText)
                    ApiClient.instance.apiService.praiseUser(callIdText)["praiseNum"]?.let {
                        greatNumText.text = it
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CallService.start()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Registered first, so it is in place before the observers below.
        lifecycle.addObserver(KeyboardObservable(this, null, null))

        // Shows "0" when there is no profile or praiseNum is null.
        greatNumText.text = peerProfile?.praiseNum?.toString() ?: "0"

        viewModel.results.observe(this) {
            onMessageChanged(it)
        }

        viewModel.translateEnabledLive.observe(this) {
            // The emitted value is ignored; both flags are read back from the view model.
            updateTranslateIcon(viewModel.autoTranslate, viewModel.translateEnabled)
        }

        peerProfile?.let {
            viewModel.setLanguage(it.languageCode.orEmpty())
        }

        LiveEventBus.get("languageChange", String::class.java).observe(this) {
            // The event payload is unused. The language is re-read from the view model.
            viewModel.setLanguage(viewModel.getTranslateLanguage().orEmpty())
        }

        LiveEventBus.get(
            "Call_Chat",
            TempMessage::class.java
        ).observe(this) {
            // Incoming messages get the peer's avatar before they are inserted.
            it.head = peerProfile?.userHeader
            insertMessage(it.asCallChat())
        }

        LiveEventBus.get<Any>("call_praise")
            .observe(this) {
                // A praise from the peer plays the same animation but leaves the praise button as
                // it is.
                playGreatAnim()
            }

        // Loading state only matters while the record header is attached
        viewModel.loadingLive.observe(this) {
            if (recordView.parent != null) {
                // When loading is true, the recording animation stops and send is disabled. When
                // it is false, only the spinner is hidden.
                loadingView.visible(it)
                if (it) {
                    animateView.cancelAnimation()
                    sendButton.disable()
                }
            }
        }

        // The adapter is bound only if a RecyclerView with the id messages exists. Every use of
        // adapter.recyclerView depends on this binding.
        childViews.firstOrNull { it.id == R.id.messages }?.let {
            if (it is RecyclerView) {
                it.adapter = adapter
            }
        }
    }

    private fun insertMessage(message: CallChat) {
        // Newest first: inserting at 0 and scrolling there keeps the latest message visible.
        adapter.addData(0, message)
        adapter.recyclerView.scrollToPosition(0)
    }

    /**
     * Every result takes the record header away and returns the buttons to idle: record is shown
     * and send is hidden but re-enabled. A message whose isSound is "0" is not re-inserted.
     */
    private fun onMessageChanged(message: CallChat?) {
        adapter.removeAllHeaderView()
        recordVoiceButton.show()
        recordVoiceButton.enable()
        sendButton.enable()
        sendButton.hide()
        if (message != null && message.isSound != "0") {
            insertMessage(message)
        }
    }

    private fun hideRecordView(v: ImageView) {
        adapter.removeAllHeaderView()
        // Cancel path: unlike a send tap, this calls stopRecord with false and resets the buttons
        // right away instead of waiting for a result.
        viewModel.stopRecord(callIdText, false)
        sendButton.hide()
        recordVoiceButton.show()
        sendButton.enable()
        recordVoiceButton.enable()
    }

    /** Once the peer is in the call: translation follows the peer's language and praise shows. */
    fun startTranslate() {
        peerProfile?.let { viewModel.setLanguage(it.languageCode.orEmpty()) }
        updateGreatVisibility()
    }

    open fun updateTranslateIcon(isAuto: Boolean, isEnable: Boolean) {
        // With translation disabled, all compound drawables are cleared. Otherwise only the left
        // drawable is set, and it differs between auto and manual.
        if (!isEnable) {
            translateButton.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
            return
        }
        translateButton.helper.leftDrawable = ContextCompat.getDrawable(
            this,
            if (isAuto) R.drawable.video_translate else R.drawable.video_untranslate
        )
    }

    open fun updateGreatVisibility() {
        // Without caller info the view stays hidden; it shows until the caller is praised.
        greatView.visible(peerProfile?.isPraise == false)
    }

    private fun playGreatAnim() {
        // A new parser is made for each play. The decode completes through the callback below.
        val parser = SVGAParser(this)
        parser.decodeFromAssets("great_anim.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {

                try {
                    // Detaching first lets the same view be added again without the "already has a
                    // parent" error. This assumes the binding root is a ConstraintLayout.
                    greatAnim.removeFromParent()
                    (binding.root as ConstraintLayout).addView(greatAnim)
                    greatAnim.setVideoItem(videoItem)
                    greatAnim.show()
                    greatAnim.startAnimation()
                    greatAnim.callback = object : SVGACallback {
                        // Because loops is 1, the view is hidden and detached after a single play.
                        override fun onFinished() {
                            greatAnim.hide()
                            greatAnim.removeFromParent()
                        }

                        override fun onStep(i: Int, d: Double) {

                        }

                        override fun onRepeat() {

                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // Decode errors are dropped silently, and nothing is shown.
            override fun onError() {}
        })
    }

    override fun initData() {
        super.initData()

        // Stops and clears any animation still running when data is initialised.
        if (greatAnim.isAnimating)
            greatAnim.stopAnimation(true)

        StatusBarHelper.setTransparent(this.window)

        // A user created today posts showVipRemind. A missing user or createTime falls back to the
        // current time, which also counts as today.
        if (TimeUtils.isToday(UserSession.getOrLoadUser()?.createTime ?: System.currentTimeMillis())) {
            LiveEventBus.get<Boolean>("showVipRemind").post(true)
        }
    }
}
