/*
 * Connects a camera screen layout to the view fields of CameraBaseBinding. The constructor
 * resolves nine view slots, passes them with the root ConstraintLayout to the superclass, and
 * schedules a first bind. No variables or expressions are bound, so executeBindings only clears
 * the dirty flags and setVariable accepts any id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorravel.tumi.R;

public class CameraBinding extends CameraBaseBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    public CameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[4], (ConstraintLayout) bindings[0], (ImageButton) bindings[3], (ImageView) bindings[7], (Layer) bindings[1], (ImageView) bindings[6], (Layer) bindings[5], (ImageView) bindings[8], (PreviewView) bindings[2]);
        // The root's layout tag is cleared before setRootTag links it to this binding;
        // invalidateAll then sets bit 1 and requests the first pass.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a pass only resets the flag that hasPendingBindings
            // reports.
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
        // Returns true for every id and stores nothing, because no variables are bound here.
        return true;
    }

    static {
        sViewsWithIds.put(R.id.capture_layer, 1);
        sViewsWithIds.put(R.id.view_finder, 2);
        sViewsWithIds.put(R.id.camera_switch, 3);
        sViewsWithIds.put(R.id.camera_capture, 4);
        sViewsWithIds.put(R.id.preview_layer, 5);
        sViewsWithIds.put(R.id.image_preview, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.submit, 8);
    }

}
