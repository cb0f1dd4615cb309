/*
 * Declares the abstract base for a profile-style layout binding: it keeps final references to the
 * layout's views and a bindable User field, and leaves setViewModel to a subclass. The constructor
 * passes the binding component, root view and observer-slot count to ViewDataBinding, then stores
 * each view it was given in the field of the same name. Nothing here reads mViewModel or touches
 * the views after construction. Because the class is abstract, only a subclass that implements
 * setViewModel can be created.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.session.User;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public abstract class MineBaseBinding extends ViewDataBinding {

    /**
     * Arguments are stored one-to-one by position and name; swapping two of the same type, such as
     * two ImageViews, still compiles but wires the wrong view to the field.
     */
    public MineBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , RTextView closeButton
        , Barrier barrier
        , ImageView avatarImage
        , Guideline startGuideline
        , Guideline endGuideline
        , ImageView iconImage
        , ImageView leftImage
        , ImageView rightImage
        , ImageView badgeImage
        , TextView titleText
        , TextView subtitleText
        , Flow flowLayout
        , TextView priceText
        , TextView countText
        , ShapedImageView shapedAvatar
        , ImageView arrowImage
        , TextView hintText
        , Layer firstLayer
        , Layer secondLayer
        , View topDivider
        , View bottomDivider
        , RTextView actionButton
        , ImageView checkImage
        , ImageView warningImage
        , Space spacerOne
        , Space spacerTwo
        , ImageView pickImage
        , ImageView deleteImage
        , ImageView moreImage
     ) {
        // localFieldCount sizes the observer slots that ViewDataBinding keeps for
        // updateRegistration.
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButton;
        this.barrier = barrier;
        this.avatarImage = avatarImage;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconImage = iconImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.flowLayout = flowLayout;
        this.priceText = priceText;
        this.countText = countText;
        this.shapedAvatar = shapedAvatar;
        this.arrowImage = arrowImage;
        this.hintText = hintText;
        this.firstLayer = firstLayer;
        this.secondLayer = secondLayer;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.actionButton = actionButton;
        this.checkImage = checkImage;
        this.warningImage = warningImage;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.pickImage = pickImage;
        this.deleteImage = deleteImage;
        this.moreImage = moreImage;
    }
    @NonNull
    public final RTextView closeButton;
    /**
     * Barrier, Guideline, Flow and Layer are ConstraintLayout helpers that position or group other
     * views rather than show content of their own.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Flow flowLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ShapedImageView shapedAvatar;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Layer firstLayer;
    @NonNull
    public final Layer secondLayer;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final RTextView actionButton;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView warningImage;
    @NonNull
    public final Space spacerOne;
    @NonNull
    public final Space spacerTwo;
    @NonNull
    public final ImageView pickImage;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final ImageView moreImage;
    @Bindable
    public User mViewModel;
    /**
     * Abstract, so each concrete binding decides how a new User is stored and which views it
     * refreshes.
     */
    public abstract void setViewModel(@Nullable User viewModel);
}
