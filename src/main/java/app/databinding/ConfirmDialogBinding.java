/*
 * Binds a dialog layout whose FrameLayout root and four views are collected by mapBindings into
 * slots 0 to 4. The four views are title, time and content texts and a shaped confirm button. They
 * go to TextBaseBinding in reverse slot order, and the root is kept here. With no variables,
 * invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.R;
import io.common.widget.shape.view.ShapedTextView;

public class ConfirmDialogBinding
    extends TextBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final FrameLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.time, 2);
        viewsWithIds.put(R.id.content, 3);
        // The confirm id is read from a different R class than the three ids above, which use the
        // imported one. The layout being inflated must carry that same id value for slot 4 to be
        // filled.
        viewsWithIds.put(com.dorravel.tumi.R.id.confirm, 4);
    }

    public long dirtyFlags = -1;

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public ConfirmDialogBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // Passes slots 4, 3, 2 and 1, which are confirm, content, time and title. Java matches
        // these to TextBaseBinding's constructor by position, so the casts must line up with its
        // parameter types.
        super(bindingComponent, root, 0
            , (ShapedTextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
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
        // Accepts any id and stores nothing.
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
