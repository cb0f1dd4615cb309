/*
 * Holds six views of a list layout, among them a RecyclerView and a shaped badge, as public final
 * fields set once by the constructor. It declares no variables and leaves any binding logic to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.common.widget.shape.view.ShapedTextView;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShapedTextView badge;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView count;

  public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, RecyclerView list, ShapedTextView badge, TextView label, TextView date,
      TextView count) {
    // The count of observed local fields goes straight to ViewDataBinding before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.list = list;
    this.badge = badge;
    this.label = label;
    this.date = date;
    this.count = count;
  }
}
