/*
 * Lets the user go ahead with a pending match from three tappable views, all ending in
 * finishAutoConfirm; the badge view first saves matchAutoConfirm = true through SettingTask.
 * finishAutoConfirm starts the match on the activity-shared MatchingViewModel before handing
 * control to the base fragment's version.
 */
package call.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.call.income.MatchingViewModel
import app.databinding.ItemNameBinding
import app.tasks.SettingTask
import lib.common.base.BaseFragment
import core.common.coroutine.CoroutineUtils
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils

class AutoConfirmFragment :  BaseFragment<ItemNameBinding>(R.layout.fragment_match_auto_confirm, randomBg = true, status = true) {

    /**
     * Scoped to the host activity rather than this fragment, so executeMatch acts on the same
     * instance the activity and its other fragments use.
     */
    val viewModel: MatchingViewModel by ViewModelLazy(
        MatchingViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    override fun isToolbarEnabled() = false

    override fun setupViews(savedInstanceState: Bundle?) {
        // Click listeners are debounced by 1000 ms
        try {
            ClickUtils.applySingleDebouncing(binding.iconView, 1000L, View.OnClickListener {
                finishAutoConfirm()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.badgeView, 1000L, View.OnClickListener {
                CoroutineUtils.launch(lifecycleScope) {
                    // Awaited inside the coroutine, so finishAutoConfirm on the next line runs
                    // only after updateSetting returns; if it throws, this tap starts no match.
                    SettingTask.updateSetting(matchAutoConfirm = true)
                    finishAutoConfirm()
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.textView, 1000L, View.OnClickListener {
                finishAutoConfirm()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun finishAutoConfirm() {
        viewModel.executeMatch()
        super.finishAutoConfirm()
    }
}
