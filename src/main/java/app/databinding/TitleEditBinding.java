/*
 * Holds an EditText, a counter TextView and a TitleBar for the Data Binding library, each stored
 * once by the constructor; there are no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleEditBinding extends ViewDataBinding {

    public TitleEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText inputEdit
        , android.widget.TextView counterText
        , com.dorravel.tumi.widget.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.counterText = counterText;
        this.titleBar = titleBar;
    }
    /**
     * The final fields are assigned in the constructor above, in the same order as its parameters.
     */
    @NonNull
    public final android.widget.EditText inputEdit;
    @NonNull
    public final android.widget.TextView counterText;
    @NonNull
    public final com.dorravel.tumi.widget.TitleBar titleBar;
}
