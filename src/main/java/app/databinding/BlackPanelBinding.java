/*
 * Binds a panel whose root LinearLayout and one TextView are pulled from the view tree by
 * mapBindings, using a table that maps the view's id to slot 1. The TextView goes to
 * BaseTextBinding and the root is kept here. No variables are bound, so invalidateAll only sets
 * the dirty flag and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

public class BlackPanelBinding
    extends BaseTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        // Maps the id to slot 1, because slot 0 holds the root. The constructor casts bindings[1]
        // to TextView, so the slot here and that cast must agree.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.black, 1);
    }

    public long dirtyFlags = -1;

    public BlackPanelBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // A count of 2 sizes the array for slots 0 and 1 only. Any id mapped to a higher slot
        // would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public BlackPanelBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
        );
        // The root is cast to LinearLayout, so a layout with a different root type throws
        // ClassCastException here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
