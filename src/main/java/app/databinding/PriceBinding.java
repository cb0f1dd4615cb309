/*
 * Base binding for a price item that holds one shaped text view and a @Bindable Recharge;
 * AdapterVipBalanceBinding implements setPriceInfo by assigning mPriceInfo.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Recharge;

import io.common.widget.shape.view.ShapedTextView;

public abstract class PriceBinding extends ViewDataBinding {
  @NonNull
  public final ShapedTextView priceText;

  @Bindable
  public Recharge mPriceInfo;

  public PriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
  }

  public abstract void setPriceInfo(@Nullable Recharge priceInfo);
}
