/*
 * Base binding for a transaction row. After forwarding the component, root and field count to
 * ViewDataBinding, the constructor stores the title, subtitle and value TextViews in final fields.
 * It also declares a public @Bindable TransactionRecord item, whose setter setItem each subclass
 * must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionRecord;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Bindable
    public TransactionRecord item;

    public abstract void setItem(@Nullable TransactionRecord item);

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;
}
