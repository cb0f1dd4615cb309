/*
 * Declares the views of a video card and two bindable variables, a CallerInfo and a Boolean. The
 * views are a cover image, a TextureView for video, play and close icons, a title, a group, a
 * guideline and a spacer. A concrete subclass implements the setters and calls the constructor.
 * The constructor's parameter order differs from the field order: cover, spacer, title, group,
 * play, close, guideline, video.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.CallerInfo;

public abstract class VideoCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView coverImage;
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.view.TextureView videoView;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.Space spacer;
    // variables
    @Bindable
    public CallerInfo config;
    /**
     * A boxed Boolean that starts null, so code reading it has to handle null until setEnabled
     * stores a value.
     */
    @Bindable
    public Boolean enabled;

    public VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.shape.view.ShapedImageView coverImage
        , android.widget.Space spacer
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.Group group
        , android.widget.ImageView playIcon
        , android.widget.ImageView closeIcon
        , androidx.constraintlayout.widget.Guideline guideline
        , android.view.TextureView videoView
        ) {
        // The base class only gets the component, root and local field count; all eight views are
        // kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.group = group;
        this.guideline = guideline;
        this.playIcon = playIcon;
        this.videoView = videoView;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.spacer = spacer;
    }
    /**
     * Both setters accept null per their annotations and are implemented by concrete subclasses.
     */
    public abstract void setConfig(@Nullable CallerInfo Config);
    public abstract void setEnabled(@Nullable Boolean Enabled);
}
