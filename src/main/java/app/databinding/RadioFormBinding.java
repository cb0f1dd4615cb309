/*
 * Declares the views of a form and a bindable ReportViewModel. The form has nine radio options in
 * a RadioGroup, a text input, a label, a scroll view and a title bar. A concrete subclass
 * implements setData and supplies every view through the constructor. The constructor takes all
 * fifteen views in the same order as the fields are declared, and stores each one as given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.EditText inputEdit;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton1;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton2;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton3;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton4;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton5;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton6;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton7;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton8;
    @NonNull
    public final io.common.widget.roundview.RRadioButton optionButton9;
    @NonNull
    public final android.widget.RadioGroup optionGroup;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final com.dorravel.tumi.widget.TitleBar titleBar;
    // variables
    @Bindable
    public app.viewmodel.ReportViewModel data;

    public RadioFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.EditText inputEdit
        , io.common.widget.roundview.RRadioButton optionButton1
        , io.common.widget.roundview.RRadioButton optionButton2
        , io.common.widget.roundview.RRadioButton optionButton3
        , io.common.widget.roundview.RRadioButton optionButton4
        , io.common.widget.roundview.RRadioButton optionButton5
        , io.common.widget.roundview.RRadioButton optionButton6
        , io.common.widget.roundview.RRadioButton optionButton7
        , io.common.widget.roundview.RRadioButton optionButton8
        , io.common.widget.roundview.RRadioButton optionButton9
        , android.widget.RadioGroup optionGroup
        , android.widget.ScrollView scrollView
        , android.widget.TextView label
        , com.dorravel.tumi.widget.TitleBar titleBar
        ) {
        // The base class only receives the component, root and local field count; all fifteen
        // views are kept in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.inputEdit = inputEdit;
        // The nine buttons are told apart only by their numbers; nothing here ties a button number
        // to a choice or value.
        this.optionButton1 = optionButton1;
        this.optionButton2 = optionButton2;
        this.optionButton3 = optionButton3;
        this.optionButton4 = optionButton4;
        this.optionButton5 = optionButton5;
        this.optionButton6 = optionButton6;
        this.optionButton7 = optionButton7;
        this.optionButton8 = optionButton8;
        this.optionButton9 = optionButton9;
        // optionGroup is stored beside the buttons; which buttons it actually contains is fixed by
        // the layout, not by this class.
        this.optionGroup = optionGroup;
        this.scrollView = scrollView;
        this.label = label;
        this.titleBar = titleBar;
    }
    /**
     * Accepts null per its annotation; each concrete subclass implements it, and the data field
     * stays null until then.
     */
    public abstract void setData(@Nullable app.viewmodel.ReportViewModel Data);
}
