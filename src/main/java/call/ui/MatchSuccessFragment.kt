package call.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.bootstrap.GlobalVar
import app.call.income.MatchingViewModel
import app.databinding.UserCardBinding
import app.session.UserSession
import app.tasks.CallTask
import com.dorravel.tumi.R
import com.dorravel.tumi.call.activity.MatchActivity
import com.blankj.utilcode.util.ClickUtils
import io.agora.capture.preview.CameraManager
import lib.common.base.BaseFragment
import lib.common.ext.hide
import lib.common.ext.show

/**
 * A successful match stays on this screen; back here goes on to find another match instead of
 * closing.
 */
class MatchSuccessFragment : BaseFragment<UserCardBinding>(R.layout.fragment_match_success, true, true) {
    private val viewModel by activityViewModels<MatchingViewModel>()

    override fun onInit(savedInstanceState: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(mBinding.headerText, 1000L) {
                GlobalVar.active = false
                viewModel.getMatchedChannel(activity as MatchActivity)
                if (viewModel.getMediaType() == CallTask.CallType.Video) {
                    // 前台显示本地画面
                    CameraManager.instance.startRtcPreview(mBinding.preview)
                }
                mBinding.setExpanded(true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.countText, 1000L) {
                onBackClick()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.coverImage, 1000L) {
                onBackClick()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        updateMatchState()
    }

    override fun isBackHandled(): Boolean {
        return false
    }

    /**
     * Hiding always collapses the card, and showing again reloads the current match.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateMatchState()
        } else mBinding.setExpanded(false)
    }

    /**
     * The current match is discarded and a new search starts.
     */
    override fun onBackClick() {
        viewModel.resetMatching()
        viewModel.executeMatch()
    }

    private fun updateMatchState() {
        mBinding.headerText.show()
        mBinding.nameText.hide()

        // With no caller, the previous profile and expanded state stay as they were.
        val profile = viewModel.getCurrentMatchValue()?.caller
        if (profile != null) {
            mBinding.setProfile(profile)
            mBinding.setExpanded(false)
        }

        // With auto-confirm on, the header's click handler runs without a tap; a missing user
        // counts as off.
        if (UserSession.getOrLoadUser()?.isMatchAutoConfirm == true) {
            mBinding.headerText.performClick()
        }
    }
}
