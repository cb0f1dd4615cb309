/*
 * Abstract binding that keeps one ImageView and one TextView as final fields, assigned once in the
 * constructor; a concrete subclass finds the views and supplies them in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    public ImageLabelBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ImageView iconView, final TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
