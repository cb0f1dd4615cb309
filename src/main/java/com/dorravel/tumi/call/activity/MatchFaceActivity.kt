/*
 * Runs a video call screen in which the camera preview is drawn into one of two local TextureViews
 * and the peer's video is drawn into a TextureView inside remoteContainer. Face-tracking status
 * from CameraManager is sent to the peer as a blur signal. Incoming blur commands switch on a
 * regularly refreshed, blurred cover image built from frames of the remote texture. init has to
 * run first to wire tracking, preview and views, and onRelease removes the tracking listener
 * before it stops the preview.
 */
package com.dorravel.tumi.call.activity

import android.Manifest
import android.graphics.Bitmap
import android.view.TextureView
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dorravel.tumi.R
import app.report.view.ReportView
import app.databinding.ActivityFacetimeBinding
import app.tasks.CallTask
import app.base.TumiAppHolder
import app.model.CallMode
import app.model.CallerInfo
import app.ui.dialog.BeautyDialog
import app.media.util.BlurUtils
import lib.common.ext.ActivityLauncher
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import lib.common.ext.ViewVisibility
import com.blankj.utilcode.util.ClickUtils
import lib.common.shape.RoundOutlineProvider
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.rong.message.CommandNotificationMessage
import io.ui.BeautyControlView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class MatchFaceActivity : BaseMatchActivity<ActivityFacetimeBinding>(R.layout.activity_facetime) {

    /**
     * Despite its name, initRemoteView binds the peer's video to this view, and getTextureBitmap
     * reads its frames for blurring and reports.
     */
    private val localTexture: TextureView by lazy { RtcEngine.CreateTextureView(this) }

    private var reportDialog: ReportView? = null

    private val beautyView: BeautyControlView by lazy {
        BeautyControlView(activity).apply {
            setOnFUControlListener(CameraManager.getInstance().faceBeautyModule)
        }
    }

    /**
     * Holds one eighth of 360x640, so 45x80. It is reused by every blur refresh, so each refresh
     * writes a small frame into the same buffer.
     */
    private val blurBitMap: Bitmap by lazy {
        Bitmap.createBitmap(360 / 8, 640 / 8, Bitmap.Config.ARGB_8888)
    }

    /**
     * Sends "1" when status is above 0 or the call is not connected, and "0" otherwise. A peer
     * running onCommandMessage turns blur on only for data "0", so status 0 while connected blurs
     * this side's video on the peer's screen.
     */
    private fun logStatus(status: Int) {
        Logger.log("status = $status")
        CallTask.sendBlur(
            callViewModel.peerUserId.toString(),
            if (status > 0 || !callViewModel.isConnected) "1" else "0"
        )
    }

    override val permissions: Array<String>
        get() = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    companion object {
        // Puts the call parameters into the extras under fixed keys and starts the activity from
        // the application object.
        fun start(filter: Int, role: CallMode, channelName: String, caller: CallerInfo) {
            ActivityLauncher.start(
                TumiAppHolder.getApp(), MatchFaceActivity::class, bundleOf(
                    "filter" to filter,
                    "role" to role,
                    "channelName" to channelName,
                    "caller" to caller
                )
            )
        }
    }

    /**
     * true moves the local preview into largeLocale and shrinks remoteContainer into a rounded
     * inset; false does the opposite. setRemoteLayoutParams receives the negated flag. Whichever
     * view now shows the local preview is handed to callViewModel.
     */
    private fun swapPreview(backward: Boolean) {
        val brandNewView: TextureView = if (backward) {
            CameraManager.getInstance().setLocalPreview(mBinding.largeLocale)
            ViewVisibility.show(mBinding.largeLocale)
            ViewVisibility.hide(mBinding.smallLocale)
            mBinding.remoteContainer.applyRoundedOutline()
            setRemoteLayoutParams(false)
            mBinding.largeLocale
        } else {
            CameraManager.getInstance().setLocalPreview(mBinding.smallLocale)
            ViewVisibility.hide(mBinding.largeLocale)
            ViewVisibility.show(mBinding.smallLocale)
            mBinding.remoteContainer.clipToOutline = false
            setRemoteLayoutParams(true)
            mBinding.smallLocale
        }
        callViewModel.setTextureView(brandNewView)
    }

    /**
     * The cover image gets 15dp corners only when the receiver is remoteContainer, so it matches
     * the clipped inset; for any other view its corners are reset to 0.
     */
    private fun View.applyRoundedOutline() {
        mBinding.coverImage.setAllCornerSizes(if (this == mBinding.remoteContainer) Logger.dp(15).toFloat() else 0f)
        outlineProvider = RoundOutlineProvider(Logger.dp(15))
        clipToOutline = true
    }

    /**
     * Builds new 0x0 params, which in ConstraintLayout means sized by constraints. true pins all
     * four edges to the parent (id 0) with no margins; false pins them to the spacer with 10dp
     * margins.
     */
    private fun setRemoteLayoutParams(backward: Boolean) {
        mBinding.remoteContainer.layoutParams = ConstraintLayout.LayoutParams::class.java.getConstructor(
            Int::class.java,
            Int::class.java
        ).newInstance(0, 0).apply {
            if (backward) {
                bottomToBottom = 0
                topToTop = 0
                startToStart = 0
                endToEnd = 0
                setMargins(0, 0, 0, 0)
            } else {
                topToTop = mBinding.spacer.id
                bottomToBottom = mBinding.spacer.id
                startToStart = mBinding.spacer.id
                endToEnd = mBinding.spacer.id
                setMargins(Logger.dp(10), Logger.dp(10), Logger.dp(10), Logger.dp(10))
            }
        }
    }

    override val childViews: Array<View>
        get() = arrayOf(
            mBinding.exit,
            mBinding.report,
            mBinding.gift,
            mBinding.charge,
            mBinding.followView,
            mBinding.progress,
            mBinding.friend,
            mBinding.callAccept,
            mBinding.send,
            mBinding.recordVoice,
            mBinding.messages,
            mBinding.translate,
            mBinding.acceptFriendRequest,
            mBinding.friendRequestContainer,
            mBinding.great,
            mBinding.greatNum,
            mBinding.incomeFloatView
        )

    override fun updateCountdown(time: String, millisUntilFinished: Int) {
        mBinding.setTitle(time)
    }

    /**
     * RENDER_MODE_HIDDEN scales the peer's video to fill the view and crops it. If rtcEngine is
     * null the binding is skipped, but the view is still added and the layout still starts with
     * the small local preview.
     */
    private fun initRemoteView() {
        AgoraManager.rtcEngine?.setupRemoteVideo(
            VideoCanvas(localTexture, VideoCanvas.RENDER_MODE_HIDDEN, callViewModel.peerUserId)
        )
        mBinding.remoteContainer.addView(localTexture)
        swapPreview(false)
    }

    override fun updateMatchCount(connected: Boolean, values: Int) {
    }

    private var blurJob: Job? = null

    /**
     * A blur signal with data "0" enables the cover and any other value disables it. A cancel
     * signal marks the call answered, which stops the track listener from sending further status.
     */
    override fun onCommandMessage(cmdMessage: CommandNotificationMessage) {
        super.onCommandMessage(cmdMessage)
        when (cmdMessage.name) {
            CallTask.CallSignal.BlurSignal.value -> {
                setBlurEnabled(cmdMessage.data == "0")
            }
            CallTask.CallSignal.BlurCancelSignal.value -> {
                callViewModel.setAnswered(true)
            }
        }
    }

    /**
     * Set only by the remove_blur tap. After that, setBlurEnabled ignores every call, including
     * incoming signals, for the rest of the activity.
     */
    private var blurLocked = false

    /**
     * Enabling mutes and cancels any earlier refresh job before starting a new one, so only one
     * job writes into the shared blurBitMap. Disabling unmutes, clears the cover and stops the
     * job.
     */
    private fun setBlurEnabled(enabled: Boolean) {
        if (blurLocked) return
        if (enabled) {
            mBinding.setMuted(true)
            blurJob?.cancel()
            // Refreshes the blurred cover image from the remote video every 40 ms
            blurJob = CoroutineUtils.launchAfter(lifecycleScope, 40L, block = {
                mBinding.coverImage.setImageBitmap(withContext(Dispatchers.Default) {
                    // The frame is read and blurred with radius 4 off the main thread. If the
                    // texture has no frame, null is passed, which clears the cover image.
                    getTextureBitmap(blurBitMap)?.let { BlurUtils.Companion().blur(it, 4f) }
                })
            })
        } else {
            mBinding.setMuted(false)
            mBinding.coverImage.setImageResource(0)
            blurJob?.cancel()
        }
    }

    /**
     * Order matters: tracking reports its first status at once, the preview starts in smallLocale,
     * and setupViews then attaches the remote view.
     */
    override fun init() {
        mBinding.setCallerInfo(callViewModel.peerProfile)
        startFaceTracking()
        CameraManager.getInstance().setRTCLocalPreview(mBinding.smallLocale)
        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ViewVisibility.dismiss(reportDialog)
        reportDialog = null
    }

    /**
     * Swaps are allowed only while connected, and each one only from the opposite state. A tap on
     * small_locale enlarges the local preview only when largeLocale is hidden.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.small_locale -> {
                if (!callViewModel.isConnected) return
                if (mBinding.largeLocale.isGone) {
                    swapPreview(true)
                }
            }
            R.id.remote_container -> {
                if (!callViewModel.isConnected) return
                if (mBinding.largeLocale.isVisible) {
                    swapPreview(false)
                }
            }
            R.id.switch_camera -> {
                CameraManager.getInstance().switchCamera()
            }
            R.id.beauty -> {
                BeautyDialog(beautyView).show(
                    supportFragmentManager
                )
            }
            // The peer is told first, then blur is turned off locally, then it is locked, so later
            // blur signals cannot bring the cover back.
            R.id.remove_blur -> {
                CallTask.sendBlurCancel(callViewModel.peerUserId.toString())
                setBlurEnabled(false)
                blurLocked = true
            }
            R.id.report -> {
                // Passes a 360x640 snapshot of the remote texture taken now, plus a lambda that
                // takes a fresh snapshot each time it is called. An absent call token is sent as
                // an empty string.
                reportDialog = ReportView.factory.create(this, mBinding.root,
                    callViewModel.peerUserId.toString(),
                    getTextureBitmap(
                        Bitmap.createBitmap(
                            360,
                            640,
                            Bitmap.Config.ARGB_8888
                        )
                    ), "2", callViewModel.callToken ?: "",
                    {},
                    {
                        getTextureBitmap(
                            Bitmap.createBitmap(
                                360,
                                640,
                                Bitmap.Config.ARGB_8888
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Restarts the preview in whichever local view is visible at the moment, so a swapped layout
     * survives a pause.
     */
    override fun onResume() {
        super.onResume()
        CameraManager.getInstance().startRtcPreview(
            if (mBinding.largeLocale.isGone)
                mBinding.smallLocale
            else
                mBinding.largeLocale
        )
    }

    override fun updateTranslateIcon(enabled: Boolean, speaker: Boolean) {
        super.updateTranslateIcon(enabled, speaker)
        mBinding.setSpeaker(speaker)
    }

    /**
     * Tracking status is sent immediately, again after 5000 ms, and on every listener callback
     * until the call is marked answered.
     */
    private fun startFaceTracking() {
        logStatus(CameraManager.getInstance().fuRenderer.isTracking())

        CoroutineUtils.launch(lifecycleScope, 5000L) {
            logStatus(CameraManager.getInstance().fuRenderer.isTracking())
        }

        CameraManager.getInstance().setOnTrackListener { type, status ->
            if (callViewModel.answered) {
                return@setOnTrackListener
            }
            Logger.log("type = $type, status = $status")
            logStatus(status)
        }
    }

    override fun onRelease() {
        super.onRelease()
        // The listener is replaced with a no-op before the preview stops, so callbacks arriving
        // during teardown send no blur signals.
        CameraManager.getInstance().setOnTrackListener { _, _ -> }
        CameraManager.getInstance().stopPreview()
    }

    override val mediaType: Int
        get() = 2

    private fun getTextureBitmap(textureBmp: Bitmap): Bitmap? {
        // TextureView.getBitmap copies the current frame, scaled to the given bitmap's size, into
        // that bitmap. It returns null when the texture is not yet available.
        return localTexture.getBitmap(textureBmp)
    }

    /**
     * The mic state follows callViewModel.isStateActive. Debounced clicks are routed to onClick,
     * and agreeCheck drives blurring of camera frames.
     */
    private fun setupViews() {
        mBinding.apply {
            setRecording(false)
            setMicOn(this@MatchFaceActivity.callViewModel.isStateActive)
            setCameraOn(true)
            largeLocale.alpha = 1f
            ClickUtils.applySingleDebouncing(switchCamera, this@MatchFaceActivity)
            ClickUtils.applySingleDebouncing(beauty, this@MatchFaceActivity)
            ClickUtils.applySingleDebouncing(smallLocale, this@MatchFaceActivity)
            ClickUtils.applySingleDebouncing(remoteContainer, this@MatchFaceActivity)
            ClickUtils.applySingleDebouncing(removeBlur, this@MatchFaceActivity)
            agreeCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                onBlurToggled(buttonView, isChecked)
            }
        }
        // The small preview is rounded before initRemoteView runs, so swapPreview(false) starts
        // from a clipped inset.
        mBinding.smallLocale.applyRoundedOutline()
        initRemoteView()
    }

    /**
     * Passes the checkbox state straight to CameraManager. This is separate from the cover-image
     * blur in setBlurEnabled.
     */
    private fun onBlurToggled(v: CompoundButton, yes: Boolean) {
        CameraManager.getInstance().blurFrame(yes)
    }
}
