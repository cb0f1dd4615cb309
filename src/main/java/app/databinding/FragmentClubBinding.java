/*
 * Holds the views of a paged screen together with one bindable Boolean named loading. The top row
 * has back, search and share buttons and a title, a tab indicator sits over a ViewPager2, and
 * there is also a Space, a status-bar view and a state view. The constructor stores each view
 * given to it. setLoading is abstract, so how loading affects the views is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentClubBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    @NonNull
    public final android.widget.ImageView shareView;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView searchView;
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final io.common.widget.state.StateView stateView;
    @NonNull
    public final io.common.widget.StateBarView statusBar;
    @NonNull
    public final android.widget.TextView titleView;


    /**
     * loading is a Boolean object, so it has three states: true, false and null before any value
     * is set.
     */
    @Bindable
    public java.lang.Boolean loading;

    public FragmentClubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backView
        , androidx.viewpager2.widget.ViewPager2 pager
        , android.widget.ImageView shareView
        , net.lucode.hackware.magicindicator.MagicIndicator indicator
        , androidx.appcompat.widget.AppCompatImageView searchView
        , android.widget.Space spacer
        , io.common.widget.state.StateView stateView
        , io.common.widget.StateBarView statusBar
        , android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.pager = pager;
        this.shareView = shareView;
        this.indicator = indicator;
        this.searchView = searchView;
        this.spacer = spacer;
        this.stateView = stateView;
        this.statusBar = statusBar;
        this.titleView = titleView;
    }
    public abstract void setLoading(@Nullable java.lang.Boolean loading);
}
