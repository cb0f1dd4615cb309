/*
 * Builds a titled tab strip for a ViewPager2, one title per list entry, and hands the indicator
 * and pager to IndicatorBinder. The adapter reads titles by reference on every call, so the list
 * must stay in step with the pager's pages. If it changes, the navigator is not told.
 */
package app.ui.indicator

import android.content.Context
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import app.ui.IndicatorBinder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** Tabs over a pager: a title a page with a line under the current one; a tap turns to its page. */
object TabIndicatorHelper {

    fun bind(context: Context, titles: List<String>, pager: ViewPager2, indicator: MagicIndicator) {
        indicator.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                // The tab count is the list size, so the pager should have at least this many
                // pages for every tab to lead somewhere.
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    SimplePagerTitleView(context).apply {
                        // Index runs from 0 to titles.size - 1, as getCount bounds it.
                        text = titles[index]
                        normalColor = Color.parseColor("#999999")
                        selectedColor = Color.parseColor("#A443FF")
                        // Passing false jumps straight to the page without the scroll animation,
                        // unlike BannerHelper's dots.
                        setOnClickListener { pager.setCurrentItem(index, false) }
                    }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply { mode = LinePagerIndicator.MODE_WRAP_CONTENT }
            }
        }
        IndicatorBinder.binder.bind(indicator, pager)
    }
}
