/*
 * Abstract holder for an item layout's image view and ShapedTextView. The constructor sets both
 * once from views a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import io.common.widget.shape.view.ShapedTextView;

public abstract class ItemAvatarBinding extends androidx.databinding.ViewDataBinding {

    /* view binding */
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final ShapedTextView nameView;

    /**
     * Arguments follow the three base arguments in position: the avatar view first, the name view
     * second.
     */
    public ItemAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView
        , ShapedTextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

}
