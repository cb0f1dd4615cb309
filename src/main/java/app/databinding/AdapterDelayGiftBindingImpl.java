/*
 * Binds one gift card from two inputs. A Boolean controls visibility of the outer root frame and
 * the inner card, and a Gift supplies the avatar URL, a money figure and a minute label.
 * setVisible and setUserInfo store the value in the base class field, raise their own dirty bit
 * and request a rebind, while invalidateAll raises a third bit. executeBindings takes a snapshot
 * of the mask under the lock and updates only the views whose inputs changed, so a rebind caused
 * only by setVisible never reloads the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Gift;
import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RTextView;

public class AdapterDelayGiftBindingImpl extends UserCardBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final RFrameLayout cardLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RTextView ageText;
    @NonNull
    public final RTextView durationText;

    /**
     * Bit 0x1 marks visible, 0x2 marks userInfo and 0x4 marks a full invalidation. The initial -1
     * has every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public AdapterDelayGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AdapterDelayGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RFrameLayout) bindings[0]
        );
        this.root.setTag(null);
        this.cardLayout = (RFrameLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.ageText = (RTextView) bindings[3];
        this.ageText.setTag(null);
        this.durationText = (RTextView) bindings[4];
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Ids 23 and 11 go to setVisible and setUserInfo through a cast, so a value of the wrong
        // type throws ClassCastException. Any other id is refused with false.
        if (23 == variableId) {
            setVisible((Boolean) variable);
        } else if (11 == variableId) {
            setUserInfo((Gift) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setUserInfo(@Nullable Gift userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside one lock means a setter that runs while views are being
        // updated raises fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = this.visible;
        Gift userInfo = this.userInfo;
        boolean visibleSafeUnbox = false;
        int userInfoMoney = 0;
        String userInfoThumbnailUrl = null;
        // 0x5 selects a change to visible or a full invalidation. The 0x6 mask below does the same
        // for userInfo.
        long dirtyLocalFlags = dirtyFlags & 0x5L;
        if (dirtyLocalFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset visible is passed on as
            // false.
            visibleSafeUnbox = ViewDataBinding.safeUnbox(visible);
        }
        String userInfoGiftIdStringTitleStringMin = null;
        String userInfoGiftIdSubStringUserInfoMoneyString = null;
        String userInfoGiftIdSubUserInfoMoney = null;
        int userInfoGiftId = 0;
        long dirtyLocalFlags02 = dirtyFlags & 0x6L;
        if (dirtyLocalFlags02 != 0) {
            // With a null gift the defaults stand: the money text is "0", the image URL is null
            // and the duration reads "+0Min".
            if (userInfo != null) {
                userInfoMoney = userInfo.getMoney();
                userInfoThumbnailUrl = userInfo.getThumbnailUrl();
                userInfoGiftId = userInfo.getGiftId();
            }
            userInfoGiftIdSubUserInfoMoney = String.valueOf(userInfoMoney);
            // shown as "+<n>Min", n = value / 60
            userInfoGiftIdStringTitleStringMin = "+" + String.valueOf((userInfoGiftId) / (60));
            // Appending "Min" completes the label. A gift id of 300 becomes "+5" and then "+5Min",
            // and 59 truncates to "+0Min".
            userInfoGiftIdSubStringUserInfoMoneyString = userInfoGiftIdStringTitleStringMin + "Min";
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisible(this.root, visibleSafeUnbox);
            ViewBindingAdapters.setVisible(this.cardLayout, visibleSafeUnbox);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageLoader.loadImage(avatarImage, userInfoThumbnailUrl, null, null);
            // The money figure goes into ageText and the minute label into durationText.
            TextViewBindingAdapter.setText(this.ageText, userInfoGiftIdSubUserInfoMoney);
            TextViewBindingAdapter.setText(this.durationText, userInfoGiftIdSubStringUserInfoMoneyString);
        }
    }

}
