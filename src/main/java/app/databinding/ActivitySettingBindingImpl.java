/*
 * Binds the settings screen layout. The constructor maps the inflated tree into 19 slots, hands
 * slots 2 to 18 to the SettingsBinding constructor, and keeps slot 0 as the root layout and slot 1
 * as the version label. The layout declares no variables, so setVariable and onFieldChange change
 * nothing, and the version text is the only value ever written. A pass runs from invalidateAll,
 * which sets bit 0x1 and requests a rebind, to executeBindings, which takes and clears the flags
 * under the object lock and writes the label when that bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import app.base.AppContext;

public class ActivitySettingBindingImpl extends SettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array, and the numbers must match the
     * indexes read in the three-argument constructor. Slots 0 and 1 are not listed because
     * mapBindings places those two views by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.account, 2);
        sViewsWithIds.put(R.id.disturb_loading, 3);
        sViewsWithIds.put(R.id.disturb_switch, 4);
        sViewsWithIds.put(R.id.friend_loading, 5);
        sViewsWithIds.put(R.id.friend_switch, 6);
        sViewsWithIds.put(R.id.location_loading, 7);
        sViewsWithIds.put(R.id.location_switch, 8);
        sViewsWithIds.put(R.id.nearby_loading, 9);
        sViewsWithIds.put(R.id.nearby_switch, 10);
        sViewsWithIds.put(R.id.auto_match_loading, 11);
        sViewsWithIds.put(R.id.auto_match_switch, 12);
        sViewsWithIds.put(R.id.about, 13);
        sViewsWithIds.put(R.id.feedback, 14);
        sViewsWithIds.put(R.id.update, 15);
        sViewsWithIds.put(R.id.clear_cache, 16);
        sViewsWithIds.put(R.id.cache_text, 17);
        sViewsWithIds.put(R.id.logout, 18);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView cacheText;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, one more than the highest index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (io.common.widget.LoadingView) bindings[11]
            , (io.common.widget.SwitchView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (io.common.widget.LoadingView) bindings[3]
            , (io.common.widget.SwitchView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (io.common.widget.LoadingView) bindings[5]
            , (io.common.widget.SwitchView) bindings[6]
            , (io.common.widget.LoadingView) bindings[7]
            , (io.common.widget.SwitchView) bindings[8]
            , (io.common.widget.shape.view.ShapedTextView) bindings[18]
            , (io.common.widget.LoadingView) bindings[9]
            , (io.common.widget.SwitchView) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            );
        // The root and the label are taken from slots 0 and 1, and their tags are cleared once
        // they are mapped. setRootTag then attaches this binding to the root view so it can be
        // looked up from it, and invalidateAll queues the first bind.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cacheText = (android.widget.TextView) bindings[1];
        this.cacheText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. The field starts with every bit set, and this call leaves
            // only 0x1, the one flag the layout uses.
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
        // The layout has no variables, so nothing is stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A flag that another thread sets
            // during the bind then stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The label shows V, a space and whatever AppContext.getVersionName returns, and it is
            // written again on every full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cacheText, ("V " + AppContext.getVersionName()));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
