/*
 * Binds a dialog layout whose shaped constraint-layout root contains a close image, a spacer,
 * title and tip texts, a radio group with two round radio buttons and a shaped confirm text. The
 * two-argument constructor maps nine slots through sViewsWithIds. The array constructor casts
 * slots 1 to 8 into the superclass fields and keeps slot 0 as the root. No variables are bound, so
 * the dirty flag only tracks whether the first empty bind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorravel.tumi.R;

public class GenderDialogBinding extends RadioChoiceBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.guide, 2);
        // Only the title entry is qualified with io.agora; the other seven entries use the
        // imported package.
        sViewsWithIds.put(io.agora.R.id.title, 3);
        sViewsWithIds.put(R.id.tip, 4);
        sViewsWithIds.put(R.id.group, 5);
        sViewsWithIds.put(R.id.girl, 6);
        sViewsWithIds.put(R.id.boy, 7);
        sViewsWithIds.put(R.id.confirm, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedConstraintLayout mboundView0;

    public GenderDialogBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots: the root at 0 plus the eight ids numbered 1 to 8 in the static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
            sIncludes, sViewsWithIds));
    }

    public GenderDialogBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers: slot 7 (boy) comes first and
        // slot 3 (title) last.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RRadioButton) bindings[7]
            , (ImageView) bindings[1]
            , (io.common.widget.shape.view.ShapedTextView) bindings[8]
            , (io.common.widget.roundview.RRadioButton) bindings[6]
            , (RadioGroup) bindings[5]
            , (android.widget.Space) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // No variable fields exist, so every id is reported as set and nothing is stored.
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
}
