/*
 * Connects the list page's views to ActivityPagingBinding, which stores them. This class itself
 * keeps only the root and a flag word, and its rebind pass does nothing but reset that word to
 * zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.R;

/**
 * This layout has no variables. Its four views are looked up by id into slots 1–4, with slot 0 as
 * the root, so the size 5 passed to mapBindings must stay above the highest index.
 */
public class ActivityPagingBindingImpl extends ActivityPagingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The title id is taken from the imported io.agora R class, while the other three ids are
        // qualified with the app's own R class.
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(com.dorravel.tumi.R.id.refresh_layout, 2);
        viewIdMap.put(com.dorravel.tumi.R.id.recycler_view, 3);
        viewIdMap.put(com.dorravel.tumi.R.id.stateView, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Only bit 0x1, a full rebind, is used.
     */
    public long dirtyFlags = -1L;
    public ActivityPagingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor only maps the tree; the second constructor does the casting and
        // storing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    public ActivityPagingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the list, refresh layout, state view and title bar in that order,
        // so the slots go 3, 2, 4, 1 rather than in array order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (io.common.widget.state.StateView) bindings[4]
            , (com.dorravel.tumi.widget.TitleBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a nonzero value matters, to hasPendingBindings. executeBindings binds
                // nothing, so 0x1 just schedules a pass that clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, since no field exists to hold a variable.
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
            // Resetting the flag to zero is the whole pass, so hasPendingBindings turns false
            // after it.
            this.dirtyFlags = 0;
        }
    }
}
