/*
 * Binds a layout whose LinearLayout root holds two guidelines, two shaped containers, content and
 * contact EditTexts, a count and two further texts, a photo RecyclerView and a shaped submit text.
 * The two-argument constructor has mapBindings fill twelve slots using sViewsWithIds. The array
 * constructor maps those slots onto the PublishBaseBinding fields and keeps slot 0 as the root. No
 * variables exist, so the dirty flag only records whether the initial empty bind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorravel.tumi.R;

public class PublishBinding extends PublishBaseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_start, 1);
        sViewsWithIds.put(R.id.guide_end, 2);
        // The container, content and text2 ids are qualified with io.agora; the rest use the
        // imported package.
        sViewsWithIds.put(io.agora.R.id.container, 3);
        sViewsWithIds.put(io.agora.R.id.content, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.text1, 6);
        sViewsWithIds.put(R.id.photos, 7);
        sViewsWithIds.put(io.agora.R.id.text2, 8);
        sViewsWithIds.put(R.id.info_container, 9);
        sViewsWithIds.put(R.id.contact, 10);
        sViewsWithIds.put(R.id.submit, 11);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public PublishBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
            sIncludes, sViewsWithIds));
    }

    public PublishBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slots are reordered into the base constructor's order. For example, slot 10 (contact)
        // becomes contactInput, slot 3 (container) becomes photoContainer and slot 6 (text1)
        // becomes titleView.
        super(bindingComponent, root, 0
            , (EditText) bindings[10]
            , (io.common.widget.shape.view.ShapedFrameLayout) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (io.common.widget.shape.view.ShapedFrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (io.common.widget.shape.view.ShapedTextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags become 0x1 and a rebind is scheduled; executeBindings later resets them to 0
        // without touching any view.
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
        // Reports every id as set while storing nothing, as there are no variable fields.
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
