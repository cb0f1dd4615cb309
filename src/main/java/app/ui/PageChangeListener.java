/*
 * Adapts ViewPager2 page callbacks to a MagicIndicator. Each of the three overrides first runs the
 * base ViewPager2 callback, then passes the same arguments unchanged to the indicator's method of
 * the same name. This keeps the indicator in step with scrolling, scroll state and page selection.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public PageChangeListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        this.indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        this.indicator.onPageSelected(position);
    }
}
