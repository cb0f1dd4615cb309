// Stand-in for Agora's io.agora.rtc.IRtcEngineEventHandler: the channel events the RTC engine
// stand-in reports.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLeaveChannel() {
    }
}
