/*
 * Binds a filter bar layout that has no binding expressions. The constructor maps six views,
 * passes slots 1 to 5 to FilterBarBinding and keeps slot 0 as the root FrameLayout. matchAnimView
 * is a second name for the inherited closeIcon reference and is copied once in the constructor.
 * The flags move from 0x1 after invalidateAll to zero after executeBindings, which writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

public class ClubFilterBinding extends FilterBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the bindings indexes read in the constructor, so
        // renumbering one means changing both places.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.flipper, 2);
        sViewsWithIds.put(R.id.animate, 3);
        sViewsWithIds.put(R.id.text_switcher, 4);
        sViewsWithIds.put(R.id.filter_view, 5);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    /** The match animation under its id, as the matching screen reads it. */
    @NonNull
    public final android.widget.ImageView matchAnimView;

    public ClubFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 and the five listed ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ClubFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows FilterBarBinding's constructor. backIcon is bindings[1] (back), the
        // arrow the screen closes with; bindings[3] (animate) is the match animation.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.dorravel.tumi.widget.FilterView) bindings[5]
            , (com.dorravel.tumi.widget.ClubView) bindings[2]
            , (android.widget.TextSwitcher) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Takes whatever closeIcon holds when super returns, so both names refer to the same view.
        this.matchAnimView = closeIcon;
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, so hasPendingBindings turns false. No view depends on any value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
