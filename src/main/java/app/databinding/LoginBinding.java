/*
 * Base binding for a login screen with two rounded layouts, a top guideline, three text views and
 * a video player view, all final and set by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RLinearLayout;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout leftLayout;

  @NonNull
  public final RLinearLayout rightLayout;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView googleText;

  @NonNull
  public final TextView facebookText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final VideoView videoView;

  /**
   * Views arrive purely by position, so a field name need not match the layout id of the view
   * passed into it, as ActivityPrepareLoginBinding's cast list shows.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout leftLayout, RLinearLayout rightLayout, Guideline topGuide,
      TextView googleText, TextView facebookText, TextView policyText, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.topGuide = topGuide;
    this.googleText = googleText;
    this.facebookText = facebookText;
    this.policyText = policyText;
    this.videoView = videoView;
  }
}
