/*
 * A zero-argument function that returns the held fragment's ViewModelStore and throws if it is
 * null. ScoreTaskFragment's ViewModelLazy uses it with DefaultFactoryProvider and reads the store
 * on first view model access.
 */
package app.club;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class ViewStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Fragment fragment;

    public ViewStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore vms = this.fragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(vms, "viewModelStore");
        return vms;
    }
}
