/*
 * Wraps an inflated layout by mapping its fifteen views into one array and handing fourteen of
 * them to the TitleFormBinding constructor, keeping only the root ConstraintLayout itself. Nothing
 * is bound from data. invalidateAll sets the dirty flag and executeBindings clears it, so the
 * binding cycle runs but never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.R;

public class ActivityBindPhoneBindingImpl extends TitleFormBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is left for the
     * root, so the ids take slots 1 to 14.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(com.dorravel.tumi.R.id.guide_start, 2);
        viewsWithIds.put(com.dorravel.tumi.R.id.guide_end, 3);
        viewsWithIds.put(com.dorravel.tumi.R.id.space, 4);
        viewsWithIds.put(com.dorravel.tumi.R.id.text1, 5);
        viewsWithIds.put(com.dorravel.tumi.R.id.area, 6);
        viewsWithIds.put(com.dorravel.tumi.R.id.line_vertical, 7);
        viewsWithIds.put(com.dorravel.tumi.R.id.phone, 8);
        viewsWithIds.put(R.id.text2, 9);
        viewsWithIds.put(com.dorravel.tumi.R.id.code, 10);
        viewsWithIds.put(com.dorravel.tumi.R.id.send, 11);
        viewsWithIds.put(com.dorravel.tumi.R.id.line2, 12);
        viewsWithIds.put(com.dorravel.tumi.R.id.space1, 13);
        viewsWithIds.put(com.dorravel.tumi.R.id.confirm, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x1.
     */
    public long dirtyFlags = -1L;
    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots, indices 0 to 14, so the array has room for the root and every entry
        // in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
    public ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its parameter order, not in array order, so each cast
        // index must match the slot its id was given above; a wrong index throws
        // ClassCastException, or hands over the wrong view when the types agree.
        super(bindingComponent, root, 0
            , (com.dorravel.tumi.widget.AreaCheckView) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (io.common.widget.shape.view.ShapedTextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (com.dorravel.tumi.widget.SendCodeView) bindings[11]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.dorravel.tumi.widget.TitleBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its tag cleared here; every other view was listed in viewsWithIds.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but with a single flag bit there is nothing else to
                // keep.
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
        // There are no variables, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; since no view depends on data, hasPendingBindings
            // turns false once this runs.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
