// Stand-in for RongCloud IM's io.rong.message.HQVoiceMessage: a recorded voice body (local file,
// duration in seconds); the IM stand-in sets its remote URL when the upload of a
// sendMediaMessage succeeds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:HQVCMsg")
public class HQVoiceMessage extends MessageContent {
    private Uri localPath;
    private int duration;
    private Uri mediaUrl;

    public static HQVoiceMessage obtain(Uri localPath, int duration) {
        HQVoiceMessage message = new HQVoiceMessage();
        message.localPath = localPath;
        message.duration = duration;
        return message;
    }

    public Uri getLocalPath() { return localPath; }
    public int getDuration() { return duration; }
    public Uri getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(Uri mediaUrl) { this.mediaUrl = mediaUrl; }
}
