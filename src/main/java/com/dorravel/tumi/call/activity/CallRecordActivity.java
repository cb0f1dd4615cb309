/*
 * Shows call history as two pages, all and missed, in a ViewPager2 kept in step with a row of
 * radio-button tabs, plus a badge fed by the global count LiveData. Checking a radio button moves
 * the pager, and swiping the pager checks the matching tab button, so either control can drive the
 * other.
 */
package com.dorravel.tumi.call.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorravel.tumi.R;

import lib.common.ext.ViewVisibility;

import kotlin.TuplesKt;

import io.common.base.BaseBindingAdaptActivity;
import io.common.widget.roundview.RRadioButton;
import io.common.widget.roundview.RTextView;

import app.bootstrap.GlobalVar;
import app.call.home.CallRecordListFragment;
import app.databinding.ActivityCallRecordBinding;

public final class CallRecordActivity extends BaseBindingAdaptActivity<ActivityCallRecordBinding> {
    public CallRecordActivity() {
        super(R.layout.activity_call_record);
    }

    public static final class CallRecordPagerAdapter extends FragmentStateAdapter {
        public CallRecordPagerAdapter(FragmentManager fragmentMgr, Lifecycle lifecycle) {
            super(fragmentMgr, lifecycle);
        }

        @Override
        public int getItemCount() {
            // The page count is fixed at two, and the position doubles as the list type.
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new CallRecordListFragment();
            // Each page gets its position as the "type" argument, which is 0 for all and 1 for
            // missed, matching onTabChecked.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("type", position)));
            return fragment;
        }
    }

    public static final void onTabChecked(CallRecordActivity activity, RadioGroup group, int checkedId) {
        ViewPager2 pager;
        int position;
        if (checkedId == R.id.all) {
            pager = activity.getMBinding().pager;
            position = 0;
        } else if (checkedId == R.id.missed) {
            pager = activity.getMBinding().pager;
            position = 1;
        } else {
            // Any other checked id leaves the pager where it is.
            return;
        }

        pager.setCurrentItem(position);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CallRecordActivity activity = this;
        getMBinding().tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(activity, group, checkedId));
        // The adapter takes this activity's FragmentManager and lifecycle, so the pages live with
        // the activity.
        getMBinding().pager.setAdapter(new CallRecordPagerAdapter(getSupportFragmentManager(), getLifecycle()));
        getMBinding().pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RRadioButton button;
                if (position == 0) {
                    button = CallRecordActivity.this.getMBinding().firstTab;
                } else if (position == 1) {
                    button = CallRecordActivity.this.getMBinding().secondTab;
                } else {
                    // Positions other than 0 and 1 leave the tabs unchanged.
                    return;
                }
                button.setChecked(true);
            }
        });
        // Observed with this activity as owner, so updates stop once it is destroyed.
        GlobalVar.INSTANCE.getCountLiveData().observe(this, count -> updateMissedCount(activity, count));
    }

    public static final void updateMissedCount(CallRecordActivity activity, Integer count) {
        RTextView badge = activity.getMBinding().badgeText;
        // The badge is shown only when count is above zero. count must be non-null, since intValue
        // is called on it without a check.
        ViewVisibility.setVisible(badge, count.intValue() > 0);
        // The text is set even when the badge is hidden, so a count of 0 writes "0" into the
        // invisible badge.
        activity.getMBinding().badgeText.setText(String.valueOf(count));
    }
}
