/*
 * Declares one round text button and two bindable variables, a Baddie item and a Boolean flag, for
 * a toggle item. A concrete subclass implements both setters and passes the button to the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final io.common.widget.roundview.RTextView button;
    // variables
    @Bindable
    public app.model.Baddie selectedItem;
    /**
     * A boxed Boolean, so it can be null, and it is null until setFlag is implemented and called.
     */
    @Bindable
    public Boolean flag;

    public ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RTextView button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    /**
     * Both setters accept null per their annotations; each concrete subclass implements them.
     */
    public abstract void setSelectedItem(@Nullable app.model.Baddie SelectedItem);
    public abstract void setFlag(@Nullable Boolean Flag);
}
