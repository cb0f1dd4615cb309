/*
 * Holds the eight views of a header layout as public final fields, each assigned once in the
 * constructor, plus a bindable MatchRecord model. Storing the model and pushing it into these
 * views is left to a concrete subclass through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.MatchRecord;

import io.common.widget.roundview.RTextView;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final RTextView primaryButton;

  @NonNull
  public final RTextView secondaryButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @Bindable
  public MatchRecord mModel;

  /**
   * Several parameters share a type (three RTextViews, two TextViews, two ImageViews), so a caller
   * that swaps two of them still compiles and fills the wrong fields.
   */
  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView confirmButton, Barrier barrier, TextView title, RTextView primaryButton,
      RTextView secondaryButton, ImageView avatar, TextView subtitle, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.barrier = barrier;
    this.title = title;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  /**
   * The parameter is nullable, so implementations must handle a missing record.
   */
  public abstract void setModel(@Nullable MatchRecord model);
}
