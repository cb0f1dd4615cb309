/*
 * Holds twelve final view references, among them a radio group with two options and an SVGA player
 * view, plus two bindable boxed variables. A concrete subclass finds the views and passes them to
 * the constructor in its fixed order. It also implements setTabIndex and setSelected, which decide
 * how new values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FilterPageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final io.common.widget.shape.view.ShapedView shapedView;
    @NonNull
    public final com.dorravel.tumi.widget.FilterView filterView;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final RadioButton secondOption;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final io.common.widget.StateBarView statusBar;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgView;
    @Bindable
    public Integer tabIndex;
    @Bindable
    public Boolean selected;
    /**
     * Each argument is stored in the field of the same name. Several parameters share the type
     * ImageView or RadioButton, so a subclass that passes views in a different order still
     * compiles but fills the wrong fields.
     */
    public FilterPageBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.LinearLayout rootLayout, final ImageView avatarView
        , final ImageView badgeView, final io.common.widget.shape.view.ShapedView shapedView
        , final com.dorravel.tumi.widget.FilterView filterView, final android.widget.FrameLayout contentFrame
        , final RadioGroup optionGroup, final RadioButton firstOption, final RadioButton secondOption
        , final ImageView closeView, final io.common.widget.StateBarView statusBar
        , final com.opensource.svgaplayer.SVGAImageView svgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.shapedView = shapedView;
        this.filterView = filterView;
        this.contentFrame = contentFrame;
        this.optionGroup = optionGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.closeView = closeView;
        this.statusBar = statusBar;
        this.svgView = svgView;
    }
    /**
     * Left abstract so each concrete binding decides how a new index marks itself dirty and
     * reaches the views.
     */
    public abstract void setTabIndex(@Nullable Integer tabIndex);
    public abstract void setSelected(@Nullable Boolean selected);
}
