/*
 * Holds five views of one layout as final fields: two radio tabs in RRadioButton form, a
 * RadioGroup, a ViewPager2 and an RTextView, all set once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.common.widget.roundview.RRadioButton;
import io.common.widget.roundview.RTextView;

public abstract class ActivityCallRecordBinding extends ViewDataBinding {
    @NonNull
    public final RRadioButton firstTab;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RadioGroup tabRadioGroup;
    @NonNull
    public final RTextView badgeText;
    @NonNull
    public final RRadioButton secondTab;

    /**
     * Parameters are positional, and firstTab and secondTab share a type, so swapping them at the
     * call site still compiles but binds the wrong button.
     */
    public ActivityCallRecordBinding(Object component, View root, int localFieldCount,
            RRadioButton firstTab,
            ViewPager2 pager,
            RadioGroup tabRadioGroup,
            RTextView badgeText,
            RRadioButton secondTab) {
        super(component, root, localFieldCount);
        this.firstTab = firstTab;
        this.pager = pager;
        this.tabRadioGroup = tabRadioGroup;
        this.badgeText = badgeText;
        this.secondTab = secondTab;
    }
}
