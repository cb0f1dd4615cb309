package lib.common.binding

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import android.graphics.drawable.Drawable

/** The binding adapters for plain view properties: compound drawables, states, visibility. */
object ViewBindingAdapters {

    /** [drawable] at the start of the text; the other compound drawables stay. */
    @JvmStatic
    fun setDrawable(view: TextView, drawable: Drawable?) {
        val d = view.compoundDrawablesRelative
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, d[1], d[2], d[3])
    }

    /** [drawable] at the start of the text, and no other compound drawable. */
    @JvmStatic
    fun resetDrawable(view: TextView, drawable: Drawable?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    @JvmStatic
    fun setDrawableStart(view: TextView, drawable: Drawable?) = setDrawable(view, drawable)

    @JvmStatic
    fun setDrawableLeft(view: TextView, drawable: Drawable?) {
        val d = view.compoundDrawables
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, d[1], d[2], d[3])
    }

    @JvmStatic
    fun setRightDrawable(view: TextView, drawable: Drawable?) {
        val d = view.compoundDrawables
        view.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], drawable, d[3])
    }

    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)

    /** Checks a checkable view; any other view is selected instead. */
    @JvmStatic
    fun setChecked(view: View, checked: Boolean) {
        if (view is Checkable) view.isChecked = checked else view.isSelected = checked
    }

    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    /** Shown, or gone. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
