/*
 * Binds a video list screen. mapBindings places the ConstraintLayout root at slot 0 and seven
 * views at slots 1 to 7 from the id table. The constructor hands these to BaseRefreshBinding as
 * the refresh layout, header, ViewPager2, status bar, progress bar and two images. The root is
 * kept here, with its tag cleared before setRootTag links it to this binding. No variables are
 * bound, so the dirty flag only moves between 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorravel.tumi.R;

import io.common.widget.StateBarView;

public class VideoListBinding
    extends BaseRefreshBinding {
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
        // Slot numbers must agree with the casts in the constructor. srl_refresh at slot 1 becomes
        // the SmartRefreshLayout and video_list at slot 3 the ViewPager2. iv_close and iv_more at
        // slots 6 and 7 become the left and right images.
        viewsWithIds.put(R.id.srl_refresh, 1);
        viewsWithIds.put(R.id.material_header, 2);
        viewsWithIds.put(R.id.video_list, 3);
        viewsWithIds.put(R.id.stateBar, 4);
        viewsWithIds.put(R.id.loading_progress, 5);
        viewsWithIds.put(R.id.iv_close, 6);
        viewsWithIds.put(R.id.iv_more, 7);
    }

    public long dirtyFlags = -1;

    public VideoListBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // A count of 8 holds the root plus slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    public VideoListBinding(DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // Arguments follow BaseRefreshBinding's parameter order, not slot order: slots 6, 7, 5, 2,
        // 1, 4, 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ContentLoadingProgressBar) bindings[5]
            , (MaterialHeader) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (StateBarView) bindings[4]
            , (ViewPager2) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, so the first rebind is requested only after every field has
        // been assigned.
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
