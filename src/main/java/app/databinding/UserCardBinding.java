/*
 * Binds a CallerInfo profile and an expanded flag onto a profile card. Each setter records which
 * input changed in dirtyFlags and requests a rebind. executeBindings then takes and clears those
 * flags under the lock, derives text, drawables and visibilities from the current values, and
 * writes only the views whose inputs changed. Profile bits drive age, avatar, location, nickname
 * and closeIcon; the expanded bit decides which of headerText, countText and nameText is shown.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.media.util.CountryUtils;
import app.media.util.TextJoiner;
import app.model.CallerInfo;
import app.session.UserSession;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;

public class UserCardBinding extends ProfileDetailBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Only the five views that executeBindings never writes are located by id, in slots 9 to 13.
     * The eight data-bound views and the root are not listed, and the constructor clears their
     * tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.preview, 9);
        viewsWithIds.put(R.id.back, 10);
        viewsWithIds.put(R.id.space, 11);
        viewsWithIds.put(R.id.name_width, 12);
        viewsWithIds.put(io.agora.R.id.info, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /** The camera preview under its id, as the match screen reads it. */
    @NonNull
    public final android.view.TextureView preview;
    
    // 0x1: profile changed, 0x2: expanded changed, 0x4: full rebind; higher bits are derived branch flags
    public long dirtyFlags = -1L;
    public UserCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }
    public UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ProfileDetailBinding's parameter order, not slot order, so each index
        // must agree with that view's slot. Slot 9 is cast to TextureView here and is also stored
        // in preview below.
        super(bindingComponent, root, 0
            , (io.common.widget.shape.view.ShapedTextView) bindings[6]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (io.common.widget.roundview.RTextView) bindings[2]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.view.TextureView) bindings[9]
            , (android.widget.Space) bindings[11]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags on the eight views executeBindings writes to, and later on the root.
        this.headerText.setTag(null);
        this.followButton.setTag(null);
        this.nameText.setTag(null);
        this.userAvatar.setTag(null);
        this.chatButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Reads the same slot 9 that was handed to the superclass, so both references name one
        // TextureView.
        this.preview = (android.view.TextureView) bindings[9];
        this.rootLayout.setTag(null);
        this.addButton.setTag(null);
        this.countText.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 alone passes both masks in executeBindings (0x4 &
                // 0x5 and 0x4 & 0x6 are both 0x4), so any earlier profile or expanded bit is
                // already covered.
                dirtyFlags = 0x4L;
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
        // Ids 3 and 5 route to profile and expanded. The value is cast without a check, so a wrong
        // type throws ClassCastException; any other id returns false.
        if (3 == variableId) {
            setProfile((app.model.CallerInfo) variable);
        }
        else if (5 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setProfile(@Nullable app.model.CallerInfo Profile) {
        // The field is written outside the lock and only the dirty bit is set under it; the rebind
        // this requests reads the field later.
        this.profile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallerInfo profile = this.profile;
        Boolean expanded = this.expanded;
        long profileFlags = dirtyFlags & 0x5L;
        String profileUserHeader;
        String location;
        boolean hideLocation;
        Drawable flagDrawable;
        Drawable sexDrawable;
        Drawable verifiedDrawable;
        String profileNickNameText;
        String profileAge;
        int vipVisibility;
        if (profileFlags != 0) {
            String profileVip;
            String profileCity;
            String profileCountry;
            String showLocal;
            String profileSex;
            String profilePlayerType;
            String profileCountryCode;
            // A null profile nulls every input. TextUtils.isEmpty treats null as empty, so
            // closeIcon is then hidden, and TextUtils.equals(null, "n") is false, so the location
            // is not forced hidden.
            if (profile != null) {
                profileUserHeader = profile.getUserHeader();
                profileVip = profile.getVip();
                profileNickNameText = profile.getNickNameText();
                profileCity = profile.getCity();
                profileCountry = profile.getCountry();
                profileAge = profile.getAge();
                showLocal = profile.getShowLocal();
                profileSex = profile.getSex();
                profilePlayerType = profile.getPlayerType();
                profileCountryCode = profile.getCountryCode();
            } else {
                profileCountryCode = null;
                profileUserHeader = null;
                profileVip = null;
                profileCity = null;
                profileCountry = null;
                showLocal = null;
                profileNickNameText = null;
                profileAge = null;
                profileSex = null;
                profilePlayerType = null;
            }
            boolean vipEmpty = TextUtils.isEmpty(profileVip);
            location = TextJoiner.join(profileCity, profileCountry);
            // Only the exact string "n" forces the location hidden; null, "N" or any other value
            // leaves the decision to the empty check further down.
            hideLocation = TextUtils.equals(showLocal, "n");
            boolean male = UserSession.isPaidValue(profileSex);
            boolean verified = UserSession.isNotZeroType(profilePlayerType);
            flagDrawable = CountryUtils.getFlagDrawable(profileCountryCode);
            if (profileFlags != 0) {
                dirtyFlags |= vipEmpty ? 0x4000L : 0x2000L;
            }
            // Bit 0x8 marks a location that is not forced hidden; it is read again below to decide
            // whether the empty check runs.
            if ((dirtyFlags & 0x5L) != 0) {
                if (hideLocation) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= male ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= verified ? 0x100L : 0x80L;
            }
            if (vipEmpty) {
                vipVisibility = View.GONE;
            } else {
                vipVisibility = View.VISIBLE;
            }
            // Using followButton's context, picks home_male when the UserSession check is true and
            // home_female otherwise. addButton gets icon_verified only when verified is true, else
            // null.
            sexDrawable = male ? AppCompatResources.getDrawable(followButton.getContext(), R.drawable.home_male)
                    : AppCompatResources.getDrawable(followButton.getContext(), R.drawable.home_female);
            verifiedDrawable = verified ? AppCompatResources.getDrawable(addButton.getContext(), R.drawable.icon_verified) : null;
        } else {
            // When neither 0x1 nor 0x4 is set, these defaults are never written, because the view
            // updates below use the same 0x5 mask.
            flagDrawable = null;
            sexDrawable = null;
            verifiedDrawable = null;
            profileUserHeader = null;
            vipVisibility = View.VISIBLE;
            location = null;
            hideLocation = false;
            profileNickNameText = null;
            profileAge = null;
        }
        long expandedFlags = dirtyFlags & 0x6L;
        int expandedGoneVisibility;
        int collapsedGoneVisibility;
        if (expandedFlags != 0) {
            // safeUnbox turns a null expanded into false, so an unset flag shows headerText and
            // countText and hides nameText.
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
            if (expandedFlags != 0) {
                dirtyFlags |= expandedValue ? 0x1000L : 0x800L;
            }
            boolean collapsed = !expandedValue;
            // Expanded true hides headerText and countText, while collapsed true hides nameText,
            // so exactly one group is visible.
            if (expandedValue) {
                expandedGoneVisibility = View.GONE;
            } else {
                expandedGoneVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= collapsed ? 0x10000L : 0x8000L;
            }
            collapsedGoneVisibility = collapsed ? View.GONE : View.VISIBLE;
        } else {
            expandedGoneVisibility = View.VISIBLE;
            collapsedGoneVisibility = View.VISIBLE;
        }
        boolean locationHidden;
        // An empty joined location hides the view only when 0x8 was set, meaning the location is
        // not already forced hidden; with 0x8 clear the value starts false here.
        if ((dirtyFlags & 0x8L) != 0) {
            locationHidden = TextUtils.isEmpty(location);
        } else {
            locationHidden = false;
        }
        long locationFlags = dirtyFlags & 0x5L;
        int locationVisibility;
        if (locationFlags != 0) {
            // For example, showLocal "n" sets 0x10 instead of 0x8, so locationHidden starts false
            // above and becomes true here. chatButton is then GONE even if a city and country are
            // present.
            if (hideLocation) {
                locationHidden = true;
            }
            if (locationFlags != 0) {
                dirtyFlags |= locationHidden ? 0x400L : 0x200L;
            }
            locationVisibility = locationHidden ? View.GONE : View.VISIBLE;
        } else {
            locationVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.headerText.setVisibility(expandedGoneVisibility);
            this.nameText.setVisibility(collapsedGoneVisibility);
            this.countText.setVisibility(expandedGoneVisibility);
        }
        // Every profile-driven view, including each compound drawable, is rewritten together on
        // 0x1 or 0x4, so only part of the profile can never be applied.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.followButton, profileAge);
            ViewBindingAdapters.resetDrawable(this.followButton, sexDrawable);
            ImageLoader.load(this.userAvatar, profileUserHeader, AppCompatResources.getDrawable(this.userAvatar.getContext(), R.drawable.match_head_holder), null);
            TextViewBindingAdapter.setText(this.chatButton, location);
            this.chatButton.setVisibility(locationVisibility);
            ViewBindingAdapters.resetDrawable(this.chatButton, flagDrawable);
            TextViewBindingAdapter.setText(this.addButton, profileNickNameText);
            ViewBindingAdapters.resetDrawable(this.addButton, verifiedDrawable);
            this.closeIcon.setVisibility(vipVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind.
        return false;
    }
}
