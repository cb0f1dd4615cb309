/*
 * Stores five views of a filter bar as final fields: back and close icons, a FilterView, a
 * ClubView and a TextSwitcher. There are no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.widget.ClubView;
import com.dorravel.tumi.widget.FilterView;

public abstract class FilterBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final FilterView filterView;
    @NonNull
    public final ClubView clubView;
    @NonNull
    public final TextSwitcher tipSwitcher;

    /**
     * backIcon and closeIcon share a type, so only the argument order at the call site keeps each
     * field on its intended view.
     */
    public FilterBarBinding(Object component, View root, int localFieldCount,
            ImageView backIcon,
            ImageView closeIcon,
            FilterView filterView,
            ClubView clubView,
            TextSwitcher tipSwitcher) {
        super(component, root, localFieldCount);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.filterView = filterView;
        this.clubView = clubView;
        this.tipSwitcher = tipSwitcher;
    }
}
