/*
 * Exposes the four views of a paged list screen as final fields set once by the constructor: a
 * title bar, a state view, a swipe-to-refresh layout and its RecyclerView. There is no bindable
 * variable, so the binding only offers view lookup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravel.tumi.widget.TitleBar;

import io.common.widget.state.StateView;

public abstract class ActivityPagingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final TitleBar titleBar;

    public ActivityPagingBinding(Object object, View view, int i,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            StateView stateView, TitleBar titleBar) {
        // Arguments are stored without checks, so callers must pass the views that the @NonNull
        // annotations promise.
        super(object, view, i);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.titleBar = titleBar;
    }

}
