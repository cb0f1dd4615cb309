/*
 * Abstract binding base for a layout with two RRadioButtons inside a RadioGroup, a
 * SwipeRefreshLayout, and two RecyclerViews named listView and secondList. A subclass resolves
 * these six views and passes them to the constructor. The constructor assigns each to a final
 * field once ViewDataBinding has been set up with the given local field count, and keeps no other
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.common.widget.roundview.RRadioButton;

public abstract class BaseRadioBinding
    extends ViewDataBinding {
    @NonNull
    public final RRadioButton radioFirst;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RRadioButton radioSecond;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RadioGroup radioGroup;

    public BaseRadioBinding(Object _bindingComponent, View _root,
                            int _localFieldCount
        , RRadioButton radioFirst, SwipeRefreshLayout swipeRefresh
        , RecyclerView listView, RRadioButton radioSecond, RecyclerView secondList
        , RadioGroup radioGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioFirst = radioFirst;
        this.swipeRefresh = swipeRefresh;
        this.listView = listView;
        this.radioSecond = radioSecond;
        this.secondList = secondList;
        this.radioGroup = radioGroup;
    }

}
