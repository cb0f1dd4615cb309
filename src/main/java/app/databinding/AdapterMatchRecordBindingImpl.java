/*
 * Binds one MatchRecord to a list-item layout. setModel stores the record and marks the binding
 * dirty, and executeBindings later reads the record once and pushes its values into the inherited
 * views: age with a sex drawable, distance, city and country with a flag, avatar, nickname with a
 * verified icon, formatted creation time and one icon's visibility. A long of dirty bits is shared
 * by setModel, invalidateAll, hasPendingBindings and executeBindings, always under a lock on the
 * binding. Bits 1 and 2 mean the whole item must be rebound, and higher bits record branch choices
 * made inside a single pass.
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

import com.dorravel.tumi.R;
import com.dorravel.tumi.database.model.Location;

import app.media.util.CountryUtils;
import app.media.util.DistanceFormatter;
import app.media.util.TextJoiner;
import app.model.MatchRecord;
import app.session.UserSession;
import core.util.DateFormatUtils;
import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;
import io.common.widget.roundview.RTextView;

public class AdapterMatchRecordBindingImpl extends HeaderBinding {

    /**
     * No included layouts, so mapBindings only resolves tagged views and the ids listed in
     * sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expressions to their slot in the bindings
     * array; the static block fills slots 8 and 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView avatar2;
    /**
     * Starts with all bits set, but the constructor replaces it at once through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public AdapterMatchRecordBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Resolves ten view slots: slots 0 to 7 hold the views found by their layout tags, and
        // slots 8 and 9 come from sViewsWithIds.
        this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    public AdapterMatchRecordBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Passes slots 2 to 9 to HeaderBinding in its parameter order, which is not slot order
        // (slot 7 first, slot 9 second), so the two lists must be edited together.
        super(component, view, 0, (RTextView) bindings[7], (Barrier) bindings[9], (TextView) bindings[4], (RTextView) bindings[3], (RTextView) bindings[5], (ImageView) bindings[8], (TextView) bindings[2], (ImageView) bindings[6]);
        // Tags are cleared once the views are found; setRootTag then links the root to this
        // binding, and invalidateAll schedules the first full bind.
        this.confirmButton.setTag(null);
        this.title.setTag(null);
        this.primaryButton.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.avatar2 = (ImageView) bindings[1];
        this.avatar2.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setModel(@Nullable MatchRecord Model) {
        // The field is written before the dirty bit so the next executeBindings pass sees the new
        // record; bit 1 plus the rebind request makes that pass run all view setters.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners with the same variable id that setVariable accepts.
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the same lock setModel and invalidateAll use, so a
        // change arriving during this pass sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        MatchRecord record = this.mModel;
        // Nonzero when setModel (bit 1) or invalidateAll (bit 2) ran since the last pass; every
        // value below is recomputed only then.
        long modelChanged = dirtyFlags & 3;
        String age;
        String distanceString;
        Drawable flag;
        String cityCountry;
        boolean showDistance;
        boolean hideCity;
        Drawable sex;
        String dateName;
        Drawable verifiedIcon;
        int iconVisibilityId;
        String nickName;
        String avatar;
        if (modelChanged != 0) {
            Location location;
            String countryCode;
            String sexString;
            Long time;
            String playerType;
            String vip;
            String city;
            String country;
            String local;
            // A null record leaves every local null, so null is passed to every setter below.
            if (record != null) {
                location = record.getLocation();
                age = record.getAge();
                city = record.getCity();
                countryCode = record.getCountryCode();
                nickName = record.getCleanNickName();
                sexString = record.getSex();
                time = record.getCreateTime();
                country = record.getCountry();
                playerType = record.getPlayerType();
                vip = record.getVip();
                avatar = record.getUserHeader();
                local = record.getShowLocal();
            } else {
                location = null;
                age = null;
                local = null;
                country = null;
                city = null;
                countryCode = null;
                nickName = null;
                sexString = null;
                time = null;
                playerType = null;
                vip = null;
                avatar = null;
            }

            distanceString = DistanceFormatter.describeDistance(location);
            flag = CountryUtils.getFlagDrawable(countryCode);
            // The boolean from isPaidValue only chooses between the home_male and home_female
            // drawables further down.
            boolean male = UserSession.isPaidValue(sexString);
            // safeUnbox turns a null create time into 0 before it is formatted.
            long timestamp = ViewDataBinding.safeUnbox(time);
            cityCountry = TextJoiner.join(city, country);
            boolean verified = UserSession.isNotZeroType(playerType);
            // An empty vip value hides the icon view, and any other value shows it.
            boolean hiddenIcon = TextUtils.isEmpty(vip);
            // "y" lets the distance show, "n" hides the city line
            showDistance = TextUtils.equals(local, "y");
            hideCity = TextUtils.equals(local, "n");

            if (modelChanged != 0) {
                // Of the branch bits set in these blocks, 128 (distance allowed) and 256 (city not
                // forced hidden) decide below whether the emptiness checks run.
                dirtyFlags |= male ? 2048 : 1024;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= verified ? 8192 : 4096;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hiddenIcon ? 32768 : 16384;
            }

            if ((dirtyFlags & 3) != 0) {
                if (showDistance) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }

            if ((dirtyFlags & 3) != 0) {
                if (hideCity) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }

            // Each drawable is loaded with its target view's context; verifiedIcon stays null when
            // the player type check fails, and that null is passed to setDrawable.
            sex = male ? AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.home_male)
                    : AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.home_female);
            dateName = DateFormatUtils.format(timestamp);
            verifiedIcon = verified ? AppCompatResources.getDrawable(secondaryButton.getContext(), R.drawable.icon_verified) : null;
            // 8 and 0 are View.GONE and View.VISIBLE.
            iconVisibilityId = hiddenIcon ? 8 : 0;
        } else {
            // Only reached when neither bit 1 nor bit 2 is set; these defaults never reach the
            // views because the setter block below tests the same mask.
            sex = null;
            dateName = null;
            distanceString = null;
            age = null;
            hideCity = false;
            flag = null;
            showDistance = false;
            verifiedIcon = null;
            cityCountry = null;
            iconVisibilityId = 0;
            nickName = null;
            avatar = null;
        }

        boolean visibleDistance;
        if ((dirtyFlags & 128) != 0) {
            // The distance can only count as visible when local is "y" (bit 128) and the formatted
            // distance is non-empty.
            visibleDistance = !TextUtils.isEmpty(distanceString);
        } else {
            visibleDistance = false;
        }

        boolean hiddenCity;
        if ((dirtyFlags & 256) != 0) {
            // Bit 256 means local is not "n"; then the city line is hidden only if the joined city
            // and country text is empty.
            hiddenCity = TextUtils.isEmpty(cityCountry);
        } else {
            hiddenCity = false;
        }

        long cityChanged = dirtyFlags & 3;
        int primaryButtonVisibilityId;
        if (cityChanged != 0) {
            // Re-applies the local flags so both booleans hold even where the bit-gated checks
            // were skipped: any local other than "y" forces visibleDistance false, and local "n"
            // forces hiddenCity true whatever the text.
            if (!showDistance) {
                visibleDistance = false;
            }

            if (hideCity) {
                hiddenCity = true;
            }
            if (cityChanged != 0) {
                if (visibleDistance) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            if ((dirtyFlags & 3) != 0) {
                if (hiddenCity) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // The city and country view is GONE when hiddenCity is true and VISIBLE otherwise.
            primaryButtonVisibilityId = hiddenCity ? 8 : 0;
        } else {
            primaryButtonVisibilityId = 0;
            visibleDistance = false;
        }

        // the distance is not shown on the user's own card
        boolean isVisible;
        // Bit 32 is set only when visibleDistance was true, so the session user id is compared
        // only when the distance could be shown.
        if ((dirtyFlags & 32) != 0) {
            String userId = String.valueOf(record != null ? record.getUserId() : null);
            isVisible = !TextUtils.equals(UserSession.getUserId(), userId);
        } else {
            isVisible = false;
        }

        long visable = dirtyFlags & 3;
        int tittleVisibilityId;
        if (visable != 0) {
            // Final rule: the title shows only when local is "y", the distance text is non-empty
            // and the record's user id differs from the session's; failing any one gives GONE (8).
            if (!visibleDistance) {
                isVisible = false;
            }
            if (visable != 0) {
                if (isVisible) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }

            tittleVisibilityId = isVisible ? 0 : 8;
        } else {
            tittleVisibilityId = 0;
        }

        // All view writes sit in this one block, so a pass with no model change or invalidation
        // touches no view.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, age);
            ViewBindingAdapters.setDrawable(this.confirmButton, sex);
            TextViewBindingAdapter.setText(this.title, distanceString);
            this.title.setVisibility(tittleVisibilityId);
            TextViewBindingAdapter.setText(this.primaryButton, cityCountry);
            this.primaryButton.setVisibility(primaryButtonVisibilityId);
            ViewBindingAdapters.setDrawable(this.primaryButton, flag);
            ImageView avatarView = this.avatar2;
            ImageLoader.loadImage(avatarView, avatar, AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.logo_rect), (Drawable) null);
            TextViewBindingAdapter.setText(this.secondaryButton, nickName);
            ViewBindingAdapters.setDrawable(this.secondaryButton, verifiedIcon);
            TextViewBindingAdapter.setText(this.subtitle, dateName);
            this.icon.setVisibility(iconVisibilityId);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True from setModel or invalidateAll until the next executeBindings clears the flags.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full rebind because executeBindings tests the mask 3.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 39 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (39 == variableId) {
            this.setModel((MatchRecord) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // Created here and then filled with report and barrier_right, which resolve slots 8 and 9
        // for the constructor's superclass call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report, 8);
        sViewsWithIds.put(R.id.barrier_right, 9);
    }
}
