/*
 * Maps thirteen views of the main layout into an array and passes them up to MainTabsBinding,
 * whose fields then hold the tabs, the pager, the texture view and the animation view. No variable
 * is bound. invalidateAll marks one dirty bit and executeBindings clears it, with no view written
 * in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

public class MainActivityBinding extends MainTabsBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Ids take slots 1 to 12; slot 0 is the root FrameLayout, which is found without an id and
     * later exposed as rootFrame.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.texture_view, 1);
        viewsWithIds.put(R.id.audio_container, 2);
        viewsWithIds.put(R.id.animateView, 3);
        viewsWithIds.put(R.id.tip, 4);
        viewsWithIds.put(R.id.fragment_content, 5);
        viewsWithIds.put(R.id.bottom_view, 6);
        viewsWithIds.put(io.agora.R.id.home, 7);
        viewsWithIds.put(R.id.record, 8);
        viewsWithIds.put(R.id.club, 9);
        viewsWithIds.put(io.agora.R.id.message, 10);
        viewsWithIds.put(R.id.mine, 11);
        viewsWithIds.put(R.id.message_dot, 12);
    }
    
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;
    public MainActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root plus the twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }
    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow MainTabsBinding's parameter order, so each index must equal the slot given
        // to that view's id above. For example, the RadioGroup is read from slot 6, which matches
        // bottom_view.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[6]
            , (io.common.widget.roundview.RRadioButton) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (io.common.widget.roundview.RRadioButton) bindings[7]
            , (io.common.widget.roundview.RRadioButton) bindings[10]
            , (io.common.widget.roundview.RTextView) bindings[12]
            , (io.common.widget.roundview.RRadioButton) bindings[11]
            , (io.common.widget.roundview.RRadioButton) bindings[8]
            , (android.view.TextureView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Reads rootFrame, which the superclass constructor has just set from slot 0, and clears
        // the root's tag.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // Accepts any id without storing anything, since there are no variables to hold.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
