/*
 * Declares an abstract binding base for a password form that holds a submit ShapedTextView and two
 * EditText inputs, passing the root and observer-slot count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedTextView;

public abstract class PasswordBaseBinding extends ViewDataBinding {

    /**
     * Inputs are stored by position, so the caller must pass the first and second fields in that
     * order.
     */
    public PasswordBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , ShapedTextView submitText
        , EditText firstInput
        , EditText secondInput
     ) {
        super(bindingComponent, root_, localFieldCount);
        this.submitText = submitText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
    @NonNull
    public final ShapedTextView submitText;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
}
