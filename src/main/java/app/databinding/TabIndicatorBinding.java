/*
 * Holds the views of a tabbed page: a ViewPager2 for the pages, a MagicIndicator tab strip in a
 * tab container, a shaped tab label, and a bottom container with an action button. All six
 * references are final and assigned once after the base binding is built; there is no bindable
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ShapedTextView tabText;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ShapedLinearLayout bottomContainer;

    @NonNull
    public final RTextView actionButton;


    public TabIndicatorBinding(Object object, View view, int i,
            ViewPager2 pager, ShapedTextView tabText, MagicIndicator indicator,
            LinearLayout tabContainer, ShapedLinearLayout bottomContainer,
            RTextView actionButton) {
        // Pager and indicator are stored independently and nothing here links their scrolling, so
        // that wiring must be done by the code that uses this binding.
        super(object, view, i);
        this.pager = pager;
        this.tabText = tabText;
        this.indicator = indicator;
        this.tabContainer = tabContainer;
        this.bottomContainer = bottomContainer;
        this.actionButton = actionButton;
    }

}
