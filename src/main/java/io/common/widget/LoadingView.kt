/*
 * An animator turns the angle through a full circle every second and redraws on each frame; onDraw
 * sweeps a 270 degree arc from that angle.
 */
package io.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** A spinning arc; [start] turns it, [stop] halts it. */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // Reads the theme's accent colour, grey when the theme has none.
        color = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent)).run {
            getColor(0, Color.GRAY).also { recycle() }
        }
    }
    private val bounds = RectF()

    /** The arc's colour; the theme's accent unless set. */
    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    fun start() {
        // The check keeps a second call from restarting the turn at 0 degrees.
        if (!animator.isStarted) animator.start()
    }

    fun stop() {
        // The arc stays at the angle it reached.
        animator.cancel()
    }

    override fun onDetachedFromWindow() {
        // Stops frame updates once the view leaves the window.
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Stroke and inset scale with the view: a 100 px square gives a 10 px stroke drawn in the
        // box 10,10 to 90,90.
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(bounds, angle, 270f, false, paint)
    }
}
