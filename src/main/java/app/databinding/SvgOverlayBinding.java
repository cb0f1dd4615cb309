/*
 * Connects a layout holding one SVGAImageView inside an RFrameLayout root to AnimBinding. The
 * constructor resolves two slots, passes the image view to the superclass and keeps the root for
 * itself. With no bound data, every pass just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorravel.tumi.R;

import io.common.widget.roundview.RFrameLayout;

public class SvgOverlayBinding extends AnimBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Kept here rather than in AnimBinding, and typed as the RFrameLayout found in slot 0.
     */
    @NonNull
    public final RFrameLayout root;
    public long mDirtyFlags = -1L;

    public SvgOverlayBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the root at 0 and svg_image at 1, found through sViewsWithIds.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    public SvgOverlayBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (SVGAImageView) bindings[1]);
        this.root = (RFrameLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(view);
        // Sets the single dirty bit and requests a first pass, so hasPendingBindings is true until
        // that pass runs.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id and stores nothing, since no variables are bound here.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svg_image, 1);
    }
}
