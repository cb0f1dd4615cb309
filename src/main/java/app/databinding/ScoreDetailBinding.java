/*
 * Concrete binding for a score detail layout with no variables. It finds seven views by id plus
 * the root ShapedLinearLayout and hands them to ActivityScoreBinding, and its rebind cycle only
 * clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.R;

public class ScoreDetailBinding extends ActivityScoreBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The ids come from two R classes: title and text2 from io.agora.R, imported as R, and the
        // rest from com.dorravel.tumi.R. Slots run from 1 to 7, leaving 0 for the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.dorravel.tumi.R.id.user_score, 2);
        sViewsWithIds.put(com.dorravel.tumi.R.id.exchange, 3);
        sViewsWithIds.put(com.dorravel.tumi.R.id.text1, 4);
        sViewsWithIds.put(com.dorravel.tumi.R.id.uses_of_tip, 5);
        sViewsWithIds.put(R.id.text2, 6);
        sViewsWithIds.put(com.dorravel.tumi.R.id.text3, 7);
    }

    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedLinearLayout mboundView0;

    public ScoreDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ScoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by slot index in the base constructor's parameter order. The local
        // field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (io.common.widget.shape.view.ShapedTextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.dorravel.tumi.widget.TitleBar) bindings[1]
                , (io.common.widget.roundview.RTextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
        );
        this.mboundView0 = (io.common.widget.shape.view.ShapedLinearLayout) bindings[0];
        // Clears the root's binding tag, and setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 in place of the all-ones initializer and requests a rebind,
        // which ends in executeBindings clearing it.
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
        // With no variables declared, every id falls through and the call returns true without
        // storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass has nothing to bind. It only resets the flag so
            // that hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
