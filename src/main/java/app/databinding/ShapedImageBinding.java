/*
 * Loads one image URL into a single ShapedImageView that is also the root of the layout.
 * setImageUrl stores the URL, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings clears the flags under the lock and, if either bit was set, passes the
 * current URL to ImageLoader.loadImage.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.common.binding.ImageLoader;
import io.common.widget.shape.view.ShapedImageView;

public class ShapedImageBinding extends AdapterVideoBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id; the only view is the root, found by tag in slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // state
    public long dirtyFlags = -1L;
    public ShapedImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ShapedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapedImageView) bindings[0]
            );
        // imageView is the same view as root, so its tag is reset before setRootTag attaches this
        // binding to it.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3 together with the URL bit, so the first pass loads
                // whatever URL is set, even null.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // 34 is the only id accepted; a non-String value throws ClassCastException at the
            // cast.
            if (34 == variableId) {
                setImageUrl((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null URL is passed on unchanged, and its handling, like that of the two null
        // arguments, is left to ImageLoader.loadImage.
        java.lang.String ImageUrl = this.imageUrl;

        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.imageView, ImageUrl, null, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
