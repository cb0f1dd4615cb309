// Stand-in for the SVGA player's view (not served here): plays an entity's length (frames at fps)
// loops times (0: until stopped), reporting each frame, repeat and the end to its callback, and
// shows a plain frame, a translucent fill that grows with the progress, while it plays.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;
    private SVGACallback callback;
    private int loops;
    private int frame = -1;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x66FFC107);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * The item is only stored here, so nothing is drawn for it until startAnimation runs; the SVGA
     * player's view sets it as the view's drawable at once.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        stopAnimation(false);
        if (videoItem == null) {
            return;
        }
        int frames = videoItem.frames;
        ValueAnimator playing = ValueAnimator.ofInt(0, frames - 1);
        playing.setInterpolator(new LinearInterpolator());
        playing.setDuration(frames * 1000L / videoItem.fps);
        playing.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        playing.addUpdateListener(animation -> {
            frame = (int) animation.getAnimatedValue();
            invalidate();
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        playing.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                    frame = -1;
                    invalidate();
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            }
        });
        animator = playing;
        playing.start();
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /** Stops playing; the stand-in's frame is cleared either way. */
    public void stopAnimation(boolean clear) {
        ValueAnimator playing = animator;
        animator = null;
        frame = -1;
        if (playing != null) {
            playing.cancel();
        }
        invalidate();
    }

    /** Stops playing and lets go of the animation. */
    public void clear() {
        stopAnimation(true);
        videoItem = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame >= 0 && videoItem != null) {
            float progress = (frame + 1) / (float) videoItem.frames;
            float inset = Math.min(getWidth(), getHeight()) / 2f * (1 - progress);
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation(true);
        super.onDetachedFromWindow();
    }
}
