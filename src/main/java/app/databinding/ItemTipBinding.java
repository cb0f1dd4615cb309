/*
 * Abstract binding for a tip item that holds a Recharge as its only bindable variable, alongside a
 * title text, an icon and a content view. setTipInfo is left to the subclass to implement, and the
 * field stays null until a value is supplied.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import io.common.widget.shape.view.ShapedTextView;

public abstract class ItemTipBinding extends androidx.databinding.ViewDataBinding {

    /* render variables */
    @Bindable
    public app.model.Recharge mTipInfo;

    /* view binding */
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final ShapedTextView contentView;

    /**
     * Accepts null, so an implementation must handle a missing Recharge.
     */
    public abstract void setTipInfo(@Nullable app.model.Recharge tipInfo);

    public ItemTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView iconView
        , ShapedTextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.contentView = contentView;
    }

}
