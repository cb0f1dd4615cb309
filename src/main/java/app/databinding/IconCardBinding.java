/*
 * Declares the views of an icon card and two bindable strings, title and subtitle. A concrete
 * subclass implements the setters and calls the constructor. The constructor's parameters come in
 * a different order from the fields (left icon, right icon, avatar, frame, caption, arrow), so
 * views must be passed positionally in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout cardFrame;
    @NonNull
    public final android.widget.TextView caption;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarImage;
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    // variables
    @Bindable
    public String subtitle;
    /**
     * Both strings start out null; the abstract setters below are the only declared way to change
     * them.
     */
    @Bindable
    public String title;

    public IconCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , io.common.widget.shape.view.ShapedImageView avatarImage
        , io.common.widget.shape.view.ShapedFrameLayout cardFrame
        , android.widget.TextView caption
        , android.widget.ImageView arrowIcon
        ) {
        // The base class only gets the component, root and local field count; all six views are
        // kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFrame = cardFrame;
        this.caption = caption;
        this.avatarImage = avatarImage;
        this.arrowIcon = arrowIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
    /**
     * Accepts null per its annotation; which view shows the text is decided by the implementing
     * subclass.
     */
    public abstract void setTitle(@Nullable String Title);
    public abstract void setSubtitle(@Nullable String Subtitle);
}
