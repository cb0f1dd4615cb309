/*
 * Builds an alert dialog from the dialog_alert layout. onCreate inflates the layout and looks up
 * the title, content and button views, so the setters only take effect after onCreate has run. The
 * button setters set the text and attach debounced click handlers that either run the caller's
 * lambda, with the dialog as receiver, or dismiss the dialog. The centered flag, shared by
 * centerContent and setContent, decides how the content is aligned once its lines are known.
 */
package com.dorravel.tumi.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.dorravel.tumi.R
import common.ui.dialog.BaseAlertDialog
import lib.common.ext.hide
import lib.common.ext.showIf
import com.blankj.utilcode.util.ClickUtils

class TumiAlertDialog(context: Context) :
    BaseAlertDialog(context, R.style.ios_dialog) {

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var titleContainer: View? = null

    /**
     * Set by centerContent and never cleared, so later setContent calls keep the content fully
     * centered.
     */
    private var centered = false

    /**
     * Returns the dialog so calls can be chained; setContent also calls it for single-line text.
     */
    override fun centerContent(): BaseAlertDialog {
        contentView?.gravity = Gravity.CENTER
        centered = true
        return this
    }

    override fun setConfirmText(s: String?): TumiAlertDialog {
        confirmButton?.text = s
        return this
    }

    override fun hideCancel(): TumiAlertDialog {
        cancelButton.hide()
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null)

        setContentView(root)

        titleView = root.findViewById(R.id.title)
        contentView = root.findViewById(R.id.content)
        cancelButton = root.findViewById(R.id.cancel)
        confirmButton = root.findViewById(R.id.confirm)
        titleContainer = root.findViewById(R.id.title_content)
    }

    override fun setTitle(text: CharSequence?) {
        titleView?.text = text
        // Hides the title container for null, empty or whitespace-only titles such as "  ".
        titleContainer.showIf(!text.isNullOrBlank())
    }

    fun setContent(text: CharSequence?) {
        contentView?.text = text
        // Waits until the next pre-draw, when lineCount reflects the laid-out text. For example,
        // three lines give CENTER_VERTICAL, while one line goes through centerContent and sets
        // centered.
        contentView?.doOnPreDraw {
            // Unless already centered, single-line content is centered and multi-line content is only vertically centered
            if (!centered) {
                if ((contentView?.lineCount ?: 0) > 1) {
                    contentView?.gravity = Gravity.CENTER_VERTICAL
                } else {
                    centerContent()
                }
            }
        }
    }

    fun setConfirmButton(text: CharSequence, onConfirm: (DialogInterface.() -> Unit)?) {
        confirmButton?.text = text
        confirmButton?.let { button ->
            try {
                // Taps repeated within 1000 ms are ignored. With a null callback a tap only
                // dismisses; otherwise the callback runs with this dialog as receiver and must
                // dismiss it itself.
                ClickUtils.applySingleDebouncing(button, 1000L, View.OnClickListener {
                    if (onConfirm == null) {
                        dismiss()
                    } else {
                        onConfirm(this)
                    }
                })
            } catch (e: Throwable) {
                // If wiring the listener throws, the stack trace is printed and the button keeps
                // its text but gets no handler.
                e.printStackTrace()
            }
        }
    }

    fun setCancelButton(text: CharSequence, onCancel: (DialogInterface.() -> Unit)?) {
        cancelButton?.text = text
        cancelButton?.let { button ->
            try {
                // Uses the same debounced rule as the confirm button: a null onCancel dismisses,
                // otherwise onCancel decides what happens.
                ClickUtils.applySingleDebouncing(button, 1000L, View.OnClickListener {
                    if (onCancel == null) {
                        dismiss()
                    } else {
                        onCancel(this)
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
