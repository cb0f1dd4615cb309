/*
 * Binds a filter panel layout in which only leftButton depends on data: it is hidden when the User
 * in filter has VIP and shown otherwise. The constructor maps five views (root, leftButton and the
 * three ids in sViewsWithIds), clears their tags and forces a first bind. setFilter, or
 * setVariable with id 45, stores the user, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads and clears the bits and applies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.session.User;

import com.dorravel.tumi.R;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedLinearLayout;

public class FilterPanelBinding extends FilterListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filters, 2);
        sViewsWithIds.put(R.id.purchase, 3);
        sViewsWithIds.put(R.id.money, 4);
    }
    @NonNull
    public final ShapedLinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (RTextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (RTextView) bindings[1]
        );
        this.rootLayout = (ShapedLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; together with 0x1 for the filter, mask 0x3 in
                // executeBindings catches either one.
                mDirtyFlags = 0x2L;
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
        User filter = this.filter;
        // filter.vip ? View.GONE : View.VISIBLE
        int filterVipViewGONEViewVISIBLE = 0;
        // Stays false when filter is null, so a missing user leaves leftButton visible.
        boolean filterVip = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (filter != null) {
                filterVip = filter.hasVip();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (filterVip) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // Example: hasVip() true gives View.GONE; false, or no user at all, gives
                // View.VISIBLE.
                filterVipViewGONEViewVISIBLE = ((filterVip) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftButton.setVisibility(filterVipViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 45 is handled; a value that is not a User fails the cast, and any other id
        // returns false.
        if (45 == variableId) {
            setFilter((User) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setFilter(@Nullable User Filter) {
        this.filter = Filter;
        synchronized(this) {
            // Guarded by the same lock as executeBindings so a concurrent swap of the flags cannot
            // drop this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
}
