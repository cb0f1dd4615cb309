/*
 * Abstract binding base that exposes a bindable VideoItem field named ticket and leaves setTicket,
 * which accepts null, to subclasses. It holds no view references.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.VideoItem;

public abstract class BaseTicketBinding
    extends ViewDataBinding {
    @Bindable
    public VideoItem ticket;

    public BaseTicketBinding(Object _bindingComponent, View _root,
                             int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTicket(@Nullable VideoItem ticket);
}
