/*
 * Fills a profile screen from four inputs: an age Integer, a gender Integer, a UserInfo profile
 * and an observed ProfileViewModel. Each setter sets its own bit in dirtyFlags (1 view model, 2
 * age, 4 profile, 8 gender, 0x10 from invalidateAll) and requests a rebind. executeBindings takes
 * and clears those bits under the lock. It derives texts, drawables and visibilities only for
 * groups whose mask meets them, then writes them to the views. While deriving, it records branch
 * outcomes as higher bits in its local copy, and later steps read some of those bits to decide
 * whether a value must be computed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.dorravel.tumi.R;
import com.dorravel.tumi.database.model.Location;
import com.dorravel.tumi.database.model.UserInfo;

import app.media.util.CountryUtils;
import app.media.util.DistanceFormatter;
import app.media.util.TextJoiner;
import app.model.UserStatus;
import app.session.UserSession;
import app.tasks.FriendTask;
import app.viewmodel.ProfileViewModel;
import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RRadioButton;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedView;
import io.library.picture.models.album.entity.Photo;

import java.util.List;

public class ProfileFragmentBinding extends EditProfileBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views found by id rather than by binding tag, placed at indices 25 to 39 of the 40-slot
     * array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Only touched inside synchronized(this). The constructor's invalidateAll replaces the -1
     * start value with 0x10.
     */
    public long dirtyFlags = -1L;

    /**
     * Kept here rather than in the superclass. praiseCountView shows praiseNum, avatarView loads
     * the view model's avatar path, spacerStart follows photo visibility and spacerEnd follows
     * avatarImage visibility.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapedImageView avatarView;

    @NonNull
    public final Space spacerStart;

    @NonNull
    public final Space spacerEnd;

    @NonNull
    public final RTextView praiseCountView;

    // view id -> index in the bindings array
    static {
        VIEW_ID_MAP.put(R.id.consecutive, 25);
        VIEW_ID_MAP.put(R.id.guide_start, 26);
        VIEW_ID_MAP.put(R.id.guide_end, 27);
        VIEW_ID_MAP.put(R.id.follower_title, 28);
        VIEW_ID_MAP.put(R.id.gift_title, 29);
        VIEW_ID_MAP.put(io.agora.R.id.barrier, 30);
        VIEW_ID_MAP.put(R.id.video, 31);
        VIEW_ID_MAP.put(R.id.background, 32);
        VIEW_ID_MAP.put(R.id.stateBar, 33);
        VIEW_ID_MAP.put(R.id.iv_back, 34);
        VIEW_ID_MAP.put(R.id.iv_more, 35);
        VIEW_ID_MAP.put(R.id.title_guide_begin, 36);
        VIEW_ID_MAP.put(R.id.title_guide_end, 37);
        VIEW_ID_MAP.put(io.agora.R.id.title, 38);
        VIEW_ID_MAP.put(R.id.state_container, 39);
    }


    public ProfileFragmentBinding (@Nullable DataBindingComponent component, @NonNull View root)
    {
        this(component, root, ViewDataBinding.mapBindings(component, root, 40, INCLUDES, VIEW_ID_MAP));
    }


    public ProfileFragmentBinding (DataBindingComponent component, View root, Object[] data)
    {
        // Casts each slot in the superclass's parameter order; a layout view of another type fails
        // here with ClassCastException. The 1 is the observed-object count, matching the single
        // slot used by setViewModel.
        super(component, root, 1, (LinearLayout) data[21], (ImageView) data[22], (RTextView) data[3], (RecyclerView) data[18]
                , (RadioGroup) data[13], (View) data[32], (Barrier) data[30], (ConsecutiveScrollerLayout) data[25], (TextView) data[8]
                , (RTextView) data[9], (TextView) data[10], (TextView) data[28], (TextView) data[11], (TextView) data[29]
                , (Guideline) data[27], (Guideline) data[26], (TextView) data[2], (AppCompatImageView) data[34], (ImageView) data[35]
                , (View) data[12], (View) data[17], (RTextView) data[7], (ImageView) data[24], (RTextView) data[5], (RRadioButton) data[14]
                , (StateBarView) data[33], (RLinearLayout) data[39], (ShapedView) data[19], (TextView) data[20], (TextView) data[38]
                , (Guideline) data[36], (Guideline) data[37], (RecyclerView) data[31], (RRadioButton) data[16], (ImageView) data[6]);
        // Resets the tag on every view executeBindings writes to, plus rootLayout.
        rootPanel.setTag(null);
        avatarImage.setTag(null);
        saveButton.setTag(null);
        tagList.setTag(null);
        genderGroup.setTag(null);
        nicknameText.setTag(null);
        editButton.setTag(null);
        ageText.setTag(null);
        weightText.setTag(null);
        bioText.setTag(null);
        topLine.setTag(null);
        bottomLine.setTag(null);
        followButton.setTag(null);
        rootLayout = (ConstraintLayout) data[0];
        rootLayout.setTag(null);
        avatarView = (ShapedImageView) data[1];
        avatarView.setTag(null);
        spacerStart = (Space) data[15];
        spacerStart.setTag(null);
        spacerEnd = (Space) data[23];
        spacerEnd.setTag(null);
        praiseCountView = (RTextView) data[4];
        praiseCountView.setTag(null);
        chatButton.setTag(null);
        maleRadio.setTag(null);
        divider.setTag(null);
        shadowView.setTag(null);
        levelText.setTag(null);
        femaleRadio.setTag(null);
        vipIcon.setTag(null);
        // Links root to this binding, then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Bit 8 falls only in mask 0x1a, so a gender change reaches topLine and bottomLine alone.
     */
    @Override
    public void setGender (@Nullable Integer value)
    {
        this.mGender = value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }


    /**
     * Bit 4 falls in mask 0x14, which drives nearly every text, drawable and visibility fed by the
     * profile.
     */
    @Override
    public void setProfile (@Nullable UserInfo value)
    {
        this.mProfile = value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }


    /**
     * Bit 2 falls in masks 0x12 (femaleRadio), 0x13 (genderGroup) and 0x1a (divider lines).
     */
    @Override
    public void setAge (@Nullable Integer value)
    {
        this.mAge = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }


    @Override
    public void setViewModel (@Nullable ProfileViewModel value)
    {
        // Moves observation slot 0 to the new view model, so its change callbacks reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, value);
        this.mViewModel = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(50);
        super.requestRebind();
    }


    @Override
    public void executeBindings ()
    {
        long flags;
        synchronized (this) {
            // Snapshot-and-clear under the lock; a setter firing mid-pass leaves new bits for the
            // next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final Integer age = this.mAge;
        final UserInfo info = this.mProfile;
        final ProfileViewModel mode = this.mViewModel;
        final Integer gender = this.mGender;


        int ageVisibility = 0;
        boolean hasAge = false;

        // 0x12 means age or full rebind. safeUnbox turns a null age into 0, so age 25 gives
        // VISIBLE while null, 0 or negative give GONE for femaleRadio.
        if ((flags & 0x12L) != 0) {
            hasAge = ViewDataBinding.safeUnbox(age) > 0;
            if ((flags & 0x12L) != 0) {
                if (hasAge) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }

            ageVisibility = hasAge ? View.VISIBLE : View.GONE;
        }

        String practitioner = null;
        String country = null;
        String ageText = null;
        int status = 0;
        int followNum = 0;
        String gender_Text = null;
        boolean followCurrent = false;
        String vip = null;
        String isCenter = null;
        String isAlbumOpen = null;
        int praiseNum = 0;
        int totalGifts = 0;
        Location location = null;
        String nickName = null;
        String displayPlayerLevel = null;
        String cityName = null;
        int userId = 0;

        boolean followTextStrange = false;
        Drawable flagDrawable = null;
        int statusColor = 0;
        String stateText = null;
        String followNumText = null;
        String followText = null;
        boolean notMale = false;
        boolean albumIsOpenY = false;
        String praiseNumText = null;
        String totalGiftsText = null;
        String distanceString = null;
        String userIdText = null;
        String userIdLabelText = null;
        String locationLabel = null;

        Drawable isVipDrawable = null;
        Drawable wrap = null;

        boolean isCurrentUserId = false;

        int vipVisible = 0;
        int followVisibility = 0;

        // 0x14 means profile or full rebind. With a null profile every value keeps its default
        // above: userId 0 becomes "0" and the ID label "ID:\t0", and followCurrent stays false.
        if ((flags & 0x14L) != 0) {
            if (info != null) {
                practitioner = info.getFriend();
                country = info.getCountryCode();
                ageText = info.getAge();
                status = info.getStatus();
                followNum = info.getFansNum();
                gender_Text = info.getSex();
                followCurrent = info.getFollow();
                cityName = info.getCity();
                vip = info.getVip();
                isCenter = info.getPlayerType();
                isAlbumOpen = info.getShowLocal();
                praiseNum = info.getPraiseNum();
                totalGifts = info.getGiftAll();
                location = info.getLocation();
                nickName = info.getNickName();
                userId = info.getId();
                displayPlayerLevel = info.getCountry();
            }

            if ((flags & 0x14L) != 0) {
                if (followCurrent) {
                    flags |= 0x400000000L;
                } else {
                    flags |= 0x200000000L;
                }
            }

            followTextStrange = FriendTask.isStranger(practitioner);
            flagDrawable = CountryUtils.getFlagDrawable(country);
            statusColor = UserStatus.colorOf(status);
            stateText = UserStatus.labelOf(status);
            followNumText = String.valueOf(followNum);
            boolean isMale = UserSession.isPaidValue(gender_Text);
            // The follow button reads "followed" when already following, otherwise "follow", using
            // editButton's resources.
            followText = this.editButton.getResources()
                    .getString(followCurrent ? R.string.followed : R.string.follow);

            boolean vipEmpty = TextUtils.isEmpty(vip);
            boolean personCenterIsNotZero = UserSession.isNotZeroType(isCenter);

            // Only an exact lowercase "y" from getShowLocal counts. It later gates both the
            // location label and the distance.
            albumIsOpenY = TextUtils.equals(isAlbumOpen, "y");

            praiseNumText = String.valueOf(praiseNum);
            totalGiftsText = String.valueOf(totalGifts);
            distanceString = DistanceFormatter.describeDistance(location);
            userIdText = String.valueOf(userId);
            locationLabel = TextJoiner.join(cityName, displayPlayerLevel);


            if ((flags & 0x14L) != 0) {
                if (followTextStrange) {
                    flags |= 0x4000000L;
                } else {
                    flags |= 0x2000000L;
                }
            }

            if ((flags & 0x14L) != 0) {
                if (isMale) {
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }

            if ((flags & 0x14L) != 0) {
                if (vipEmpty) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }

            if ((flags & 0x14L) != 0) {
                if (personCenterIsNotZero) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }

            // Both bits record the same outcome: 0x400000 is read for the location label,
            // 0x4000000000 for the distance.
            if ((flags & 0x14L) != 0) {
                if (albumIsOpenY) {
                    flags |= 0x400000L;
                    flags |= 0x4000000000L;
                } else {
                    flags |= 0x200000L;
                    flags |= 0x2000000000L;
                }
            }

            notMale = !isMale;

            // The sex string passed through UserSession.isPaidValue picks home_male, otherwise
            // sex_female_vertical. The opposite result later marks saveButton selected.
            if (isMale) {
                wrap = AppCompatResources.getDrawable(this.saveButton.getContext(), R.drawable.home_male);
            } else {
                wrap = AppCompatResources.getDrawable(this.saveButton.getContext(), R.drawable.sex_female_vertical);
            }

            vipVisible = vipEmpty ? View.GONE : View.VISIBLE;

            // Left null otherwise, which clears any drawable previously set on maleRadio.
            if (personCenterIsNotZero) {
                isVipDrawable = AppCompatResources.getDrawable(this.maleRadio.getContext(), R.drawable.icon_verified);
            }

            userIdLabelText = "ID:\t" + userIdText;

            // Compared as text with the session id, so id 42 matches only "42". A match hides
            // rootPanel, editButton and chatButton through followVisibility.
            isCurrentUserId = TextUtils.equals(userIdText, UserSession.getUserId());

            if ((flags & 0x14L) != 0) {
                if (isCurrentUserId) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }

            followVisibility = isCurrentUserId ? View.GONE : View.VISIBLE;
        }


        boolean hasPhotos = false;
        int photoVisibility = 0;
        String photoPath = null;

        // 0x13 means view model, age or full rebind. The photo count is taken here because
        // genderGroup needs it even when only age changed. A null model or list counts as zero
        // photos.
        if ((flags & 0x13L) != 0) {
            List<Photo> photoList = null;
            if (mode != null) {
                photoList = mode.getPhotos();
            }
            int i = photoList != null ? photoList.size() : 0;
            hasPhotos = i > 0;

            if ((flags & 0x13L) != 0) {
                if (hasPhotos) {
                    flags |= 0x100000L;
                } else {
                    flags |= 0x80000L;
                }
            }
            // 0x11 means view model or full rebind. Only then do the photo-row views and the
            // avatar path get values; photoVisibility stays 0 (VISIBLE) unless there are no
            // photos.
            if ((flags & 0x11L) != 0) {
                if (hasPhotos) {
                    flags |= 0x10000000L;
                } else {
                    flags |= 0x8000000L;
                }
            }
            if ((flags & 0x11L) != 0 && !hasPhotos) {
                photoVisibility = View.GONE;
            }
            if ((flags & 0x11L) != 0 && mode != null) {
                photoPath = mode.getAvatarPath();
            }
        }


        boolean hasGender = false;

        // 0x1a means age, gender or full rebind. A null gender unboxes to 0 and counts as absent.
        if ((flags & 0x1aL) != 0) {
            hasGender = ViewDataBinding.safeUnbox(gender) > 0;
            if ((flags & 0x1aL) != 0) {
                if (hasGender) {
                    flags |= 0x1000000L;
                } else {
                    flags |= 0x800000L;
                }
            }
        }
        // 0x1000000 (gender present) and 0x80000 (no photos) are the outcomes that still need the
        // age test, for the divider lines and genderGroup. The test is redone here because the age
        // block runs only on 0x12. Example: only gender changes to 1, so flags become 0x8 |
        // 0x1000000 and hasAge is recomputed.
        if ((flags & 0x1080000L) != 0) {
            hasAge = ViewDataBinding.safeUnbox(age) > 0;
            if ((flags & 0x12L) != 0) {
                if (hasAge) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
        }

        boolean showAvatar = false;
        // These bits are set only inside the profile block, so each read yields a value only when
        // that block ran in this pass. The block below narrows each value further.
        if ((flags & 0x4000000L) != 0) {
            showAvatar = !isCurrentUserId;
        }
        boolean hasLocationLabel = false;
        if ((flags & 0x400000L) != 0) {
            hasLocationLabel = !TextUtils.isEmpty(locationLabel);
        }
        boolean hasDistance = false;
        if ((flags & 0x4000000000L) != 0) {
            hasDistance = !TextUtils.isEmpty(distanceString);
        }

        int genderGroupVisibility = 0;
        if ((flags & 0x13L) != 0) {
            // Age is consulted only when there are no photos. No photos with age 0 gives GONE; one
            // photo gives VISIBLE whatever the age.
            boolean photosOrAge = hasPhotos ? true : hasAge;
            if ((flags & 0x13L) != 0) {
                if (photosOrAge) {
                    flags |= 0x10000000000L;
                } else {
                    flags |= 0x8000000000L;
                }
            }
            genderGroupVisibility = photosOrAge ? View.VISIBLE : View.GONE;
        }

        int locationVisibility = 0;
        int avatarVisibility = 0;
        // Narrows the earlier results. The location label needs showLocal "y" and a non-empty
        // label. avatarImage needs a stranger who is not the current user. The distance needs
        // showLocal "y" and a non-empty distance string.
        if ((flags & 0x14L) != 0) {
            if (!albumIsOpenY) {
                hasLocationLabel = false;
            }
            if (!followTextStrange) {
                showAvatar = false;
            }
            if (!albumIsOpenY) {
                hasDistance = false;
            }

            if ((flags & 0x14L) != 0) {
                if (hasLocationLabel) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
            if ((flags & 0x14L) != 0) {
                if (showAvatar) {
                    flags |= 0x100000000L;
                } else {
                    flags |= 0x80000000L;
                }
            }
            if ((flags & 0x14L) != 0) {
                if (hasDistance) {
                    flags |= 0x1000000000L;
                } else {
                    flags |= 0x800000000L;
                }
            }

            locationVisibility = hasLocationLabel ? View.VISIBLE : View.GONE;
            avatarVisibility = showAvatar ? View.VISIBLE : View.GONE;
        } else {
            hasDistance = false;
        }

        int lineVisibility = 0;
        if ((flags & 0x1aL) != 0) {
            // Runs after genderGroup's visibility is fixed, so narrowing hasAge to "age and gender
            // both present" affects only the two lines. Example: age 30 with gender 0 hides the
            // lines while genderGroup still follows photos or age.
            if (!hasGender) {
                hasAge = false;
            }
            if ((flags & 0x1aL) != 0) {
                if (hasAge) {
                    flags |= 0x40000000L;
                } else {
                    flags |= 0x20000000L;
                }
            }
            lineVisibility = hasAge ? View.VISIBLE : View.GONE;
        }

        // distance is only shown for other users
        boolean showDistance = false;
        // Bit 0x1000000000 records a non-empty distance under an open showLocal. The id comparison
        // repeats isCurrentUserId, so the signed-in user never sees a distance.
        if ((flags & 0x1000000000L) != 0) {
            showDistance = !TextUtils.equals(UserSession.getUserId(), userIdText);
        }

        int distanceVisibility = 0;
        // Distance shows only when all conditions hold. Example: showLocal "n" hides it whatever
        // the distance string.
        if ((flags & 0x14L) != 0) {
            if (!hasDistance) {
                showDistance = false;
            }
            if ((flags & 0x14L) != 0) {
                if (showDistance) {
                    flags |= 0x40000L;
                } else {
                    flags |= 0x20000L;
                }
            }
            distanceVisibility = showDistance ? View.VISIBLE : View.GONE;
        }

        // Values go to views as assigned here. saveButton gets the age string, gender drawable and
        // selection. nicknameText gets the distance. ageText gets the fan count. weightText gets
        // the gift total. bioText gets the ID label. followButton gets the location label and
        // flag. maleRadio gets the nickname.
        if ((flags & 0x14L) != 0) {
            this.rootPanel.setVisibility(followVisibility);
            this.avatarImage.setVisibility(avatarVisibility);
            TextViewBindingAdapter.setText(this.saveButton, ageText);
            ViewBindingAdapters.setDrawable(this.saveButton, wrap);
            ViewBindingAdapters.setSelected(this.saveButton, notMale);
            TextViewBindingAdapter.setText(this.nicknameText, distanceString);
            this.nicknameText.setVisibility(distanceVisibility);
            TextViewBindingAdapter.setText(this.editButton, followText);
            this.editButton.setVisibility(followVisibility);
            ViewBindingAdapters.setSelected(this.editButton, followCurrent);
            TextViewBindingAdapter.setText(this.ageText, followNumText);
            TextViewBindingAdapter.setText(this.weightText, totalGiftsText);
            TextViewBindingAdapter.setText(this.bioText, userIdLabelText);
            TextViewBindingAdapter.setText(this.followButton, locationLabel);
            this.followButton.setVisibility(locationVisibility);
            ViewBindingAdapters.setDrawable(this.followButton, flagDrawable);
            this.spacerEnd.setVisibility(avatarVisibility);
            TextViewBindingAdapter.setText(this.praiseCountView, praiseNumText);
            this.chatButton.setVisibility(followVisibility);
            TextViewBindingAdapter.setText(this.maleRadio, nickName);
            ViewBindingAdapters.setDrawable(this.maleRadio, isVipDrawable);
            // The status color becomes a ColorDrawable background; levelText gets the matching
            // status label.
            ViewBindingAdapter.setBackground(this.shadowView, Converters.convertColorToDrawable(statusColor));
            TextViewBindingAdapter.setText(this.levelText, stateText);
            this.vipIcon.setVisibility(vipVisible);
        }
        if ((flags & 0x11L) != 0) {
            this.tagList.setVisibility(photoVisibility);
            // Loads the view model's avatar path into avatarView, passing logo_rect and null as
            // the trailing arguments. A null model gives a null path.
            ImageLoader.loadUrl(this.avatarView, photoPath, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.logo_rect), null);
            this.spacerStart.setVisibility(photoVisibility);
            this.divider.setVisibility(photoVisibility);
        }
        if ((flags & 0x13L) != 0) {
            this.genderGroup.setVisibility(genderGroupVisibility);
        }
        if ((flags & 0x1aL) != 0) {
            this.topLine.setVisibility(lineVisibility);
            this.bottomLine.setVisibility(lineVisibility);
        }
        // Uses ageVisibility from the first block, so femaleRadio reflects age alone, not gender.
        if ((flags & 0x12L) != 0) {
            this.femaleRadio.setVisibility(ageVisibility);
        }
    }


    /**
     * Only fieldId 0, the data binding id for a change to the whole object, marks bit 1 and asks
     * for a rebind. Other property ids return false.
     */
    public final boolean onViewModelChanged (ProfileViewModel viewModel, int fieldId)
    {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings ()
    {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll ()
    {
        synchronized (this) {
            // Assigns 0x10 and discards other bits. Every mask in executeBindings includes 0x10,
            // so one pass recomputes every group.
            dirtyFlags = 0x10L;
        }

        requestRebind();
    }


    @Override
    public boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {
        // Slot 0 is the view model registered by setViewModel; other slots return false.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ProfileViewModel) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable (int variableId, @Nullable Object value)
    {
        // Ids 48, 46, 50 and 36 match the ids the setters pass to notifyPropertyChanged. Unknown
        // ids return false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;

        if (48 == variableId) {
            setAge((Integer) value);
        } else if (46 == variableId) {
            setProfile((UserInfo) value);
        } else if (50 == variableId) {
            setViewModel((ProfileViewModel) value);
        } else if (36 == variableId) {
            setGender((Integer) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
