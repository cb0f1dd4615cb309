/*
 * Wires the call screen's layout to its binding. mapBindings walks the inflated tree once and
 * fills a 41-slot array from ids and binding tags, the base constructor stores those views, and
 * this class keeps id-named references to them. Each setter stores its value in a base-class
 * field, raises one dirty bit and asks for a rebind. executeBindings later takes and clears all
 * bits under the lock and updates only the views whose bit, or the full-rebind bit, is set. The
 * constructor's closing invalidateAll queues the first full pass, so that pass gives every bound
 * view its starting value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

/**
 * The video match call screen. The views the call screens find by id carry those ids; the rest are
 * reached through their binding tags. The caller's name shows in nameText, title in durationText,
 * muted checks agreeCheck, and speaker, cameraOn and recording select their icons. Bits 0x1 to 0x40
 * of mDirtyFlags mark the seven variables, 0x80 a full rebind.
 */
public class ActivityFacetimeBinding extends LiveRoomBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here must agree with the casts in the private constructor. For example, a view
     * with id exit lands in bindings[3], which is passed on as an ImageView, so a changed number
     * would hand over the wrong view or fail the cast.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accept_friend_request, 1);
        sViewsWithIds.put(R.id.exit, 3);
        sViewsWithIds.put(R.id.report, 5);
        sViewsWithIds.put(R.id.friend, 6);
        sViewsWithIds.put(R.id.send, 8);
        sViewsWithIds.put(R.id.switch_camera, 11);
        sViewsWithIds.put(R.id.gift, 12);
        sViewsWithIds.put(R.id.friend_request_container, 13);
        sViewsWithIds.put(R.id.beauty, 15);
        sViewsWithIds.put(R.id.translate, 16);
        sViewsWithIds.put(R.id.cover_image, 18);
        sViewsWithIds.put(R.id.income_float_view, 19);
        sViewsWithIds.put(R.id.large_locale, 21);
        sViewsWithIds.put(R.id.messages, 23);
        sViewsWithIds.put(R.id.progress, 24);
        sViewsWithIds.put(R.id.great, 25);
        sViewsWithIds.put(R.id.remote_container, 26);
        sViewsWithIds.put(R.id.follow_view, 27);
        sViewsWithIds.put(R.id.record_voice, 28);
        sViewsWithIds.put(R.id.remove_blur, 29);
        sViewsWithIds.put(R.id.spacer, 31);
        sViewsWithIds.put(R.id.small_locale, 32);
        sViewsWithIds.put(R.id.charge, 34);
        sViewsWithIds.put(R.id.great_num, 36);
        sViewsWithIds.put(R.id.call_accept, 37);
        sViewsWithIds.put(R.id.call_refuse, 39);
        sViewsWithIds.put(R.id.call_pay_tip, 40);
    }
    // views under their ids, as the call screens read them; most are also the base class's views
    @NonNull public final io.common.widget.roundview.RTextView acceptFriendRequest;
    @NonNull public final android.widget.ImageView exit;
    @NonNull public final io.common.widget.shape.view.ShapedImageView report;
    @NonNull public final android.widget.ImageView friend;
    @NonNull public final android.widget.ImageView send;
    @NonNull public final android.widget.ImageView switchCamera;
    @NonNull public final android.widget.ImageView gift;
    @NonNull public final io.common.widget.roundview.RLinearLayout friendRequestContainer;
    @NonNull public final android.widget.ImageView beauty;
    @NonNull public final io.common.widget.roundview.RTextView translate;
    @NonNull public final io.common.widget.shape.view.ShapedImageView coverImage;
    @NonNull public final android.view.TextureView largeLocale;
    @NonNull public final androidx.recyclerview.widget.RecyclerView messages;
    @NonNull public final com.dorravel.tumi.widget.RectProgressView progress;
    @NonNull public final android.widget.ImageView great;
    @NonNull public final android.widget.FrameLayout remoteContainer;
    @NonNull public final io.common.widget.roundview.RTextView followView;
    @NonNull public final android.widget.ImageView recordVoice;
    @NonNull public final android.widget.ImageView removeBlur;
    @NonNull public final android.view.TextureView smallLocale;
    @NonNull public final android.widget.ImageView charge;
    @NonNull public final android.widget.TextView greatNum;
    @NonNull public final io.common.widget.roundview.RTextView callAccept;
    @NonNull public final android.widget.ImageView callRefuse;
    @NonNull public final android.widget.TextView callPayTip;
    // dirty flags
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills an array of 41 slots, indices 0 to 40, so the highest slot read,
     * bindings[40] for callPayTip, must stay below that size.
     */
    public ActivityFacetimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array. The root view sits in slot 0 and reaches the base class as its
     * ConstraintLayout argument. The leading 0 tells ViewDataBinding that no observable fields are
     * tracked, which is why onFieldChange never has one to handle.
     */
    private ActivityFacetimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (io.common.widget.roundview.RCheckBox) bindings[4]
            , (io.common.widget.shape.view.ShapedImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (io.common.widget.roundview.RLinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (io.common.widget.roundview.RTextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (io.common.widget.shape.view.ShapedImageView) bindings[18]
            , (com.dorravel.tumi.widget.CallIncomeFloatView) bindings[19]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[20]
            , (android.view.TextureView) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.dorravel.tumi.widget.RectProgressView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[26]
            , (io.common.widget.roundview.RTextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.Space) bindings[31]
            , (android.view.TextureView) bindings[32]
            , (io.common.widget.StateBarView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (io.common.widget.roundview.RTextView) bindings[37]
            , (android.widget.FrameLayout) bindings[38]
        );
        // The id-named fields copy views the base constructor already stored under its own field
        // names, so both names reach one view object. Only callRefuse and callPayTip, slots 39 and
        // 40, are taken straight from the array, because the slots passed to the base constructor
        // end at 38.
        this.acceptFriendRequest = confirmButton;
        this.exit = backIcon;
        this.report = avatarImage;
        this.friend = closeIcon;
        this.send = micIcon;
        this.switchCamera = switchCameraIcon;
        this.gift = giftIcon;
        this.friendRequestContainer = actionPanel;
        this.beauty = beautyIcon;
        this.translate = endButton;
        this.coverImage = previewImage;
        this.largeLocale = remoteView;
        this.messages = messageList;
        this.progress = progressView;
        this.great = likeIcon;
        this.remoteContainer = videoContainer;
        this.followView = followButton;
        this.recordVoice = recordIcon;
        this.removeBlur = filterIcon;
        this.smallLocale = localView;
        this.charge = moreIcon;
        this.greatNum = priceText;
        this.callAccept = chatButton;
        this.callRefuse = (android.widget.ImageView) bindings[39];
        this.callPayTip = (android.widget.TextView) bindings[40];
        // Clears the binding tags of the fourteen views that mapBindings found by tag rather than
        // by id, now that they have been read. setRootTag then tags the root with this binding.
        this.rootLayout.setTag(null);
        this.bottomBarrier.setTag(null);
        this.agreeCheck.setTag(null);
        this.nameText.setTag(null);
        this.cameraIcon.setTag(null);
        this.speakerIcon.setTag(null);
        this.hangUpIcon.setTag(null);
        this.centerGuide.setTag(null);
        this.bottomPanel.setTag(null);
        this.topBarrier.setTag(null);
        this.overlayContainer.setTag(null);
        this.statusBar.setTag(null);
        this.durationText.setTag(null);
        this.headerContainer.setTag(null);
        setRootTag(root);
        // Replaces the -1L at declaration, which has every bit set, with the single full-rebind
        // bit, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing into them. The full-rebind bit 0x80 already
        // selects every branch of executeBindings, so any pending variable bits add nothing.
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass runs, and again after any setter until the
        // next pass clears the flags.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // None of the seven variables has an id in the mapper's property table.
        return false;
    }

    /**
     * Shared by all seven setters. It ORs in the setter's bit under the lock, so several changes
     * before one pass accumulate. For example, setTitle then setMuted leave 0x22, and that pass
     * updates durationText and agreeCheck and nothing else.
     */
    private void changed(long flag) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    public void setCallerInfo(@Nullable app.model.CallerInfo CallerInfo) {
        // The value is stored before its bit is raised, so the pass that sees the bit finds the
        // new caller info already in place.
        this.mCallerInfo = CallerInfo;
        changed(0x1L);
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        changed(0x2L);
    }

    @Override
    public void setMicOn(@Nullable Boolean MicOn) {
        this.mMicOn = MicOn;
        changed(0x4L);
    }

    @Override
    public void setCameraOn(@Nullable Boolean CameraOn) {
        this.mCameraOn = CameraOn;
        changed(0x8L);
    }

    @Override
    public void setRecording(@Nullable Boolean Recording) {
        this.mRecording = Recording;
        changed(0x10L);
    }

    @Override
    public void setMuted(@Nullable Boolean Muted) {
        this.mMuted = Muted;
        changed(0x20L);
    }

    @Override
    public void setSpeaker(@Nullable Boolean Speaker) {
        this.mSpeaker = Speaker;
        changed(0x40L);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because with no observed fields there is no change here that
        // could call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags inside the lock, then updates views outside it. A setter
        // that runs during the pass raises its bit again and gets a later pass instead of being
        // lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null Boolean reads as false.
        if ((dirtyFlags & 0x81L) != 0) {
            // A null caller info blanks the name rather than failing. The mask 0x81 fires for
            // setCallerInfo or for a full rebind.
            this.nameText.setText(mCallerInfo == null ? null : mCallerInfo.getNickNameText());
        }
        // With flags 0x2, after setTitle alone, this branch runs and the other six skip, so their
        // views keep the values from their last bind.
        if ((dirtyFlags & 0x82L) != 0) {
            this.durationText.setText(mTitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.micIcon.setSelected(Boolean.TRUE.equals(mMicOn));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.cameraIcon.setSelected(Boolean.TRUE.equals(mCameraOn));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.recordIcon.setSelected(Boolean.TRUE.equals(mRecording));
        }
        if ((dirtyFlags & 0xA0L) != 0) {
            // Of the five Booleans, only mMuted sets a checked state. The others set selected on
            // their icons, and a view is set again whenever its bit fires, even if its state is
            // unchanged.
            this.agreeCheck.setChecked(Boolean.TRUE.equals(mMuted));
        }
        if ((dirtyFlags & 0xC0L) != 0) {
            this.speakerIcon.setSelected(Boolean.TRUE.equals(mSpeaker));
        }
    }
}
