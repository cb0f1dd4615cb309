/*
 * Wraps a single-view layout whose root RFrameLayout is handed to the parent as frameView. There
 * are no variables or expressions: setVariable accepts any id, and executeBindings only clears the
 * dirty mask. After the first pass hasPendingBindings returns false until invalidateAll sets bit
 * 0x1 again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RFrameLayout;

public class RoundFrameBinding extends ItemFrameBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by id; the one view is found by its tag.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public RoundFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the root view is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RoundFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RFrameLayout) bindings[0]
            );
        // The root itself sits in slot 0 and is cast to RFrameLayout; a different root type fails
        // here.
        this.frameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to views, so clearing the mask is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
