/*
 * Holds the two views of a search header, an EditText for input and a TitleBar, and passes the
 * root and binding component to ViewDataBinding. There are no bindable variables, so nothing here
 * writes to either view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final com.dorravel.tumi.widget.TitleBar titleBar;
    public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText searchInput
        , com.dorravel.tumi.widget.TitleBar titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.titleBar = titleBar;
    }
}
