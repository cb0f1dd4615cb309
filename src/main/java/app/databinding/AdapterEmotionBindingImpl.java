/*
 * Wraps a layout whose root is itself the emoji view and passes that view to the EmojiBinding
 * superclass. No expressions or variables are bound, so a rebind pass only clears the dirty flags.
 * hasPendingBindings reports true from construction until the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.expression.emoji.EmojiImageView;

/**
 * The root view is the emoji view itself, in slot 0 of a one-slot bindings array.
 */
public class AdapterEmotionBindingImpl extends EmojiBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view outside the root needs an id lookup.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // state
    public long dirtyFlags = -1L;
    public AdapterEmotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 1 because only the root is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public AdapterEmotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmojiImageView) bindings[0]
            );
        // The layout tag is cleared once the view is captured, since mapBindings needed it only to
        // find the view.
        this.emojiView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; any nonzero value just marks a pass as pending.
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
        // Returns true for every id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing reads the flags, so clearing them is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
