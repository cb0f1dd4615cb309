/*
 * Wires a layout with no bindable variables: a SwipeRefreshLayout root holding two RecyclerViews
 * and a RadioGroup with two RRadioButtons. Every view, the root included, goes to the base class,
 * and executeBindings only clears the flag invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorravel.tumi.R;

public class WeekRecordBindingImpl extends BaseRadioBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        // Five child ids map to slots 1 to 5 of the six-slot array from mapBindings, and slot 0 is
        // the tagged SwipeRefreshLayout.
        viewIdsMap = new android.util.SparseIntArray();
        viewIdsMap.put(R.id.today, 1);
        viewIdsMap.put(R.id.week_switch, 2);
        viewIdsMap.put(R.id.week, 3);
        viewIdsMap.put(R.id.last_week, 4);
        viewIdsMap.put(R.id.week_record, 5);
    }

    public WeekRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsMap));
    }

    public WeekRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed second. The children are taken in the order last_week
        // (4), today (1), week (3), week_record (5) and week_switch (2).
        super(bindingComponent, root, 0
                , (io.common.widget.roundview.RRadioButton) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (io.common.widget.roundview.RRadioButton) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.RadioGroup) bindings[2]
                );

        // swipeRefresh is a base-class field set by the super call, so it can be used here, and
        // its binding tag is the only one cleared.
        this.swipeRefresh.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
