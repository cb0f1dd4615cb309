/*
 * Holds a wheel picker and two text views for a concrete subclass, which passes them in the order
 * end text, start text, picker; no bindable variables are declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WheelPickerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView endText;
    @NonNull
    public final android.widget.TextView startText;
    @NonNull
    public final com.aigestudio.wheelpicker.WheelPicker wheelPicker;

    public WheelPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView endText
        , android.widget.TextView startText
        , com.aigestudio.wheelpicker.WheelPicker wheelPicker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endText = endText;
        this.startText = startText;
        this.wheelPicker = wheelPicker;
    }
}
