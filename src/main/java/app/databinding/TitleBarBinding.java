/*
 * Holds typed references to a title bar layout's two shaped layers, an action text view, a
 * TitleBar widget and an avatar image, with no bindable variables; the constructor only stores the
 * views a concrete subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.widget.TitleBar;

import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedTextView;

public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ShapedFrameLayout topLayer;
    @NonNull
    public final ShapedFrameLayout bottomLayer;
    @NonNull
    public final ShapedTextView actionView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ImageView avatarView;

    /**
     * topLayer and bottomLayer share a type, so swapping them at the call site compiles but binds
     * each field to the other layer.
     */
    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapedFrameLayout topLayer,  ShapedFrameLayout bottomLayer,  ShapedTextView actionView,  TitleBar titleBar,  ImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayer = topLayer;
        this.bottomLayer = bottomLayer;
        this.actionView = actionView;
        this.titleBar = titleBar;
        this.avatarView = avatarView;

    }


}
