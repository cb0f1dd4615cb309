// Stand-in for RealtimeBlurView (not served here): does not blur what lies behind it; it covers it
// with a translucent white that is more opaque the larger the blur radius.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private float blurRadius = 10;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = (int) (0x60 + Math.min(blurRadius, 25f) / 25f * 0x70);
        canvas.drawColor(alpha << 24 | 0xFFFFFF);
    }
}
