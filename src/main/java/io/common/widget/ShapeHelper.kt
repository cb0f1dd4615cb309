/*
 * The attributes are read once in the constructor; each setter changes one part and calls apply,
 * which rebuilds the one GradientDrawable and installs it as the view's background. clip is
 * separate: the owning view calls it from its drawing code to cut its content to the same corners.
 * Corner indices follow the companion constants, clockwise from top left.
 */
package io.common.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import io.common.R

/**
 * The shape of the round and shaped views, from the ShapeView attributes: corner radii, a fill
 * (a colour with pressed and checked/selected variants, or a start-to-end gradient) and a border.
 * The fill and border become the view's background once any of them is given; the corners also
 * clip what the view draws.
 */
class ShapeHelper(private val view: View, attrs: AttributeSet?) {
    private val drawable = GradientDrawable()
    /**
     * One radius per corner, indexed by TOP_LEFT to BOTTOM_LEFT.
     */
    private val radii = FloatArray(4)
    private var fill: ColorStateList? = null
    private var strokeWidth = 0
    private var stroke: ColorStateList? = null
    private val clipPath = Path()
    private val bounds = RectF()

    init {
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        val radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0f)
        // Each corner falls back to shape_radius when it has no size of its own.
        radii[0] = a.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius)
        radii[1] = a.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius)
        radii[2] = a.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius)
        radii[3] = a.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius)
        if (a.hasValue(R.styleable.ShapeView_shape_solidColor)) {
            // Pressed and checked colours default to the solid colour, so a plain fill looks the
            // same in every state.
            fill = states(
                a.getColor(R.styleable.ShapeView_shape_solidColor, 0),
                a.getColor(R.styleable.ShapeView_shape_solidPressedColor, a.getColor(R.styleable.ShapeView_shape_solidColor, 0)),
                a.getColor(R.styleable.ShapeView_shape_solidCheckedColor, a.getColor(R.styleable.ShapeView_shape_solidColor, 0))
            )
        }
        if (a.hasValue(R.styleable.ShapeView_shape_startColor)) {
            val start = a.getColor(R.styleable.ShapeView_shape_startColor, 0)
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // Without an end colour both ends match and the gradient is flat.
            drawable.colors = intArrayOf(start, a.getColor(R.styleable.ShapeView_shape_endColor, start))
        }
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0)
        if (a.hasValue(R.styleable.ShapeView_shape_strokeColor)) {
            val color = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0)
            // The border has no pressed variant; only checked and selected change it.
            stroke = states(color, color, a.getColor(R.styleable.ShapeView_shape_strokeCheckedColor, color))
        }
        if (view is TextView && a.hasValue(R.styleable.ShapeView_shape_textCheckedColor)) {
            val normal = view.currentTextColor
            view.setTextColor(states(normal, normal, a.getColor(R.styleable.ShapeView_shape_textCheckedColor, normal)))
        }
        // Radii or a stroke width alone do not count, so such a view keeps its own background
        // while clip still rounds it.
        val hasShape = fill != null || stroke != null || a.hasValue(R.styleable.ShapeView_shape_startColor)
        a.recycle()
        if (hasShape) apply()
    }

    fun setAllCornerSizes(size: Number) {
        radii.fill(size.toFloat())
        apply()
    }

    fun setCornerSize(corner: Int, size: Number) {
        // corner must be one of the four constants; any other index throws.
        radii[corner] = size.toFloat()
        apply()
    }

    fun setSolidColor(color: Int) {
        // Clearing the gradient lets apply use the fill, since apply sets the fill only when no
        // gradient colours are set.
        drawable.colors = null
        fill = ColorStateList.valueOf(color)
        apply()
    }

    fun setStrokeColor(color: Int) {
        stroke = ColorStateList.valueOf(color)
        apply()
    }

    fun setBorderColor(color: Int) = setStrokeColor(color)

    fun setBorderWidth(width: Int) {
        strokeWidth = width
        apply()
    }

    /** A text view's left drawable, shown at its own size; the other three stay. */
    var leftDrawable: Drawable?
        get() = (view as? TextView)?.compoundDrawables?.get(0)
        set(value) {
            val text = view as? TextView ?: return
            val d = text.compoundDrawables
            text.setCompoundDrawablesWithIntrinsicBounds(value, d[1], d[2], d[3])
        }

    private fun apply() {
        // GradientDrawable takes an x and a y radius per corner; radii 8, 8, 0, 0 become 8, 8, 8,
        // 8, 0, 0, 0, 0, rounding only the top.
        drawable.cornerRadii = floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3])
        // A gradient from the attributes wins over a solid colour given with it.
        fill?.let { if (drawable.colors == null) drawable.color = it }
        // Without a border colour the stroke uses colour 0 (transparent), so a width alone draws
        // no visible border.
        drawable.setStroke(strokeWidth, stroke ?: ColorStateList.valueOf(0))
        // Assigned only when it is not yet the background, so later calls update the same drawable
        // in place.
        if (view.background !== drawable) view.background = drawable
        view.invalidate()
    }

    /** Clips [canvas] to the rounded corners, when there are any. */
    fun clip(canvas: Canvas) {
        if (radii.all { it <= 0f }) return
        // Measured on each call, since the view may have been resized since the last draw.
        bounds.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]),
            Path.Direction.CW
        )
        canvas.clipPath(clipPath)
    }

    /**
     * ColorStateList takes the first state set that matches, so pressed wins over checked, and the
     * empty set, last, is the default.
     */
    private fun states(normal: Int, pressed: Int, checked: Int) = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        ),
        intArrayOf(pressed, checked, checked, normal)
    )

    companion object {
        const val TOP_LEFT = 0
        const val TOP_RIGHT = 1
        const val BOTTOM_RIGHT = 2
        const val BOTTOM_LEFT = 3
    }
}
