/*
 * Fills one video-profile item layout from a VideoItem held in mProfile. setProfile stores the
 * item and marks bit 0x1, and invalidateAll marks 0x2. When either bit is set, executeBindings
 * reads the item's fields, compares its user id with UserSession.getUserId(), and derives
 * visibilities, texts, images and a status color. No observable is registered, so edits inside an
 * existing VideoItem reach the views only after setProfile or invalidateAll is called again.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.media.util.VideoUtils;
import app.model.UserStatus;
import app.model.VideoItem;
import app.session.UserSession;

import lib.common.binding.ImageLoader;

import io.agora.R;

public class AdapterVideoPlayBindingImpl extends AdapterVideoPlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Views without binding expressions get slots 13 to 15; slots 0 to 12 hold the root and
        // the views this class writes.
        viewIdMap.put(R.id.container, 13);
        viewIdMap.put(com.dorravel.tumi.R.id.stateBar, 14);
        viewIdMap.put(com.dorravel.tumi.R.id.close_holder, 15);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    public long dirtyFlags = -1L;
    public AdapterVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    public AdapterVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (io.common.widget.shape.view.ShapedImageView) bindings[3]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (io.common.widget.StateBarView) bindings[14]
            , (io.common.widget.roundview.RLinearLayout) bindings[10]
            , (io.common.widget.shape.view.ShapedView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            );
        // The binding tags are cleared once the bound views are held in fields; they were only
        // needed for the lookup in mapBindings.
        this.avatarImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.avatarBorderImage.setTag(null);
        this.infoContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.genderIcon.setTag(null);
        this.actionBar.setTag(null);
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.levelIcon.setTag(null);
        this.badgeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own satisfies the 0x3 mask, so the first pass writes every view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the profile variable id; any other id returns false.
        if (49 == variableId) {
            setProfile((app.model.VideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable app.model.VideoItem Profile) {
        // There is no updateRegistration here, so the item's own changes are not observed.
        this.mProfile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setProfile arriving mid-pass re-marks 0x1 for a
        // later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoItem profile = this.mProfile;
        java.lang.String profileNickName = null;
        java.lang.String profileUserHeader = null;
        java.lang.String profileCountry = null;
        boolean isSelf = false;
        boolean profileShowLocalIsY = false;
        int statusColor = 0;
        java.lang.String statusLabel = null;
        java.lang.String thumbnailUrl = null;
        int selfHiddenVisibility = 0;

        // Bits above 0x3 are written only into this local copy and record which branch each
        // condition took. Of these, only 0x8 and 0x40 are read back later, to gate the country
        // check and the follow lookup.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String profileUserId = null;
            int profileStatus = 0;
            java.lang.String profileUrl = null;
            java.lang.String profileShowLocal = null;
            // With a null profile, every value read here stays null or 0, and the views are
            // written with those defaults.
            if (profile != null) {
                // read profile.getNickName()
                profileNickName = profile.getNickName();
                // read profile.getUserId()
                profileUserId = profile.getUserId();
                // read profile.getStatus()
                profileStatus = profile.getStatus();
                // read profile.getUserHeader()
                profileUserHeader = profile.getUserHeader();
                // read profile.getUrl()
                profileUrl = profile.getUrl();
                // read profile.getCountry()
                profileCountry = profile.getCountry();
                // read profile.getShowLocal()
                profileShowLocal = profile.getShowLocal();
            }


                // userIdMatchesSession and isSelf hold the same equality with the arguments
                // swapped. The first drives the self-hidden visibility and the second drives the
                // avatar rule.
                boolean userIdMatchesSession = TextUtils.equals(profileUserId, UserSession.getUserId());
                isSelf = TextUtils.equals(UserSession.getUserId(), profileUserId);
                statusColor = UserStatus.colorOf(profileStatus);
                statusLabel = UserStatus.labelOf(profileStatus);
                thumbnailUrl = VideoUtils.buildThumbnailUrl(profileUrl);
                // The comparison is exact and case-sensitive: only the string y enables the
                // country line.
                profileShowLocalIsY = TextUtils.equals(profileShowLocal, "y");
            if((dirtyFlags & 0x3L) != 0) {
                if(userIdMatchesSession) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isSelf) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(profileShowLocalIsY) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // views shown only on other users' profiles
                selfHiddenVisibility = userIdMatchesSession ? View.GONE : View.VISIBLE;
        }
        // Starts true, so the avatar image stays hidden on one's own item. For anyone else it
        // takes the value of profile.isFollow(), so the image shows only for a user not yet
        // followed.
        boolean hideAvatarImage = true;
        boolean countryShown = false;
        // countryShown is computed only when show-local is y. Example: y with an empty country
        // gives false, while y with a non-empty country gives true.
        if ((dirtyFlags & 0x8L) != 0) {

                countryShown = !TextUtils.isEmpty(profileCountry);
        }
        // isFollow() is read only when bit 0x40 marks another user's item and the profile is
        // non-null; otherwise the value is false.
        boolean profileFollow = (dirtyFlags & 0x40L) != 0 && profile != null ? profile.isFollow() : false;
        int descriptionVisibility = 0;
        int avatarImageVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Keeps countryShown false whenever the show-local flag is not y.
            if (!profileShowLocalIsY) {
                countryShown = false;
            }
            if (!isSelf) {
                hideAvatarImage = profileFollow;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(countryShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hideAvatarImage) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // Example: another user, not followed, with show-local y and a non-empty country
                // gives a VISIBLE description and a VISIBLE avatarImage. The same user once
                // followed hides avatarImage.
                descriptionVisibility = countryShown ? View.VISIBLE : View.GONE;
                avatarImageVisibility = hideAvatarImage ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together whenever the profile or the whole binding changed.
            this.avatarImage.setVisibility(avatarImageVisibility);
            this.backgroundImage.setVisibility(selfHiddenVisibility);
            ImageView avatar = this.avatarBorderImage;
            // avatarBorderImage gets the image at profileUserHeader, with the app logo drawable
            // passed as the third argument.
            ImageLoader.load(avatar, profileUserHeader, AppCompatResources.getDrawable(avatar.getContext(), com.dorravel.tumi.R.drawable.logo), null);
            this.infoContainer.setVisibility(selfHiddenVisibility);
            TextViewBindingAdapter.setText(this.titleText, profileNickName);
            TextViewBindingAdapter.setText(this.descriptionText, profileCountry);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.genderIcon.setVisibility(selfHiddenVisibility);
            this.actionBar.setVisibility(selfHiddenVisibility);
            // divider is painted with the color UserStatus gives for the status, and nameText
            // shows the matching label. levelIcon loads the URL that VideoUtils builds from the
            // item's url.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(statusColor));
            TextViewBindingAdapter.setText(this.nameText, statusLabel);
            ImageLoader.load(this.levelIcon, thumbnailUrl, null, null);
            this.badgeIcon.setVisibility(selfHiddenVisibility);
        }
    }
}
