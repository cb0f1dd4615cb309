/*
 * Holds the single image view of a video list item together with a bindable imageUrl string. Only
 * the setter's signature is given here, so how the url reaches imageView is left to a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterVideoBinding extends ViewDataBinding {
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView imageView;


    @Bindable
    public java.lang.String imageUrl;

    public AdapterVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.shape.view.ShapedImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);
}
