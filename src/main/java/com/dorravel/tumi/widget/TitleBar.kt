/*
 * An AppBarLayout that inflates a header with a back icon, a title and an operate text that can
 * carry an end icon, and styles them from XML attributes. The constructor copies the attributes
 * into fields, binds the child views and calls applyStyles. applyStyles turns those fields into
 * colors, text, an icon and a fixed elevation. The shared color is applied first and the
 * per-element colors then override it. The public setters change single parts afterwards; setColor
 * repaints all three parts and also tints the operate icon, while the click setters attach
 * debounced listeners.
 */
package com.dorravel.tumi.widget

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.appbar.AppBarLayout
import com.dorravel.tumi.R

class TitleBar : AppBarLayout {


    /**
     * Bound once in the constructor right after inflation; the setters below assume they are set.
     */
    private var headerView: View? = null
    private lateinit var backIconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var operateView: AppCompatTextView

    /**
     * The color defaults of -0x1 are opaque white.
     */
    private var color: Int = -0x1
    private var titleTextColor: Int = -0x1
    private var operateTextColor: Int = -0x1
    private var operateIconRes: Int = 0
    private var titleText: CharSequence? = ""
    private var operateText: CharSequence? = ""
    private var backIconRes: Int = 0
    /**
     * In applyStyles, -1 means no override; because it equals the attribute default, an explicit
     * white override also counts as none.
     */
    private var backIconTint: Int = -1
    private var elevation: Int = 0
    private var operateIconSize: Int = 0
    private var fitsSystemWindows: Boolean = true

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Inflating with this view as root has to happen before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this)

        // The numeric indices passed to the getters are positions within R.styleable.TitleBar.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TitleBar, defStyleAttr, 0
        )

        // Without a background attribute, the bar is plain white.
        background = (typedArray.getDrawable(0)
            ?: ColorDrawable(Color.WHITE))

        //用于统一设置图标、标题、操作的颜色
        color = typedArray.getColor(4, -0x1)

        titleTextColor = typedArray.getColor(11, -0x1)

        operateTextColor = typedArray.getColor(9, -0x1)

        backIconTint = typedArray.getColor(5, -0x1)

        titleText = typedArray.getString(10)

        operateText = typedArray.getString(8)

        operateIconSize = typedArray.getDimensionPixelSize(
            7,
            0
        )

        operateIconRes = typedArray.getResourceId(6, 0)

        elevation = typedArray.getDimensionPixelSize(3, 0)

        fitsSystemWindows = typedArray.getBoolean(
            1,
            true
        )

        backIconRes = typedArray.getResourceId(2, R.drawable.icon_back)

        // Recycled only after every value has been copied into fields, since the array cannot be
        // read afterwards.
        typedArray.recycle()

        headerView = findViewById(R.id.rl_header)
        backIconView = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        operateView = findViewById(R.id.tv_operate)

        setFitsSystemWindows(fitsSystemWindows)
        applyStyles()
    }

    /**
     * apply styles
     */
    fun applyStyles() {
        ImageViewCompat.setImageTintList(backIconView, ColorStateList.valueOf(color))
        this.titleView.setTextColor(color)
        this.operateView.setTextColor(color)

        // Each override runs after the shared color, so it wins; with color red and backIconTint
        // blue, the back icon ends up blue.
        if (backIconTint != -1) {
            ImageViewCompat.setImageTintList(backIconView, ColorStateList.valueOf(backIconTint))
        }
        if (titleTextColor != -1) {
            this.titleView.setTextColor(titleTextColor)
        }
        if (operateTextColor != -1) {
            this.operateView.setTextColor(operateTextColor)
        }
        if (operateIconRes != 0) {
            val drawable = ContextCompat.getDrawable(context, operateIconRes)
            drawable?.run {
                val width: Int
                val height: Int
                // A size of 0 keeps the drawable's minimum size, and 24 px gives a 24 by 24
                // square; bounds must be set because setCompoundDrawables draws with them.
                if (operateIconSize == 0) {
                    width = minimumWidth
                    height = minimumHeight
                } else {
                    width = operateIconSize
                    height = operateIconSize
                }
                setBounds(0, 0, width, height)
            }
            operateView.setCompoundDrawables(null, null, drawable, null)
        }

        // Falls back to icon_back when the attribute is absent.
        backIconView.setImageResource(backIconRes)
        // Title and operate text are null when their attributes are missing, which leaves the
        // views empty.
        titleView.text = titleText
        operateView.text = operateText

        // The empty state set matches every state, so the elevation stays at the attribute value
        // whatever state the bar is in. The 1 ms duration makes the change immediate, and the
        // animator reaches setElevation through the property name.
        val stateListAnimator = StateListAnimator()
        val animator =
            ObjectAnimator.ofFloat(this, "elevation", elevation.toFloat())
        animator.duration = 1
        stateListAnimator.addState(IntArray(0), animator)
        setStateListAnimator(stateListAnimator)
    }


    fun getOperateView():TextView{
        return operateView;
    }
    /**
     * @param backColor set back icon color
     *
     */
    fun setBackViewColor(backColor: Int) {
        ImageViewCompat.setImageTintList(backIconView, ColorStateList.valueOf(backColor))
    }

    /**
     * Unlike applyStyles, this also tints the operate icon; per-element colors set earlier are
     * overwritten.
     */
    fun setColor(color: Int) {
        this.color = color;
        ImageViewCompat.setImageTintList(backIconView, ColorStateList.valueOf(color))

        TextViewCompat.setCompoundDrawableTintList(operateView, ColorStateList.valueOf(this.color))

        titleView.setTextColor(this.color)
        operateView.setTextColor(this.color)
    }

    override fun setElevation(elevation: Float) {

        super.setElevation(elevation)
    }

    /**
     * @param onClick action when the back view clicked
     *
     */
    fun setOnBackClickListener(onClick: ((View) -> Unit)?) {
        try {

            // A null callback leaves any earlier listener in place; clicks within 1000 ms of the
            // last accepted one are ignored.
            onClick?.run {
                ClickUtils.applySingleDebouncing(backIconView, 1000L, View.OnClickListener {
                    // The clicked view is always backIconView, which makes the cast hold.
                    onClick(it as ImageView)
                })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }


    /**
     * @param listener set a listener for operate view
     *
     */
    fun setOnOperateListener(listener: ((View) -> Unit)?) {
        try {

            listener?.run {
                ClickUtils.applySingleDebouncing(operateView, 1000L, View.OnClickListener {
                    // The clicked view is operateView, an AppCompatTextView.
                    listener(it as AppCompatTextView)
                })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Changes only the text color; the operate icon keeps its tint.
     */
    fun setOperateColor(color: Int) {
        operateView.setTextColor(color)
    }

    /**
     * Uses the drawable's minimum size and ignores the size attribute; null removes the end icon.
     */
    fun setOperateIcon(icon: Drawable?) {
        var width = 0
        var height = 0
        icon?.run {
            width = minimumWidth
            height = minimumHeight
            setBounds(0, 0, width, height)
        }
        operateView.setCompoundDrawables(null, null, icon, null)
    }

    fun setOperateText(text: CharSequence?) {
        operateView.text = text
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }


}
