/*
 * Binds a layout through the Data Binding library and hides rightButton when the bound User's
 * hasVip() is true. setItem, or setVariable with id 45, stores the User and sets dirty bit 0x1,
 * while invalidateAll sets bit 0x2. executeBindings later tests both bits through mask 0x3 and
 * sets the button's visibility. The other views are only mapped and handed to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.R;

public class CountrySelectBinding extends ItemListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 come from these ids. Slot 1 (rightButton) is not listed and is found by its
        // binding tag.
        sViewsWithIds.put(R.id.start, 2);
        sViewsWithIds.put(R.id.end, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.dorravel.tumi.R.id.line, 5);
        sViewsWithIds.put(com.dorravel.tumi.R.id.country, 6);
        sViewsWithIds.put(com.dorravel.tumi.R.id.confirm, 7);
    }
    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedConstraintLayout rootLayout;

    public CountrySelectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, rightButton and the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CountrySelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.common.widget.shape.view.ShapedTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (io.common.widget.roundview.RTextView) bindings[1]
            );
        // rightButton is a superclass field, filled from slot 1 by the call just above.
        this.rightButton.setTag(null);
        this.rootLayout = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and bit 0x1 marks a changed item; executeBindings
                // reacts to either through the mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the BR id of the view model variable
        if (45 == variableId) {
            // Throws ClassCastException if the variable is not a User; null passes the cast.
            setItem((app.session.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.session.User ViewModel) {
        // The item is stored before the flag is set, so the next executeBindings reads the new
        // user.
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 45 are notified first, then the view update is scheduled.
        notifyPropertyChanged(45);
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
        int viewModelHasVipRightButtonViewGONEViewVISIBLE = 0;
        boolean viewModelHasVip = false;
        // Read once into a local, so the whole pass works with the same user.
        app.session.User viewModel = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves viewModelHasVip false, so the button is shown.
                if (viewModel != null) {
                    // read viewModel.hasVip()
                    viewModelHasVip = viewModel.hasVip();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasVip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read viewModel.hasVip() ? View.GONE : View.VISIBLE
                viewModelHasVipRightButtonViewGONEViewVISIBLE = ((viewModelHasVip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rightButton.setVisibility(viewModelHasVipRightButtonViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
