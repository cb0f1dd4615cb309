/*
 * Abstract data-binding holder for a layout with an icon, a text and a shaped button; it only
 * keeps a final reference to each of the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final ShapedTextView actionButton;

  /**
   * Subclasses pass the views they have already located, and each is stored once and never
   * reassigned.
   */
  public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RTextView actionText, ShapedTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionText = actionText;
    this.actionButton = actionButton;
  }
}
