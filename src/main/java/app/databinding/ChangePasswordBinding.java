/*
 * Binds a password-change layout that has no binding variables. mapBindings fills four slots: the
 * root LinearLayout goes in 0, and the current, new and confirm views go in 1 to 3 as the static
 * table maps them. The constructor gives the base class slot 3 as a ShapedTextView ahead of the
 * EditTexts in slots 1 and 2, so the argument order differs from the slot order. invalidateAll
 * raises bit 0x1, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import io.common.widget.shape.view.ShapedTextView;

public class ChangePasswordBinding extends PasswordBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's slot must agree with the cast the constructor applies to that index. Slot 3 is
        // read as a ShapedTextView, while slots 1 and 2 are read as EditTexts.
        sViewsWithIds.put(R.id.current, 1);
        sViewsWithIds.put(R.id.new_pwd, 2);
        sViewsWithIds.put(R.id.confirm, 3);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapedTextView) bindings[3], (EditText) bindings[1], (EditText) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
