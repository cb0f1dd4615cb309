/*
 * Binds one row of a country list: nameView shows the Country's name and takes its selected state
 * from isChecked(), and tagView is shown only when the country's status is -1. The constructor
 * treats the root LinearLayout as itemLayout and picks up the two child views by their binding
 * tags, since sViewsWithIds is null. setSettings stores the country under variable id 15, sets
 * dirty bit 0x1 and requests a rebind. executeBindings applies the values after clearing the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Country;

import io.common.widget.roundview.RTextView;

public class ItemStatusBinding extends AdapterCountrySelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final RTextView nameView;
    @NonNull
    public final TextView tagView;
    /** The row itself, which the country list sizes. */
    @NonNull
    public final LinearLayout itemLayout;

    public ItemStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
        );
        this.root.setTag(null);
        // itemLayout and root are the same view, taken from slot 0 of the bindings array.
        this.itemLayout = this.root;
        this.nameView = (RTextView) bindings[1];
        this.nameView.setTag(null);
        this.tagView = (TextView) bindings[2];
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full refresh; mask 0x3 in executeBindings also covers the 0x1 that
                // setSettings sets.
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
        Integer settingsStatus = null;
        boolean settingsStatusEqualsNegativeOne = false;
        String settingsName = null;
        int viewVISIBLEViewGONE = 0;
        boolean settingsChecked = false;
        Country settings = this.settings;

        if ((dirtyFlags & 0x3L) != 0) {

            if (settings != null) {
                settingsStatus = settings.getStatus();
                settingsChecked = settings.isChecked();
                settingsName = settings.getName();
            }
            // safeUnbox turns a null status into 0, so a missing country or status counts as not
            // -1 and the tag stays hidden. A status of -1 gives true.
            settingsStatusEqualsNegativeOne = (ViewDataBinding.safeUnbox(settingsStatus)) == (-1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (settingsStatusEqualsNegativeOne) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The tag is only shown for status -1
            viewVISIBLEViewGONE = ((settingsStatusEqualsNegativeOne) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, settingsName);
            // Mirrors isChecked() into the view's selected state; with no country this is false.
            this.nameView.setSelected(settingsChecked);
            this.tagView.setVisibility(viewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (15 == variableId) {
            // A value that is not a Country fails the cast; ids other than 15 return false.
            setSettings((Country) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setSettings(@Nullable Country Settings) {
        this.settings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
