/*
 * Declares one RImageView and a bindable Photo for the Data Binding library. A subclass implements
 * setPhoto, and the constructor only stores the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoPreviewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final io.common.widget.roundview.RImageView coverImage;
    /**
     * Nullable, and setPhoto accepts null.
     */
    @Bindable
    public io.library.picture.models.album.entity.Photo mPhoto;

    public PhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RImageView coverImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
    }
    public abstract void setPhoto(@Nullable io.library.picture.models.album.entity.Photo photo);
}
