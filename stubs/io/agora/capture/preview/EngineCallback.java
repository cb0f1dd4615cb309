// Stand-in for the Agora capture module's io.agora.capture.preview.EngineCallback: the RTC events
// AgoraManager hands on to the screen that set it; each one may be left out.
package io.agora.capture.preview;

public interface EngineCallback {
    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onUserJoined(int uid) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onLeaveChannel() {
    }

    default void onError(int err) {
    }

    default void onConnectionBanned() {
    }

    default void onNetworkTypeChanged(int type) {
    }

    default void onRequestToken() {
    }

    default void onFirstVideoFrame() {
    }

    default void onFirstRemoteVideoDecoded() {
    }

    default void onFirstAudioFrame() {
    }
}
