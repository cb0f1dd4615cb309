/*
 * Base binding for a list item that holds icon, avatar, badge, name and time views, all final and
 * assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapedImageView avatarImage;

  @NonNull
  public final ShapedTextView badgeText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * The parameters begin with iconView, not in field order, so subclasses must pass views in this
   * positional order.
   */
  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ShapedImageView avatarImage, ShapedTextView badgeText, TextView nameText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.avatarImage = avatarImage;
    this.badgeText = badgeText;
    this.nameText = nameText;
    this.timeText = timeText;
  }
}
