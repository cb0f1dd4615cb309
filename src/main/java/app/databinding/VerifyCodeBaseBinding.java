/*
 * Base binding for a code-entry layout. After forwarding the component, root and field count to
 * ViewDataBinding, the constructor stores the code EditText, a ShapedTextView next button and a
 * SendCodeView in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.widget.SendCodeView;

import io.common.widget.shape.view.ShapedTextView;

public abstract class VerifyCodeBaseBinding extends ViewDataBinding {

    public VerifyCodeBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText codeInput, ShapedTextView nextButton, SendCodeView sendCodeView) {
        super(bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.nextButton = nextButton;
        this.sendCodeView = sendCodeView;
    }

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ShapedTextView nextButton;

    @NonNull
    public final SendCodeView sendCodeView;
}
