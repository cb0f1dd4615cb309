/*
 * Six views and layouts each create a ShapeHelper from themselves and their attributes. The plain
 * view and the text view build it in init and keep no reference to it, so their shape comes from
 * construction alone. The image view and the three layouts keep the helper private and call clip
 * on the canvas before their superclass draws content or children. Each of those four forwards its
 * own small set of setters to the helper.
 */
package io.common.widget.shape.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.common.widget.ShapeHelper

// The shaped views: corners, fill and border from the ShapeView attributes, changeable in code
// (corner sizes in pixels). Their content is clipped to the corners.

open class ShapedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    init {
        // The helper is not stored, so nothing in this class can change the shape or clip drawing
        // afterwards.
        ShapeHelper(this, attrs)
    }
}

open class ShapedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // As with ShapedView, the helper is dropped right after construction.
        ShapeHelper(this, attrs)
    }
}

open class ShapedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private val shape = ShapeHelper(this, attrs)
    /**
     * Number accepts Int, Float or any other numeric type; the value goes to the helper unchanged.
     */
    fun setAllCornerSizes(size: Number) = shape.setAllCornerSizes(size)

    /**
     * The clip comes before super, so the image is drawn inside it. The background, painted before
     * onDraw, is not clipped here.
     */
    override fun onDraw(canvas: Canvas) {
        shape.clip(canvas)
        super.onDraw(canvas)
    }
}

open class ShapedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val shape = ShapeHelper(this, attrs)
    /**
     * On this layout only the stroke colour can be changed in code.
     */
    fun setStrokeColor(color: Int) = shape.setStrokeColor(color)

    override fun dispatchDraw(canvas: Canvas) {
        shape.clip(canvas)
        super.dispatchDraw(canvas)
    }
}

open class ShapedLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val shape = ShapeHelper(this, attrs)
    fun setAllCornerSizes(size: Number) = shape.setAllCornerSizes(size)
    fun setTopLeftCornerSize(size: Number) = shape.setCornerSize(ShapeHelper.TOP_LEFT, size)
    fun setTopRightCornerSize(size: Number) = shape.setCornerSize(ShapeHelper.TOP_RIGHT, size)
    /**
     * This overrides View.setBackgroundColor without calling super. A background colour set on
     * this layout therefore becomes the helper's fill and doesn't replace the view's background
     * drawable.
     */
    override fun setBackgroundColor(color: Int) = shape.setSolidColor(color)

    /**
     * The children are drawn after the clip, so they stay within it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        shape.clip(canvas)
        super.dispatchDraw(canvas)
    }
}

open class ShapedConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val shape = ShapeHelper(this, attrs)
    fun setAllCornerSizes(size: Number) = shape.setAllCornerSizes(size)

    override fun dispatchDraw(canvas: Canvas) {
        shape.clip(canvas)
        super.dispatchDraw(canvas)
    }
}
