/*
 * Binds a layout's views through the Data Binding library and fills versionText from a string
 * resource plus the app version. The constructor maps the inflated views into slots, hands four of
 * them to the superclass, keeps the root and versionText itself, then marks the binding dirty. A
 * later executeBindings call copies and clears the flag under the lock and writes the text.
 * Nothing can be set from outside, so the text is recomputed only after an invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

public class AboutUsBinding extends CommentItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, and slot 1 (versionText)
     * is not listed here, so mapBindings finds it by its binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.use, 3);
        sViewsWithIds.put(R.id.policy, 4);
        sViewsWithIds.put(R.id.guide_line, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView versionText;

    public AboutUsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, versionText and the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AboutUsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag once its slot is filled.
        this.rootLayout.setTag(null);
        this.versionText = (android.widget.TextView) bindings[1];
        this.versionText.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first executeBindings writes the version text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding tests, so invalidating sets just that bit.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent invalidateAll is either
            // handled in this pass or left set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String versionTextAndroidStringAppNameConcatTVJavaLangObjectAppContextGetVersionName = null;
        java.lang.String androidStringAppNameConcatTV = null;

        if ((dirtyFlags & 0x1L) != 0) {


            // read @string/app_name
            androidStringAppNameConcatTV = versionText.getResources().getString(io.rong.imlib.R.string.app_name);
            // read @string/app_name + "\tv" + app.base.AppContext.getVersionName()
            versionTextAndroidStringAppNameConcatTVJavaLangObjectAppContextGetVersionName = androidStringAppNameConcatTV + "\tv" + app.base.AppContext.getVersionName();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, versionTextAndroidStringAppNameConcatTVJavaLangObjectAppContextGetVersionName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
