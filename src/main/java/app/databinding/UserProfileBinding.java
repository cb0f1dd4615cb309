/*
 * Concrete data binding for a call screen layout. It collects the layout's views into an indexed
 * array, passes most of them to the CallIncomeBinding superclass, and turns six variables into
 * view visibility, text and images: hang-up, mic, speaker and camera flags, a status string and a
 * CallerInfo. Each setter stores its value, sets one bit in mDirtyFlags under the object lock,
 * notifies its property id and requests a rebind. executeBindings later snapshots and clears those
 * bits and updates only the views whose inputs changed. invalidateAll runs at the end of
 * construction and forces the first pass to refresh everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.media.util.CountryUtils;
import app.model.CallerInfo;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;

public class UserProfileBinding extends CallIncomeBinding  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives mapBindings the array slot for each view found by id, covering slots 23 to 45;
        // slots 0 to 22 are filled from the binding tags the layout puts on its views.
        sViewsWithIds = new SparseIntArray();
        // Each number here must equal the index the constructor reads for that view, or the cast
        // at that index meets a different view type.
        sViewsWithIds.put(R.id.stateBar, 23);
        sViewsWithIds.put(R.id.follow_view, 24);
        sViewsWithIds.put(R.id.progress, 25);
        sViewsWithIds.put(R.id.friend_request_container, 26);
        sViewsWithIds.put(R.id.accept_friend_request, 27);
        sViewsWithIds.put(R.id.message_barrier, 28);
        sViewsWithIds.put(R.id.record_voice, 29);
        sViewsWithIds.put(R.id.send, 30);
        sViewsWithIds.put(R.id.guide_wait, 31);
        sViewsWithIds.put(R.id.guide_bottom, 32);
        sViewsWithIds.put(R.id.great, 33);
        sViewsWithIds.put(R.id.income_float_view, 34);
        // Slots 35 to 45: the call screens' buttons and lists, read by id.
        sViewsWithIds.put(R.id.exit, 35);
        sViewsWithIds.put(R.id.gift, 36);
        sViewsWithIds.put(R.id.charge, 37);
        sViewsWithIds.put(R.id.call_refuse, 38);
        sViewsWithIds.put(R.id.call_accept, 39);
        sViewsWithIds.put(R.id.messages, 40);
        sViewsWithIds.put(R.id.translate, 41);
        sViewsWithIds.put(R.id.great_num, 42);
        sViewsWithIds.put(R.id.friend, 43);
        sViewsWithIds.put(R.id.call_pay_tip, 44);
        sViewsWithIds.put(R.id.report, 45);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 13; executeBindings writes the status string here and hides or shows it with the call
     * controls.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Slot 3; receives the caller's nickname.
     */
    @NonNull
    public final TextView subtitleText;
    /**
     * Slot 4; shows the caller's country with its flag drawable, visible only when the local flag
     * is "y" and the country is non-empty.
     */
    @NonNull
    public final io.common.widget.roundview.RTextView actionButton;
    // dirty flags
    public long mDirtyFlags = -1L;
    // views under their ids, as the call screens read them; the first eight are also base views
    @NonNull public final android.widget.ImageView followView;
    @NonNull public final io.common.widget.progress.CircleProgressView progress;
    @NonNull public final io.common.widget.roundview.RLinearLayout friendRequestContainer;
    @NonNull public final io.common.widget.roundview.RTextView acceptFriendRequest;
    @NonNull public final android.widget.ImageView recordVoice;
    @NonNull public final android.widget.ImageView send;
    @NonNull public final android.widget.ImageView great;
    @NonNull public final com.dorravel.tumi.widget.CallIncomeFloatView incomeFloatView;
    @NonNull public final android.widget.ImageView exit;
    @NonNull public final android.widget.ImageView gift;
    @NonNull public final android.widget.ImageView charge;
    @NonNull public final android.widget.ImageView callRefuse;
    @NonNull public final android.widget.ImageView callAccept;
    @NonNull public final androidx.recyclerview.widget.RecyclerView messages;
    @NonNull public final io.common.widget.roundview.RTextView translate;
    @NonNull public final TextView greatNum;
    @NonNull public final android.widget.ImageView friend;
    @NonNull public final TextView callPayTip;
    @NonNull public final android.widget.ImageView report;

    /**
     * The Object[] that mapBindings returns is consumed by the array constructor below, which
     * reads every slot from 0 to 45 exactly once.
     */
    public UserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 46 slots, one per index used below, so an index above 45 in sViewsWithIds
        // needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Thirty-one slots go in positional order to the superclass constructor and the other fifteen
     * to this class's fields. The cast at each index must match the view the layout puts in that
     * slot, or construction fails with a ClassCastException.
     */
    public UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered for change
        // callbacks, which is why onFieldChange can return false unconditionally.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (io.common.widget.roundview.RLinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[33]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (io.common.widget.shape.view.ShapedImageView) bindings[11]
            , (io.common.widget.shape.view.ShapedImageView) bindings[2]
            , (com.dorravel.tumi.widget.CallIncomeFloatView) bindings[34]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (io.common.widget.roundview.RCheckBox) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (io.common.widget.progress.CircleProgressView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.FrameLayout) bindings[18]
            , (io.common.widget.roundview.RCheckBox) bindings[9]
            , (io.common.widget.StateBarView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (io.common.widget.roundview.RTextView) bindings[17]
            );
        // Clears the tag on the root and on every view that executeBindings updates, since those
        // tags were only used to find the views and the views are now held in fields.
        this.avatarIcon.setTag(null);
        this.timeText.setTag(null);
        this.muteIcon.setTag(null);
        this.cameraIcon.setTag(null);
        this.speakerIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.flipIcon.setTag(null);
        this.refuseButton.setTag(null);
        this.avatarViewLarge.setTag(null);
        this.avatarViewSmall.setTag(null);
        this.infoLayout.setTag(null);
        // Slots 0, 13, 3 and 4 are not among those given to the superclass, so this class keeps
        // them in its own fields.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[13];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.actionButton = (io.common.widget.roundview.RTextView) bindings[4];
        this.actionButton.setTag(null);
        this.listView.setTag(null);
        this.selectBox.setTag(null);
        this.durationText.setTag(null);
        this.iconRight.setTag(null);
        this.containerLayout.setTag(null);
        this.muteBox.setTag(null);
        this.nameText.setTag(null);
        this.actionText.setTag(null);
        // Reading these inherited fields works only because super(...) has already assigned them;
        // each new name refers to the same view object, so changes through either name affect one
        // view.
        this.followView = hangupIcon;
        this.progress = progressView;
        this.friendRequestContainer = actionLayout;
        this.acceptFriendRequest = acceptButton;
        this.recordVoice = iconLeft;
        this.send = iconCenter;
        this.great = beautyIcon;
        this.incomeFloatView = floatView;
        // These slots were found by id, not by tag, so they need no setTag(null), and
        // executeBindings never touches them.
        this.exit = (android.widget.ImageView) bindings[35];
        this.gift = (android.widget.ImageView) bindings[36];
        this.charge = (android.widget.ImageView) bindings[37];
        this.callRefuse = (android.widget.ImageView) bindings[38];
        this.callAccept = (android.widget.ImageView) bindings[39];
        this.messages = (androidx.recyclerview.widget.RecyclerView) bindings[40];
        this.translate = (io.common.widget.roundview.RTextView) bindings[41];
        this.greatNum = (TextView) bindings[42];
        this.friend = (android.widget.ImageView) bindings[43];
        this.callPayTip = (TextView) bindings[44];
        this.report = (android.widget.ImageView) bindings[45];
        // setRootTag links the root view back to this binding. invalidateAll then replaces the
        // initial -1 in mDirtyFlags with 0x40 and requests the first full bind.
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Stores the caller before taking the lock, so a pass that later sees bit 0x10 under the same
     * lock also sees the new value; property id 3 is the one setVariable maps here.
     */
    @Override
    public void setCallUser(@Nullable CallerInfo CallUser) {
        super.callUser = CallUser;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x50, so a new caller refreshes avatars, nickname, praise
            // count and country but no control visibility.
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged informs property listeners, and requestRebind schedules
        // executeBindings rather than updating views immediately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Same order as setCallUser: field first, then the bit under the lock, then property id 7 and
     * a rebind request.
     */
    @Override
    public void setStatus(@Nullable String Status) {
        super.statusText = Status;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x44, so a status change rewrites titleText and nothing
            // else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSpeakerEnabled(@Nullable Boolean SpeakerEnabled) {
        super.speakerEnabled = SpeakerEnabled;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x6b and 0x4a only, so just the speaker indicator's
            // visibility on avatarIcon and nameText is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setCameraEnabled(@Nullable Boolean CameraEnabled) {
        super.cameraEnabled = CameraEnabled;
        synchronized(this) {
            // Bit 0x20 falls in masks 0x6b and 0x62 only, so just timeText's visibility is
            // recomputed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Takes and clears the dirty bits in one locked step, then reads the superclass fields and
     * works on the local copy. A setter that runs after the snapshot leaves its bit in mDirtyFlags
     * for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean hangupEnabled = super.hangupEnabled;
        Boolean micEnabled = super.micEnabled;
        String status = super.statusText;
        Boolean speakerEnabled = super.speakerEnabled;
        CallerInfo callUser = super.callUser;
        Boolean cameraEnabled = super.cameraEnabled;

        boolean micEnabledGet;
        int muteIconVisibility;
        int controlsVisibility;
        // Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark hangupEnabled, micEnabled, status,
        // speakerEnabled, callUser and cameraEnabled. Bit 0x40 comes from invalidateAll and is in
        // every mask, so it runs every section. Mask 0x6b groups all inputs that need the mic
        // value.
        if ((dirtyFlags & 0x6bL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset mic flag behaves as mic off.
            micEnabledGet = ViewDataBinding.safeUnbox(micEnabled);
            if((dirtyFlags & 0x42L) != 0) {
                if(micEnabledGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x43L) != 0) {
                if(micEnabledGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        // 0x800 marks mic off; only then is hangupDisabled evaluated, because with
                        // the mic on the container hides regardless of the hang-up flag.
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x4aL) != 0) {
                if(micEnabledGet) {
                        // 0x1000000 marks mic on; speakerDisabled is evaluated only then, since
                        // the speaker indicator can show only with the mic on.
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x62L) != 0) {
                if(micEnabledGet) {
                        // 0x4000000 marks mic on, which is the only case where cameraDisabled is
                        // evaluated.
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // With the mic on, muteIcon shows and the control views hide; with it off, the
            // reverse. For example, a null micEnabled gives muteIcon GONE and the controls
            // VISIBLE.
            if((dirtyFlags & 0x42L) != 0) {
                muteIconVisibility = micEnabledGet ? View.VISIBLE : View.GONE;
                controlsVisibility = micEnabledGet ? View.GONE : View.VISIBLE;
            }
            else {
                // These zeros are never applied, because the views take these values only under
                // the same 0x42 mask.
                muteIconVisibility = 0;
                controlsVisibility = 0;
            }
        }
        else {
            // With no mic-related bit set, none of the blocks that read these values run, since
            // masks 0x42, 0x43, 0x4a and 0x62 all lie within 0x6b.
            micEnabledGet = false;
            muteIconVisibility = 0;
            controlsVisibility = 0;
        }

        boolean showLocal;
        String praiseNumText;
        Drawable countryFlag;
        String avatarUrl;
        String country;
        String nickName;
        // Caller values are derived only when the caller changed or everything was invalidated; a
        // null caller yields null strings and a praise count of 0.
        if ((dirtyFlags & 0x50L) != 0) {
            int praiseNum;
            String countryCode;
            String showLocalFlag;
            if (callUser != null) {
                avatarUrl = callUser.getUserHeader();
                nickName = callUser.getNickNameText();
                country = callUser.getCountry();
                showLocalFlag = callUser.getShowLocal();
                praiseNum = callUser.getPraiseNum();
                countryCode = callUser.getCountryCode();
            }
            else {
                countryCode = null;
                showLocalFlag = null;
                avatarUrl = null;
                nickName = null;
                country = null;
                praiseNum = 0;
            }
            // Only the exact string "y" turns the local flag on; null or any other value,
            // including "Y", leaves it off.
            showLocal = TextUtils.equals(showLocalFlag, "y");
            // For example, praise 12 becomes "12", and a null caller displays "0".
            praiseNumText = String.valueOf(praiseNum);
            countryFlag = CountryUtils.getFlagDrawable(countryCode);
            if(showLocal) {
                    // 0x4000 marks the local flag as on; only then is the country string checked
                    // for emptiness.
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        else {
            // These values are never applied, because the 0x50 blocks that would use them don't
            // run.
            countryFlag = null;
            showLocal = false;
            avatarUrl = null;
            praiseNumText = null;
            country = null;
            nickName = null;
        }

        // these are only evaluated when the branch flags above were set
        boolean hangupDisabled = (dirtyFlags & 0x800L) != 0 && !ViewDataBinding.safeUnbox(hangupEnabled);
        boolean hasCountry = (dirtyFlags & 0x4000L) != 0 && !TextUtils.isEmpty(country);
        boolean speakerDisabled = (dirtyFlags & 0x1000000L) != 0 && !ViewDataBinding.safeUnbox(speakerEnabled);
        boolean cameraDisabled = (dirtyFlags & 0x4000000L) != 0 && !ViewDataBinding.safeUnbox(cameraEnabled);

        int containerVisibility = 0;
        // The container hides when the mic is on or hang-up is disabled, and a null hangupEnabled
        // counts as disabled. For example, mic false with hangupEnabled true gives VISIBLE.
        if ((dirtyFlags & 0x43L) != 0) {
            boolean hideContainer = micEnabledGet || hangupDisabled;
            dirtyFlags |= hideContainer ? 0x400L : 0x200L;
            containerVisibility = hideContainer ? View.GONE : View.VISIBLE;
        }
        int countryVisibility = 0;
        if ((dirtyFlags & 0x50L) != 0) {
            // For example, flag "y" with country "FR" shows actionButton; an empty or null
            // country, or any flag other than "y", hides it.
            boolean showCountry = showLocal && hasCountry;
            dirtyFlags |= showCountry ? 0x400000L : 0x200000L;
            countryVisibility = showCountry ? View.VISIBLE : View.GONE;
        }
        int speakerDisabledVisibility = 0;
        if ((dirtyFlags & 0x4aL) != 0) {
            // For example, mic true with speakerEnabled null gives VISIBLE, and mic true with
            // speakerEnabled true gives GONE.
            boolean showSpeakerDisabled = micEnabledGet && speakerDisabled;
            dirtyFlags |= showSpeakerDisabled ? 0x100000L : 0x80000L;
            speakerDisabledVisibility = showSpeakerDisabled ? View.VISIBLE : View.GONE;
        }
        int cameraDisabledVisibility = 0;
        if ((dirtyFlags & 0x62L) != 0) {
            // Works like the speaker check: the indicator shows only with the mic on and
            // cameraEnabled false or null.
            boolean showCameraDisabled = micEnabledGet && cameraDisabled;
            dirtyFlags |= showCameraDisabled ? 0x10000L : 0x8000L;
            cameraDisabledVisibility = showCameraDisabled ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            // avatarIcon and nameText follow the speaker-disabled indicator, not the caller's
            // data.
            this.avatarIcon.setVisibility(speakerDisabledVisibility);
            this.nameText.setVisibility(speakerDisabledVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // timeText follows the camera-disabled indicator.
            this.timeText.setVisibility(cameraDisabledVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.muteIcon.setVisibility(muteIconVisibility);
            this.cameraIcon.setVisibility(controlsVisibility);
            this.speakerIcon.setVisibility(controlsVisibility);
            this.closeIcon.setVisibility(controlsVisibility);
            this.flipIcon.setVisibility(controlsVisibility);
            this.refuseButton.setVisibility(controlsVisibility);
            this.infoLayout.setVisibility(controlsVisibility);
            this.titleText.setVisibility(controlsVisibility);
            this.listView.setVisibility(controlsVisibility);
            this.selectBox.setVisibility(controlsVisibility);
            this.iconRight.setVisibility(controlsVisibility);
            this.muteBox.setVisibility(controlsVisibility);
            this.actionText.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The praise count goes to refuseButton and the nickname to both subtitleText and
            // durationText; the two avatar loads pass different drawables for the large and small
            // views.
            TextViewBindingAdapter.setText(this.refuseButton, praiseNumText);
            ImageLoader.loadImage(this.avatarViewLarge, avatarUrl, AppCompatResources.getDrawable(this.avatarViewLarge.getContext(), R.drawable.match_head_holder), null);
            ImageLoader.loadImage(this.avatarViewSmall, avatarUrl, AppCompatResources.getDrawable(this.avatarViewSmall.getContext(), R.drawable.logo), null);
            TextViewBindingAdapter.setText(this.subtitleText, nickName);
            TextViewBindingAdapter.setText(this.actionButton, country);
            this.actionButton.setVisibility(countryVisibility);
            ViewBindingAdapters.setDrawable(this.actionButton, countryFlag);
            TextViewBindingAdapter.setText(this.durationText, nickName);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // status may be null and is passed to setText unchanged.
            TextViewBindingAdapter.setText(this.titleText, status);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Applied under the same 0x43 mask that computed containerVisibility.
            this.containerLayout.setVisibility(containerVisibility);
        }
    }

    @Override
    public void setMicEnabled(@Nullable Boolean MicEnabled) {
        super.micEnabled = MicEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setHangupEnabled(@Nullable Boolean HangupEnabled) {
        super.hangupEnabled = HangupEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Any set bit, including the 0x40 left by invalidateAll before the first pass, means a rebind
     * is pending until executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs 0x40; since every mask contains 0x40, the next pass recomputes every
     * view, so other pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

    /**
     * Maps variable ids to setters, using the same ids each setter passes to
     * notifyPropertyChanged. It returns true for the six handled ids and false otherwise, and a
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (43 == variableId) {
            setHangupEnabled((Boolean) variable);
        }
        else if (26 == variableId) {
            setMicEnabled((Boolean) variable);
        }
        else if (7 == variableId) {
            setStatus((String) variable);
        }
        else if (16 == variableId) {
            setSpeakerEnabled((Boolean) variable);
        }
        else if (3 == variableId) {
            setCallUser((CallerInfo) variable);
        }
        else {
            // Camera id 22 is checked last by negation; any other id returns false here without
            // touching state or dirty bits.
            if (22 != variableId) {
                return false;
            }
            setCameraEnabled((Boolean) variable);
        }
        return true;
    }
}
