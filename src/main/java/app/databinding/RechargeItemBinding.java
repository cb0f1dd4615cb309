/*
 * Binds views from three inputs: an enabled flag, a Filter data model and a User. Setting the flag
 * or the model stores it, sets its dirty bit, notifies the property and requests a rebind.
 * executeBindings then snapshots and clears the bits and writes only the view groups whose bits
 * are set. The model feeds setChecked on the action button, mboundView1's text and drawable, and
 * mboundView3's price or free text and drawable; the flag drives mboundView3's visibility.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Filter;
import app.session.User;

import lib.common.binding.ViewBindingAdapters;

import com.dorravel.tumi.R;

import io.common.widget.roundview.RTextView;

public class RechargeItemBinding extends ChatSettingsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 enabled, 0x4 dataModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final RTextView mboundView1;
    @NonNull
    public final RTextView mboundView3;

    public RechargeItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }

    public RechargeItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slot 1 and the root slot 0 go to the superclass. Slots 2 and 3 are kept here as
        // mboundView1 and mboundView3, so each field's number is one lower than its slot.
        super(bindingComponent, root, 0
            , (RTextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (RTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit: both masks used in executeBindings include it, so
                // every view group is rewritten.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
          // Ids not listed return false, so the caller can tell the variable was not handled. Ids
          // 18 and 8 match those notified by setEnabled and setDataModel.
          if (18 == variableId) {
            setEnabled((Boolean) variable);
        }
        else  if (45 == variableId) {
            setPlayerModel((User) variable);
        }
        else  if (8 == variableId) {
            setDataModel((Filter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPlayerModel(@Nullable final User PlayerModel) {
        this.mPlayerModel = PlayerModel;
    }
    @Override
    public void setDataModel(@Nullable final Filter DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The lock guards only the flag write; the notification and the rebind request run outside
        // it.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable final Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during the
            // bind sets a fresh dirty bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.mEnabled;
        Filter dataModel = this.mDataModel;
        int dataModelPrice = 0;
        int enabledVisibility;
        boolean dataModelCheck;
        String dataModelContent;
        Drawable dataModelNormalDrawable;
        boolean dataModelPriceGt0;
        Drawable priceDrawable;

        // 0x9 means enabled (0x1) or invalidate all (0x8). For example, after setEnabled(true)
        // alone this block runs and the 0xc block below is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            // read enabled
            boolean enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x9L) != 0) {
                if (enabledUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read enabled ? View.GONE : View.VISIBLE
            enabledVisibility = enabledUnboxed ? View.GONE : View.VISIBLE;
        }
        else {
            // Not used in this case, because visibility is only applied under the same 0x9 mask.
            enabledVisibility = 0;
        }
        // 0xc means dataModel (0x4) or invalidate all (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                if (dataModel != null) {
                    // read dataModel.price
                    dataModelPrice = dataModel.getPrice();
                    // read dataModel.check
                    dataModelCheck = dataModel.isCheck();
                    // read dataModel.normalDrawable
                    dataModelNormalDrawable = dataModel.getNormalDrawable();
                    // read dataModel.content
                    dataModelContent = dataModel.getContent();
                }
                else {
                    // A null model binds as empty text, no drawable, price 0 and unchecked.
                    dataModelContent = null;
                    dataModelNormalDrawable = null;
                    dataModelPrice = 0;
                    dataModelCheck = false;
                }

                // read dataModel.price > 0
                dataModelPriceGt0 = (dataModelPrice) > (0);
            if ((dirtyFlags & 0xcL) != 0) {
                if (dataModelPriceGt0) {
                        // Of the bits set locally here, only 0x80 is read again, to build the
                        // price text.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // read dataModel.price > 0 ? recharge_diamond_icon : null
            priceDrawable = dataModelPriceGt0 ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.recharge_diamond_icon) : null;
        }
        else {
            // These defaults keep every local definitely assigned; none of them is written to a
            // view unless the 0xc mask is set.
            dataModelContent = null;
            priceDrawable = null;
            dataModelNormalDrawable = null;
            dataModelPriceGt0 = false;
            dataModelCheck = false;
        }

        // read String.valueOf(dataModel.price)
        String dataModelPriceText = (dirtyFlags & 0x80L) != 0 ? String.valueOf(dataModelPrice) : null;
        // read dataModel.price > 0 ? String.valueOf(dataModel.price) : R.string.free
        String priceLabel = (dirtyFlags & 0xcL) != 0
                ? ((dataModelPriceGt0) ? (dataModelPriceText) : (mboundView3.getResources().getString(R.string.free)))
                : null;

        // Worked case: price 30 gives the text "30" with the diamond drawable on mboundView3.
        // Price 0, a negative price or a null model gives the free string and no drawable.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setChecked(actionButton, dataModelCheck);
            TextViewBindingAdapter.setText(this.mboundView1, dataModelContent);
            ViewBindingAdapters.setDrawable(this.mboundView1, dataModelNormalDrawable);
            TextViewBindingAdapter.setText(this.mboundView3, priceLabel);
            ViewBindingAdapters.setDrawable(this.mboundView3, priceDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Enabled true hides mboundView3 with GONE; false or null shows it.
            this.mboundView3.setVisibility(enabledVisibility);
        }
    }
}
