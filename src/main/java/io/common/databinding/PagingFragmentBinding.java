/*
 * Holds the three views of paging_fragment, found once at construction; with no variables to bind,
 * the dirty-flag cycle only marks the binding pending and clears it.
 */
package io.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravel.tumi.R;

import io.common.widget.state.StateView;

/**
 * Binding of paging_fragment: a pull-to-refresh root around a state view and the list. No variables.
 */
public class PagingFragmentBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the state view and the list to slots 1 and 2 of the bindings array; the
        // root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final RecyclerView recyclerView;
    // dirty flags
    public long mDirtyFlags = -1L;

    public PagingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of view slots mapBindings fills from the root's hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PagingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observers, as the layout binds no observable fields.
        super(bindingComponent, root, 0);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        // Clears the tag the root carried in the layout.
        this.refreshLayout.setTag(null);
        this.stateView = (StateView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks the single pending rebind; executeBindings clears it to 0, which
            // hasPendingBindings reads as nothing pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is rejected, since the layout declares none.
        return false;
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
}
