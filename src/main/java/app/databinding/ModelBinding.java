/*
 * An abstract binding that exposes no views, only a bindable TransactionRecord; the concrete
 * subclass implements setModel to supply it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionRecord;

public abstract class ModelBinding extends ViewDataBinding {


    @Bindable
    public TransactionRecord mModel;
    public ModelBinding(Object object, View view, int i) {
        super(object, view, i);
    }

    public abstract void setModel(@Nullable TransactionRecord model);
}
