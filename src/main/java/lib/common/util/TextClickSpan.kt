package lib.common.util

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A tappable span of text, drawn in the text's colour and not underlined. */
abstract class TextClickSpan : ClickableSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
    }
}
