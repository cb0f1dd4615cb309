/*
 * Abstract base for a club list item binding. It holds thirteen view references and two bindable
 * variables, a Club and a Boolean, which a subclass fills in by mapping the inflated item and
 * passing its views to the constructor in the declared order. The two setters are abstract, so
 * storing the variables and rebinding is left entirely to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Club;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedConstraintLayout;
import io.common.widget.shape.view.ShapedImageView;

public abstract class AdapterClubBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final Barrier nameBarrier;
    @NonNull
    public final ShapedImageView badgeView;
    @NonNull
    public final TextView genderView;
    @NonNull
    public final RTextView followButton;
    @NonNull
    public final Barrier contentBarrier;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final RTextView ageView;
    @NonNull
    public final RTextView cityView;
    @NonNull
    public final TextView bioView;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ShapedConstraintLayout cardLayout;
    @NonNull
    public final ImageView iconView;
    /**
     * These hold the values given to setUserInfo and setEnabled. They are null until a setter
     * runs, and both setters accept null.
     */
    @Bindable
    public Club mUserInfo;
    @Bindable
    public Boolean mEnabled;

    /**
     * Each argument is assigned to the field in the same position. The two Barriers, the three
     * RTextViews and the three ImageViews share types, so if a subclass swaps them the code still
     * compiles but binds the wrong views.
     */
    public AdapterClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarView, Barrier nameBarrier, ShapedImageView badgeView, TextView genderView,
        RTextView followButton, Barrier contentBarrier, ImageView coverView, RTextView ageView,
        RTextView cityView, TextView bioView, FrameLayout containerLayout,
        ShapedConstraintLayout cardLayout, ImageView iconView) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observable field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameBarrier = nameBarrier;
        this.badgeView = badgeView;
        this.genderView = genderView;
        this.followButton = followButton;
        this.contentBarrier = contentBarrier;
        this.coverView = coverView;
        this.ageView = ageView;
        this.cityView = cityView;
        this.bioView = bioView;
        this.containerLayout = containerLayout;
        this.cardLayout = cardLayout;
        this.iconView = iconView;
    }

    /**
     * Implemented by the subclass, and null is allowed for both variables.
     */
    public abstract void setUserInfo(@Nullable Club userInfo);

    public abstract void setEnabled(@Nullable Boolean enabled);
}
