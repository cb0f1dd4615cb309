/*
 * Binds a detail screen with a ConstraintLayout root and nine mapped children: a status-bar view,
 * a title text, delete and message images, a ViewPager2 container, a StateView and three Space
 * spacers. mapBindings fills slots 0 to 9 from the id table. The constructor casts each slot and
 * passes them to PagerBaseBinding in that class's parameter order rather than in slot order. No
 * variables are bound, so the dirty-flag cycle only sets and clears one bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorravel.tumi.R;

import io.common.widget.StateBarView;
import io.common.widget.state.StateView;

public class ContentDetailBinding
    extends PagerBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.stateBar, 1);
        viewsWithIds.put(R.id.title_text, 2);
        viewsWithIds.put(R.id.delete, 3);
        // The container and message ids come from a second R class. Their slots, 4 and 8, are cast
        // in the constructor to ViewPager2 and ImageView.
        viewsWithIds.put(io.agora.R.id.container, 4);
        viewsWithIds.put(R.id.stateView, 5);
        viewsWithIds.put(R.id.vp_margin, 6);
        viewsWithIds.put(R.id.space_holder, 7);
        viewsWithIds.put(io.agora.R.id.message, 8);
        viewsWithIds.put(R.id.bottom_margin, 9);
    }

    public long dirtyFlags = -1;

    public ContentDetailBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // A count of 10 covers the root at slot 0 and the nine ids at slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    public ContentDetailBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // Slots are passed in the order 9, 4, 3, 8, 7, 1, 5, 2, 6. For example, bottom_margin
        // (slot 9) is the first Space argument, space_holder (slot 7) the second, and vp_margin
        // (slot 6) the last.
        super(bindingComponent, root, 0
            , (Space) bindings[9]
            , (ViewPager2) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (Space) bindings[7]
            , (StateBarView) bindings[1]
            , (StateView) bindings[5]
            , (TextView) bindings[2]
            , (Space) bindings[6]
        );
        // The root must be a ConstraintLayout, or this cast throws.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
