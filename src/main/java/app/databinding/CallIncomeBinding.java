/*
 * Abstract binding for a call screen that pairs six bindable render values (the micEnabled,
 * cameraEnabled, speakerEnabled and hangupEnabled flags, a status string and a CallerInfo) with
 * references to the call layout's views. The constructor fills the view references once. The
 * abstract setters leave storing the values and pushing them into the views to a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.widget.CallIncomeFloatView;

import app.model.CallerInfo;
import io.common.widget.StateBarView;
import io.common.widget.progress.CircleProgressView;
import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedLinearLayout;

public abstract class CallIncomeBinding extends androidx.databinding.ViewDataBinding {

    /* render variables */
    @Bindable
    public java.lang.Boolean micEnabled;
    @Bindable
    public java.lang.Boolean cameraEnabled;
    @Bindable
    public java.lang.Boolean speakerEnabled;
    @Bindable
    public java.lang.Boolean hangupEnabled;
    @Bindable
    public java.lang.String statusText;
    /**
     * Stays null until a value is supplied, so code calling its getters must check for null first.
     */
    @Bindable
    public CallerInfo callUser;

    /* view binding */
    @NonNull
    public final io.common.widget.roundview.RTextView acceptButton;
    @NonNull
    public final android.widget.ImageView avatarIcon;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.ImageView muteIcon;
    @NonNull
    public final android.widget.ImageView cameraIcon;
    @NonNull
    public final android.widget.ImageView speakerIcon;
    @NonNull
    public final android.widget.ImageView hangupIcon;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final io.common.widget.roundview.RLinearLayout actionLayout;
    @NonNull
    public final android.widget.ImageView flipIcon;
    @NonNull
    public final android.widget.ImageView beautyIcon;
    @NonNull
    public final RTextView refuseButton;
    /**
     * The guidelines and the barrier further down are ConstraintLayout positioning helpers that
     * draw nothing. They are held so code can move them, for example with setGuidelinePercent, and
     * shift the views constrained to them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuide;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuide;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarViewLarge;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarViewSmall;
    @NonNull
    public final com.dorravel.tumi.widget.CallIncomeFloatView floatView;
    @NonNull
    public final io.common.widget.shape.view.ShapedLinearLayout infoLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    /**
     * This class sets no adapter, check state or progress on the list, the check boxes or the
     * progress view. It only keeps the references.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final io.common.widget.roundview.RCheckBox selectBox;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final io.common.widget.progress.CircleProgressView progressView;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final android.widget.ImageView iconRight;
    @NonNull
    public final android.widget.ImageView iconCenter;
    @NonNull
    public final android.widget.FrameLayout containerLayout;
    @NonNull
    public final io.common.widget.roundview.RCheckBox muteBox;
    @NonNull
    public final io.common.widget.StateBarView stateBar;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final io.common.widget.roundview.RTextView actionText;

    public abstract void setMicEnabled(@Nullable java.lang.Boolean micEnabled);
    public abstract void setCameraEnabled(@Nullable java.lang.Boolean cameraEnabled);
    public abstract void setSpeakerEnabled(@Nullable java.lang.Boolean speakerEnabled);
    public abstract void setHangupEnabled(@Nullable java.lang.Boolean hangupEnabled);
    public abstract void setStatus(@Nullable java.lang.String status);
    public abstract void setCallUser(@Nullable CallerInfo callUser);

    /**
     * Views come in a fixed positional order after the three base arguments. Many parameters are
     * ImageView, so a swapped argument still compiles and silently attaches a field to the wrong
     * view. Keep this order in step with the field list when adding or removing a view.
     */
    public CallIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RTextView acceptButton
        , ImageView avatarIcon
        , TextView timeText
        , ImageView muteIcon
        , ImageView cameraIcon
        , ImageView speakerIcon
        , ImageView hangupIcon
        , ImageView closeIcon
        , RLinearLayout actionLayout
        , ImageView flipIcon
        , ImageView beautyIcon
        , RTextView refuseButton
        , Guideline startGuide
        , Guideline endGuide
        , ShapedImageView avatarViewLarge
        , ShapedImageView avatarViewSmall
        , CallIncomeFloatView floatView
        , ShapedLinearLayout infoLayout
        , Barrier barrier
        , RecyclerView listView
        , RCheckBox selectBox
        , TextView durationText
        , CircleProgressView progressView
        , ImageView iconLeft
        , ImageView iconRight
        , ImageView iconCenter
        , FrameLayout containerLayout
        , RCheckBox muteBox
        , StateBarView stateBar
        , TextView nameText
        , RTextView actionText) {
        // Java requires the super call first. ViewDataBinding receives the root view and the local
        // field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line copies one argument into its final field. These are the only writes, so the
        // references stay fixed for the binding's lifetime.
        this.acceptButton = acceptButton;
        this.avatarIcon = avatarIcon;
        this.timeText = timeText;
        this.muteIcon = muteIcon;
        this.cameraIcon = cameraIcon;
        this.speakerIcon = speakerIcon;
        this.hangupIcon = hangupIcon;
        this.closeIcon = closeIcon;
        this.actionLayout = actionLayout;
        this.flipIcon = flipIcon;
        this.beautyIcon = beautyIcon;
        this.refuseButton = refuseButton;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.avatarViewLarge = avatarViewLarge;
        this.avatarViewSmall = avatarViewSmall;
        this.floatView = floatView;
        this.infoLayout = infoLayout;
        this.barrier = barrier;
        this.listView = listView;
        this.selectBox = selectBox;
        this.durationText = durationText;
        this.progressView = progressView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.containerLayout = containerLayout;
        this.muteBox = muteBox;
        this.stateBar = stateBar;
        this.nameText = nameText;
        this.actionText = actionText;
    }

}
