/*
 * A zero-argument function that returns the given activity's default ViewModelProvider.Factory for
 * ViewModelLazy. Its body is the same as ViewModelFactoryProvider's.
 */
package com.dorravel.tumi.activity;

import androidx.lifecycle.ViewModelProvider;

import io.common.base.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    /**
     * The activity whose factory is supplied; it is held for the object's lifetime.
     */
    public final BaseActivity activity;

    public ReportViewModelFactoryProvider(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Read again on each invoke, not cached here.
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
