// Stand-in for the emoji library's text view (not served here): Android draws emoji itself, so a
// plain text view shows them.
package com.expression.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
