/*
 * Binds a verification-code layout whose only data-driven view is codeHint, which shows the
 * signed-in user's phone number. There are no variables: invalidateAll, run once by the
 * constructor, raises bit 0x1. executeBindings then asks UserSession.getOrLoadUser for the user
 * and reads getUserTel only when one is found. mapBindings fills five slots: the root LinearLayout
 * goes in 0, codeHint in 1, and the id-mapped code, send and next views in 2 to 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorravel.tumi.R;
import com.dorravel.tumi.widget.SendCodeView;

import app.session.UserSession;
import io.common.widget.shape.view.ShapedTextView;

public class VerifyCodeBinding extends VerifyCodeBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.code, 2);
        sViewsWithIds.put(R.id.send, 3);
        sViewsWithIds.put(R.id.next, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView codeHint;

    public long mDirtyFlags = -1L;

    public VerifyCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4 and 3 line up with the base parameters codeInput, nextButton and sendCodeView
        // in that order.
        super(bindingComponent, root, 0
                , (EditText) bindings[2], (ShapedTextView) bindings[4], (SendCodeView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeHint = (TextView) bindings[1];
        this.codeHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is accepted and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean databindingViewHolderIsSMS = false;
        // Only bit 0x1 exists, so everything below runs on the first bind and after each
        // invalidateAll.
        long dirtyLocalFlags = dirtyFlags & 0x1L;
        if (dirtyLocalFlags != 0) {
            databindingViewHolderIsSMS = UserSession.getOrLoadUser() != null;
            if ((dirtyLocalFlags & 0x1L) != 0) {
                if (databindingViewHolderIsSMS) {
                    // 0x4 records that the first lookup found a user and 0x2 that it found none.
                    // The phone number is read only under 0x4, so getUserTel is skipped when that
                    // lookup returned null.
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x2L;
                }
            }
        }
        String databindingViewHolderUserTel = ((dirtyFlags & 0x4L) != 0) ? UserSession.getOrLoadUser().getUserTel() : null;

        String databindingViewHolderUserTelNodatabindingViewHolderUserTel = null;
        if ((dirtyFlags & 0x1L) != 0) {
            // A present user gives the phone number read above, and no user gives "".
            databindingViewHolderUserTelNodatabindingViewHolderUserTel = UserSession.getOrLoadUser() != null ? databindingViewHolderUserTel : "";
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.codeHint, databindingViewHolderUserTelNodatabindingViewHolderUserTel);
        }
    }
}
