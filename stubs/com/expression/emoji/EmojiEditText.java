// Stand-in for the emoji library's text field (not served here): Android draws emoji itself, so a
// plain text field takes and shows them.
package com.expression.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiEditText extends AppCompatEditText {
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
