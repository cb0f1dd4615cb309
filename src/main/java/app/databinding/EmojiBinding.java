/*
 * Holds the single EmojiImageView of an emoji cell. With no bindable variables, the class only
 * passes the root to ViewDataBinding and keeps a reference to that view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmojiBinding extends ViewDataBinding {
    @NonNull
    public final com.expression.emoji.EmojiImageView emojiView;
    public EmojiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.expression.emoji.EmojiImageView emojiView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiView = emojiView;
    }
}
