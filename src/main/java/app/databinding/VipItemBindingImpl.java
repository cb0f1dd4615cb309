/*
 * Wires a card layout with no bindable variables. It finds eight views, passes seven to the base
 * class and keeps the ShapedConstraintLayout root. invalidateAll sets bit 0x1 and executeBindings
 * only clears it, so a rebind changes no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorravel.tumi.R;

public class VipItemBindingImpl extends BaseActionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        // Seven ids map to slots 1 to 7 of the eight-slot array, with slot 0 being the tagged
        // root, and three of the ids come from a second resource class.
        viewIdsMap = new android.util.SparseIntArray();
        viewIdsMap.put(R.id.close, 1);
        viewIdsMap.put(io.agora.R.id.icon, 2);
        viewIdsMap.put(io.agora.R.id.title, 3);
        viewIdsMap.put(io.agora.R.id.content, 4);
        viewIdsMap.put(R.id.price, 5);
        viewIdsMap.put(R.id.unit, 6);
        viewIdsMap.put(R.id.vip, 7);
    }
    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedConstraintLayout root;

    public VipItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdsMap));
    }

    public VipItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order, for example content (4) before icon (2) and title
        // (3) after price (5). A new view must therefore go in at its matching parameter position,
        // not by slot number.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (io.common.widget.roundview.RTextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (io.common.widget.shape.view.ShapedTextView) bindings[7]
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
            // Only the bit from invalidateAll can be pending, and it stays set until the next
            // executeBindings.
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
