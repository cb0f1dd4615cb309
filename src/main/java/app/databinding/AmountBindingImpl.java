/*
 * Turns a Recharge item into the text of three labels and the visibility of one. setItem stores
 * the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock, reads the item's four getters once
 * and, if either bit was set, writes the text of titleView, priceView and percentView and the
 * visibility of percentView. The setters, hasPendingBindings and the rebind all touch the flag
 * field inside synchronized(this), because they may run on different threads.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AmountBindingImpl extends BaseItemBinding  {

    /**
     * Both tables are null because every view here is found through its binding tag, not by id.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        viewIdsMap = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final io.common.widget.roundview.RTextView titleView;
    @NonNull
    public final io.common.widget.roundview.RTextView priceView;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView percentView;

    public AmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root FrameLayout and slots 1 to 3 are
        // the tagged children cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    public AmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );

        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (io.common.widget.roundview.RTextView) bindings[1];
        this.titleView.setTag(null);
        this.priceView = (io.common.widget.roundview.RTextView) bindings[2];
        this.priceView.setTag(null);
        this.percentView = (io.common.widget.shape.view.ShapedTextView) bindings[3];
        this.percentView.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask tested in executeBindings, so every view is
                // rewritten even when no item was ever set.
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
        // Only variable id 27 is accepted, the same id setItem passes to notifyPropertyChanged.
        // Other ids return false, and a non-Recharge value for 27 fails at the cast.
        if (27 == variableId) {
            setItem((app.model.Recharge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.Recharge Item) {
        // The item is written before the dirty bit is set under the lock, so a rebind that sees
        // bit 0x1 reads this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is tracked, so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the bind sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBeansJavaLangObjectNullItemRightTagBeansString = null;
        int itemBeansOffInt0 = 0;
        boolean itemBeansOffInt0IntegerJavaLangStringBeansOffItemRightTagItemBeansString = false;
        boolean itemBeansOffInt0Boolean = false;
        java.lang.Integer itemRightTag = null;
        java.lang.String beans1 = null;
        java.lang.String itemBeansOffInt0IntegerJavaLangStringBeansOffItemRightTagItemBeans = null;
        app.model.Recharge item = this.item;
        java.lang.String stringValueOfBeansOffItemRightTagItemBeans = null;
        boolean priceTextNull = false;
        int beansOffInt0 = 0;
        java.lang.String itemPayMoney = null;
        java.lang.String stringValueOfItemBeansItemPayMoney = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item skips all four reads, leaving beansOff at 0 and rightTag, beans and
            // payMoney null; the conditionals below turn these into fallbacks.
            if (item != null) {
                // read item.beansOff
                beansOffInt0 = item.getBeansOff();
                // read item.rightTag
                itemRightTag = item.getRightTag();
                // read item.beans
                beans1 = item.getBeans();
                // read item.payMoney
                itemPayMoney = item.getPayMoney();
            }


            // read (item.beansOff > 0)
            itemBeansOffInt0Boolean = (beansOffInt0) > (0);
            // read (item.rightTag) + ("%")
            itemBeansOffInt0IntegerJavaLangStringBeansOffItemRightTagItemBeans = (itemRightTag) + ("%");
            // read (item.beans) == (null)
            itemBeansOffInt0IntegerJavaLangStringBeansOffItemRightTagItemBeansString = (beans1) == (null);
            // read ("$") + (item.payMoney)
            stringValueOfBeansOffItemRightTagItemBeans = ("$") + (itemPayMoney);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemBeansOffInt0Boolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemBeansOffInt0IntegerJavaLangStringBeansOffItemRightTagItemBeansString) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read (item.beansOff > 0) ? View.VISIBLE : View.GONE
                itemBeansOffInt0 = ((itemBeansOffInt0Boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.payMoney == null
            priceTextNull = (itemPayMoney) == (null);
            // The price is "$" plus payMoney, so "4.99" gives "$4.99"; a null payMoney gives "0".
            if((dirtyFlags & 0x3L) != 0) {
                if(priceTextNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read (item.beans) == (null) ? ("0") : (item.beans)
                itemBeansJavaLangObjectNullItemRightTagBeansString = ((itemBeansOffInt0IntegerJavaLangStringBeansOffItemRightTagItemBeansString) ? ("0") : (beans1));
                // read (item.payMoney == null) ? ("0") : (("$") + (item.payMoney))
                stringValueOfItemBeansItemPayMoney = ((priceTextNull) ? ("0") : (stringValueOfBeansOffItemRightTagItemBeans));
        }

        // Example: beans "120", beansOff 3 and rightTag 15 give the title "120" and a visible
        // "15%" label. With beansOff 0 the same text is set but the label is hidden with GONE, and
        // null beans shows "0". The percent text comes from rightTag, while its visibility comes
        // from beansOff.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemBeansJavaLangObjectNullItemRightTagBeansString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, stringValueOfItemBeansItemPayMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentView, itemBeansOffInt0IntegerJavaLangStringBeansOffItemRightTagItemBeans);
            this.percentView.setVisibility(itemBeansOffInt0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
