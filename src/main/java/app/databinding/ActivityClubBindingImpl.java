/*
 * Binds the club screen layout. The root FrameLayout comes from the array that mapBindings fills,
 * while the tab indicator, filter view and ViewPager2 are looked up with findViewById after the
 * base constructor runs. No data variables are bound, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorravel.tumi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityClubBindingImpl
    extends BaseFrameBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true before the first pass.
     * invalidateAll then sets it to 1, and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    /** The club screen's tabs, filter button and pages, found by id in activity_club. */
    public final MagicIndicator indicator;
    public final View filter;
    public final ViewPager2 content;

    public ActivityClubBindingImpl(@Nullable DataBindingComponent bindingComponent,
                         @NonNull View root) {
        // viewsWithIds is null and the count is 1, so only slot 0, the tagged root, is filled. The
        // three views below are not in the array and are found by id instead.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    public ActivityClubBindingImpl(DataBindingComponent bindingComponent,
                         View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
        );
        // Clears the layout tag that mapBindings matched on the root before setRootTag attaches
        // this binding to it.
        this.frameLayout.setTag(null);
        // findViewById returns null when the id is absent from the inflated tree, so these final
        // fields can hold null despite being set here.
        indicator = root.findViewById(R.id.indicator);
        filter = root.findViewById(R.id.filter);
        content = root.findViewById(R.id.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
