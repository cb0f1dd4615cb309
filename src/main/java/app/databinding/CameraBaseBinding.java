/*
 * Abstract base for a camera screen binding. It holds nine views: back and close buttons, the
 * picture, flash and switch images, a CameraX PreviewView for the live camera preview, and two
 * ConstraintLayout Layer helpers. It declares no variables, so a subclass only maps its layout and
 * passes the views in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView pictureView;
    @NonNull
    public final Layer overlayLayer;
    @NonNull
    public final ImageView flashView;
    @NonNull
    public final Layer maskLayer;
    @NonNull
    public final ImageView switchView;
    @NonNull
    public final PreviewView previewView;

    /**
     * Two ImageButtons, three ImageViews and two Layers share types, so only the argument order
     * keeps each view in its own field.
     */
    public CameraBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, ConstraintLayout rootLayout, ImageButton closeButton,
        ImageView pictureView, Layer overlayLayer, ImageView flashView, Layer maskLayer,
        ImageView switchView, PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.pictureView = pictureView;
        this.overlayLayer = overlayLayer;
        this.flashView = flashView;
        this.maskLayer = maskLayer;
        this.switchView = switchView;
        this.previewView = previewView;
    }
}
