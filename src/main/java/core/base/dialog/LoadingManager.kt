/*
 * Shows and closes a single loading dialog whose reference lives in the shared field. show unwraps
 * the context to its Activity, declines a finishing or destroyed one, and dismisses any earlier
 * dialog before storing the new one. dismiss clears the field first, then closes the dialog only
 * if it is still showing and its activity still exists.
 */
package core.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import io.common.widget.LoadingView

/**
 * The one loading dialog of the app: a spinner with an optional message, not cancelable. Showing
 * it again replaces the one shown before.
 */
object LoadingManager {
    private var dialog: Dialog? = null

    fun show(context: Context?, message: String?): Dialog? {
        // A null context, or one that unwraps to no Activity, returns null and shows nothing.
        val activity = context?.findActivity() ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        dismiss()
        // Sizes are in dp scaled to pixels: at density 2.0 the padding is 20 × 2 = 40 px and the
        // spinner 80 px square.
        val density = activity.resources.displayMetrics.density
        val spinner = LoadingView(activity).apply {
            color = Color.WHITE
            start()
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = (20 * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 12 * density
            }
            addView(spinner, LinearLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt()))
            if (!message.isNullOrEmpty()) {
                addView(TextView(activity).apply {
                    text = message
                    setTextColor(Color.WHITE)
                    setPadding(0, (12 * density).toInt(), 0, 0)
                })
            }
        }
        return Dialog(activity).apply {
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Stops the spinner's animation however the dialog is closed.
            setOnDismissListener { spinner.stop() }
            show()
            dialog = this
        }
    }

    fun dismiss() {
        val shown = dialog ?: return
        // The field is cleared even when the dialog is left open below, so a second call returns
        // at once.
        dialog = null
        val owner = shown.context.findActivity()
        if (shown.isShowing && owner != null && !owner.isDestroyed) {
            shown.dismiss()
        }
    }

    /**
     * Follows the baseContext chain until it meets an Activity or a context that is not a wrapper.
     */
    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
