/*
 * Base binding for an editor screen that holds an emoji text field, seven image views and a
 * checkbox, all final and assigned in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.expression.emoji.EmojiEditText;

import io.common.widget.roundview.RCheckBox;

public abstract class EditBinding extends ViewDataBinding {
  @NonNull
  public final EmojiEditText contentEdit;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final RCheckBox checkBox;

  /**
   * The parameter order differs from the field order, with checkBox between imageFive and
   * imageSix. Subclasses must pass views in this parameter order, and a swap assigns the wrong
   * view with no error.
   */
  public EditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText contentEdit, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, ImageView imageFive, RCheckBox checkBox, ImageView imageSix,
      ImageView imageSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageSeven = imageSeven;
    this.imageSix = imageSix;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.checkBox = checkBox;
  }
}
