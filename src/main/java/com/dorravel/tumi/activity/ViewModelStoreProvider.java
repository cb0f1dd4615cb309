/*
 * A zero-argument function that returns the given activity's ViewModelStore. The activities pass
 * it to ViewModelLazy so view models are scoped to them.
 */
package com.dorravel.tumi.activity;

import androidx.lifecycle.ViewModelStore;

import io.common.base.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * The activity whose store is supplied; it is held for the object's lifetime.
     */
    public final BaseActivity activity;

    public ViewModelStoreProvider(BaseActivity activity) {
        super(0);

        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        // Fetched again on each invoke, not cached here.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
