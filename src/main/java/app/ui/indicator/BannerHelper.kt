/*
 * Builds the paging dots for a ViewPager2 and hands the indicator and pager to IndicatorBinder.
 * The number of dots is fixed by count at the time of the call, so if the pager's page count
 * changes, setup has to run again.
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** The dots under a pager of pages (the gift panel): one a page, the current one lit; a tap turns to it. */
object BannerHelper {

    @JvmStatic
    fun setup(context: Context, indicator: MagicIndicator, banner: ViewPager2, count: Int) {
        indicator.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = count

                // Each dot is a title view whose text colour changes with selection: translucent
                // white while normal, plain white while current.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    SimplePagerTitleView(context).apply {
                        text = "\u25CF"
                        normalColor = Color.parseColor("#66FFFFFF")
                        selectedColor = Color.WHITE
                        // Uses ViewPager2's default setCurrentItem, so a tap scrolls smoothly to
                        // the page rather than jumping.
                        setOnClickListener { banner.currentItem = index }
                    }

                // With no indicator drawn, only the dot colours mark the current page.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        // The navigator is set before this call, so the binder gets an indicator that already has
        // its adapter.
        IndicatorBinder.binder.bind(indicator, banner)
    }
}
