/*
 * Wraps the inflated gift panel layout, a LinearLayout root with six child views, in a binding
 * that evaluates no expressions. mapBindings collects the children into a seven slot array. Slots
 * 1 to 6 go to the base class constructor and slot 0 becomes rootLayout. After super returns, the
 * constructor keeps a second reference to the paging view as banner. invalidateAll then queues one
 * pass, which only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

/**
 * Binds no variables: the gift panel, pages of gifts under a tab indicator, the balance and a recharge button.
 */
public class PanelGiftBinding extends TabIndicatorBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ViewPager2 with id banner goes to slot 1, the first view the base constructor takes.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.total, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.tab_container, 4);
        sViewsWithIds.put(R.id.bottom_container, 5);
        sViewsWithIds.put(R.id.recharge, 6);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /** The gift pages under their id, as the gift panel reads them; the base class's pager. */
    @NonNull
    public final ViewPager2 banner;
    // dirty flags
    public long mDirtyFlags = -1L;

    public PanelGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PanelGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six views are cast in the base constructor's parameter order; a view whose type
        // differs from its cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[1]
            , (ShapedTextView) bindings[2]
            , (MagicIndicator) bindings[3]
            , (LinearLayout) bindings[4]
            , (ShapedLinearLayout) bindings[5]
            , (RTextView) bindings[6]
        );
        // Read only after super returns, so banner gets whatever the base constructor stored in
        // that field.
        this.banner = pager;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound; the pass only clears the flags.
        synchronized(this) {
            // Zero makes hasPendingBindings false until invalidateAll runs again, because nothing
            // else here sets a bit.
            mDirtyFlags = 0;
        }
    }
}
