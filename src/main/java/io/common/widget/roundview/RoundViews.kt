/*
 * Seven views and layouts each build a ShapeHelper from themselves and their attributes, and
 * expose it as the public helper property so callers reach the shape through it. The image view
 * and the three layouts also pass the canvas to helper.clip before the superclass draws. The text
 * view, radio button and check box don't override drawing, so they never call clip.
 */
package io.common.widget.roundview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.common.widget.ShapeHelper

// The round views: each takes its corners, fill, border and checked text colour from the
// ShapeView attributes through its [helper].

open class RTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Built during construction, before any caller can set anything. A view made in code passes a
     * null attrs through unchanged.
     */
    val helper = ShapeHelper(this, attrs)
}

open class RRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.radioButtonStyle) :
    AppCompatRadioButton(context, attrs, defStyleAttr) {
    val helper = ShapeHelper(this, attrs)
}

open class RCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.checkboxStyle) :
    AppCompatCheckBox(context, attrs, defStyleAttr) {
    val helper = ShapeHelper(this, attrs)
}

open class RImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    val helper = ShapeHelper(this, attrs)

    /**
     * Clipping here limits the image drawn by super.onDraw. View.draw paints the background before
     * it calls onDraw, so the background lies outside this clip.
     */
    override fun onDraw(canvas: Canvas) {
        helper.clip(canvas)
        super.onDraw(canvas)
    }
}

open class RLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    val helper = ShapeHelper(this, attrs)

    /**
     * dispatchDraw draws the children, so every child is limited by whatever clip sets on the
     * canvas. The layout's own background, drawn earlier, isn't clipped here. The canvas isn't
     * saved or restored around the clip, so anything drawn later on this canvas in the same pass
     * also stays inside it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        helper.clip(canvas)
        super.dispatchDraw(canvas)
    }
}

open class RFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val helper = ShapeHelper(this, attrs)

    /**
     * Same order as the linear layout: clip first, then the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        helper.clip(canvas)
        super.dispatchDraw(canvas)
    }
}

open class RConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val helper = ShapeHelper(this, attrs)

    /**
     * Same order as the linear layout: clip first, then the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        helper.clip(canvas)
        super.dispatchDraw(canvas)
    }
}
