/*
 * Applies a Gaussian blur to a bitmap with the RenderScript blur intrinsic and writes the result
 * back into the same bitmap, which is then returned. A RenderScript context is created for each
 * call and destroyed before the call returns.
 */
package app.media.util;

import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.base.TumiAppHolder;

public final class BlurUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final Bitmap blur(Bitmap bitmap, float radius) {
            RenderScript renderScript = null;
            try {
                renderScript = RenderScript.create(TumiAppHolder.getApp());
                renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
                Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                Allocation output = Allocation.createTyped(renderScript, input.getType());
                // U8_4 means four 8-bit channels per pixel, which matches bitmaps such as
                // ARGB_8888.
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blurScript.setInput(input);
                blurScript.setRadius(radius);
                blurScript.forEach(output);
                // Overwrites the caller's bitmap, so the blur is done in place and no new bitmap
                // is made.
                output.copyTo(bitmap);
            } catch (Exception e) {
                // If an Exception is thrown after the context exists, control falls through to
                // destroy() and the bitmap comes back unblurred or partly written. Only a failure
                // to create the context returns at this point.
                if (renderScript == null) {
                    return bitmap;
                }
            } catch (Throwable th) {
                if (renderScript != null) {
                    renderScript.destroy();
                }
                throw th;
            }
            renderScript.destroy();
            return bitmap;
        }
    }
}
