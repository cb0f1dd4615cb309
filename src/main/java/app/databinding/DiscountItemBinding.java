/*
 * Binds a Recharge item onto a discount row. The constructor takes views from the mapped bindings
 * array, hands three of them to the parent binding, keeps the root layout and discount badge, and
 * forces a first rebind. setTipInfo, or setVariable with id 38, stores the model, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes the dirty mask under
 * the object lock and clears it, then writes beans, rightTag and payMoney into three text views
 * whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Recharge;
import io.agora.R;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;

public class DiscountItemBinding extends ItemTipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon view has an id and no expression, so it is placed in slot 4 of the bindings
        // array; the constructor casts that slot to the parent's ImageView, and mapBindings is
        // told to size the array to 5.
        sViewsWithIds.put(R.id.icon, 4);
    }
    // views
    @NonNull
    public final ShapedLinearLayout rootLayout;
    @NonNull
    public final RTextView discountText;

    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     * Bit 0x1 marks a new tip model and bit 0x2 marks a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public DiscountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DiscountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4 and 3 become the parent's title text, icon and content view, in the order the
        // parent constructor takes them. A layout with other view types in those slots fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (ShapedTextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ShapedLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.discountText = (RTextView) bindings[1];
        this.discountText.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before any tip is set, so the row shows fallback values
        // instead of layout placeholders.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1 bit; that is harmless
                // because 0x2 alone passes the 0x3 test in executeBindings.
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
        // 38 is the tipInfo variable id, the same one notifyPropertyChanged reports. Any other id
        // returns false, and a value that is not a Recharge throws ClassCastException.
        if (38 == variableId) {
            setTipInfo((Recharge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipInfo(@Nullable Recharge TipInfo) {
        this.mTipInfo = TipInfo;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses to read and zero the
            // mask, so a tip set while a pass runs is kept for the next pass and not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tipInfoBeans = null;
        boolean tipInfoBeansBoolean = false;
        java.lang.String stringFormatTipInfoRightTag = null;
        java.lang.Integer tipInfoRightTag = null;
        java.lang.String stringFormatTipInfoPayMoney = null;
        boolean tipInfoRightTagBoolean = false;
        java.lang.String tipInfoPayMoney = null;
        boolean tipInfoPayMoneyBoolean = false;
        int stringFormatTipInfoRightTagCombineString = 0;
        int tipInfoRightTagInt = 0;
        Recharge tipInfo = mTipInfo;
        String tipInfoBeansStringZero = null;
        String tipInfoPayMoneyStringZero = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null tip all three reads stay null and fall back as traced below.
                if (tipInfo != null) {
                    // read tipInfo.beans
                    tipInfoBeans = tipInfo.getBeans();
                    // read tipInfo.rightTag
                    tipInfoRightTag = tipInfo.getRightTag();
                    // read tipInfo.payMoney
                    tipInfoPayMoney = tipInfo.getPayMoney();
                }

                // read tipInfo.beans == null
                tipInfoBeansBoolean = (tipInfoBeans) == (null);
                // Bits 0x4 through 0x80 only record which branch each condition took. They go into
                // the local copy of the mask and are not tested again in this method.
                if((dirtyFlags & 0x3L) != 0) {
                    if(tipInfoBeansBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read (tipInfo.rightTag)+("%OFF")
                stringFormatTipInfoRightTag = (tipInfoRightTag)+("%OFF");

                // read safeUnbox(tipInfo.rightTag)
                tipInfoRightTagInt = ViewDataBinding.safeUnbox(tipInfoRightTag);
                // read (safeUnbox(tipInfo.rightTag)) > (0)
                tipInfoRightTagBoolean = (tipInfoRightTagInt) > (0);
            // read tipInfoBeansBoolean ? "0" : tipInfoBeans
            tipInfoBeansStringZero = ((tipInfoBeansBoolean) ? ("0") : (tipInfoBeans));
                // read ("$")+(tipInfo.payMoney)
                stringFormatTipInfoPayMoney = ("$")+(tipInfoPayMoney);
                // For example, a rightTag of 15 gives "15%OFF" and VISIBLE. A null rightTag gives
                // the text "null%OFF", but safeUnbox turns it into 0, so the badge is INVISIBLE. A
                // payMoney of "9.99" shows "$9.99", and a null one shows "0" with no dollar sign.
                if((dirtyFlags & 0x3L) != 0) {
                    if(tipInfoRightTagBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read tipInfo.payMoney == null
                tipInfoPayMoneyBoolean = (tipInfoPayMoney) == (null);
                // read (tipInfoRightTagBoolean) ? (View.VISIBLE) : (View.INVISIBLE)
                stringFormatTipInfoRightTagCombineString = ((tipInfoRightTagBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
                if((dirtyFlags & 0x3L) != 0) {
                    if(tipInfoPayMoneyBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read tipInfoPayMoneyBoolean ? "0" : stringFormatTipInfoPayMoney
                tipInfoPayMoneyStringZero = ((tipInfoPayMoneyBoolean) ? ("0") : (stringFormatTipInfoPayMoney));
        }

        // Uses the same 0x3 mask, so the views are written after a new tip or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, tipInfoBeansStringZero);
            TextViewBindingAdapter.setText(this.discountText, stringFormatTipInfoRightTag);
            // INVISIBLE rather than GONE, so a zero or negative discount keeps the badge's space
            // in the row.
            this.discountText.setVisibility(stringFormatTipInfoRightTagCombineString);
            TextViewBindingAdapter.setText(this.contentView, tipInfoPayMoneyStringZero);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
