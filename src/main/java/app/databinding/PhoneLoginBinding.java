/*
 * Holds, for the Data Binding library, the views of a form layout: frames named for name, phone,
 * code and password, an input box, hint and error texts, and submit, send-code and cancel
 * controls. There are no bindable variables. A subclass only passes the views to the constructor,
 * which stores each one in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout nameFrame;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView submitText;
    @NonNull
    public final io.common.widget.roundview.RTextView cancelButton;
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout phoneFrame;
    @NonNull
    public final io.common.widget.roundview.RTextView sendCodeButton;
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout codeFrame;
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout passFrame;

    /**
     * Three of the four ShapedFrameLayout parameters share a type and follow one another, so
     * argument order alone decides which frame each field holds. For example, swapping codeFrame
     * and passFrame would still compile.
     */
    public PhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , io.common.widget.shape.view.ShapedFrameLayout nameFrame
        , io.common.widget.shape.view.ShapedTextView submitText
        , io.common.widget.roundview.RTextView cancelButton
        , io.common.widget.shape.view.ShapedFrameLayout phoneFrame
        , io.common.widget.roundview.RTextView sendCodeButton
        , io.common.widget.shape.view.ShapedFrameLayout codeFrame
        , io.common.widget.shape.view.ShapedFrameLayout passFrame
        , android.widget.EditText inputEdit
        , android.widget.TextView hintText
        , android.widget.TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.nameFrame = nameFrame;
        this.submitText = submitText;
        this.cancelButton = cancelButton;
        this.phoneFrame = phoneFrame;
        this.sendCodeButton = sendCodeButton;
        this.codeFrame = codeFrame;
        this.passFrame = passFrame;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
        this.errorText = errorText;
    }
    /**
     * Declared after the constructor but assigned in it, as a final field must be.
     */
    @NonNull
    public final android.widget.EditText inputEdit;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView errorText;
}
