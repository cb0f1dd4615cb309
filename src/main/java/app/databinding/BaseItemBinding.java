/*
 * Abstract binding base that exposes a bindable Recharge field named item and leaves setItem,
 * which accepts null, to subclasses. It holds no view references.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Recharge;

public abstract class BaseItemBinding
    extends ViewDataBinding {
    @Bindable
    public Recharge item;

    public BaseItemBinding(Object _bindingComponent, View _root,
                           int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable Recharge item);
}
