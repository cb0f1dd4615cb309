/*
 * Holds the views of a login screen that binds no data. The constructor maps eight slots, hands
 * slots 1 to 7 to LoginBinding and keeps slot 0 as the root. invalidateAll raises one dirty bit
 * and executeBindings clears it, with no view written in between. hasPendingBindings reports that
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import io.common.widget.roundview.RLinearLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class ActivityPrepareLoginBinding extends LoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;


    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.guideTop, 2);
        sViewsWithIds.put(R.id.logo_text, 3);
        sViewsWithIds.put(R.id.google, 4);
        sViewsWithIds.put(R.id.facebook, 5);
        sViewsWithIds.put(R.id.login, 6);
        sViewsWithIds.put(R.id.policy, 7);
    }

    public ActivityPrepareLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityPrepareLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in LoginBinding's order. The facebook view becomes leftLayout, google
        // becomes rightLayout, login becomes googleText and logo_text becomes facebookText. Change
        // this order and LoginBinding's parameters together.
        super(bindingComponent, root, 0, (RLinearLayout)bindings[5], (RLinearLayout)bindings[4], (Guideline)bindings[2], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[7], (VideoView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; no variable exists, so no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
