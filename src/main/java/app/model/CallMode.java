/*
 * Models call modes as a small class hierarchy in which each subclass fixes one integer code,
 * voice 1 and video 2, and offers a shared INSTANCE, though the public constructors still allow
 * extra instances.
 */
package app.model;

import java.io.Serializable;

/**
 * 通话模式
 */
public abstract class CallMode implements Serializable {
    public final int code;

    public CallMode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * 语音
     */
    public static final class VoiceMode extends CallMode {
        public static final VoiceMode INSTANCE = new VoiceMode();

        public VoiceMode() {
            super(1);
        }
    }

    /**
     * 视频
     */
    public static final class VideoMode extends CallMode {
        public static final VideoMode INSTANCE = new VideoMode();

        public VideoMode() {
            super(2);
        }
    }
}
