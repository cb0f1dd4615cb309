/*
 * Binds a screen inside a ScrollView root. A BannerViewPager, an image, three views named vip12,
 * vip6 and vip1, a shaped buy button and a cancel text are mapped to slots 1 to 7 and passed to
 * BannerBaseBinding, while the root is kept here. The three vip views are cast only to View, so
 * any view type in the layout fits them. No variables are bound, and the dirty flag only goes from
 * 1 after invalidateAll to 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;
import com.zhpan.bannerview.BannerViewPager;

import io.common.widget.shape.view.ShapedTextView;

public class VipPurchaseBinding
    extends BannerBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final ScrollView rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.banner, 1);
        // The image id comes from a second R class. The other six ids come from the imported one.
        viewsWithIds.put(io.agora.R.id.image, 2);
        viewsWithIds.put(R.id.vip12, 3);
        viewsWithIds.put(R.id.vip6, 4);
        viewsWithIds.put(R.id.vip1, 5);
        viewsWithIds.put(R.id.buy, 6);
        viewsWithIds.put(R.id.cancel, 7);
    }

    public long dirtyFlags = -1;

    public VipPurchaseBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // A count of 8 gives the root at slot 0 and the seven ids at slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    public VipPurchaseBinding(DataBindingComponent bindingComponent,
                              View root, Object[] bindings) {
        // Slots reach the base in the order 1, 6, 7, 2, 5, 3, 4: banner, buy, cancel, image, then
        // vip1, vip12 and vip6.
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[1]
            , (ShapedTextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (View) bindings[5]
            , (View) bindings[3]
            , (View) bindings[4]
        );
        // The root is cast to ScrollView, so a layout with another root type throws
        // ClassCastException here.
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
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
