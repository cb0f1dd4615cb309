/*
 * Base binding for a layout with one ShapedTextView action button and three TextViews. The
 * constructor forwards the component, root and field count to ViewDataBinding and stores the four
 * views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedTextView;

public abstract class TextBaseBinding extends ViewDataBinding {

    public TextBaseBinding(Object bindingComponent, View root, int localFieldCount, ShapedTextView actionButton, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public final ShapedTextView actionButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

}
