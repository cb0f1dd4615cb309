/*
 * Wraps an inflated LinearLayout root and three child views, found by id, in a data binding object
 * that evaluates no expressions. The public constructor has mapBindings collect the views into a
 * four slot array. The private one hands slots 1 to 3 to the base class and keeps slot 0 as
 * rootLayout, then calls invalidateAll to schedule one pass. That pass only clears mDirtyFlags,
 * after which hasPendingBindings reports false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

/**
 * Binds no variables: the in-call low balance dialog, an icon, its message and the recharge button.
 */
public class DialogCallBanlanceNotEnoughBinding extends ActionButtonBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array; slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.charge, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // dirty flags
    public long mDirtyFlags = -1L;

    public DialogCallBanlanceNotEnoughBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: one slot for the root plus one for each entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogCallBanlanceNotEnoughBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RTextView) bindings[2]
            , (ShapedTextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag stores this binding
        // on it.
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound; the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
