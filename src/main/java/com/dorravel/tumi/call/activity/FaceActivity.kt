package com.dorravel.tumi.call.activity

import android.Manifest
import android.app.Activity
import android.view.TextureView
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.ActivityFacetimeBinding
import app.model.CallMode
import app.model.CallRequest
import app.tasks.CallTask
import app.ui.dialog.BeautyDialog
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.Utils
import com.dorravel.tumi.R
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.ui.BeautyControlView
import lib.common.ext.ActivityLauncher

/**
 * A direct video call, the video sibling of AudioActivity: the peer's picture fills the screen,
 * the camera shows in the small window, and the camera can be switched and beautified.
 */
class FaceActivity : BaseCallActivity<ActivityFacetimeBinding>(R.layout.activity_facetime) {

    companion object {
        /** Opens the call from outside any screen; role says which side this is. */
        fun start(callInfo: CallRequest, role: CallMode) {
            ActivityLauncher.start(Utils.getApp(), FaceActivity::class, bundleOf("role" to role, "callInfo" to callInfo))
        }

        /** Opens the call over [activity], with no transition; fromNotify accepts it at once. */
        fun startFaceCall(activity: Activity, callInfo: CallRequest, role: CallMode, fromNotify: Boolean) {
            ActivityLauncher.start(activity, FaceActivity::class,
                bundleOf("role" to role, "callInfo" to callInfo, "fromNotify" to fromNotify))
            activity.overridePendingTransition(0, 0)
        }
    }

    /** The peer's picture. */
    private val remoteTexture: TextureView by lazy { RtcEngine.CreateTextureView(this) }

    private val beautyView: BeautyControlView by lazy {
        BeautyControlView(activity).apply {
            setOnFUControlListener(CameraManager.getInstance().faceBeautyModule)
        }
    }

    override val callType: Int
        get() = CallTask.CallType.Video.value

    override val permissions: Array<String>
        get() = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    override val childViews: Array<View>
        get() = arrayOf(
            mBinding.exit,
            mBinding.gift,
            mBinding.charge,
            mBinding.callRefuse,
            mBinding.callAccept,
            mBinding.followView,
            mBinding.send,
            mBinding.recordVoice,
            mBinding.messages,
            mBinding.translate,
            mBinding.friend,
            mBinding.acceptFriendRequest,
            mBinding.friendRequestContainer,
            mBinding.great,
            mBinding.greatNum,
            mBinding.callPayTip
        )

    override fun init() {
        // The match screen shares the layout but has no refuse button or pay tip.
        mBinding.callRefuse.isVisible = true
        mBinding.callPayTip.isVisible = true
        mBinding.setCallerInfo(callViewModel.peerProfile)
        mBinding.setMicOn(true)
        mBinding.setCameraOn(true)
        CameraManager.getInstance().setRTCLocalPreview(mBinding.smallLocale)
        AgoraManager.rtcEngine?.setupRemoteVideo(
            VideoCanvas(remoteTexture, VideoCanvas.RENDER_MODE_HIDDEN, callViewModel.peerUserId)
        )
        mBinding.remoteContainer.addView(remoteTexture)
        ClickUtils.applySingleDebouncing(mBinding.switchCamera, this)
        ClickUtils.applySingleDebouncing(mBinding.beauty, this)
    }

    override fun updateCallTime(time: String, seconds: Int) {
        mBinding.setTitle(time)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.switch_camera -> CameraManager.getInstance().switchCamera()
            R.id.beauty -> BeautyDialog(beautyView).show(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera comes back on whichever local view shows.
        CameraManager.getInstance().startRtcPreview(if (mBinding.largeLocale.isGone) mBinding.smallLocale else mBinding.largeLocale)
    }

    override fun onRelease() {
        super.onRelease()
        CameraManager.getInstance().stopPreview()
    }
}
