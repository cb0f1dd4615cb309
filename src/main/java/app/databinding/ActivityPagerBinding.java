/*
 * Abstract holder for a pager screen's views: an indicator, a back button and a ViewPager2. The
 * constructor sets each one once from views that a subclass has already located.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityPagerBinding extends androidx.databinding.ViewDataBinding {

    /* view binding */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * Views arrive by position after the three base arguments, so a subclass must pass them as
     * indicator, back button, pager. The local field count goes to ViewDataBinding unchanged.
     */
    public ActivityPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator indicator
        , AppCompatImageView backButton
        , ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.backButton = backButton;
        this.pager = pager;
    }

}
