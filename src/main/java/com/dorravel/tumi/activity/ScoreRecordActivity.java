/*
 * Shows a two-page tabbed screen: a ViewPager2 whose pages are built by reflection from a fixed
 * list of fragment classes, with a tab indicator bound to the same pager. initView installs the
 * adapter, then hands the pager, the indicator view and two titles to TabIndicatorHelper.
 */
package com.dorravel.tumi.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorravel.tumi.R;

import lib.common.base.BaseFragment;

import kotlin.collections.CollectionsKt;

import io.common.base.BaseBindingAdaptActivity;

import java.util.List;

import app.databinding.TabPagerBinding;
import app.club.ScoreRecordAdapter;
import app.club.ScoreTaskFragment;
import app.ui.indicator.TabIndicatorHelper;

public final class ScoreRecordActivity extends BaseBindingAdaptActivity<TabPagerBinding> {
    /**
     * Page order must match the tab titles passed to TabIndicatorHelper in initView, so index 0 pairs with
     * the details title and index 1 with the report title.
     */
    public final List<Class<? extends BaseFragment<? extends ViewDataBinding>>> pageClasses =
            CollectionsKt.listOf(new Class[]{ScoreRecordAdapter.class, ScoreTaskFragment.class});

    public ScoreRecordActivity() {
        super(R.layout.activity_score_record);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getMBinding().viewPager.setAdapter(new ScorePagerAdapter());
        // The titles list has two entries, one for each element of pageClasses.
        TabIndicatorHelper.INSTANCE.bind(
                this, CollectionsKt.arrayListOf(getString(R.string.details), getString(R.string.report)),
                getMBinding().viewPager, getMBinding().tabIndicator
        );
    }

    public final class ScorePagerAdapter extends FragmentStateAdapter {
        public ScorePagerAdapter() {
            super(ScoreRecordActivity.this);
        }

        @Override
        public int getItemCount() {
            // The page count follows pageClasses, so adding a class adds a page; with the list as
            // shown it is 2.
            return pageClasses.size();
        }

        @Override
        public Fragment createFragment(int position) {
            try {
                // Each class needs an accessible no-argument constructor. A fresh fragment is
                // built on every call, and an out-of-range position throws from get.
                return (Fragment) pageClasses.get(position).newInstance();
            } catch (Throwable thrown) {
                // Checked reflection exceptions pass through unchanged. The throw keyword only
                // satisfies the compiler, since rethrow never returns.
                throw rethrow(thrown);
            }
        }

        // Rethrows the original exception without wrapping it.
        @SuppressWarnings("unchecked")
        private <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
