/*
 * Binds the message tab layout. The constructor maps six views, passes slots 1 to 5 to
 * ActivityCallRecordBinding and keeps slot 0 as the root. After that the dirty flags only move
 * between 0x1, set by invalidateAll, and zero, set by executeBindings. hasPendingBindings is
 * therefore true only until the first pass or the next invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

/**
 * A layout with no expressions. It passes the tab group, the two tab buttons, the dot and the
 * pager to ActivityCallRecordBinding.
 */
public class MessageTabBinding extends ActivityCallRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the bindings indexes read in the constructor. The pager's
        // id comes from the io.agora R class, so the layout has to use that id for slot 5 to be
        // filled.
        sViewsWithIds.put(R.id.group, 1);
        sViewsWithIds.put(R.id.all, 2);
        sViewsWithIds.put(R.id.missed, 3);
        sViewsWithIds.put(R.id.miss_dot, 4);
        sViewsWithIds.put(io.agora.R.id.content, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public MessageTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MessageTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows ActivityCallRecordBinding's constructor. bindings[2] (all) and bindings[3]
        // (missed) are both RRadioButtons and must not be swapped.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RRadioButton) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (io.common.widget.roundview.RRadioButton) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass only clears the flag, because no view here depends on a value.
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
        // The layout has no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
