/*
 * Holds a price item view with one text view and a Recharge variable. setVariable routes id 38 to
 * setPriceInfo, which only stores the object. executeBindings clears the dirty flags without
 * reading that object or writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.Recharge;

import com.dorravel.tumi.R;

import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedTextView;

public class AdapterVipBalanceBinding extends PriceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ShapedFrameLayout rootLayout;


    /**
     * Starts at -1, and invalidateAll narrows it to 0x2. Nothing in this class sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.price, 1);
    }

    public AdapterVipBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the price view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public AdapterVipBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapedTextView)bindings[1]);
        this.rootLayout = (ShapedFrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 38 casts the value to Recharge, so another type throws ClassCastException. Any other
        // id returns false.
        if (38 == variableId) {
            setPriceInfo((Recharge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceInfo(@Nullable Recharge PriceInfo) {
        this.mPriceInfo = PriceInfo;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
