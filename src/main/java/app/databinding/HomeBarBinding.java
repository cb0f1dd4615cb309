/*
 * Binds the home bar layout by mapping thirteen slots. Twelve go to the FilterPageBinding base,
 * and this class re-exposes the base's views under its own field names, plus the match button from
 * slot 12. The variables tabIndex and selected each set their own dirty bit through setVariable or
 * their setters, then schedule a rebind. The rebind turns the pair into the visibility of the
 * base's rootLayout. Flags are read and cleared under a lock, so an update racing with a pass is
 * not lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

public class HomeBarBinding extends FilterPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1 are absent from this map; the constructor reads them as the FrameLayout
        // root and the LinearLayout passed first to the base.
        sViewsWithIds.put(R.id.statebar, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.rb_video, 4);
        sViewsWithIds.put(R.id.rb_voice, 5);
        sViewsWithIds.put(R.id.charge, 6);
        sViewsWithIds.put(R.id.record, 7);
        sViewsWithIds.put(R.id.club, 8);
        sViewsWithIds.put(R.id.vip, 9);
        sViewsWithIds.put(R.id.club_dot, 10);
        sViewsWithIds.put(R.id.filter, 11);
        sViewsWithIds.put(R.id.match, 12);
    }

    // views under their ids, as the home screen reads them; all but the match button are also base views
    @NonNull public final android.widget.LinearLayout permissionLayout;
    @NonNull public final android.widget.RadioGroup callTypeGroup;
    @NonNull public final android.widget.ImageView rechargeButton;
    @NonNull public final android.widget.ImageView recordButton;
    @NonNull public final android.widget.ImageView clubButton;
    @NonNull public final com.opensource.svgaplayer.SVGAImageView vipAnimation;
    @NonNull public final io.common.widget.shape.view.ShapedView indicatorView;
    @NonNull public final io.common.widget.roundview.RTextView matchButton;

    public HomeBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, numbered 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }
    public HomeBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 6 is passed second and slot 0 sixth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (io.common.widget.shape.view.ShapedView) bindings[10]
            , (com.dorravel.tumi.widget.FilterView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (io.common.widget.StateBarView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            );
        // These copy fields the base constructor has just set, so they must come after super. Each
        // one refers to the same view object as the base field it copies.
        this.permissionLayout = rootLayout;
        this.callTypeGroup = optionGroup;
        this.rechargeButton = avatarView;
        this.recordButton = closeView;
        this.clubButton = badgeView;
        this.vipAnimation = svgView;
        this.indicatorView = shapedView;
        // The match button is the only slot not passed to the base.
        this.matchButton = (io.common.widget.roundview.RTextView) bindings[12];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // rootLayout is inherited from the base; the slot-0 FrameLayout had its tag cleared
        // separately on the line above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is invalidate-all. The executeBindings mask 0x7 includes it, so the first
                // pass computes visibility even when neither variable has been set.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 2 and 12 are the same ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing.
        if (2 == variableId) {
            // Null is accepted; a value of another type throws ClassCastException at this cast.
            setTabIndex((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabIndex(@Nullable Integer TabIndex) {
        // The value is stored before bit 0 is marked under the lock, so a pass that sees the bit
        // also sees the new value.
        this.tabIndex = TabIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 are notified first, then requestRebind schedules executeBindings
        // to apply the change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 1 belongs to selected, kept apart from tabIndex's bit 0 and the invalidate-all
            // bit 2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read after the flags are cleared, so a setter racing with this pass sets
        // its bit again and causes another pass.
        java.lang.Integer tabIndex = this.tabIndex;
        java.lang.Boolean selected = this.selected;
        int tabContainerVisibility = 0;

        // Any of the three bits triggers the computation. For example, tabIndex 2 with selected
        // null unboxes selected to false, so notSelected is true and the result is VISIBLE. A null
        // tabIndex unboxes to 0, which gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // the tab container shows only on tab 2 while not selected
            boolean notSelected = !safeUnbox(selected);
            tabContainerVisibility = (notSelected && safeUnbox(tabIndex) == 2) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The result is applied only to the inherited rootLayout; no other view depends on
            // these variables.
            this.rootLayout.setVisibility(tabContainerVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabIndex
        flag 1 (0x2L): selected
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
