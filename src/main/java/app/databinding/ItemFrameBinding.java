/*
 * Abstract holder for a single RFrameLayout of an item layout, set once by the constructor from a
 * view a subclass supplies. It binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import io.common.widget.roundview.RFrameLayout;

public abstract class ItemFrameBinding extends androidx.databinding.ViewDataBinding {

    /* view binding */
    @NonNull
    public final io.common.widget.roundview.RFrameLayout frameView;

    public ItemFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RFrameLayout frameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameView = frameView;
    }

}
