/*
 * Base binding for an image item that holds a shaped image view and a delete icon; the constructor
 * takes the delete icon first, then the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ShapedImageView imageView;

  public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteImage, ShapedImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImage = deleteImage;
    this.imageView = imageView;
  }
}
