/*
 * Binds the account-security layout by mapping its views into seven slots. Slots 2 to 6 go to the
 * TitleFrameBinding base, and this class keeps the root and versionText itself. A full
 * invalidation sets the single dirty bit, and requestRebind schedules executeBindings, which reads
 * the user id from UserSession and writes it into versionText. There are no variables or observed
 * fields, so the text changes only when invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.R;

public class AccountSecurityBinding extends TitleFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1 are not listed here; the constructor reads them as the root layout and
        // versionText. The ids come from two different R classes.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.dorravel.tumi.R.id.bind_phone, 3);
        sViewsWithIds.put(com.dorravel.tumi.R.id.phone, 4);
        sViewsWithIds.put(com.dorravel.tumi.R.id.change_pwd, 5);
        sViewsWithIds.put(com.dorravel.tumi.R.id.cancel_account, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView versionText;

    public AccountSecurityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 through 6, which covers the highest slot in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    public AccountSecurityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets the slots in its own parameter order, not slot order: 3, 6, 5, 4, then the
        // title bar from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.dorravel.tumi.widget.TitleBar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText = (android.widget.TextView) bindings[1];
        this.versionText.setTag(null);
        setRootTag(root);
        // By now the field initializer has set every bit of mDirtyFlags, because it runs once
        // super returns. This call narrows the flags to the single invalidate-all bit. It must run
        // after versionText is assigned, since the scheduled pass writes to it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because this one bit already
                // stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so every id is answered with true and nothing is
            // stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a concurrent invalidateAll is either
            // picked up by this pass or leaves its bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfUserSessionUserId = null;

        // The user id is read only when the invalidate-all bit is set, so a later change to
        // UserSession shows up only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // read UserSession.userId
            stringValueOfUserSessionUserId = app.session.UserSession.getUserId();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, stringValueOfUserSessionUserId);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
