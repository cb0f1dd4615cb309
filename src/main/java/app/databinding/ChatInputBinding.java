/*
 * Holds the views of an input row for the Data Binding library. The constructor maps ten slots,
 * passes the nine id-mapped views to the superclass and keeps the root layout. No expressions are
 * bound, so executeBindings only clears the dirty flag, and an invalidate-and-rebind cycle changes
 * no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

public class ChatInputBinding extends EditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 come from these ids. The order of the casts in the constructor, not the
        // slot numbers, must follow the superclass constructor's parameters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.translate, 1);
        sViewsWithIds.put(io.agora.R.id.content, 2);
        sViewsWithIds.put(R.id.emoticon_toggle, 3);
        sViewsWithIds.put(R.id.send_toggle, 4);
        sViewsWithIds.put(R.id.record_toggle, 5);
        sViewsWithIds.put(R.id.image_toggle, 6);
        sViewsWithIds.put(R.id.gift_toggle, 7);
        sViewsWithIds.put(R.id.voice_toggle, 8);
        sViewsWithIds.put(R.id.video_toggle, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ChatInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ChatInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the EmojiEditText sits in slot 2 but is the superclass's first view argument,
        // and the RCheckBox in slot 1 is the seventh.
        super(bindingComponent, root, 0
            , (com.expression.emoji.EmojiEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (io.common.widget.roundview.RCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a rebind that writes nothing but clears the flag, so hasPendingBindings turns
        // false afterwards.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, since there are no view values to compute.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
