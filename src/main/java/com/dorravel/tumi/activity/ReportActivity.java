/*
 * Report form for a target. Intent extras fill ReportViewModel: targetId, reportFrom (default "0")
 * and channelName. The layout binds directly to the view model. The checked radio button's tag
 * becomes the report reason. When the soft keyboard shows, the scroll view gets bottom padding
 * equal to its height and scrolls to the end. The title bar action submits the report and finishes
 * the screen when the result LiveData emits.
 */
package com.dorravel.tumi.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.databinding.RadioFormBinding;
import app.viewmodel.ReportViewModel;

import com.dorravel.tumi.R;
import com.dorravel.tumi.widget.KeyboardObservable;

import io.common.base.BaseBindingAdaptActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class ReportActivity extends BaseBindingAdaptActivity<RadioFormBinding> {

    public ReportActivity() {
        super(R.layout.activity_report);
    }

    public final Lazy<ReportViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ReportViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    public final ReportViewModel getViewModel() {
        return viewModel.getValue();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        // The keyboard observer is tied to the lifecycle so its callbacks follow this activity.
        getLifecycle().addObserver(
                new KeyboardObservable(
                        this,
                        height -> {
                            View layout = getMBinding().scrollView;
                            // Bottom padding equal to the keyboard height keeps the lower fields
                            // reachable above it.
                            layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), height);
                            getMBinding().scrollView.fullScroll(View.FOCUS_DOWN);
                            return Unit.INSTANCE;
                        },
                        () -> {
                            View layout = getMBinding().scrollView;
                            // Resets the bottom padding to 0, not to the layout's original value.
                            layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), 0);
                            return Unit.INSTANCE;
                        }
                )
        );
        String targetId = getIntent().getStringExtra("targetId");
        // Missing extras become "" for the target and title and "0" for the report code.
        getViewModel().setContactInfo(targetId == null ? "" : targetId);
        String reportFrom = getIntent().getStringExtra("reportFrom");
        getViewModel().setReportCode(reportFrom == null ? "0" : reportFrom);
        String channelName = getIntent().getStringExtra("channelName");
        getViewModel().setReportTitle(channelName != null ? channelName : "");


        // The view model is set after its fields are filled, so the layout first binds to
        // populated values.
        getMBinding().setData(getViewModel());
        // 监听 RadioGroup 的选择事件
        getMBinding().optionGroup.setOnCheckedChangeListener((group, checkedId) -> getViewModel().setReportReason(findViewById(checkedId).getTag().toString()));
        getMBinding().titleBar.setOnOperateListener(
                it -> {
                    // Each press calls report() and observes the LiveData it returns. The first
                    // emission closes the screen, whatever its value.
                    getViewModel().report().observe(this, it1 -> {
                        finish();
                    });
                    return Unit.INSTANCE;
                }
        );
    }
}
