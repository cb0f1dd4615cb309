/*
 * Abstract base holding a RecyclerView and a TitleBar. A subclass maps its layout and passes the
 * two views in that order, and there are no variables to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.widget.TitleBar;

public abstract class ListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TitleBar titleBar;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView listView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.titleBar = titleBar;
    }
}
