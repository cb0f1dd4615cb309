/*
 * Holds a feedback image item through a three-slot array: a shaped frame root, the image and a
 * delete icon. No data is bound. The dirty bit raised by invalidateAll only marks a pass as
 * pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedImageView;

public class AdapterFeedbackBinding extends ImageItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ShapedFrameLayout rootLayout;


    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.delete, 2);
    }

    public AdapterFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, img at 1, delete at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AdapterFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ImageItemBinding takes the delete icon first, so slot 2 goes to deleteImage and slot 1
        // to imageView.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (ShapedImageView)bindings[1]);
        this.rootLayout = (ShapedFrameLayout)bindings[0];
        // The root's tag is cleared after mapping; setRootTag then links this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
