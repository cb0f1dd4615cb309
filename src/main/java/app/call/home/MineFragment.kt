/*
 * Builds the signed-in user's "mine" page. When the view is created it first registers debounced
 * click listeners that all route to this fragment's onClick, then subscribes to user updates, each
 * of which rebinds the layout's view model. onClick branches on the clicked view's id to open
 * activities, show a VIP dialog, copy the user id, check verification or switch the home tab. The
 * home tab is held in a HomeViewModel shared with the host activity. Each onResume fetches the
 * user's follow and fan counts from the API and writes them into two text views.
 */
package app.call.home

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.bootstrap.AppNavigator
import app.databinding.FragmentMineBindingImpl
import app.session.UserLiveEvents
import app.session.UserSession
import app.ui.dialog.VipDialogFragment
import com.blankj.utilcode.util.ClipboardUtils
import app.viewmodel.HomeViewModel
import app.viewmodel.MineViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.FollowAndFansActivity
import com.dorravel.tumi.activity.ProfileEditActivity
import com.dorravel.tumi.activity.RechargeActivity
import com.dorravel.tumi.activity.ScoreActivity
import com.dorravel.tumi.activity.SettingActivity
import com.dorravel.tumi.activity.VerifyActivity
import com.blankj.utilcode.util.ClickUtils
import lib.common.base.BaseFragment
import core.common.coroutine.CoroutineUtils

class MineFragment : BaseFragment<FragmentMineBindingImpl>(R.layout.fragment_mine),
    View.OnClickListener {

    /**
     * Scoped to this fragment; used only to query verification status.
     */
    private val userViewModel by viewModels<MineViewModel>()
    /**
     * Scoped to the host activity, so a tab change made here reaches every component that reads
     * the same HomeViewModel.
     */
    private val historyViewModel by activityViewModels<HomeViewModel>()

    /**
     * Maps the verification query result: false opens VerifyActivity, and true only shows the
     * verify_is_appling_tip toast.
     */
    private fun onVerifyStatusChanged(success: Boolean) {
        if (!success) {
            openPage(VerifyActivity::class.java)
        } else {
            ToastUtils.showShort(getString(R.string.verify_is_appling_tip))
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Listeners are bound before the observer; both rely on mBinding already being inflated by
        // BaseFragment.
        bindListeners()
        observer()
    }

    private fun bindListeners() {
        // ClickUtils ignores repeated clicks on the same view within its debounce window, so a
        // double tap opens a page only once.
        ClickUtils.applySingleDebouncing(mBinding.badgeImage, this)
        ClickUtils.applySingleDebouncing(mBinding.warningImage, this)
        ClickUtils.applySingleDebouncing(mBinding.shapedAvatar, this)
        ClickUtils.applySingleDebouncing(mBinding.checkImage, this)
        ClickUtils.applySingleDebouncing(mBinding.secondLayer, this)
        ClickUtils.applySingleDebouncing(mBinding.firstLayer, this)
        ClickUtils.applySingleDebouncing(mBinding.rightImage, this)
        ClickUtils.applySingleDebouncing(mBinding.iconImage, this)
        ClickUtils.applySingleDebouncing(mBinding.arrowImage, this)
        ClickUtils.applySingleDebouncing(mBinding.leftImage, this)

        ClickUtils.applySingleDebouncing(mBinding.pickImage, this)
        ClickUtils.applySingleDebouncing(mBinding.deleteImage, this)
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, so the click is ignored.
        val id = v?.id

        when (id) {
            R.id.edit -> {
                startPage(
                    ProfileEditActivity::class.java, bundleOf(
                        "id" to UserSession.getUserId(),
                    )
                )
            }

            R.id.setting -> {
                openPage(SettingActivity::class.java)
            }

            R.id.header -> {
                AppNavigator.openProfile(UserSession.getUserId())
            }

            R.id.verify -> {
                // Users for whom isNonDefaultPlayerType is true get a warning and return before
                // any verification request is made.
                if (UserSession.isNonDefaultPlayerType()) {
                    ToastUtils.showShort(getString(R.string.already_player_warning))
                    return
                }
                // The result arrives asynchronously through LiveData observed with the fragment as
                // lifecycle owner; each click registers a new observer on the returned LiveData.
                userViewModel.queryVerifyStatus().observe(this) {
                    onVerifyStatusChanged(it)
                }
            }

            R.id.copy -> {
                ToastUtils.showShort(R.string.copied)
                ClipboardUtils.copyText(UserSession.getUserId())
            }

            // The "type" extra tells FollowAndFansActivity which list to open; this branch passes
            // 0, and the fans branch below passes 1.
            R.id.layer_follow -> {
                startPage(
                    FollowAndFansActivity::class.java, bundleOf(
                        "type" to 0,
                    )
                )
            }

            R.id.layer_fans -> {
                startPage(
                    FollowAndFansActivity::class.java, bundleOf(
                        "type" to 1,
                    )
                )
            }

            R.id.vip -> {
                // A user with VIP text already set gets a toast instead of the purchase dialog.
                if (UserSession.hasVipText()) {
                    ToastUtils.showShort(R.string.already_vip_tip)
                    return
                }
                val dialog = VipDialogFragment()
                // Shown through childFragmentManager, so the dialog belongs to this fragment.
                dialog.show(childFragmentManager)
            }

            R.id.diamonds -> {
                openPage(RechargeActivity::class.java)
            }

            R.id.score -> {
                openPage(ScoreActivity::class.java)
            }

            R.id.customer -> {
                AppNavigator.openCustomerService()
            }

            R.id.history -> {
                historyViewModel.setCurrentTab(HomeViewModel.HomeTab.Record)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the counts stay current after returning from other pages;
        // lifecycleScope cancels the request if the fragment is destroyed.
        CoroutineUtils.launchOn(lifecycleScope) {
            val count = CoroutineUtils.runSuspend { ApiClient.instance.apiService.getUserCount() }
            // The fans count is written to titleText and the follow count to priceText.
            mBinding.titleText.text = count.fans
            mBinding.priceText.text = count.follow
        }
    }

    private fun observer() {
        // Each user emission replaces the binding's view-model variable, and data binding redraws
        // the bound fields.
        UserLiveEvents.observeUser(this) {
            mBinding.setViewModel(it)
        }
    }
}
