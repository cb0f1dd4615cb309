/*
 * Loads the user's score wallet, exchanges score after the user confirms a dialog, and runs a
 * reward task. Both getScore and the exchange flow go through suspendGetScore, which stores the
 * wallet in scoreInfo and its exchangeable amount in score. dealScore reads that stored wallet, so
 * it returns null until a score load has finished. runScoreTask posts its reward, or null on
 * failure, to rewardLiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.TaskRecord
import app.model.UserWallet
import app.session.UserSession
import app.tasks.ScoreTask
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import core.common.viewmodel.BaseViewModel
import lib.common.dialog.DialogHelper
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger

class ScoreViewModel : BaseViewModel() {

    private val rewardHolder by lazy { MutableLiveData<TaskRecord?>() }

    val rewardLiveData: LiveData<TaskRecord?> get() = rewardHolder
    private var score = 0
    var scoreInfo: UserWallet? = null
    var rewardInfo: TaskRecord? = null

    fun dealScore(): LiveData<UserWallet>? {
        val wallet = scoreInfo ?: return null
        // For example, userScore 50 with scoreMinLimit 100 shows the limit toast and returns null
        // without opening the dialog.
        if (wallet.userScore < wallet.scoreMinLimit) {
            ToastUtils.showShort(
                Logger.format(
                    R.string.score_limit,
                    wallet.scoreMinLimit
                )
            )
            return null
        }
        val exchanged = MutableLiveData<UserWallet>()
        DialogHelper.showDialog(
            message = Logger.format(
                R.string.score_exchange,
                wallet.exchangeableScore,
                wallet.exchangeableScoreToDiamond
            ),
            confirmText = Logger.format(R.string.redeem),
            onConfirm = { dialog ->
                dialog.dismiss()
                CoroutineUtils.launch(
                    viewModelScope
                ) {
                    // score holds the amount saved by the last suspendGetScore call; it is not
                    // read from scoreInfo at this point.
                    val result = ScoreTask.exchangeScore(
                        score
                    )
                    // Refresh the cached score after the exchange
                    suspendGetScore()
                    // The returned LiveData gets a value only after the user confirms and the
                    // refresh finishes.
                    exchanged.value = result
                }
            }
        )
        return exchanged
    }

    fun getScore(): LiveData<UserWallet> = CoroutineUtils.launchLiveData {
        emit(suspendGetScore())
    }

    private suspend fun suspendGetScore(): UserWallet {
        val wallet = ScoreTask.getScore()
        UserSession.setUserMoney(
            wallet.userMoney
        )
        scoreInfo = wallet
        score = wallet.exchangeableScore
        return wallet
    }

    fun runScoreTask() {
        CoroutineUtils.launchCatching(viewModelScope, {
            rewardInfo = ScoreTask.scoreTask()
            rewardHolder.value = rewardInfo
        }, {
            // Posting null lets observers react to a failure, while rewardInfo keeps its earlier
            // value.
            rewardHolder.value = null
        })
    }
}
