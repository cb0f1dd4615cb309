// Stand-in for the Agora capture module's io.agora.capture.preview.AgoraManager: holds the one RTC
// engine (the RtcEngine stand-in; voice and video engines are alike, no media flows) and hands its
// channel events on to the current EngineCallback.
package io.agora.capture.preview

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

class AgoraManager private constructor() {

    var rtcEngine: RtcEngine? = null
        private set

    private var callback: EngineCallback? = null

    private var remoteUid = 0

    private val handler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            callback?.onJoinChannelSuccess(channel, uid, elapsed)
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            callback?.onUserJoined(uid)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            callback?.onUserOffline(uid, reason)
        }

        override fun onLeaveChannel() {
            callback?.onLeaveChannel()
        }
    }

    fun createVideoRtcEngine(callback: EngineCallback) = createEngine(callback)

    fun createVoiceRtcEngine(callback: EngineCallback) = createEngine(callback)

    fun setCallback(callback: EngineCallback) {
        this.callback = callback
    }

    /** The uid of the party the call expects in the channel. */
    fun setMRemoteUid(uid: Int) {
        remoteUid = uid
    }

    fun joinChannel(token: String, channelName: String, uid: Int) {
        rtcEngine?.joinChannel(token, channelName, "", uid)
    }

    fun destroyEngine() {
        rtcEngine?.leaveChannel()
        rtcEngine = null
    }

    private fun createEngine(callback: EngineCallback) {
        this.callback = callback
        if (rtcEngine == null) rtcEngine = RtcEngine(handler)
    }

    companion object {
        private val INSTANCE = AgoraManager()

        @JvmStatic
        fun getInstance() = INSTANCE

        val rtcEngine: RtcEngine? get() = INSTANCE.rtcEngine
    }
}
