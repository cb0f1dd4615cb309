/*
 * Abstract binding base that keeps a single TextView passed in by a subclass. BlackPanelBinding
 * supplies it from slot 1 of its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding
    extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    public BaseTextBinding(Object _bindingComponent, View _root,
                           int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
