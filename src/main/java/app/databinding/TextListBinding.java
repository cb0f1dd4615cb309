/*
 * Abstract binding holding a round text view and a RecyclerView as final fields, set once in the
 * constructor; a concrete subclass finds both views and supplies them in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextListBinding extends ViewDataBinding {
    @NonNull
    public final io.common.widget.roundview.RTextView textView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    public TextListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final io.common.widget.roundview.RTextView textView, final androidx.recyclerview.widget.RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.listView = listView;
    }
}
