/*
 * Base binding for a gift card that holds its outer RFrameLayout plus two bindable inputs, which
 * subclass setters write.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Gift;
import io.common.widget.roundview.RFrameLayout;

public abstract class UserCardBaseBinding extends ViewDataBinding {

    /**
     * root1 is stored in the root field, while root is the View forwarded to ViewDataBinding.
     */
    public UserCardBaseBinding(Object bindingComponent, View root, int localFieldCount, RFrameLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
    }

    @NonNull
    public final RFrameLayout root;

    @Bindable
    public Boolean visible;
    @Bindable
    public Gift userInfo;
}
