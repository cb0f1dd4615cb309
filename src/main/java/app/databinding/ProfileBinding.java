/*
 * Holds the fifteen views of a profile screen, from the status bar and cover image to the follow
 * and message buttons, as public final fields that a concrete binding fills once through the
 * constructor. It declares no bindable variables, so any data reaches these views through code
 * outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.widget.ClubView;

import io.common.widget.CircleImageView;
import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedView;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShapedView avatarFrame;

  @NonNull
  public final RTextView nameView;

  @NonNull
  public final ClubView club;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ShapedView coverFrame;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final Space spacer;

  @NonNull
  public final StateBarView statusBar;

  /**
   * followButton, messageButton and nameView share the RTextView type, so only their position in
   * the constructor call tells them apart.
   */
  @NonNull
  public final RTextView followButton;

  @NonNull
  public final RTextView messageButton;

  /**
   * The arguments must come in exactly this order. The two ShapedView frames, the two
   * LinearLayouts and the three RTextViews share types, so a swapped pair still compiles and
   * silently mixes up the views.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ShapedView avatarFrame, RTextView nameView, ClubView club,
      ImageView coverImage, ShapedView coverFrame, LinearLayout infoLayout,
      LinearLayout actionLayout, CircleImageView avatar, RecyclerView recyclerView,
      ImageView vipIcon, Space spacer, StateBarView statusBar, RTextView followButton,
      RTextView messageButton) {
    // The local field count goes to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatarFrame = avatarFrame;
    this.nameView = nameView;
    this.club = club;
    this.coverImage = coverImage;
    this.coverFrame = coverFrame;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.avatar = avatar;
    this.recyclerView = recyclerView;
    this.vipIcon = vipIcon;
    this.spacer = spacer;
    this.statusBar = statusBar;
    this.followButton = followButton;
    this.messageButton = messageButton;
  }
}
