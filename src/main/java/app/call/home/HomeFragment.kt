/*
 * Runs the home match screen by wiring its buttons, call-type toggle and filter view to two view
 * models, then starting a match. matchViewModel lives in the activity's store, so tab,
 * preview-mode and loading changes reach the host. callViewModel lives in this fragment's store
 * and collects media type, match type and filter, which the match button packs into
 * MatchActivity's arguments. Listeners are attached once in onViewReady. onResume refreshes the
 * indicator, the camera-permission selection and the VIP animation, and onPause stops that
 * animation.
 */
package app.call.home

import android.Manifest
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import com.opensource.svgaplayer.SVGAParser
import com.dorravel.tumi.R
import com.dorravel.tumi.call.activity.MatchActivity
import com.blankj.utilcode.util.ClickUtils
import com.opensource.svgaplayer.SVGAVideoEntity
import lib.common.base.BaseFragment
import lib.common.ext.ViewVisibility
import lib.common.permission.PermissionHelper
import app.bootstrap.AppConfigStore
import app.bootstrap.AppNavigator
import app.databinding.HomeBarBinding
import app.session.UserSession
import app.tasks.CallTask
import app.tasks.FilterType
import app.tasks.FragmentGuard
import app.ui.dialog.ForbidMatchDialog
import app.ui.dialog.VipDialogFragment
import app.viewmodel.HomeMatchViewModel
import app.viewmodel.HomeViewModel

class HomeFragment : BaseFragment<HomeBarBinding>(R.layout.fragment_home) {
    // Shared with the hosting activity
    private val matchViewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Scoped to this fragment only; its mediaType, matchType and matchFilter are what the match
     * launch reads.
     */
    private val callViewModel: HomeMatchViewModel by ViewModelLazy(
        HomeMatchViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    override fun onDestroy() {
        super.onDestroy()
        binding.vipAnimation.clear()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which decodes and restarts the animation, so it plays only while
        // the fragment is resumed.
        binding.vipAnimation.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The indicator is hidden whenever the local config reports restricted.
        ViewVisibility.setVisible(binding.indicatorView, !AppConfigStore.localConfig().isRestricted())
        // When the fragment has no context, setSelected receives null instead of a permission
        // result.
        binding.setSelected(context?.let { PermissionHelper.hasPermissions(it, arrayOf(Manifest.permission.CAMERA)) })
        playVipAnimation()
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupClickListeners()
        // Only the binding's tab index is set here; callViewModel.mediaType changes only when the
        // call-type group reports a check change.
        binding.setTabIndex(CallTask.CallType.Video.value)
        binding.filterView.bind(viewLifecycleOwner, childFragmentManager)
    }

    private fun playVipAnimation() {
        val parser = SVGAParser(context)
        parser.decodeFromAssets("vip.svga", object : SVGAParser.ParseCompletion {
            // Parse failures are ignored, and the animation view keeps whatever item it already
            // had.
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.vipAnimation.setVideoItem(videoItem)
                binding.vipAnimation.startAnimation()
            }
        })
    }

    private fun setupClickListeners() {
        try {
            // With a 1000 ms debounce, a second tap within one second is dropped. Each listener
            // sits in its own try, so one failure does not stop the rest from being attached.
            ClickUtils.applySingleDebouncing(binding.recordButton, 1000L) {
                matchViewModel.setCurrentTab(HomeViewModel.HomeTab.Record)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.clubButton, 1000L) {
                matchViewModel.setCurrentTab(HomeViewModel.HomeTab.Club)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.rechargeButton, 1000L) {
                AppNavigator.openRecharge()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.filterView.setFilterChangeListener { filter, matchFilter ->
            callViewModel.matchType = FilterType.fromIndex(filter)
            callViewModel.matchFilter = matchFilter
        }

        try {
            ClickUtils.applySingleDebouncing(binding.vipAnimation, 1000L) {
                VipDialogFragment().show(childFragmentManager)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.matchButton.setOnLongClickListener {
            // Returning true consumes the long press.
            true
        }

        try {
            ClickUtils.applySingleDebouncing(binding.matchButton, 1000L) {
                // The match aborts when the guard refuses to show.
                if (!FragmentGuard.instance.tryShow(childFragmentManager)) return@applySingleDebouncing

                // A user with valid VIP gets ForbidMatchDialog and no match; everyone else is
                // tracked and then sent to MatchActivity.
                if (UserSession.hasValidVip()) {
                    val arguments = ForbidMatchDialog()
                    arguments.show(childFragmentManager)
                } else {
                    callViewModel.trackEvent()
                    // The "country" key carries matchFilter, and "filter" carries the converted
                    // matchType.
                    openActivity(
                        MatchActivity::class.java,
                        bundleOf(
                            "callType" to callViewModel.mediaType,
                            "filter" to callViewModel.matchType,
                            "country" to callViewModel.matchFilter
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.callTypeGroup.setOnCheckedChangeListener { _, buttonId ->
            callViewModel.mediaType =
                if (buttonId == R.id.rb_video) CallTask.CallType.Video else CallTask.CallType.Voice
            binding.setTabIndex(callViewModel.mediaType.value)
            // The preview mode goes to the activity-scoped model, so the host sees the new call
            // type.
            matchViewModel.setPreviewMode(callViewModel.mediaType.value)
        }

        try {
            ClickUtils.applySingleDebouncing(binding.permissionLayout, 1000L) {
                PermissionHelper.request(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    getString(R.string.match_home_permission_tip),
                    false
                ).observe(this) { matchViewModel.postLoading(it) }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun observeViewModels() {
        super.observeViewModels()
        // This updates the same selected state that onResume sets from the camera-permission
        // check.
        matchViewModel.loadingState.observe(viewLifecycleOwner) {
            binding.setSelected(it)
        }
    }
}
