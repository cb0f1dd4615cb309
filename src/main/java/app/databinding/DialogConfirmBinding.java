/*
 * Binds a confirm dialog layout whose only data-driven view is label3, which shows the app
 * description of the AppVersion held in status. The constructor maps the inflated views into a
 * five-slot array (slot 0 the root, slot 1 label3, slots 2 to 4 the ids in sViewsWithIds), passes
 * them to the superclass and marks everything dirty. setStatus or setVariable records a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and writes
 * the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.AppVersion;

import com.dorravel.tumi.R;

import io.common.widget.shape.view.ShapedConstraintLayout;

public class DialogConfirmBinding extends OptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array; label3 has no entry here because
        // mapBindings finds it by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.confirm, 4);
    }
    @NonNull
    public final ShapedConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public DialogConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.rootLayout = (ShapedConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so they carry no binding
        // tag once captured.
        this.rootLayout.setTag(null);
        this.label3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; executeBindings tests mask 0x6, so a full refresh
                // updates label3 just as a status change (0x2) does.
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppVersion status = this.status;
        String statusAppDesc = null;

        // With status null, statusAppDesc stays null and label3 is given null text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (status != null) {
            statusAppDesc = status.getAppDesc();
        }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label3, statusAppDesc);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 20 and 44 are the checked and status variables; any other id returns false so the
        // caller knows it went unused, and a value of the wrong type fails the cast.
        if (20 == variableId) {
            setChecked((Boolean) value);
        }
        else {
            if (44 != variableId) {
                return false;
            }
            setStatus((AppVersion) value);
        }
        return true;
    }


    // Stored only; the layout binds no expression to it
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
    }

    @Override
    public void setStatus(@Nullable AppVersion Status) {
        this.status = Status;
        // Setting the bit under the lock keeps it from being lost if executeBindings is swapping
        // mDirtyFlags to zero at the same moment.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
}
