/*
 * Holds the typed root view and the bindable Country variable for a layout whose root is a
 * LinearLayout; a concrete subclass supplies setSettings and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Country;

public abstract class AdapterCountrySelectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @Bindable
    public Country settings;

    public AdapterCountrySelectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    /**
     * Nullable, so callers may clear the bound Country.
     */
    public abstract void setSettings(@Nullable Country settings);


}
