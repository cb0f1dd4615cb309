/*
 * Binds a user item from two inputs: setUserInfo stores a Club and setEnabled a Boolean, each
 * raising its own dirty bit and scheduling a rebind. executeBindings then takes and clears the
 * bits under the lock and turns both inputs into text, drawables, visibilities and an avatar
 * image. While it runs it ORs branch bits into its local copy, so each derived value is worked out
 * only when a later step needs it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.media.util.CountryUtils;
import app.media.util.DistanceFormatter;
import app.media.util.TextJoiner;
import app.model.Club;
import app.model.UserStatus;
import app.session.UserSession;
import app.tasks.FriendTask;

import com.dorravel.tumi.R;
import com.dorravel.tumi.database.model.Location;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedConstraintLayout;
import io.common.widget.shape.view.ShapedImageView;

import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;

public class LocationItemBinding extends AdapterClubBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with no binding expression are looked up by id into slots 10 to 12 of the 13-slot
    // array that mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.preview_container, 10);
    sViewsWithIds.put(R.id.locaton_barrier, 11);
    sViewsWithIds.put(R.id.barrier_right, 12);
  }

  // bit 0: enabled, bit 1: userInfo, bit 2: full rebind
  public long mDirtyFlags = -1L;

  public LocationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 9 hold the views found by their layout tags and slots 10 to 12 the id-mapped
    // ones. The superclass takes them in its own field order, not in slot order.
    super(bindingComponent, root, 0, (ImageView) bindings[8], (Barrier) bindings[12], (ShapedImageView) bindings[1]
        , (TextView) bindings[7], (RTextView) bindings[4], (Barrier) bindings[11], (ImageView) bindings[9]
        , (RTextView) bindings[2], (RTextView) bindings[5], (TextView) bindings[6], (FrameLayout) bindings[10]
        , (ShapedConstraintLayout) bindings[0], (ImageView) bindings[3]);
    // Tags are cleared on the ten tag-found views after mapBindings has read them; the three
    // id-mapped views are left alone.
    this.iconView.setTag(null);
    this.avatarView.setTag(null);
    this.ageView.setTag(null);
    this.cityView.setTag(null);
    this.followButton.setTag(null);
    this.genderView.setTag(null);
    this.coverView.setTag(null);
    this.bioView.setTag(null);
    this.cardLayout.setTag(null);
    this.badgeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The value 4 alone marks a full rebind. executeBindings tests masks 6 and 7, so both the
      // user-dependent views and the always-refreshed views get updated.
      mDirtyFlags = 4L;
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
    // Id 25 goes to setEnabled and id 4 to setUserInfo. A value of the wrong type makes the cast
    // throw ClassCastException, and any other id returns false.
    if (25 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (4 == variableId) {
      setUserInfo((Club) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable Club UserInfo) {
    // The field is written before the dirty bit is raised, so the pass that requestRebind
    // schedules reads the new Club.
    this.mUserInfo = UserInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    // A null Boolean is stored as is; executeBindings unboxes it to false through safeUnbox.
    this.mEnabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the bits under the lock means a setter called during this pass raises a
    // fresh bit and schedules another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Boolean enabled = mEnabled;
    Club userInfo = mUserInfo;
    boolean distanceHidden = true;
    int gone = 8;
    long anyDirty = dirtyFlags & 7L;
    Location location;
    boolean enabledValue;
    Drawable verifiedDrawable;
    int vipVisibility;
    boolean localHiddenByUser;
    String countryText;
    Drawable flagDrawable;
    boolean stranger;
    int onlineVisibility;
    boolean notSelf;
    boolean online;
    String nickName;
    int statusColor;
    String statusLabel;
    String showLocal;
    String distanceText;
    if (anyDirty != 0L) {
      // A null enabled unboxes to false, so an item whose flag was never set behaves as disabled:
      // the header image is loaded, and the follow button and status label can show.
      enabledValue = ViewDataBinding.safeUnbox(enabled);
      if (anyDirty != 0L) {
        if (enabledValue) {
          // These bits live only in the local copy. Enabled marks the decoded-video avatar
          // (0x40000000); disabled marks the header avatar (0x20000000) and the showLocal test
          // (0x2000000), which later lines check.
          dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000L;
        } else {
          dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000L;
        }
      }
      int status;
      String userId;
      if (userInfo != null) {
        status = userInfo.getStatus();
        userId = userInfo.getUserId();
      } else {
        // With no Club the status is 0 and the id is null, so self is true only if
        // UserSession.getUserId also returns null, since TextUtils.equals treats two nulls as
        // equal.
        status = 0;
        userId = null;
      }
      if ((dirtyFlags & 6L) != 0L) {
        statusLabel = UserStatus.labelOf(status);
        statusColor = UserStatus.colorOf(status);
      } else {
        statusLabel = null;
        statusColor = 0;
      }
      online = UserStatus.isOnline(status);
      boolean self = TextUtils.equals(userId, UserSession.getUserId());
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= online ? 4096L : 2048L;
      }
      if ((dirtyFlags & 6L) != 0L) {
        dirtyFlags |= online ? 1048576L : 524288L;
      }
      // coverView is hidden (8 is View.GONE) only on a pass that touches the user bits and finds
      // the status offline.
      if ((dirtyFlags & 6L) != 0L && !online) {
        onlineVisibility = 8;
      } else {
        onlineVisibility = 0;
      }
      notSelf = !self;
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= notSelf ? 262144L : 131072L;
      }
      long userDirty = dirtyFlags & 6L;
      if (userDirty != 0L) {
        String friend;
        String country;
        String playerType;
        String vip;
        String city;
        String countryCode;
        if (userInfo != null) {
          friend = userInfo.getFriend();
          country = userInfo.getCountry();
          nickName = userInfo.getCleanNickName();
          playerType = userInfo.getPlayerType();
          vip = userInfo.getVip();
          city = userInfo.getCity();
          countryCode = userInfo.getCountryCode();
          location = userInfo.getLocation();
          showLocal = userInfo.getShowLocal();
        } else {
          country = null;
          nickName = null;
          showLocal = null;
          city = null;
          countryCode = null;
          friend = null;
          playerType = null;
          vip = null;
          location = null;
        }
        stranger = FriendTask.isStranger(friend);
        boolean verified = UserSession.isNotZeroType(playerType);
        boolean vipEmpty = TextUtils.isEmpty(vip);
        countryText = TextJoiner.join(city, country);
        flagDrawable = CountryUtils.getFlagDrawable(countryCode);
        distanceText = DistanceFormatter.describeDistance(location);
        // Only the exact string "n" hides the city line. The distance test further down uses the
        // opposite rule and hides unless showLocal is exactly "y".
        localHiddenByUser = TextUtils.equals(showLocal, "n");
        if (userDirty != 0L) {
          dirtyFlags |= stranger ? 16777216L : 8388608L;
        }
        if ((dirtyFlags & 6L) != 0L) {
          dirtyFlags |= verified ? 1024L : 512L;
        }
        if ((dirtyFlags & 6L) != 0L) {
          dirtyFlags |= vipEmpty ? 64L : 32L;
        }
        if ((dirtyFlags & 6L) != 0L) {
          if (localHiddenByUser) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
        if (verified) {
          // The verified icon is loaded with genderView's context because it is drawn there, as
          // the start drawable beside the nickname.
          verifiedDrawable = AppCompatResources.getDrawable(genderView.getContext(), R.drawable.icon_verified);
        } else {
          verifiedDrawable = null;
        }
        vipVisibility = vipEmpty ? 8 : 0;
      } else {
        verifiedDrawable = null;
        localHiddenByUser = false;
        countryText = null;
        stranger = false;
        flagDrawable = null;
        showLocal = null;
        distanceText = null;
        vipVisibility = 0;
        location = null;
        nickName = null;
      }
    } else {
      enabledValue = false;
      verifiedDrawable = null;
      localHiddenByUser = false;
      statusColor = 0;
      countryText = null;
      nickName = null;
      online = false;
      notSelf = false;
      onlineVisibility = 0;
      stranger = false;
      flagDrawable = null;
      statusLabel = null;
      showLocal = null;
      distanceText = null;
      vipVisibility = 0;
      location = null;
    }
    // Example: enabled with a Club gives the decoded video. Disabled falls back to the user header
    // a few lines down, and with no Club the value stays null.
    String image = (dirtyFlags & 0x40000000L) != 0L && userInfo != null ? userInfo.getDecodedVideo() : null;
    boolean countryHidden;
    if ((dirtyFlags & 0x80L) != 0L) {
      // Bit 0x80 means showLocal was not "n"; only then can an empty joined city and country text
      // hide the line.
      countryHidden = TextUtils.isEmpty(countryText);
    } else {
      countryHidden = false;
    }
    long friendDirty = dirtyFlags & 6L;
    int friendVisibility;
    if (friendDirty != 0L) {
      boolean showFriend;
      // The friend icon is visible only for a stranger who is not the signed-in user; in every
      // other case it gets 8.
      if (stranger) {
        showFriend = notSelf;
      } else {
        showFriend = false;
      }
      if (friendDirty != 0L) {
        dirtyFlags |= showFriend ? 4294967296L : 2147483648L;
      }
      if (!showFriend) {
        friendVisibility = 8;
      } else {
        friendVisibility = 0;
      }
    } else {
      friendVisibility = 0;
    }
    String headerImage = (dirtyFlags & 0x20000000L) != 0L && userInfo != null ? userInfo.getUserHeader() : null;
    boolean localHidden;
    // Reached only when not enabled. showLocal is read again from the Club so it holds a value
    // even on a pass without the user bit, and anything but "y", null included, hides the
    // distance.
    if ((dirtyFlags & 0x2000000L) != 0L) {
      if (userInfo != null) {
        showLocal = userInfo.getShowLocal();
      }
      localHidden = !TextUtils.equals(showLocal, "y");
    } else {
      localHidden = false;
    }
    boolean notEnabled;
    // 0x41000 joins the online (4096) and notSelf (262144) branch bits. When neither is set,
    // notEnabled stays false, and neither of its later uses needs it then.
    if ((dirtyFlags & 0x41000L) != 0L) {
      notEnabled = !enabledValue;
    } else {
      notEnabled = false;
    }
    long countryDirty = dirtyFlags & 6L;
    int countryVisibility;
    if (countryDirty != 0L) {
      if (localHiddenByUser) {
        // The city line is hidden when showLocal is "n" or when the joined text is empty.
        countryHidden = true;
      }
      if (countryDirty != 0L) {
        dirtyFlags |= countryHidden ? 4194304L : 2097152L;
      }
      if (countryHidden) {
        countryVisibility = 8;
      } else {
        countryVisibility = 0;
      }
    } else {
      countryVisibility = 0;
    }
    long stateDirty = dirtyFlags & 7L;
    int statusVisibility;
    int actionVisibility;
    if (stateDirty != 0L) {
      boolean showStatus;
      if (online) {
        // Example: an online, disabled item for another user makes showStatus and notEnabled both
        // true, so the status label and the follow button show; enabling the item hides both.
        showStatus = notEnabled;
      } else {
        showStatus = false;
      }
      // from here on notEnabled also requires another user's item
      if (!notSelf) {
        notEnabled = false;
      }
      if (enabledValue) {
        localHidden = true;
      }
      if (!enabledValue) {
        // When disabled, the avatar source switches to the header image, so the image loaded below
        // follows the enabled flag.
        image = headerImage;
      }
      if (stateDirty != 0L) {
        dirtyFlags |= showStatus ? 16384L : 8192L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= notEnabled ? 65536L : 32768L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        if (localHidden) {
          dirtyFlags |= 0x10000000L;
        } else {
          dirtyFlags |= 0x8000000L;
        }
      }
      statusVisibility = showStatus ? 0 : 8;
      actionVisibility = notEnabled ? 0 : 8;
    } else {
      statusVisibility = 0;
      localHidden = false;
      actionVisibility = 0;
      image = null;
    }
    boolean distanceEmpty;
    // Bit 0x8000000 means the distance is not hidden. Only then is the distance text rebuilt from
    // the Club's location, or from the location read earlier when there is no Club.
    if ((dirtyFlags & 0x8000000L) != 0L) {
      distanceText = DistanceFormatter.describeDistance(userInfo != null ? userInfo.getLocation() : location);
      distanceEmpty = TextUtils.isEmpty(distanceText);
    } else {
      distanceEmpty = false;
    }
    long distanceDirty = dirtyFlags & 7L;
    int distanceVisibility;
    if (distanceDirty != 0L) {
      if (!localHidden) {
        // distanceHidden starts true, so a hidden distance needs no branch of its own; an empty
        // text also hides it.
        distanceHidden = distanceEmpty;
      }
      if (distanceDirty != 0L) {
        dirtyFlags |= distanceHidden ? 16L : 8L;
      }
      distanceVisibility = !distanceHidden ? 0 : gone;
    } else {
      distanceVisibility = 0;
    }
    // The user-bit pass sets the text, drawables, colours and user visibilities. A pass raised
    // only by setEnabled leaves them as they were.
    if ((dirtyFlags & 6L) != 0L) {
      this.iconView.setVisibility(friendVisibility);
      TextViewBindingAdapter.setText(this.ageView, distanceText);
      TextViewBindingAdapter.setText(this.cityView, countryText);
      this.cityView.setVisibility(countryVisibility);
      ViewBindingAdapters.setDrawableStart(this.cityView, flagDrawable);
      TextViewBindingAdapter.setText(this.genderView, nickName);
      ViewBindingAdapters.setDrawableStart(this.genderView, verifiedDrawable);
      this.coverView.setVisibility(onlineVisibility);
      ViewBindingAdapters.setBackgroundColor(this.coverView, statusColor);
      TextViewBindingAdapter.setText(this.bioView, statusLabel);
      this.badgeView.setVisibility(vipVisibility);
    }
    // Any bit reloads the avatar with the logo_rect drawable passed alongside the chosen image,
    // and resets the distance, follow and status visibilities that depend on enabled.
    if ((dirtyFlags & 7L) != 0L) {
      ImageView avatar = this.avatarView;
      ImageLoader.loadImage(avatar, image, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.logo_rect), null);
      this.ageView.setVisibility(distanceVisibility);
      this.followButton.setVisibility(actionVisibility);
      this.bioView.setVisibility(statusVisibility);
    }
  }
}
