package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedTextView;

/**
 * Base binding for a layout with a single referenced view, the submit button, and no variables.
 */
public abstract class ShapedButtonBinding extends ViewDataBinding {
    @NonNull
    public final ShapedTextView submitButton;

    public ShapedButtonBinding(Object component, View root, int localFieldCount, ShapedTextView submitButton) {
        super(component, root, localFieldCount);
        this.submitButton = submitButton;
    }
}
