/*
 * Abstract holder for an item layout's icon, text and badge views, with no bindable variables. The
 * constructor assigns them once, taking them in that order after the three base arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.common.widget.shape.view.ShapedTextView;

public abstract class ItemNameBinding extends androidx.databinding.ViewDataBinding {

    /* view binding */
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ShapedTextView badgeView;

    public ItemNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView textView
        , ShapedTextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
        this.badgeView = badgeView;
    }

}
