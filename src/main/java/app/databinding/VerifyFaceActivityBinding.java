/*
 * Binds a face-verification screen whose layout has no data expressions. The constructor maps six
 * slots (the root at 0 and the five ids in sViewsWithIds at 1 to 5) and hands five of the views to
 * the superclass. invalidateAll and executeBindings only set and clear the dirty flag, so
 * hasPendingBindings reports true from construction until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.widget.TitleBar;

import io.agora.R;
import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedTextView;

public class VerifyFaceActivityBinding extends TitleBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R here is the io.agora one, so title resolves there, while the other ids are qualified
        // with the app's own R class.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.dorravel.tumi.R.id.verify_face, 2);
        sViewsWithIds.put(com.dorravel.tumi.R.id.step1, 3);
        sViewsWithIds.put(com.dorravel.tumi.R.id.step2, 4);
        sViewsWithIds.put(com.dorravel.tumi.R.id.submit, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public VerifyFaceActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VerifyFaceActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapedFrameLayout) bindings[3]
            , (ShapedFrameLayout) bindings[4]
            , (ShapedTextView) bindings[5]
            , (TitleBar) bindings[1]
            , (ImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root had a binding tag to clear; every other view was found by id.
        this.rootLayout.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The layout has no bound expressions, so only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports success for any id without storing the value.
        return true;
    }
}
