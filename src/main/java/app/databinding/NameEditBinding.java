/*
 * Holds the views of a name-editing screen that has no bound variables. The EditText and TitleBar
 * go to the superclass and the root layout stays here. Flags still follow the data binding scheme:
 * invalidateAll sets 0x1 and executeBindings only clears it. The pass after construction therefore
 * writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorravel.tumi.widget.TitleBar;

import io.agora.R;

public class NameEditBinding extends SearchBarBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both child views are found by id. Only the root in slot 0 is found by tag, so only its
        // tag is reset.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.dorravel.tumi.R.id.name, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    // state
    public long dirtyFlags = -1L;
    public NameEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, title bar 1, edit text 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NameEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable is declared, yet every id, known or not, is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // With nothing to write, the pass only clears the flag that makes hasPendingBindings
        // return true.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
