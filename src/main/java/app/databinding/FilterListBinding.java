/*
 * Holds references to a RecyclerView, a container and two RTextView buttons, plus a bindable User
 * used as a filter; the concrete subclass implements setFilter and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.session.User;
import io.common.widget.roundview.RTextView;

public abstract class FilterListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RTextView rightButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RTextView leftButton;
    @Bindable
    public User filter;

    /**
     * rightButton and leftButton share a type, so passing them in the wrong order compiles but
     * swaps the buttons.
     */
    public FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, RTextView rightButton, LinearLayout container, RTextView leftButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.rightButton = rightButton;
        this.container = container;
        this.leftButton = leftButton;
    }

    public abstract void setFilter(@Nullable User filter);
}
