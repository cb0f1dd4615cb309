/*
 * Declares four view references and two bindable variables, a nullable Boolean check state and an
 * AppVersion; the concrete subclass implements both setters and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.AppVersion;

public abstract class OptionBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so null is a third state besides true and false; the field starts as null.
     */
    @Bindable
    public Boolean checked;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @Bindable
    public AppVersion status;


    /**
     * label1 to label3 share a type, so their argument order decides which field gets which view.
     */
    public OptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label1, TextView label2, TextView label3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    public abstract void setStatus( @Nullable AppVersion status);

    public abstract void setChecked( @Nullable Boolean setting);
}
