/*
 * Shows a club screen whose tabs and pages come from the classify list that ClubViewModel loads.
 * When classifyResult emits, the activity builds a title navigator and a ViewPager2 adapter from
 * the same list, binds the indicator to the pager, and wires the filter button. The gender filter
 * kept in the view model goes into each new page's arguments and is changed through the filter
 * dialog.
 */
package com.dorravel.tumi.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorravel.tumi.R
import com.dorravel.tumi.widget.ColorTransitionBoldPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.blankj.utilcode.util.ClickUtils
import lib.common.util.StatusBarHelper
import app.databinding.ActivityClubBindingImpl
import app.ui.dialog.FilterDialog
import app.call.home.LocationPermissionFragment as ClubEventFragment
import app.call.home.ClubListFragment
import app.model.ClubClassify
import app.viewmodel.ClubViewModel
import app.ui.IndicatorBinder
import io.common.base.BaseBindingAdaptActivity
import app.ui.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ClubActivity :
    BaseBindingAdaptActivity<ActivityClubBindingImpl>(R.layout.activity_club) {

    private val viewModel by viewModels<ClubViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setEnabled(true)

        // Each emission rebuilds the navigator and the adapter and reattaches the filter listener,
        // so tabs and pages follow the latest classify list.
        viewModel.classifyResult.observe(this) {
            initTabLayout(it)
            mBinding.content.adapter = ClassifyPagerAdapter(this, it)
            IndicatorBinder.binder.bind(mBinding.indicator, mBinding.content)

            // Opens the filter dialog; clicks are throttled to one per second
            ClickUtils.applySingleDebouncing(mBinding.filter, 1000L, View.OnClickListener {
                FilterDialog(viewModel.genderType, true) {
                    viewModel.genderType = it.filter
                    // Runs after genderType has been updated; the safe call skips the refresh
                    // while clubFilter is null.
                    viewModel.clubFilter?.refreshIfChanged(false)
                }.show(supportFragmentManager)
            })
        }
        // Called after the observer is registered; nothing is shown until classifyResult emits.
        viewModel.loadClassify()
    }

    private fun initTabLayout(tabs: List<ClubClassify>) {
        // Titles keep the list order of the classifies, so tab n matches pager page n.
        mBinding.indicator.navigator = TabNavigator(currentActivity(), mBinding.content, tabs.map { it.name })
    }

    inner class ClassifyPagerAdapter(
        fmgr: FragmentActivity,
        private val classifies: List<ClubClassify>
    ) : FragmentStateAdapter(fmgr) {
        override fun createFragment(position: Int): Fragment {
            // genderType is read only when a page is created, so pages that already exist keep
            // their earlier value; this adapter never updates them.
            val args = bundleOf("filter" to viewModel.genderType, "classifyId" to classifies[position].classifyId)
            // Classify id 3 uses its own fragment type
            val fragment = when(classifies[position].classifyId) {
                3 -> {
                    ClubEventFragment()
                }
                else -> {
                    ClubListFragment()
                }
            }
            fragment.arguments = args
            return fragment
        }

        override fun getItemCount(): Int {
            // One page per classify; an empty list gives an empty pager.
            return classifies.size
        }
    }

    class TabNavigator(
        context: Context,
        viewpager2: ViewPager2,
        title: List<String>
    ) : CommonNavigator(context) {
        init {
            // The title list sets both the tab count and the text of each tab.
            adapter = TitleNavigatorAdapter(title, viewpager2)
        }
    }

    class TitleNavigatorAdapter(
        private val titles: List<String>,
        private val pager: ViewPager2
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // A corner radius of 1 dp, converted to pixels for the current screen density.
            indicator.roundRadius = DensityUtils.dp2px(1).toFloat()
            indicator.mode = 1
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val title = ColorTransitionBoldPagerTitleView(context)
            // Grey is the unselected title colour and purple the selected one.
            title.normalColor = Color.parseColor("#999999")
            title.selectedColor = Color.parseColor("#A443FF")
            // Scaled pixels, so this size follows the user's
            // font-scale setting.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            title.text = titles[index]
            // A tap jumps straight to the page with index matching this tab, without the scroll
            // animation, and repeat taps within one second are ignored.
            ClickUtils.applySingleDebouncing(title, 1000L, View.OnClickListener {
                pager.setCurrentItem(index, false)
            })
            return title
        }
    }
}
