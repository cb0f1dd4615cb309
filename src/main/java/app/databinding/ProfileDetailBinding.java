/*
 * Abstract data-binding holder for a profile detail layout: header, cover, avatar, name and count
 * texts, follow, chat and add buttons, a video TextureView, two spacers and a close icon. The
 * constructor stores each view once in a final field. Two bindable variables, a CallerInfo profile
 * and a Boolean expanded flag, are declared with abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.CallerInfo;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class ProfileDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShapedTextView headerText;

  @NonNull
  public final RTextView followButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShapedImageView userAvatar;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final RTextView chatButton;

  @NonNull
  public final RTextView addButton;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextureView videoView;

  @NonNull
  public final Space topSpacer;

  @NonNull
  public final ImageView closeIcon;

  @Bindable
  public CallerInfo profile;

  /**
   * A boxed Boolean, so besides true and false it can hold null, which setExpanded also accepts.
   */
  @Bindable
  public Boolean expanded;

  /**
   * The avatar arrives as userAvatarView but is stored in userAvatar. Three RTextView, two
   * ImageView, two TextView and two Space parameters share types, so argument order alone decides
   * which view lands in which field.
   */
  public ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedTextView headerText, RTextView followButton, ImageView coverImage, TextView nameText,
      ShapedImageView userAvatarView, LinearLayout infoContainer, RTextView chatButton,
      RTextView addButton, Space bottomSpacer, TextView countText, TextureView videoView,
      Space topSpacer, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.followButton = followButton;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.userAvatar = userAvatarView;
    this.infoContainer = infoContainer;
    this.chatButton = chatButton;
    this.addButton = addButton;
    this.bottomSpacer = bottomSpacer;
    this.countText = countText;
    this.videoView = videoView;
    this.topSpacer = topSpacer;
    this.closeIcon = closeIcon;
  }

  public abstract void setProfile(@Nullable CallerInfo profile);

  public abstract void setExpanded(@Nullable Boolean expanded);
}
