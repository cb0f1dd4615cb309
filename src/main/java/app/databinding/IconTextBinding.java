/*
 * Abstract data-binding holder for a layout with an image and a text view; the constructor stores
 * both views in final fields, and no bindable variable is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView labelText;

  public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.labelText = labelText;
  }
}
