/*
 * Base binding for a profile form. It keeps final references to the title bar, header image, the
 * id, name, gender and age rows, the album and video lists and their titles, plus a @Bindable
 * UserInfo. ActivityEditProfileBinding maps its layout into the constructor's 24 view parameters
 * and implements setUserInfo to store the object and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.database.model.UserInfo;
import com.dorravel.tumi.widget.TitleBar;

import io.common.widget.CircleImageView;

public abstract class FillInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final Layer ageLayer;

  @NonNull
  public final View ageLine;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final View genderLine;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final CircleImageView headerImage;

  @NonNull
  public final TextView idText;

  @NonNull
  public final View idLine;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Layer nameLayer;

  @NonNull
  public final View nameLine;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView videoTipText;

  @NonNull
  public final TextView videoTitleText;

  /**
   * ActivityEditProfileBinding reads this in executeBindings. A null value leaves the bound text
   * views empty and shows the id as "0".
   */
  @Bindable
  public UserInfo mUserInfo;

  /**
   * Views are matched by position: ActivityEditProfileBinding passes slot 5 as ageText, slot 22 as
   * ageLayer and so on. Adding or reordering a parameter means changing that cast list in step.
   */
  public FillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageText, Layer ageLayer, View ageLine, TextView ageTitle, RecyclerView albumList,
      TextView albumTitle, TextView genderText, View genderLine, TextView genderTitle,
      Guideline guideEnd, Guideline guideStart, CircleImageView headerImage, TextView idText,
      View idLine, TextView idTitle, TextView nameText, Layer nameLayer, View nameLine,
      TextView nameTitle, TextView tipText, TitleBar titleBar, RecyclerView videoList,
      TextView videoTipText, TextView videoTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.ageLayer = ageLayer;
    this.ageLine = ageLine;
    this.ageTitle = ageTitle;
    this.albumList = albumList;
    this.albumTitle = albumTitle;
    this.genderText = genderText;
    this.genderLine = genderLine;
    this.genderTitle = genderTitle;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.headerImage = headerImage;
    this.idText = idText;
    this.idLine = idLine;
    this.idTitle = idTitle;
    this.nameText = nameText;
    this.nameLayer = nameLayer;
    this.nameLine = nameLine;
    this.nameTitle = nameTitle;
    this.tipText = tipText;
    this.titleBar = titleBar;
    this.videoList = videoList;
    this.videoTipText = videoTipText;
    this.videoTitleText = videoTitleText;
  }

  /**
   * ActivityEditProfileBinding implements this by assigning mUserInfo, raising dirty bit 0x1,
   * notifying id 46 and requesting a rebind.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
