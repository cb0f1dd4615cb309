/*
 * Declares, for the Data Binding library, the views of a layout with two TextureViews, several
 * containers and many control icons, plus seven bindable variables: a CallerInfo, a title and five
 * on/off switches. A concrete subclass passes every view into the constructor and implements the
 * seven setters. This class only stores what it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LiveRoomBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.Barrier bottomBarrier;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final io.common.widget.roundview.RCheckBox agreeCheck;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarImage;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView micIcon;
    @NonNull
    public final android.widget.ImageView cameraIcon;
    @NonNull
    public final android.widget.ImageView speakerIcon;
    @NonNull
    public final android.widget.ImageView switchCameraIcon;
    @NonNull
    public final android.widget.ImageView giftIcon;
    @NonNull
    public final io.common.widget.roundview.RLinearLayout actionPanel;
    @NonNull
    public final android.widget.ImageView hangUpIcon;
    @NonNull
    public final android.widget.ImageView beautyIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline centerGuide;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView previewImage;
    @NonNull
    public final com.dorravel.tumi.widget.CallIncomeFloatView incomeFloatView;
    @NonNull
    public final io.common.widget.shape.view.ShapedLinearLayout bottomPanel;
    /**
     * remoteView and localView share the TextureView type, so only argument order tells them
     * apart.
     */
    @NonNull
    public final android.view.TextureView remoteView;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier topBarrier;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;
    @NonNull
    public final com.dorravel.tumi.widget.RectProgressView progressView;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.FrameLayout videoContainer;
    @NonNull
    public final io.common.widget.roundview.RTextView followButton;
    @NonNull
    public final android.widget.ImageView recordIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView filterIcon;
    @NonNull
    public final android.widget.FrameLayout overlayContainer;
    /**
     * A Space takes room in the layout but draws nothing.
     */
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final android.view.TextureView localView;
    @NonNull
    public final io.common.widget.StateBarView statusBar;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final io.common.widget.roundview.RTextView chatButton;
    @NonNull
    public final android.widget.FrameLayout headerContainer;
    /**
     * Nullable like every variable here; each setter accepts null.
     */
    @Bindable
    public app.model.CallerInfo mCallerInfo;
    @Bindable
    public java.lang.String mTitle;
    /**
     * The five switches are boxed Booleans, so each one can be true, false or null. Code that
     * unboxes one must check for null or it throws NullPointerException.
     */
    @Bindable
    public java.lang.Boolean mMicOn;
    @Bindable
    public java.lang.Boolean mCameraOn;
    @Bindable
    public java.lang.Boolean mRecording;
    @Bindable
    public java.lang.Boolean mMuted;
    @Bindable
    public java.lang.Boolean mSpeaker;

    /**
     * Example: confirmButton is the first view argument and endButton the sixteenth. Both are
     * RTextView, like followButton and chatButton, so a subclass call with these in the wrong
     * order compiles but stores the wrong buttons.
     */
    public LiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RTextView confirmButton
        , androidx.constraintlayout.widget.Barrier bottomBarrier
        , android.widget.ImageView backIcon
        , io.common.widget.roundview.RCheckBox agreeCheck
        , io.common.widget.shape.view.ShapedImageView avatarImage
        , android.widget.ImageView closeIcon
        , android.widget.TextView nameText
        , android.widget.ImageView micIcon
        , android.widget.ImageView cameraIcon
        , android.widget.ImageView speakerIcon
        , android.widget.ImageView switchCameraIcon
        , android.widget.ImageView giftIcon
        , io.common.widget.roundview.RLinearLayout actionPanel
        , android.widget.ImageView hangUpIcon
        , android.widget.ImageView beautyIcon
        , io.common.widget.roundview.RTextView endButton
        , androidx.constraintlayout.widget.Guideline centerGuide
        , io.common.widget.shape.view.ShapedImageView previewImage
        , com.dorravel.tumi.widget.CallIncomeFloatView incomeFloatView
        , io.common.widget.shape.view.ShapedLinearLayout bottomPanel
        , android.view.TextureView remoteView
        , androidx.constraintlayout.widget.Barrier topBarrier
        , androidx.recyclerview.widget.RecyclerView messageList
        , com.dorravel.tumi.widget.RectProgressView progressView
        , android.widget.ImageView likeIcon
        , android.widget.FrameLayout videoContainer
        , io.common.widget.roundview.RTextView followButton
        , android.widget.ImageView recordIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView filterIcon
        , android.widget.FrameLayout overlayContainer
        , android.widget.Space spacer
        , android.view.TextureView localView
        , io.common.widget.StateBarView statusBar
        , android.widget.ImageView moreIcon
        , android.widget.TextView durationText
        , android.widget.TextView priceText
        , io.common.widget.roundview.RTextView chatButton
        , android.widget.FrameLayout headerContainer
    ) {
        // The superclass is built first; then each argument goes into the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.bottomBarrier = bottomBarrier;
        this.backIcon = backIcon;
        this.agreeCheck = agreeCheck;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.nameText = nameText;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.speakerIcon = speakerIcon;
        this.switchCameraIcon = switchCameraIcon;
        this.giftIcon = giftIcon;
        this.actionPanel = actionPanel;
        this.hangUpIcon = hangUpIcon;
        this.beautyIcon = beautyIcon;
        this.endButton = endButton;
        this.centerGuide = centerGuide;
        this.previewImage = previewImage;
        this.incomeFloatView = incomeFloatView;
        this.bottomPanel = bottomPanel;
        this.remoteView = remoteView;
        this.topBarrier = topBarrier;
        this.messageList = messageList;
        this.progressView = progressView;
        this.likeIcon = likeIcon;
        this.videoContainer = videoContainer;
        this.followButton = followButton;
        this.recordIcon = recordIcon;
        this.rootLayout = rootLayout;
        this.filterIcon = filterIcon;
        this.overlayContainer = overlayContainer;
        this.spacer = spacer;
        this.localView = localView;
        this.statusBar = statusBar;
        this.moreIcon = moreIcon;
        this.durationText = durationText;
        this.priceText = priceText;
        this.chatButton = chatButton;
        this.headerContainer = headerContainer;
    }
    /**
     * What a null title or a null switch means for the views is up to the subclass implementing
     * these setters.
     */
    public abstract void setCallerInfo(@Nullable app.model.CallerInfo CallerInfo);
    public abstract void setTitle(@Nullable java.lang.String Title);
    public abstract void setMicOn(@Nullable java.lang.Boolean MicOn);
    public abstract void setCameraOn(@Nullable java.lang.Boolean CameraOn);
    public abstract void setRecording(@Nullable java.lang.Boolean Recording);
    public abstract void setMuted(@Nullable java.lang.Boolean Muted);
    public abstract void setSpeaker(@Nullable java.lang.Boolean Speaker);
    /**
     * Declared last but assigned first in the constructor. Java allows this because a final field
     * only needs exactly one assignment before the constructor ends.
     */
    @NonNull
    public final io.common.widget.roundview.RTextView confirmButton;
    @NonNull
    public final io.common.widget.roundview.RTextView endButton;
}
