/*
 * Shows club categories as tabs over a ViewPager2. init starts the category load and observes both
 * the result and the load state. A result builds a tab navigator and a pager adapter from the same
 * list, so tab i and page i are the same category. The state view switches between loading,
 * content, empty and error, and retry or empty taps reload. A PauseTimer is paused in onPause and
 * resumed only once categories exist.
 */
package app.club

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorravel.tumi.R
import com.dorravel.tumi.widget.ColorTransitionBoldPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.blankj.utilcode.util.ClickUtils
import lib.common.base.BaseFragment
import lib.common.util.Logger
import lib.base.state.LoadState
import app.bootstrap.GlobalVar
import app.call.home.ClubListFragment
import app.call.home.LocationPermissionFragment
import app.databinding.FragmentClubBinding
import app.media.util.PauseTimer
import app.model.ClubClassify
import app.ui.IndicatorBinder
import app.ui.dialog.FilterDialog
import app.viewmodel.ClubViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * autoLoad only sets the binding's initial loading flag; loadClassify runs in init either way.
 */
class ClubFragment(private var autoLoad: Boolean = true) :
    BaseFragment<FragmentClubBinding>(R.layout.fragment_club) {
    private val viewModel: ClubViewModel by viewModels()

    /**
     * Lazy, so the timer is built on first use, from a lifecycle callback or a loaded result, when
     * the child fragment manager is available.
     */
    private val controller: PauseTimer by lazy {
        PauseTimer(lifecycleScope, childFragmentManager)
    }

    override fun init(savedInstanceState: Bundle?) {
        GlobalVar.dark = true
        binding.setLoading(autoLoad)
        viewModel.classifyResult.observe(viewLifecycleOwner) { onClubsLoaded(it) }
        binding.stateView.setOnRetryClickListener { onRetryClicked() }
        binding.stateView.setOnEmptyClickListener { onEmptyClicked() }
        viewModel.loadState.observe(viewLifecycleOwner) { onStateChanged(it) }
        // Results and state changes come back through the two observers registered above.
        viewModel.loadClassify()
    }

    override fun onPause() {
        super.onPause()
        controller.pause()
    }

    override fun onResume() {
        super.onResume()
        // A null or empty result skips the resume here; the first resume then comes from
        // onClubsLoaded.
        if (viewModel.classifyResult.value.isNullOrEmpty()) {
            return
        }
        controller.resume()
    }

    private fun onClubsLoaded(clubs: List<ClubClassify>) {
        // If the fragment has no context, the indicator gets a null navigator while the pager
        // still gets its adapter.
        binding.indicator.navigator =
            context?.let {
                TabNavigator(it, binding.pager,
                    clubs.map { it.name }
                )
            }
        binding.pager.adapter = ClubAdapter(this, clubs)
        IndicatorBinder.binder.bind(binding.indicator, binding.pager)
        // Deferred until the fragment is resumed, so a result delivered while paused does not
        // restart the timer early.
        lifecycleScope.launchWhenResumed {
            controller.resume()
        }
        // The click listener is attached again each time a result arrives.
        try {
            // Debounced click (1s) opens the filter dialog
            ClickUtils.applySingleDebouncing(binding.shareView, 1000L) { view ->
                (view as ImageView).let {
                    // The dialog opens with the current genderType; its callback stores the chosen
                    // filter and then asks clubFilter, when set, to refresh.
                    val dialog =
                        FilterDialog(viewModel.genderType, true) { data ->
                            this.viewModel.genderType = data.filter
                            Logger.log(
                                "refresh = resumeListFragment == null ? " +
                                        (viewModel.clubFilter == null)
                            )
                            viewModel.clubFilter?.refreshIfChanged(false)
                        }
                    dialog.show(childFragmentManager)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onRetryClicked() {
        viewModel.loadClassify()
    }

    private fun onEmptyClicked() {
        viewModel.loadClassify()
    }

    private fun onStateChanged(loadState: LoadState) {
        when (loadState) {
            LoadState.Loading -> binding.stateView.loading()
            LoadState.Success -> {
                binding.stateView.content()

                // A successful load with a null or empty list shows the empty view instead, and
                // tapping it reloads.
                val classify= viewModel.classifyResult.value
                if (classify.isNullOrEmpty()) {
                    binding.stateView.empty()
                }
            }
            LoadState.Error -> binding.stateView.error()
        }
    }

    inner class ClubAdapter(fmgr: Fragment, val clubs: List<ClubClassify>) :
        FragmentStateAdapter(fmgr) {

        /**
         * Each page reads genderType when it is created, so pages created after a filter change
         * get the new value in their arguments.
         */
        override fun createFragment(position: Int) =
            clubs[position].let { club ->
                val extraData = bundleOf(
                    "filter" to viewModel.genderType,
                    "classifyId" to club.classifyId
                )

                // Category id 3 is served by LocationPermissionFragment rather than the list, and
                // it gets the same arguments.
                if (club.classifyId == 3) {
                    LocationPermissionFragment().apply { arguments = extraData }
                } else {
                    ClubListFragment().apply {
                        arguments = extraData
                    }
                }
            }

        override fun getItemCount() = clubs.size
    }

    /**
     * A navigator whose tabs are the given titles, with tab taps wired to the given pager.
     */
    class TabNavigator(
        context: Context,
        viewpager2: ViewPager2,
        title: List<String>
    ) : CommonNavigator(context) {


        class TabAdapter(
            private val titles: List<String>,
            private val pager: ViewPager2
        ) : CommonNavigatorAdapter() {

            override fun getCount() = titles.count()

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    roundRadius = Logger.dp(1).toFloat()
                    mode = 1
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionBoldPagerTitleView(context).apply {
                    normalColor = Color.parseColor("#999999")
                    selectedColor = Color.parseColor("#A443FF")
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                    // The tab count is titles.count(), so index here always falls within titles.
                    text = titles[index]
                    try {
                        // Debounced click (1s) switches to the tab's page
                        ClickUtils.applySingleDebouncing(this, 1000L) { view ->
                            (view as ColorTransitionBoldPagerTitleView).let {
                                // With smooth scroll off, tapping a distant tab jumps straight to
                                // its page without scrolling through the pages in between.
                                pager.setCurrentItem(index, false)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                }
            }
        }


        /**
         * The adapter is set at construction, so the navigator already has its titles when it is
         * assigned to the indicator.
         */
        init {
            adapter = TabAdapter(title, viewpager2)
        }


    }
}
