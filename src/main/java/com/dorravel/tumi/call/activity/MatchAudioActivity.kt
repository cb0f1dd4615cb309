/*
 * Runs the voice side of a matched call on top of BaseMatchActivity. It asks only for the
 * microphone and starts with the camera off and the speaker on. It wires the speaker and
 * microphone boxes to the static handlers on AudioActivity. It shows the countdown text in the
 * status line and opens the report screen for the peer.
 */
package com.dorravel.tumi.call.activity

import android.Manifest
import android.view.View
import androidx.core.os.bundleOf
import app.databinding.UserProfileBinding
import app.model.CallMode
import app.model.CallerInfo
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.Utils
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.ReportActivity
import io.agora.capture.preview.AgoraManager
import lib.common.ext.ActivityLauncher

/**
 * A matched voice call, the voice sibling of MatchFaceActivity: the caller's card, the speaker and
 * microphone switches of AudioActivity, report.
 */
class MatchAudioActivity : BaseMatchActivity<UserProfileBinding>(R.layout.activity_audio) {

    companion object {
        /**
         * Launches from the application context rather than an activity; filter, role, channelName
         * and caller reach the screen as extras.
         */
        fun start(filter: Int, role: CallMode, channelName: String, caller: CallerInfo) {
            ActivityLauncher.start(
                Utils.getApp(), MatchAudioActivity::class,
                bundleOf("filter" to filter, "role" to role, "channelName" to channelName, "caller" to caller)
            )
        }
    }

    override val permissions: Array<String>
        get() = arrayOf(Manifest.permission.RECORD_AUDIO)

    override val mediaType: Int
        get() = 1

    override val childViews: Array<View>
        get() = arrayOf(
            mBinding.exit,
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

    override fun init() {
        // The microphone switch starts enabled only while the call is already active.
        mBinding.setMicEnabled(callViewModel.isStateActive)
        // A voice call: the camera stays off and the speaker starts on.
        mBinding.setCameraEnabled(false)
        mBinding.setSpeakerEnabled(true)
        mBinding.setCallUser(callViewModel.peerProfile)
        // The engine's speakerphone is turned on to match the on state set on the binding; with no
        // engine yet, the call is skipped.
        AgoraManager.getInstance().rtcEngine?.setEnableSpeakerphone(true)
        // Both boxes hand their changes to the static handlers on AudioActivity rather than
        // switching audio here.
        mBinding.muteBox.setOnCheckedChangeListener { button, checked -> AudioActivity.onSpeakerToggle(button, checked) }
        mBinding.selectBox.setOnCheckedChangeListener { button, checked -> AudioActivity.onMuteToggle(button, checked) }
        ClickUtils.applySingleDebouncing(mBinding.report, this)
    }

    override fun updateCountdown(message: String, progress: Int) {
        // Only the text is shown; progress is not drawn on this screen.
        mBinding.setStatus(message)
    }

    /**
     * Match counts are ignored on this screen.
     */
    override fun updateMatchCount(star: Boolean, count: Int) {
    }

    override fun onClick(v: View?) {
        // The base class handles the shared buttons first; only the report button is handled
        // below.
        super.onClick(v)
        if (v?.id == R.id.report) {
            // The peer id goes as text and the call token as channelName, so the report names this
            // exact call.
            startForResult(
                ReportActivity::class.java, bundleOf(
                    "targetId" to callViewModel.peerUserId.toString(),
                    "channelName" to callViewModel.callToken, "reportFrom" to "3"
                )
            )
        }
    }
}
