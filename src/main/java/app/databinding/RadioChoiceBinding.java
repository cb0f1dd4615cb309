/*
 * Holds eight views for the Data Binding library: two radio buttons, a radio group, an icon, an
 * action text, a spacer and two texts. There are no bindable variables, so the constructor only
 * stores each view in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioChoiceBinding extends ViewDataBinding {

    /**
     * firstRadio and secondRadio share a type, as do leftText and rightText, so only argument
     * order keeps each pair apart.
     */
    public RadioChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RRadioButton firstRadio
        , android.widget.ImageView iconView
        , io.common.widget.shape.view.ShapedTextView actionText
        , io.common.widget.roundview.RRadioButton secondRadio
        , android.widget.RadioGroup choiceGroup
        , android.widget.Space gapSpace
        , android.widget.TextView leftText
        , android.widget.TextView rightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadio;
        this.iconView = iconView;
        this.actionText = actionText;
        this.secondRadio = secondRadio;
        this.choiceGroup = choiceGroup;
        this.gapSpace = gapSpace;
        this.leftText = leftText;
        this.rightText = rightText;
    }
    /**
     * These final fields are declared after the constructor, and each is assigned there exactly
     * once.
     */
    @NonNull
    public final android.widget.RadioGroup choiceGroup;
    @NonNull
    public final android.widget.Space gapSpace;
    @NonNull
    public final android.widget.TextView leftText;
    @NonNull
    public final android.widget.TextView rightText;
    @NonNull
    public final io.common.widget.roundview.RRadioButton firstRadio;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView actionText;
    @NonNull
    public final io.common.widget.roundview.RRadioButton secondRadio;
}
