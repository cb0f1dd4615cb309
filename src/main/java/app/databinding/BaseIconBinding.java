/*
 * Abstract binding base that stores an icon, a badge image, label and subtitle texts and a shaped
 * confirm button passed in by a subclass. Each reference is assigned once, after ViewDataBinding
 * is initialised. The fields are annotated non-null, but the constructor does not check its
 * arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedTextView;

public abstract class BaseIconBinding
    extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapedTextView confirmButton;

    public BaseIconBinding(Object _bindingComponent, View _root,
                           int _localFieldCount
        , ImageView icon, TextView label, ImageView badge
        , TextView subtitle, ShapedTextView confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.badge = badge;
        this.subtitle = subtitle;
        this.confirmButton = confirmButton;
    }

}
