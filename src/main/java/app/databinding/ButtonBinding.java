/*
 * Holds the two views of a button layout, an ImageView icon and a ShapedTextView label, and passes
 * the root and binding component to ViewDataBinding. It declares no bindable variables, so nothing
 * here writes to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView labelView;
    public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , io.common.widget.shape.view.ShapedTextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
