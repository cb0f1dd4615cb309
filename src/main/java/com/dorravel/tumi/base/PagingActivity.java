/*
 * Base activity for paged lists that plugs the recycler, swipe-refresh and state views of
 * activity_paging into AbsPagingActivity and rescales resources to a 375-unit design.
 */
package com.dorravel.tumi.base;

import android.content.res.Resources;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravel.tumi.R;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;

import io.common.base.paging.AbsPagingActivity;
import io.common.widget.state.StateView;

import app.databinding.ActivityPagingBinding;

public abstract class PagingActivity<T, VB extends ViewDataBinding> extends AbsPagingActivity<T, ActivityPagingBinding, VB> {
    public final boolean refreshEnabled;
    public final boolean loadMoreEnabled;
    public final int pageSize;

    /**
     * By default refresh and load-more are both on, with 20 items per page.
     */
    public PagingActivity() {
        this(true, true, 20);
    }

    public PagingActivity(boolean refreshEnabled, boolean loadMoreEnabled, int pageSize) {
        // The same three settings go to the base class and are also kept in the public fields
        // below.
        super(refreshEnabled, loadMoreEnabled, pageSize, R.layout.activity_paging);
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
        this.pageSize = pageSize;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getMBinding().recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return getMBinding().refreshLayout;
    }

    @Override
    public StateView getStateView() {
        return getMBinding().stateView;
    }

    @Override
    public Resources getResources() {
        // The 375 units map to the shorter screen side, which is width in portrait and height in
        // landscape, so layouts keep the same scale after rotation.
        if (ScreenUtils.isPortrait()) {
            return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
        } else {
            return AdaptScreenUtils.adaptHeight(super.getResources(), 375);
        }
    }
}
