/*
 * Wraps an inflated LinearLayout holding an ImageView and a TextView in a binding with no
 * expressions. The public constructor gathers the views by id into a three slot array. The private
 * one passes slots 1 and 2 to the base class and keeps slot 0 as rootLayout. Its invalidateAll
 * call sets the single dirty bit, and the pass that follows just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

/**
 * Binds no variables: the points dialog, an icon and the remark text.
 */
public class DialogSocreBinding extends IconTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // dirty flags
    public long mDirtyFlags = -1L;

    public DialogSocreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must be larger than the highest index in sViewsWithIds, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogSocreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: the view with id icon first, then
        // the view with id content.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
            // True from construction until executeBindings has run once; with no setters here,
            // only invalidateAll sets a bit again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound; the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
