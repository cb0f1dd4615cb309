/*
 * Binds a layout with no binding expressions. The constructor maps eight views, hands slots 1 to 7
 * to DetailBinding and keeps slot 0, a ShapedConstraintLayout, as the root. invalidateAll sets 0x1
 * and executeBindings clears it without writing any view, so the binding only exposes the mapped
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import io.common.widget.shape.view.ShapedConstraintLayout;

public class VipBinding extends DetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow this list. The icon id is taken from io.agora.R, so the inflated layout
        // must carry that id for slot 2 to be filled.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(io.agora.R.id.icon, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.charge_week, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.vip, 7);
    }
    // views
    @NonNull
    public final ShapedConstraintLayout rootLayout;

    public VipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 for the root and 1 to 7 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public VipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in DetailBinding's parameter order, not in slot order. Slots 5 and 7
        // are both ShapedTextViews, and slots 3 and 4 are both TextViews, so swapping either pair
        // would still compile.
        super(bindingComponent, root, 0
            , (io.common.widget.shape.view.ShapedTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (io.common.widget.shape.view.ShapedTextView) bindings[7]
            );
        // The root's tag is cleared after mapping, and setRootTag ties this binding to the root
        // view before the first invalidation.
        this.rootLayout = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so this returns true for any id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag so that hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
