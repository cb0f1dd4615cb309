// Stand-in for Agora's io.agora.rtc.RtcEngine: a device stand-in with no media. It joins a
// channel of RtcServer and reports the join, and the other party's coming and going there, to its
// handler on the main thread; mute, speaker and token calls are kept; audio recording writes a
// valid, empty WAV file; video goes to plain views.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import io.agora.rtc.video.VideoCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private String channel;
    private String token;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private boolean speakerphone;
    private VideoCanvas remoteCanvas;

    public RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /** Joins the channel; the users of RtcServer already in it are reported as joined. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        leaveChannel();
        this.token = token;
        channel = channelName;
        int[] peers = RtcServer.enter(this, channelName);
        onMain(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        for (int peer : peers) {
            userJoined(peer);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        RtcServer.exit(this, channel);
        channel = null;
        onMain(handler::onLeaveChannel);
        return 0;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    /** Writes a 16-bit PCM WAV file with no samples (no microphone here); -1 if it can't. */
    public int startAudioRecording(String filePath, int sampleRate, int channels) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        File file = new File(filePath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int stopAudioRecording() {
        return 0;
    }

    void userJoined(int uid) {
        onMain(() -> handler.onUserJoined(uid, 0));
    }

    void userOffline(int uid, int reason) {
        onMain(() -> handler.onUserOffline(uid, reason));
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
