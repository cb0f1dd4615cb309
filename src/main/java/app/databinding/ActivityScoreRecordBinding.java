/*
 * Hands the indicator and the pager found by id to TabPagerBinding and keeps the LinearLayout root
 * for itself. It runs the usual rebind cycle, whose passes only reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

/**
 * Binds no variables: the points record screen, a tab indicator over a pager.
 */
public class ActivityScoreRecordBinding extends TabPagerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 1 holds the indicator and slot 2 the pager, with slot 0 as the root, hence the size 3
     * passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // dirty flags
    public long mDirtyFlags = -1L;

    public ActivityScoreRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityScoreRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 means there are no observable fields, so onFieldChange never has one to
        // report.
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[1]
            , (ViewPager2) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag bit, so hasPendingBindings stays true until the first pass runs.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since no field is ever observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound; the pass only clears the flags.
        synchronized(this) {
            // Setting the flags to zero here is what ends the pending state started by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
