/*
 * Shows recommended callers one at a time in a bottom sheet that cannot be cancelled, playing each
 * caller's video muted. show() opens the sheet only when GlobalVar has recommendations, and init()
 * checks again and pops the first item into recommendItem. The left, right and arrow icon handlers
 * all read recommendItem. The right icon runs onWatch and closes. The left icon asks CallViewModel
 * for call permissions, and any callResult then runs onClose and closes. The arrow pops the next
 * item and rebinds the same views and player.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.bootstrap.GlobalVar
import app.databinding.IconCardBinding
import app.model.CallerInfo
import app.viewmodel.CallViewModel
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import core.ui.SheetDialog
import core.common.coroutine.CoroutineUtils
import lib.common.ext.ViewVisibility
import io.library.video.PlayerManager

class RecommendDialog(
    private val onWatch: (() -> Unit)? = null,
    private val onClose: (() -> Unit)? = null,
) : SheetDialog<IconCardBinding>(R.layout.dialog_recommend) {
    /**
     * Uses this dialog's own viewModelStore, so callResult here is observed only for this dialog.
     */
    private val viewModel: CallViewModel by ViewModelLazy(CallViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    private var recommendItem: CallerInfo? = null
    /**
     * requireContext() throws unless the fragment is attached, so the player is built lazily on
     * first use in init.
     */
    private val playerManager by lazy { PlayerManager(requireContext()) }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps do nothing, so the sheet closes only through the icon
        // handlers or when no recommendations remain.
        isCancelable = false
        CoroutineUtils.launchIn(lifecycleScope) {
            // Nothing to recommend: close right away.
            if (GlobalVar.loadRecommends().isNullOrEmpty()) {
                dismiss()
                return@launchIn
            }
            // pop() runs only after the emptiness check, so it is never called on an empty list.
            recommendItem = GlobalVar.loadRecommends().pop()
            playerManager.bindLifecycle(this@RecommendDialog)
            playerManager.playerView.setPlayerBackgroundColor(0)
            bindRecommendation()
            // A tap within 1000 ms of the last one is ignored, so onWatch cannot fire twice.
            runCatching { ClickUtils.applySingleDebouncing(binding.rightIcon, 1000) { onWatch?.invoke();dismiss() } }.onFailure { it.printStackTrace() }
            runCatching {
                ClickUtils.applySingleDebouncing(binding.leftIcon, 1000) {
                    val activity = activity ?: return@applySingleDebouncing
                    // The permission request is sent only while an activity is attached and the
                    // current item has a userId.
                    val userId = recommendItem?.userId?.toString() ?: return@applySingleDebouncing
                    viewModel.requestCallPermissions(activity, userId, "2")
                }
            }.onFailure { it.printStackTrace() }
            // Any value, whatever its content, runs onClose and dismisses, and the observer stops
            // with this dialog's lifecycle.
            viewModel.callResult.observe(this@RecommendDialog) {
                onClose?.invoke()
                dismiss()
            }
            runCatching {
                // Switch to the next recommendation, if any.
                ClickUtils.applySingleDebouncing(binding.arrowIcon, 1000) {
                    CoroutineUtils.launchOnce(lifecycleScope) {
                        // When the list is empty, the arrow does nothing and the current item
                        // stays shown.
                        if (GlobalVar.loadRecommends().isNullOrEmpty().not()) {
                            recommendItem = GlobalVar.loadRecommends().pop()
                            bindRecommendation()
                        }
                    }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    // Shows the dialog only when there are recommendations.
    override fun show(manager: FragmentManager) {
        // The check runs in a coroutine, so with no recommendations the sheet is never shown and
        // init never runs.
        CoroutineUtils.launchIn(lifecycleScope) {
            if (GlobalVar.loadRecommends().isNullOrEmpty().not()) {
                super.show(manager)
            }
        }
    }

    private fun bindRecommendation() {
        binding.setTitle(recommendItem?.userHeader)
        binding.setSubtitle(recommendItem?.nickNameText)
        ViewVisibility.show(playerManager.playerView)
        if (recommendItem?.video.isNullOrBlank().not()) {
            // One player view is reused for every item, and adding it again while it has a parent
            // would throw.
            if (playerManager.playerView.parent == null) binding.cardFrame.addView(playerManager.playerView)
            playerManager.play(recommendItem?.video ?: return, true)
            playerManager.playerView.setMute(true)
        }
    }
}
