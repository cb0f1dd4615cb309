/*
 * Binds one Photo to a single cover image view. setPhoto or setVariable stores the photo, sets bit
 * 1 in dirtyFlags and requests a rebind. executeBindings then takes and clears the pending bits
 * under the object lock, and loads the photo's uri into the image. Bit 2 comes from invalidateAll,
 * and either bit triggers the load. Nothing is observed, so rebinds come only from these setters
 * or invalidateAll.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;
import io.common.widget.roundview.RImageView;
import io.library.picture.models.album.entity.Photo;

public class PhotoItemBinding extends PhotoPreviewBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = null;


    /**
     * Pending-change bits, read and written only under synchronized(this). The constructor's
     * invalidateAll replaces this all-ones start value with 2.
     */
    public long dirtyFlags = -1L;


    public PhotoItemBinding (@Nullable DataBindingComponent component, @NonNull View root)
    {
        // mapBindings builds a one-slot array; slot 0 is the cover image cast in the next
        // constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, INCLUDES, VIEW_ID_MAP));
    }


    public PhotoItemBinding (DataBindingComponent component, View root, Object[] data)
    {
        // The 0 is the number of observed objects; none are registered, which is why onFieldChange
        // returns false.
        super(component, root, 0, (RImageView) data[0]);
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setPhoto (@Nullable Photo value)
    {
        this.mPhoto = value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }


    @Override
    public void executeBindings ()
    {
        long localDirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter running during this pass sets
            // fresh bits and schedules another pass instead of being cleared.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Uri path = null;

        Photo photo = this.mPhoto;

        // Mask 3 covers both bits, e.g. flags 1 after setPhoto gives 1 & 3 = 1. A null photo
        // leaves path null, and loadUri is still called with it and the logo drawable.
        if ((localDirtyFlags & 3L) != 0 && photo != null) {
            path = photo.uri;
        }

        if ((localDirtyFlags & 3L) != 0) {
            ImageLoader.loadUri(this.coverImage, path
                    , AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.logo));
        }
    }


    @Override
    public boolean hasPendingBindings ()
    {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll ()
    {
        synchronized (this) {
            // Assigns rather than ORs, so a pending photo bit is folded into bit 2, which
            // executeBindings handles the same way.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange (final int localFieldId, final Object object, final int fieldId)
    {
        return false;
    }


    @Override
    public boolean setVariable (int variableId, @Nullable Object value)
    {
        // Only id 35, the id setPhoto reports, is accepted; anything else returns false. A
        // non-Photo value fails the cast with ClassCastException.
        boolean variableSet = true;
        if (35 == variableId) {
            setPhoto((Photo) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
