/*
 * Connects a dialog layout with a close icon, three text views, a RecyclerView and a send button
 * to the fields of ListBinding. The constructor resolves seven slots, keeps the
 * ShapedConstraintLayout root for itself and passes the rest to the superclass. Nothing is bound
 * from data, so executeBindings only clears the dirty flag, and setVariable accepts any id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.R;

import io.common.widget.shape.view.ShapedConstraintLayout;
import io.common.widget.shape.view.ShapedTextView;

public class GiftDialogBinding extends ListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block, it maps six layout ids to slots 1 to 6; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ShapedConstraintLayout root;
    public long mDirtyFlags = -1L;

    public GiftDialogBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Seven slots: the root at 0 and the six ids from sViewsWithIds.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    public GiftDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[1], (RecyclerView) bindings[5], (ShapedTextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.root = (ShapedConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(view);
        // Sets the single dirty bit and requests the first pass, which only resets that bit.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, although no variable exists, so callers get true with no
        // effect.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        // The time and text2 ids come from the io.agora R class, not the app's own, so the layout
        // must use those ids for the matching views.
        sViewsWithIds.put(io.agora.R.id.time, 2);
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(io.agora.R.id.text2, 4);
        sViewsWithIds.put(R.id.gift_container, 5);
        sViewsWithIds.put(R.id.send, 6);
    }
}
