/*
 * Binds a settings page by mapping nine slots; eight go to the ListPageBinding base and the
 * LinearLayout root stays here. The one variable, subtitle, is stored by setSubtitle or by
 * setVariable with id 31. Storing it marks bit 0 and schedules a rebind, which writes the subtitle
 * into the base's backButton view. A full invalidation marks bit 1, and either bit makes the pass
 * set that text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.R;

public class SettingsPageBinding extends ListPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1 are not in this map; the constructor reads them as the root and as the
        // first base view. The ids come from two different R classes.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.dorravel.tumi.R.id.share, 3);
        sViewsWithIds.put(com.dorravel.tumi.R.id.space, 4);
        sViewsWithIds.put(com.dorravel.tumi.R.id.text1, 5);
        sViewsWithIds.put(R.id.text2, 6);
        sViewsWithIds.put(com.dorravel.tumi.R.id.gears, 7);
        sViewsWithIds.put(com.dorravel.tumi.R.id.help, 8);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public SettingsPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    public SettingsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments follow its parameter order, not slot order: 1, 7, 8, 3, 4, 5, 6, 2.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.dorravel.tumi.widget.TitleBar) bindings[2]
            );
        // backButton is a base field assigned during super, so it can be used here before
        // rootLayout is set.
        this.backButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is invalidate-all. The plain assignment drops any pending subtitle bit,
                // but the 0x3 mask in executeBindings still rewrites the text.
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
        // 31 is the same id setSubtitle passes to notifyPropertyChanged; any other id returns
        // false. A non-String value throws ClassCastException at the cast.
        if (31 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // The value is stored before bit 0 is marked under the lock, so the next pass reads the
        // new subtitle.
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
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
        // Read after the flags are cleared, so a racing setSubtitle marks bit 0 again and gets its
        // own pass.
        java.lang.String subtitle = this.subtitle;
        // Example: after a single setSubtitle call dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero,
        // so the text is written. A null subtitle is passed to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backButton, subtitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
