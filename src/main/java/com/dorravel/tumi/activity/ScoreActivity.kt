/*
 * Shows the user's score on the action button and wires three taps: the tip view asks the view
 * model to process the score, the title bar opens the score record screen, and the icon view shows
 * the score remark in a dialog. Both the initial load and each processed result go through
 * showScore.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import app.databinding.ActivityScoreBinding
import app.model.UserWallet
import app.ui.dialog.ScoreDialog
import app.viewmodel.ScoreViewModel
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity

class ScoreActivity : BaseBindingAdaptActivity<ActivityScoreBinding>(R.layout.activity_score) {

    override fun useDefaultTitle() = false


    /**
     * Created lazily on first access and scoped to this activity's view model store.
     */
    private val viewModel by ViewModelLazy(ScoreViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    override fun initView(savedInstanceState: Bundle?) {

        // Repeated taps within 1000 ms are ignored
        val tipView = binding.tipView
        try {
            ClickUtils.applySingleDebouncing(tipView, 1000L, View.OnClickListener {
                // When dealScore returns null, nothing is observed and the button keeps its
                // current text.
                viewModel.dealScore()?.observe(this, ::showScore)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        viewModel.getScore().observe(this, ::showScore)

        binding.titleBar.setOnOperateListener {
            openActivity(ScoreRecordActivity::class.java)
        }

        val iconView = binding.iconView
        try {
            ClickUtils.applySingleDebouncing(iconView, 1000L, View.OnClickListener {
                // Without loaded score info or a remark, the tap does nothing.
                val remark = viewModel.scoreInfo?.remark ?: return@OnClickListener
                ScoreDialog(remark).show(supportFragmentManager)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }


    }

    private fun showScore(score: UserWallet) {
        // The button displays the raw userScore value as text.
        binding.actionButton.text = "${score.userScore}"
    }


}
