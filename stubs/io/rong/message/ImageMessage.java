// Stand-in for RongCloud IM's io.rong.message.ImageMessage: an image body; the IM stand-in sets
// its remote URL when the upload of a sendImageMessage succeeds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri mediaUrl;
    private String extra;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getLocalUri() { return localUri; }
    public Uri getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(Uri mediaUrl) { this.mediaUrl = mediaUrl; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
