/*
 * Converts dp values to pixels using the system display density, adding 0.5 so the int cast in
 * dp2px rounds to the nearest pixel.
 */
package app.ui;

import android.content.res.Resources;

public final class DensityUtils {
    public static final float dpToPx(float value) {
        // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which dp2px casts to 28.
        return (value * Resources.getSystem().getDisplayMetrics().density) + 0.5f;
    }

    public static final float toPixels(float value) {
        return dpToPx(value);
    }

    public static final int dp2px(int value) {
        return (int) dpToPx(value);
    }
}
