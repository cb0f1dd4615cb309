/*
 * Holds a video player's views, a VideoView, cover and thumb images and a Guideline, plus three
 * bindable values: a Boolean playing and the Integers duration and position. Only the fields are
 * declared for these values, and as object types any of them can be null. The constructor stores
 * the four views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.ImageView thumbView;
    @NonNull
    public final xyz.doikki.videoplayer.player.VideoView videoView;


    @Bindable
    public java.lang.Boolean playing;
    @Bindable
    public java.lang.Integer duration;
    @Bindable
    public java.lang.Integer position;

    public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView coverView
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView thumbView
        , xyz.doikki.videoplayer.player.VideoView videoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.guideline = guideline;
        this.thumbView = thumbView;
        this.videoView = videoView;
    }
}
