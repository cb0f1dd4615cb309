/*
 * Base binding for a titled list with a divider, two guidelines and left and right buttons, plus a
 * @Bindable User that subclasses set through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.session.User;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class ItemListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final ShapedTextView titleText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final RTextView leftButton;

  @NonNull
  public final RTextView rightButton;

  /**
   * Written by the setItem implementation; this class never reads it.
   */
  @Bindable
  public User mItem;

  /**
   * The parameters start with titleText rather than itemList, so views are matched by position and
   * not by the field order above.
   */
  public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedTextView titleText, RecyclerView itemList, Guideline startGuide, View dividerLine,
      Guideline endGuide, RTextView leftButton, RTextView rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.itemList = itemList;
    this.startGuide = startGuide;
    this.dividerLine = dividerLine;
    this.endGuide = endGuide;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setItem(@Nullable User item);
}
