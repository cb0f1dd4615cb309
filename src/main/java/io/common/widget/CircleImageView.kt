/*
 * The image is cut to a circle by its outline, and onDraw strokes the border ring on top of the
 * image; the border setters redraw at once.
 */
package io.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import io.common.R

/** An image cut to a circle, with an optional border (civ_border_width, civ_border_color). */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView)
        borderPaint.strokeWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0).toFloat()
        borderPaint.color = a.getColor(R.styleable.CircleImageView_civ_border_color, 0)
        a.recycle()
        // Cropping fills the square the circle is cut from, without empty bars.
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The circle fits the largest centred square; for 200 by 120 px, size is 120, left
                // 40 and top 0, giving the oval 40,0 to 160,120.
                val size = minOf(view.width, view.height)
                val left = (view.width - size) / 2
                val top = (view.height - size) / 2
                outline.setOval(left, top, left + size, top + size)
            }
        }
        clipToOutline = true
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = borderPaint.strokeWidth
        if (stroke > 0) {
            // The radius is half the shorter side less half the stroke, so the whole ring stays
            // inside the clip; a 120 px view with a 4 px border draws at radius 58.
            canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - stroke / 2, borderPaint)
        }
    }
}
