/*
 * Shows score tasks in two lists: today's records, and a week list that the radio group switches
 * between this week and last week. initView turns the refresh spinner on and starts
 * ScoreViewModel.runScoreTask. The observer in initObserver turns the spinner off and pushes each
 * new TaskRecord into both adapters. The radio listener reads the record already held in the view
 * model, so changing tabs does not reload. The adapters and the view model are each created on
 * first use.
 */
package app.club;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.R;

import app.databinding.BaseRadioBinding;
import app.databinding.AdapterScoreItemBinding;
import app.model.TaskItem;
import app.model.TaskRecord;
import app.viewmodel.ScoreViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lib.common.base.BaseFragment;
import base.adapter.BindingAdapter;
import lib.common.util.Logger;
import lib.common.ext.RecyclerViewExtKt;

import java.util.List;

public final class ScoreTaskFragment extends BaseFragment<BaseRadioBinding> {

    /**
     * Created on the first getTodayAdapter call and reused after that.
     */
    public final Lazy todayAdapter = LazyKt.lazy(new Function0<ScoreItemAdapter>() {
        @Override
        public final ScoreItemAdapter invoke() {
            return new ScoreItemAdapter();
        }
    });

    /**
     * The week list keeps a single adapter; changing tabs only swaps its data.
     */
    public final Lazy weekAdapter = LazyKt.lazy(new Function0<ScoreItemAdapter>() {
        @Override
        public final ScoreItemAdapter invoke() {
            return new ScoreItemAdapter();
        }
    });

    public ScoreTaskFragment() {
        super(R.layout.fragment_score_task);
    }

    /**
     * The store and factory come from this fragment, so the view model is scoped to the fragment
     * and is not shared with the activity.
     */
    public final Lazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(ScoreViewModel.class),
            new ViewStoreProvider(this),
            new DefaultFactoryProvider(this));

    @Override
    public void initView(Bundle savedInstanceState) {
        this.getMBinding().swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        RecyclerView today = this.getMBinding().listView;
        Intrinsics.checkNotNullExpressionValue(today, "mBinding.today");
        RecyclerViewExtKt.addSpacing(today, 0, Logger.dp(20));
        today.setAdapter(getTodayAdapter());
        RecyclerView weekRecord = this.getMBinding().secondList;
        Intrinsics.checkNotNullExpressionValue(weekRecord, "mBinding.weekRecord");
        RecyclerViewExtKt.addSpacing(weekRecord, 0, Logger.dp(20));
        weekRecord.setAdapter(getWeekAdapter());
        // The spinner is shown before the first load; the observer turns it off when a result
        // arrives.
        getMBinding().swipeRefresh.setRefreshing(true);
        getViewModel().runScoreTask();
        getMBinding().radioGroup.setOnCheckedChangeListener((r, id) -> {
            BaseQuickAdapter adapter_ = null;
            List<TaskItem> tmp = null;
            // Both branches use the week adapter with the matching week from the stored record. If
            // no record has loaded yet, tmp stays null and null is passed to setDiffNewData.
            if (id == getMBinding().radioSecond.getId()) {
                adapter_ = getWeekAdapter();
                final TaskRecord res = getViewModel().getRewardInfo();
                if (res != null)
                    tmp = res.getThisWeek();
            } else if (id == getMBinding().radioFirst.getId()) {
                adapter_ = getWeekAdapter();
                final TaskRecord res = getViewModel().getRewardInfo();
                if (res != null)
                    tmp = res.getLastWeek();
            } else {
                // Any other id returns before an adapter is used, so adapter_ is never null in the
                // call below.
                return;
            }
            adapter_.setDiffNewData(tmp);
        });
        // Pull-to-refresh runs the same task again, and the observer ends the spinner when the
        // result arrives.
        this.getMBinding().swipeRefresh.setOnRefreshListener(() -> {
            getViewModel().runScoreTask();
        });
    }

    @Override
    public void initObserver() {
        getViewModel().getRewardLiveData().observe(this, (TaskRecord res) -> {
            this.getMBinding().swipeRefresh.setRefreshing(false);
            // A null record passes null to both adapters.
            this.getTodayAdapter().setDiffNewData(
                    (res == null ? null : res.getRecordsToday())
            );
            final BaseQuickAdapter weekAdapter = this.getWeekAdapter();
            // The week list follows whichever radio is checked now: radioSecond gives this week
            // and anything else gives last week, the same mapping the radio listener uses.
            weekAdapter.setDiffNewData((
                    this.getMBinding().radioSecond.isChecked()
                            ? res == null ? null : res.getThisWeek()
                            : res != null
                            ? res.getLastWeek()
                            : null
            ));
        });
    }

    public final ScoreItemAdapter getTodayAdapter() {
        return (ScoreItemAdapter) todayAdapter.getValue();
    }

    public final ScoreItemAdapter getWeekAdapter() {
        return (ScoreItemAdapter) weekAdapter.getValue();
    }

    public final ScoreViewModel getViewModel() {
        return (ScoreViewModel) viewModel.getValue();
    }

    /**
     * Inner adapter for TaskItem rows. ScoreItemDiffCallback makes setDiffNewData compare the old
     * and new lists with equals.
     */
    public final class ScoreItemAdapter extends BindingAdapter<TaskItem, AdapterScoreItemBinding> {
        public ScoreItemAdapter() {
            super(R.layout.adapter_score_item, null);
            setDiffCallback(new ScoreItemDiffCallback());
        }

        @Override
        public void convert(BaseDataBindingHolder<AdapterScoreItemBinding> holder, TaskItem item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            AdapterScoreItemBinding binding = holder.getDataBinding();
            // A null binding skips the row and does not throw.
            if (binding != null) {
                binding.setDetail(item);
            }
        }
    }
}
