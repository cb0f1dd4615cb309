/*
 * Holds the ten views of a page layout and seven bindable values. The views are a container and a
 * bottom bar, icon, close and arrow images, a title, a badge, an action label, a shaped view and a
 * mute icon. Five of the values are text (title, subtitle, price, unit and label), plus a Boolean
 * selected and an Integer percent. The constructor just stores the views it is given, and every
 * setter declared here is abstract.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final io.common.widget.roundview.RTextView actionView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeView;
    @NonNull
    public final android.widget.ImageView arrowView;

    @NonNull
    public final android.widget.FrameLayout bottomBar;
    @NonNull
    public final io.common.widget.shape.view.ShapedView shapeView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final io.common.widget.roundview.RTextView badgeView;
    @NonNull
    public final android.widget.ImageView muteView;


    /**
     * All seven variables are object types, so each starts null until set, and percent as an
     * Integer can be null, unlike an int.
     */
    @Bindable
    public java.lang.String title;
    @Bindable
    public java.lang.Boolean selected;
    @Bindable
    public java.lang.String price;
    @Bindable
    public java.lang.String unit;
    @Bindable
    public java.lang.String subtitle;
    @Bindable
    public java.lang.String label;
    @Bindable
    public java.lang.Integer percent;

    /**
     * The ten view arguments are stored by position, so callers must match this parameter order.
     * The two FrameLayouts, or several of the ImageViews, could be swapped without a compile
     * error.
     */
    public PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RTextView actionView
        , android.widget.FrameLayout container
        , android.widget.ImageView iconView
        , androidx.appcompat.widget.AppCompatImageView closeView
        , android.widget.ImageView arrowView
        , android.widget.FrameLayout bottomBar
        , io.common.widget.shape.view.ShapedView shapeView
        , android.widget.TextView titleView
        , io.common.widget.roundview.RTextView badgeView
        , android.widget.ImageView muteView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.container = container;
        this.iconView = iconView;
        this.closeView = closeView;
        this.arrowView = arrowView;
        this.bottomBar = bottomBar;
        this.shapeView = shapeView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.muteView = muteView;
    }
    public abstract void setTitle(@Nullable java.lang.String title);
    public abstract void setSelected(@Nullable java.lang.Boolean selected);
    public abstract void setPrice(@Nullable java.lang.String price);
    public abstract void setUnit(@Nullable java.lang.String unit);
    public abstract void setSubtitle(@Nullable java.lang.String subtitle);
    public abstract void setPercent(@Nullable java.lang.Integer percent);
}
