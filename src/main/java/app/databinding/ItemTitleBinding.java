/*
 * Binds a task or score row: text shows the TaskItem's message, and actionButton shows its
 * formatted number plus the icon_score drawable when the item is type one, or no drawable
 * otherwise. setDetail, or setVariable with id 27, stores the item, sets dirty bit 0x1 and
 * requests a rebind. invalidateAll, called by the constructor, sets 0x2 so the first bind runs.
 * executeBindings swaps the bits to zero under the lock and, when either bit is set, reads the
 * item and writes all three values.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TaskItem;

import com.dorravel.tumi.R;

import lib.common.binding.ViewBindingAdapters;

import io.common.widget.roundview.RTextView;

public class ItemTitleBinding extends AdapterScoreItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RTextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // sViewsWithIds is null, so these views were located only by their binding tags; clearing
        // them leaves the views untagged.
        this.text.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // typeOne ? R.drawable.icon_score : null
        Drawable typeOneActionButtonAndroidXAppcompatAppCompatResourcesGetDrawable3 = null;
        String detailNum = null;
        String detailMessage = null;
        boolean typeOne = false;
        TaskItem detail = this.detail;

        if ((dirtyFlags & 0x3L) != 0) {

            if (detail != null) {
                detailMessage = detail.getMessage();
                detailNum = detail.getFormattedNum();
                // With detail null all three keep their defaults: both texts null and typeOne
                // false.
                typeOne = detail.isTypeOne();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (typeOne) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // Example: typeOne true loads icon_score through AppCompatResources with
                // actionButton's context; false passes null to setDrawable.
                typeOneActionButtonAndroidXAppcompatAppCompatResourcesGetDrawable3 = ((typeOne) ? (AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.icon_score)) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, detailMessage);
            TextViewBindingAdapter.setText(this.actionButton, detailNum);
            ViewBindingAdapters.setDrawable(this.actionButton, typeOneActionButtonAndroidXAppcompatAppCompatResourcesGetDrawable3);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 27 is accepted; other ids return false, and a value that is not a TaskItem fails
        // the cast.
        if (27 == variableId) {
            setDetail((TaskItem) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setDetail(@Nullable TaskItem Detail) {
        this.detail = Detail;
        synchronized(this) {
            // requestRebind schedules the work, so several setDetail calls before it runs lead to
            // a single executeBindings pass that uses the last item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
