/*
 * Shows the follows and fans lists as two swipeable tabs. The titles list sets both the tab count
 * and the indicator labels. Each tab is a FriendsAdapter fragment given a "type" argument equal to
 * its position. The tab shown first comes from the intent's "type" extra, which defaults to 0.
 */
package com.dorravel.tumi.activity;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.call.home.FriendsAdapter;
import app.databinding.ActivityPagerBinding;
import app.ui.indicator.TabIndicatorHelper;

import com.dorravel.tumi.R;

import io.common.base.BaseBindingAdaptActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class FollowAndFansActivity extends BaseBindingAdaptActivity<ActivityPagerBinding> {
    /**
     * Lazy because getString needs the activity's resources, which are not attached while field
     * initializers run. The list is first read during initView.
     */
    public final Lazy<ArrayList<String>> titles = LazyKt.lazy(() -> CollectionsKt.arrayListOf(
            getString(R.string.follows),
            getString(R.string.fans)
    ));

    public FollowAndFansActivity() {
        super(R.layout.activity_follow_and_fan);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getMBinding().pager.setAdapter(new TabAdapter(this));
        TabIndicatorHelper.INSTANCE.bind(
                this,
                getTitles(),
                getMBinding().pager,
                getMBinding().indicator
        );
        int type = getIntent().getIntExtra("type", 0);
        // The starting tab is shown without a scroll animation. The extra uses the same numbering
        // as the tabs: 0 for follows, 1 for fans.
        getMBinding().pager.setCurrentItem(type, false);
    }

    public final class TabAdapter extends FragmentStateAdapter {

        public TabAdapter(FragmentActivity fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            // A new fragment for each position. Its "type" argument, 0 or 1, follows the order of
            // the titles list.
            Fragment fragment = new FriendsAdapter();
            fragment.setArguments(BundleKt.bundleOf(
                    TuplesKt.to("type", position)
            ));
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The tab count follows the titles, so adding a title adds a tab.
            return getTitles().size();
        }
    }

    public final ArrayList<String> getTitles() {
        return titles.getValue();
    }
}
