/*
 * Holds a TextView, an RTextView action button and a bindable TaskItem variable; a concrete
 * subclass implements setDetail and pushes the item into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.TaskItem;
import io.common.widget.roundview.RTextView;

public abstract class AdapterScoreItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final RTextView actionButton;
    @Bindable
    public TaskItem detail;

    public AdapterScoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text, RTextView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.actionButton = actionButton;
    }

    /**
     * Nullable, so a row can be bound with no task item.
     */
    public abstract void setDetail(@Nullable TaskItem topic);
}
