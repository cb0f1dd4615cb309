/*
 * Binds one chat row. It maps three views from the inflated layout, and on each rebind it loads
 * the string in mNickname into the avatar image with Glide, with the logo drawable as placeholder.
 * setNickname and invalidateAll set dirty bits and request a rebind; executeBindings reads and
 * clears those bits under the lock and acts on either one. The content view is never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.dorravel.tumi.R;

/**
 * One line of the in-call chat: the sender's avatar and the message. The nickname variable holds
 * the avatar address the adapter hands in (CallChat.head); the message text is set by the adapter.
 */
public class AdapterCallChatItemBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView content;
    // variables
    @Nullable
    public String mNickname;
    // dirty flags: 0x1 nickname, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public AdapterCallChatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root at 0, then avatar at 1 and content at 2, matching
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterCallChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.content = (TextView) bindings[2];
        setRootTag(root);
        // This replaces the -1 start value with 0x2, so the first pass loads the avatar even if
        // setNickname is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending 0x1, but 0x2 alone still passes the 0x3
            // mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The mapper's property table has no id for nickname, so no id reaches it here.
        return false;
    }

    public void setNickname(@Nullable String nickname) {
        this.mNickname = nickname;
        synchronized(this) {
            // The field is written before the bit is set, so the pass that sees the bit reads the
            // new value.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public String getNickname() {
        return mNickname;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits, so either a new nickname or a full invalidate reloads the
        // image.
        if ((dirtyFlags & 0x3L) != 0) {
            Glide.with(this.avatar).load(mNickname).placeholder(R.drawable.logo).into(this.avatar);
        }
    }
}
