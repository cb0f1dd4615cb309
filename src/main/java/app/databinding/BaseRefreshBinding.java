/*
 * Abstract binding base for a paged screen with pull-to-refresh. It stores a SmartRefreshLayout
 * and its MaterialHeader, a ViewPager2, a status-bar view, a ContentLoadingProgressBar, and left
 * and right ImageViews. The constructor only assigns these, after ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.common.widget.StateBarView;

public abstract class BaseRefreshBinding
    extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final StateBarView stateBar;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Subclasses cast array slots by position to fill these parameters. For example,
     * VideoListBinding passes slots 6, 7, 5, 2, 1, 4 and 3, in that order, for the seven views.
     */
    public BaseRefreshBinding(Object _bindingComponent, View _root,
                              int _localFieldCount
        , ImageView leftImage, ImageView rightImage, ContentLoadingProgressBar progressBar
        , MaterialHeader header, SmartRefreshLayout refreshLayout, StateBarView stateBar
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.progressBar = progressBar;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.stateBar = stateBar;
        this.viewPager = viewPager;
    }

}
