/*
 * Wires a profile-edit card whose layout has no bindable variables. It finds six views, hands five
 * to the base class and keeps the ShapedConstraintLayout root itself. Because nothing is bound,
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorravel.tumi.R;

public class ProfileEditBindingImpl extends BaseIconBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        // Views are found by id here. Each id maps to its slot in the six-slot array from
        // mapBindings, with slot 0 being the root, and two of the ids come from a second resource
        // class.
        viewIdsMap = new android.util.SparseIntArray();
        viewIdsMap.put(R.id.close, 1);
        viewIdsMap.put(io.agora.R.id.icon, 2);
        viewIdsMap.put(io.agora.R.id.content, 3);
        viewIdsMap.put(R.id.modify, 4);
        viewIdsMap.put(R.id.upload, 5);
    }
    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedConstraintLayout root;

    public ProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsMap));
    }

    public ProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: close (1), content (3), icon (2), modify (4),
        // upload (5).
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (io.common.widget.shape.view.ShapedTextView) bindings[5]
                );

        this.root = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
        this.root.setTag(null);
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
        // With no variables, any id is reported as set and nothing is stored.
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
