/*
 * Abstract binding holding an ImageView and two TextViews as final fields, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    /**
     * Both text parameters share the TextView type, so a subclass that swaps them still compiles
     * but fills primaryText and secondaryText the wrong way round.
     */
    public ImageTextBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ImageView iconView, final TextView primaryText, final TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
