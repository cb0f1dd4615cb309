/*
 * Binds one gift item: the price on the action button, the thumbnail in the icon, and a +N Min
 * label shown only for a common gift that is checked. setItem sets bit 0x1, setChecked sets 0x2
 * and invalidateAll sets 0x4. executeBindings recomputes the texts only for 0x1 or 0x4 and
 * recomputes visibility for any of the three. Flags from several setter calls before a pass build
 * up and are handled together in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;
import lib.common.binding.ImageLoader;

public class DurationBinding extends AdapterGiftItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RTextView durationView;

    public DurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the icon at 1, the action button at 2 and the duration label at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationView = (io.common.widget.roundview.RTextView) bindings[3];
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 means everything, so the masks 0x5 and 0x7 below both include it.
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
        // 11 is the item id and 40 the checked id, the same numbers the setters notify. A non-null
        // value of the wrong type fails its cast.
        if (11 == variableId) {
            setItem((app.model.Gift) variable);
        }
        else if (40 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.Gift Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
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
        java.lang.String itemPriceText = null;
        int durationVisibility = 0;
        java.lang.String giftThumbnailUrl = null;
        boolean itemCommon = false;
        app.model.Gift item = this.item;
        boolean unbox = false;
        java.lang.Boolean checked = this.checked;
        java.lang.String durationText = null;

        // 0x7 means any change. The texts depend only on the item, so they use the narrower mask
        // 0x5.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                int itemPrice = 0;
                int itemDuration = 0;

                // A null item leaves price 0 and duration 0, which give the texts 0 and +0Min and
                // a null thumbnail.
                if (item != null) {
                    itemPrice = item.getMoney();
                    itemDuration = item.getDelayMin();
                    giftThumbnailUrl = item.getThumbnailUrl();
                }
                // Example: getMoney 30 and getDelayMin 150 give the texts 30 and +2Min, because
                // 150 / 60 truncates to 2.
                itemPriceText = java.lang.String.valueOf(itemPrice);
                // duration is given in seconds and shown as whole minutes
                durationText = ("+" + (itemDuration / 60)) + "Min";
            }

                // Read under 0x7 rather than 0x5, because a change to checked alone still needs
                // itemCommon to decide visibility.
                if (item != null) {
                    // read item.common
                    itemCommon = item.isCommon();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemCommon) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Bit 0x40 is set just above only when the item is common, so checked is unboxed only
        // then. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x40L) != 0) {
                unbox = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Examples: a common item with checked true is shown. A common item with checked null
            // or false is GONE, and so is any non-common item whatever checked holds.
            boolean commonAndChecked = itemCommon ? unbox : false;

            if((dirtyFlags & 0x7L) != 0) {
                if(commonAndChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // 0 is View.VISIBLE.
            durationVisibility = commonAndChecked ? 0 : View.GONE;
        }
        // A change to checked alone (bit 0x2) skips these writes, so the price, image and duration
        // text are not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, itemPriceText);
            ImageLoader.load(this.iconView, giftThumbnailUrl, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, durationText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility is written for any change, including an item change alone, because it
            // depends on both variables.
            this.durationView.setVisibility(durationVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
