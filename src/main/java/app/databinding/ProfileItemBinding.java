/*
 * Binds a Friend onto a profile row with an avatar, nick name, count badge and right arrow.
 * setUserInfo, or setVariable with id 9, stores the friend, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the mask under lock and, when
 * either bit is set, derives every view value from the friend. A positive num shows the count and
 * removes the arrow; a zero or negative num hides the count and shows the arrow.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Friend;
import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;
import io.common.widget.CircleImageView;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedTextView;

public class ProfileItemBinding extends ItemUserBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // A null table means no view is mapped by id alone. All four views are found by their tags
        // in slots 0 to 3, which is why mapBindings gets 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final RTextView nameText;
    @NonNull
    public final ShapedTextView countText;

    public long mDirtyFlags = -1L;

    public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives no views, and every view is held as a field of this class.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (RTextView) bindings[2];
        this.nameText.setTag(null);
        this.countText = (ShapedTextView) bindings[3];
        this.countText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null friend: num stays 0, so the count reads "0" but is GONE,
        // the arrow shows, and the avatar gets a null source.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the userInfo variable id, which notifyPropertyChanged also reports. Other ids
        // return false.
        if (9 == variableId) {
            setUserInfo((Friend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable Friend UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Sets the bit under the lock that executeBindings uses to take the mask, so a friend
            // set during a pass triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userInfoNumInt1Int0CountTextAndroidVisibleGoneItemPiActionArrow = 0;
        java.lang.String userInfoNickName = null;
        java.lang.String stringValueOfUserInfoNum = null;
        Drawable item_profile_activity_Arrow = null;
        java.lang.String userInfoUserHeader = null;
        int userInfoNum = 0;
        boolean userInfoNumBoolean1 = false;
        boolean userInfoNumBoolean = false;
        Friend userInfo = mUserInfo;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null friend leaves num at 0 and both strings null, which selects the no-count
                // branch below.
                if (userInfo != null) {
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                    // read userInfo.num
                    userInfoNum = userInfo.getNum();
                    // read userInfo.userHeader
                    userInfoUserHeader = userInfo.getUserHeader();
                }

                // read String.valueOf(userInfo.num)
                stringValueOfUserInfoNum = String.valueOf(userInfoNum);

                // read userInfo.num > 0
                userInfoNumBoolean = (userInfoNum) > (0);
                // Bits 0x4 through 0x20 record the chosen branch only in the local mask and are
                // not read again.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userInfoNumBoolean) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // read userInfo.num > 0
                userInfoNumBoolean1 = (userInfoNum) > (0);

                // read userInfo.num > 0 ? null : @drawable/arrow_right
                item_profile_activity_Arrow = ((userInfoNumBoolean1) ? (null) : (AppCompatResources.getDrawable(this.nameText.getContext(), R.drawable.arrow_right)));
            // read userInfo.num > 0 ? View.VISIBLE : View.GONE
            userInfoNumInt1Int0CountTextAndroidVisibleGoneItemPiActionArrow = ((userInfoNumBoolean1) ? (View.VISIBLE) : (View.GONE));
        }

        // For example, num 3 gives count text "3", VISIBLE and no right drawable. num 0 gives "0",
        // GONE and arrow_right.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the user header, possibly null, with the logo drawable resolved from the
            // avatar's context as the third argument.
            ImageLoader.loadImage(this.avatarImage, userInfoUserHeader, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.logo), null);
            TextViewBindingAdapter.setText(this.nameText, userInfoNickName);
            ViewBindingAdapters.setRightDrawable(this.nameText, item_profile_activity_Arrow);
            TextViewBindingAdapter.setText(this.countText, stringValueOfUserInfoNum);
            // GONE removes the badge's space when num is not positive.
            this.countText.setVisibility(userInfoNumInt1Int0CountTextAndroidVisibleGoneItemPiActionArrow);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
