/*
 * Binds a layout that has no variables. The constructor passes the back, turn-on and ignore views,
 * which are found by id, to the parent, keeps the root layout and logo image, and forces one
 * rebind. The only binding work is loading a fixed drawable into the logo while bit 0x1 is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;
import io.common.widget.shape.view.ShapedTextView;

public class MatchConfirmBinding extends ItemNameBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.turn_on, 3);
        // This id comes from a different R class than back and turn_on. The slot numbers here must
        // match the casts in the constructor.
        sViewsWithIds.put(io.agora.R.id.ignore, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView logoImage;

    public long mDirtyFlags = -1L;

    public MatchConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MatchConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be an ImageView, slot 4 a TextView and slot 3 a ShapedTextView, in the
        // parent constructor's order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (ShapedTextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables: any id returns true and the value is ignored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets this bit, so the logo loads after construction and again only
        // after a later full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                    // The drawable is resolved from the logo view's own context on each pass, with
                    // null for the image source.
                    ImageLoader.loadImage(this.logoImage, null, AppCompatResources.getDrawable(this.logoImage.getContext(), R.drawable.match_auto_confirm), null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
