/*
 * Abstract binding base that keeps one FrameLayout passed in by a subclass.
 * ActivityClubBindingImpl supplies it from slot 0 of its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding
    extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public BaseFrameBinding(Object _bindingComponent, View _root,
                            int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

}
