/*
 * Reads the shape of videos. One helper builds a frame-grab URL, one measures a local or remote
 * video's first frame for its width-to-height ratio, and one normalises a "w:h" aspect string,
 * giving "0" for portrait or bad input. Failures give 0 or "0" rather than throwing.
 */
package app.media.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import lib.common.util.Logger;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class VideoUtils {
    public static final VideoUtils INSTANCE = new VideoUtils();


    public static final String buildThumbnailUrl(String str) {
        // The suffix starts with "?", so the input must not already hold a query string.
        return str + "?vframe/jpg/offset/0";
    }

    public final float getVideoRatio(String str) {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(str);
            // A negative time is not used, so this asks for the frame at time zero, the opening of
            // the video.
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(0);
            int height = 0;
            int width = frameAtTime == null ? 0 : frameAtTime.getWidth();
            if (frameAtTime != null) {
                height = frameAtTime.getHeight();
            }
            if (width > 0) {
                if (height > 0) {
                    // Example: a 1920x1080 frame gives about 1.778. A null frame or a zero side
                    // falls through to 0.
                    return (float) width / height;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return 0.0f;
    }

    public static final String parseAspect(String str) {
        String result = "0";
        if (!(str == null)) {
            // Only the last two parts are used, so "x:16:9" is read as 16:9.
            List list = CollectionsKt.toMutableList(StringsKt.split(str, new String[]{":"}, false, 0));
            if (list.size() >= 2) {
                try {
                    int divisor = Integer.parseInt((String) CollectionsKt.last(list));
                    int dividend = Integer.parseInt((String) list.get(list.size() - 2));
                    StringBuilder sb = new StringBuilder();
                    sb.append(dividend);
                    sb.append(':');
                    sb.append(divisor);
                    String aspect = sb.toString();
                    Logger.log("视频宽高 = " + aspect);
                    // Integer division makes this a landscape-or-square test: 16:9 gives 1 and is
                    // returned, 9:16 gives 0 and yields "0". A divisor of 0 throws and yields "0".
                    if (dividend / divisor >= 1) {
                        result = aspect;
                    }
                    return result;
                } catch (Exception e) {
                }
            }
        }
        return result;
    }
}
