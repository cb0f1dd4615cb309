/*
 * Connects a profile-style screen layout to the view fields of ProfileBinding: a status bar,
 * friend, club, system-message and call rows with their unread badges, a settings icon and a
 * RecyclerView. The constructor resolves sixteen slots, keeps the LinearLayout root and passes the
 * other fifteen to the superclass in its parameter order, then schedules a first bind. No
 * variables are bound, so each pass only clears the dirty flag, and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.R;
import com.dorravel.tumi.widget.ClubView;

import io.common.widget.CircleImageView;
import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedView;

public class MineFragmentBinding extends ProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps all fifteen non-root views by layout id to slots 1 to 15; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout root;
    public long mDirtyFlags = -1L;

    public MineFragmentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Sixteen slots: the root plus the fifteen ids in sViewsWithIds.
        this(component, view, mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    public MineFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot indexes follow the superclass parameter order, not slot order: slot 6
        // (club_container, a FrameLayout) comes first and slot 1 (stateBar) is the thirteenth
        // argument. Editing either list means checking the other.
        super(component, view, 0, (FrameLayout) bindings[6], (ShapedView) bindings[8], (RTextView) bindings[14], (ClubView) bindings[7], (ImageView) bindings[3], (ShapedView) bindings[4], (LinearLayout) bindings[12], (LinearLayout) bindings[9], (CircleImageView) bindings[10], (RecyclerView) bindings[15], (ImageView) bindings[5], (Space) bindings[2], (StateBarView) bindings[1], (RTextView) bindings[13], (RTextView) bindings[11]);
        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared and setRootTag links the view to this binding before
        // invalidateAll requests the first pass.
        this.root.setTag(null);
        this.setRootTag(view);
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
            // One bit is enough, because executeBindings writes nothing to views and only resets
            // it.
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
        // True for any id, though nothing is stored.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateBar, 1);
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(R.id.friend, 3);
        sViewsWithIds.put(R.id.friend_dot, 4);
        sViewsWithIds.put(R.id.setting, 5);
        sViewsWithIds.put(R.id.club_container, 6);
        sViewsWithIds.put(R.id.flipper, 7);
        sViewsWithIds.put(R.id.club_dot, 8);
        sViewsWithIds.put(R.id.item_system, 9);
        sViewsWithIds.put(R.id.iv_head, 10);
        sViewsWithIds.put(R.id.tv_unread, 11);
        sViewsWithIds.put(R.id.item_call, 12);
        sViewsWithIds.put(R.id.tv_call_unread, 13);
        sViewsWithIds.put(R.id.empty_message, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
}
