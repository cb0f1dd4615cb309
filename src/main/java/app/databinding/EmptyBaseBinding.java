/*
 * Abstract data-binding base with no view fields or variables; its constructor only hands
 * component, root and field count upward.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {
    public EmptyBaseBinding(final Object _bindingComponent, final View _root,
                               final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
