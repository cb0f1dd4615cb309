/*
 * Binds a video-play list item that shows a profile. Its views are a background image, an avatar
 * inside a frame with a shaped border, a name, gender, level and badge icons, an info container
 * and an action bar. The constructor stores the thirteen view references after the base class is
 * set up. A VideoItem is supplied through the abstract setProfile and exposed as the bindable
 * mProfile.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.VideoItem;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedView;

public abstract class AdapterVideoPlayBinding extends ViewDataBinding {

    @NonNull
    public final Space spacer;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ShapedImageView avatarBorderImage;

    @NonNull
    public final ShapedLinearLayout infoContainer;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final StateBarView statusBar;

    @NonNull
    public final RLinearLayout actionBar;

    @NonNull
    public final ShapedView divider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ImageView badgeIcon;
    /**
     * Starts null, so anything reading it must cope with a missing profile until setProfile
     * supplies one.
     */
    @Bindable
    public VideoItem mProfile;

    public AdapterVideoPlayBinding(Object object, View view, int i, Space spacer,
            FrameLayout avatarFrame, ImageView avatarImage,
            ImageView backgroundImage, ShapedImageView avatarBorderImage,
            ShapedLinearLayout infoContainer, ImageView genderIcon,
            StateBarView statusBar, RLinearLayout actionBar, ShapedView divider,
            TextView nameText, ImageView levelIcon, ImageView badgeIcon) {
        // Base construction comes first, so the binding component and root are in place before the
        // views are assigned; callers must pass the views in this parameter order.
        super(object, view, i);
        this.spacer = spacer;
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.avatarBorderImage = avatarBorderImage;
        this.infoContainer = infoContainer;
        this.genderIcon = genderIcon;
        this.statusBar = statusBar;
        this.actionBar = actionBar;
        this.divider = divider;
        this.nameText = nameText;
        this.levelIcon = levelIcon;
        this.badgeIcon = badgeIcon;
    }

    public abstract void setProfile(@Nullable VideoItem profile);

}
