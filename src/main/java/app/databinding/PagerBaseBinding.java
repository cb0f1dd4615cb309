/*
 * Base binding for a paged screen. It holds, in final fields, the views a subclass finds in its
 * layout: a status Space, a ViewPager2, back and share images, bottom and footer Spaces, a
 * StateBarView, a StateView and a title TextView. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding, then stores each view. Nothing is bound from data
 * at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.common.widget.StateBarView;
import io.common.widget.state.StateView;

public abstract class PagerBaseBinding extends ViewDataBinding {

    public PagerBaseBinding(Object bindingComponent, View root, int localFieldCount, Space statusSpace, ViewPager2 viewPager, ImageView backImage, ImageView shareImage, Space bottomSpace, StateBarView stateBar, StateView stateView, TextView titleText, Space footerSpace) {
        super(bindingComponent, root, localFieldCount);
        this.statusSpace = statusSpace;
        this.viewPager = viewPager;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.bottomSpace = bottomSpace;
        this.stateBar = stateBar;
        this.stateView = stateView;
        this.titleText = titleText;
        this.footerSpace = footerSpace;
    }

    @NonNull
    public final Space statusSpace;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final StateBarView stateBar;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Space footerSpace;
}
