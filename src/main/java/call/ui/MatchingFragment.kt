package call.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.GlobalVar
import app.call.income.MatchingViewModel
import app.databinding.ClubFilterBinding
import app.model.ClubSetting
import app.tasks.FilterType
import app.viewmodel.HomeViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import kotlinx.coroutines.Job
import lib.common.base.BaseFragment
import lib.common.dialog.DialogHelper
import lib.common.ext.dp
import common.coroutine.ktx.launchTask
import lib.common.util.repeatLaunch

class MatchingFragment : BaseFragment<ClubFilterBinding>(R.layout.fragment_matching, true, true) {

    private val viewModel by activityViewModels<MatchingViewModel>()

    private var matchJob: Job? = null

    /**
     * Matching stays blocked until a filter is picked or the filter view reports back, both of
     * which set canMatch to true again.
     */
    private fun onFilterStateChanged() {
        viewModel.setCanMatch(false)
        viewModel.resetMatching()
    }

    //定义TextView提供data数据
    private fun createTextView(): View {
        val textView = TextView(activity)
        textView.textSize = 20f
        textView.gravity = Gravity.CENTER
        textView.setLineSpacing(4.dp.toFloat(), textView.lineSpacingMultiplier)
        textView.setTextColor(android.graphics.Color.parseColor("#A79ED3"))
        return textView
    }

    private fun updateClubView(setting: ClubSetting) {
        mBinding.clubView.loadClubs(viewLifecycleOwner)
    }

    fun setCopyWriteText() {
        lifecycleScope.launchTask {
            val contents = GlobalVar.getAppConfiguration().matchPageContent
            // A null or empty list leaves the current tip as it is, since random() throws on an
            // empty list. No tip is set while the fragment is hidden.
            if (contents != null && contents.isNotEmpty() && !isHidden) {
                mBinding.tipSwitcher.setText(contents.random())
            }
        }
    }

    /**
     * The factory must be set before the first setText, because the switcher builds its child
     * views from it.
     */
    fun setupTextSwitcher() {
        //需要设置工厂
        mBinding.tipSwitcher.setFactory { createTextView() }
        // Start to post data
        startRepeatJob()
    }

    /**
     * Cancelling first keeps one job running at a time; onInit and then onResume both start the
     * job.
     */
    fun startRepeatJob() {
        cancelRepeatJob()
        // The tip changes every 5000 ms, and an exception inside a tick is only logged.
        matchJob = lifecycleScope.repeatLaunch(5000L, block = {
            try {
                setCopyWriteText()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    fun cancelRepeatJob() {
        matchJob?.cancel()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(mBinding.backIcon, 1000L) {
                onBackClick()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        GlobalVar.configurationLiveData.observe(viewLifecycleOwner) {
            updateClubView(it)
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.clubView, 1000L) {
                LiveEventBus.get<Any>("display").post(HomeViewModel.HomeTab.Club)
                onBackClick()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        Glide.with(this)
            .asGif()
            .load(R.drawable.match_animator)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(mBinding.matchAnimView)

        mBinding.filterView.bind(this, childFragmentManager)
        mBinding.filterView.setCurrentFilter(viewModel.getGenderFilter().value)
        mBinding.filterView.setCurrentCountry(viewModel.getCountry())
        // The gender filter and country both come from the new filter before the search restarts.
        mBinding.filterView.setFilterChangeListener { filter, currentCountry ->
            viewModel.setCanMatch(true)
            viewModel.setGenderFilter(FilterType.fromValue(filter))
            viewModel.setCountry(currentCountry)
            viewModel.executeMatch()
        }
        mBinding.filterView.setOnBackListener {
            viewModel.setCanMatch(true)
            viewModel.executeMatch()
        }

        mBinding.filterView.getStateLiveData().observe(viewLifecycleOwner) {
            onFilterStateChanged()
        }

        setupTextSwitcher()
    }

    override fun isBackHandled(): Boolean {
        return false
    }

    /**
     * The search and tip rotation run only while the fragment is resumed; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        viewModel.resetMatching()
        cancelRepeatJob()
    }

    override fun onResume() {
        super.onResume()
        viewModel.executeMatch()
        startRepeatJob()
    }

    /**
     * Matching is blocked while the dialog is open; "match" resumes it and "stop" closes the
     * activity.
     */
    override fun onBackClick() {
        viewModel.resetMatching()
        viewModel.setCanMatch(false)
        DialogHelper.show(activity, "", getString(R.string.stop_match_tip), getString(R.string.match), getString(R.string.stop), onLeftClick = {
            it.dismiss()
            viewModel.setCanMatch(true)
            viewModel.executeMatch()
        }, onRightClick = {
            it.dismiss()
            activity?.finish()
        })
    }
}
