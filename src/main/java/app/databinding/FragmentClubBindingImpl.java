/*
 * Shows or hides three header views of a club screen based on a single loading flag. setLoading
 * stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock and, if either bit was set, gives searchView the
 * visibility opposite to spacer and statusBar. Nine views are cast out of the bindings array for
 * the superclass; the root layout is kept here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.agora.R;
import io.common.widget.StateBarView;
import io.common.widget.state.StateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentClubBindingImpl extends FragmentClubBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids come from two R classes. Each only has to equal the id of the inflated view so that
        // mapBindings can place that view in the given slot.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.dorravel.tumi.R.id.add_video, 5);
        sViewsWithIds.put(com.dorravel.tumi.R.id.filter, 6);
        sViewsWithIds.put(com.dorravel.tumi.R.id.indicator, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(com.dorravel.tumi.R.id.state, 9);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    // state
    public long dirtyFlags = -1L;
    public FragmentClubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, covering indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentClubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ViewPager2) bindings[8]
            , (ImageView) bindings[6]
            , (MagicIndicator) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (Space) bindings[2]
            , (StateView) bindings[9]
            , (StateBarView) bindings[1]
            , (TextView) bindings[4]
            );
        // Only the tag-found slots 0 to 3 have tags to reset; the id-found slots 4 to 9 are left
        // untouched.
        this.searchView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spacer.setTag(null);
        this.statusBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 shares mask 0x3 with the loading bit, so a full invalidate runs exactly the
                // branch that setLoading triggers.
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
            // 21 is the only id accepted; every other id returns false and changes nothing.
            if (21 == variableId) {
                setLoading((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean Loading = this.loading;

        int notLoadingVisibility = 0;
        int loadingVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null loading unboxes to false. By default searchView is VISIBLE and spacer and
                // statusBar are GONE.
                boolean loadingValue = ViewDataBinding.safeUnbox(Loading);
            if((dirtyFlags & 0x3L) != 0) {
                if(loadingValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                loadingVisibility = loadingValue ? View.VISIBLE : View.GONE;
                // Example: loading true gives spacer and statusBar VISIBLE and searchView GONE.
                // The two visibilities are always opposite.
                notLoadingVisibility = loadingValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchView.setVisibility(notLoadingVisibility);
            this.spacer.setVisibility(loadingVisibility);
            this.statusBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable objects are registered, so this always reports no change.
        return false;
    }
}
