/*
 * Binds one call record row. setUser stores a CallRecord and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings turns either bit into the nickname title, a status label, the header
 * image and a call type icon. All five views are found by tag, so sViewsWithIds is null and the
 * constructor reads slots 0 to 4 directly. Views change only when executeBindings runs after
 * requestRebind, not when the setter returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;

public class ChatItemBinding extends AvatarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;

    public ChatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, circle avatar, title, time and call type icon at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (io.common.widget.CircleImageView) bindings[1]
            );
        // Every mapped view has its tag cleared. avatar later receives the call type icon, and
        // circleAvatar receives the user's header image.
        this.avatar.setTag(null);
        this.circleAvatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[3];
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full invalidation bit, kept apart from 0x1, which setUser sets.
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
        // 39 is the same id that setUser passes to notifyPropertyChanged. Any other id returns
        // false, so the caller learns this layout has no such variable. A non-null value that is
        // not a CallRecord fails the cast with a ClassCastException.
        if (39 == variableId) {
            setUser((app.model.CallRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable app.model.CallRecord User) {
        this.user = User;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses, so the bit cannot slip
            // in between that method's read and its clear.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change first, and requestRebind then schedules the view
        // update.
        notifyPropertyChanged(39);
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
        java.lang.String userNickName = null;
        android.graphics.drawable.Drawable callTypeDrawable = null;
        int userCallType = 0;
        java.lang.String userUserHeader = null;
        boolean userCallTypeEqual1 = false;
        java.lang.String callResultUserStatus = null;
        java.lang.String userStatus = null;

        app.model.CallRecord user = this.user;

        // 0x3 matches either a new user (0x1) or a full invalidation (0x2). The time view then
        // shows the label that CallResult.fromCode returns for the status code, not the raw status
        // string.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null user leaves the defaults: null texts and image URL, and call type 0, which
            // selects the video icon.
            if (user != null) {
                // read user.nickName
                userNickName = user.getNickName();
                // read user.callType
                userCallType = user.getCallType();
                // read user.userHeader
                userUserHeader = user.getUserHeader();
                // read user.status
                userStatus = user.getStatus();
            }


            // read user.callType == 1
            userCallTypeEqual1 = (userCallType) == (1);
            // read CallResult.fromCode(user.status)
            callResultUserStatus = app.model.CallResult.fromCode(userStatus);
            if((dirtyFlags & 0x3L) != 0) {
                if(userCallTypeEqual1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // call type 1 shows the audio record icon, any other the video one
            callTypeDrawable = userCallTypeEqual1 ? AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.record_audio) : AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.record_video);
        }
        // All four views are written together whenever the user changes or the binding is
        // invalidated. No field is skipped, so an unchanged nickname is set again.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatar, callTypeDrawable);
            // The logo_rect drawable, loaded with circleAvatar's own context, is passed to
            // ImageLoader together with the header URL.
            ImageLoader.load(this.circleAvatar, userUserHeader, AppCompatResources.getDrawable(this.circleAvatar.getContext(), R.drawable.logo_rect), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, userNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, callResultUserStatus);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
