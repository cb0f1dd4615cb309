/*
 * Binds a layout whose ConstraintLayout root holds a title, a nickname EditText, an age text, two
 * round texts, a further text and a shaped confirm text, with four shaped frame containers. The
 * two-argument constructor has mapBindings fill twelve slots using sViewsWithIds. The array
 * constructor casts slots 1 to 11 into the superclass fields and keeps slot 0 as the root. Nothing
 * is bound from data: the dirty flag only records that the initial bind is owed, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.agora.R;

public class ProfileEditBinding extends PhoneLoginBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // R here is io.agora.R and is used only for title. Every other id is qualified with
        // com.dorravel.tumi.R. Slot 0 is the ConstraintLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.dorravel.tumi.R.id.name_container, 2);
        sViewsWithIds.put(com.dorravel.tumi.R.id.nickName, 3);
        sViewsWithIds.put(com.dorravel.tumi.R.id.age_container, 4);
        sViewsWithIds.put(com.dorravel.tumi.R.id.age, 5);
        sViewsWithIds.put(com.dorravel.tumi.R.id.male_container, 6);
        sViewsWithIds.put(com.dorravel.tumi.R.id.male, 7);
        sViewsWithIds.put(com.dorravel.tumi.R.id.female_container, 8);
        sViewsWithIds.put(com.dorravel.tumi.R.id.female, 9);
        sViewsWithIds.put(com.dorravel.tumi.R.id.text1, 10);
        sViewsWithIds.put(com.dorravel.tumi.R.id.confirm, 11);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileEditBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The constructor reads bindings[11], so the array needs at least twelve slots; adding an
        // id means raising this number as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
            sIncludes, sViewsWithIds));
    }

    public ProfileEditBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 (age) comes
        // first, slot 11 (confirm) third and slot 1 (title) last.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (io.common.widget.shape.view.ShapedFrameLayout) bindings[4]
            , (io.common.widget.shape.view.ShapedTextView) bindings[11]
            , (io.common.widget.roundview.RTextView) bindings[9]
            , (io.common.widget.shape.view.ShapedFrameLayout) bindings[8]
            , (io.common.widget.roundview.RTextView) bindings[7]
            , (io.common.widget.shape.view.ShapedFrameLayout) bindings[6]
            , (io.common.widget.shape.view.ShapedFrameLayout) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first bind, so hasPendingBindings stays true
        // until executeBindings runs.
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
        boolean variableSet = true;
        // Returns true for any id while storing nothing, since this class has no variable fields.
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
