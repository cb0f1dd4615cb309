package lib.base.view

import android.view.View

/** Hands the view's taps to [listener]. */
fun View.bind(listener: View.OnClickListener) = setOnClickListener(listener)
