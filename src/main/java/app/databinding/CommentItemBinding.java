/*
 * Base binding for a comment item that keeps final references to author, avatar, content and date
 * views, set once by the constructor; it declares no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  public CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ImageView avatarView, TextView contentText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.avatarView = avatarView;
    this.contentText = contentText;
    this.dateText = dateText;
  }
}
