/*
 * Holds the state of one RTC call on top of BaseRtcViewModel: a timeout that signals through
 * LiveData, free-time and balance bookkeeping that turns countdown ticks into warnings, and
 * one-shot actions that end the call or report its status. exitCall and reportStatus each set
 * their flag before doing any work, so repeated calls do nothing. stopTimer links the two: it
 * cancels the timeout and, if the call is connected and not yet exited, ends it. Cancel and exit
 * requests run in CoroutineUtils.globalScope() rather than viewModelScope, while the timeout job
 * runs in viewModelScope.
 */
package app.call.income

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.CallAction
import app.model.EndReason
import app.rtc.task.RtcTask
import app.session.UserSession
import app.tasks.CallTask
import app.ui.dialog.BalanceNotEnoughDialogFragment
import com.dorravel.tumi.R
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import kotlinx.coroutines.Job

    class RtcViewModel : BaseRtcViewModel() {
        private var active = false

        /**
         * Only the most recently started timeout is kept here, so cancelWaitJob reaches only that
         * one.
         */
        private var waitJob: Job? = null
        fun cancelWaitJob() {
            if (waitJob?.isCancelled == false) {
                waitJob?.cancel()
            }
        }

        fun cancelCall(channelName: String, cancelledRole: Int) {
            CoroutineUtils.launch(CoroutineUtils.globalScope()) {
                RtcTask.cancelCall(channelName, cancelledRole)
            }
        }

        /**
         * Emits true once the timeout has elapsed.
         */
        fun startWaitJob(timeout: Long): LiveData<Boolean> {
            val mutableLiveData = MutableLiveData<Boolean>()
            // Each call returns a new LiveData that only ever receives true; if the job is
            // cancelled before the delay ends, it never emits.
            waitJob = CoroutineUtils.launchDelayed(
                viewModelScope,
                timeout,
                task = { mutableLiveData.value = true })
            return mutableLiveData
        }

        var charging = false
        /** Seconds of free time left on the call; any free time makes the call charge after it. */
        var chargeBalance = 0
            set(value) {
                field = value
                // charging follows chargeBalance, e.g. 30 sets it true and 0 clears it.
                charging = value > 0
            }
        var price = 0
        var isFree = false
        /** Talk time a callee needs before the call earns anything. */
        val requiredSeconds = 50
        /**
         * Uses callInfo's price when present, otherwise 60 for voice and 120 for any other type;
         * the result is formatted into the warning texts below.
         */
        fun getMaxDuration2(): Int = callInfo?.price ?: if (callType == CallTask.CallType.Voice.value) 60 else 120

        /**
         * Warns before the free time turns into paid time and before the balance runs out.
         */
        fun showChargeWarning(
            timeLeft: Int, fragmentMgr: FragmentManager,
            onTip: ((String) -> Unit)?
        ) {
            // Dialog case: maxDuration equals chargeBalance and the countdown is below it. It
            // fires on the tick where the gap is exactly 20, e.g. chargeBalance 60 and timeLeft
            // 40.
            if (charging && maxDuration == chargeBalance && timeLeft < chargeBalance) {
                if (chargeBalance - timeLeft == 20) {
                    val msg = if (callType == CallTask.CallType.Voice.value) Logger.getString(
                        R.string.voice_free_to_charge_warning, getMaxDuration2()
                    )
                    else Logger.getString(R.string.video_free_to_charge_warning, getMaxDuration2())
                    BalanceNotEnoughDialogFragment(msg).show(fragmentMgr)
                }
            }
            // Tip case: maxDuration exceeds chargeBalance, and the text goes to onTip rather than
            // a dialog when the gap is exactly 5, e.g. chargeBalance 60 and timeLeft 55.
            if (charging && maxDuration > chargeBalance && timeLeft < chargeBalance) {
                if (chargeBalance - timeLeft == 5) {
                    val msg = if (callType == CallTask.CallType.Voice.value) Logger.getString(
                        R.string.voice_free_to_charge_tip,
                        getMaxDuration2()
                    )
                    else Logger.getString(R.string.video_free_to_charge_tip, getMaxDuration2())
                    onTip?.invoke(msg)
                }
            }
            // Balance case: applies when nothing is charging or timeLeft is still above
            // chargeBalance, once maxDuration − timeLeft is 20, e.g. maxDuration 300 and timeLeft
            // 280.
            if ((!charging || timeLeft > chargeBalance) && maxDuration - timeLeft == 20) {
                val message =
                    if (callType == CallTask.CallType.Voice.value) Logger.getString(R.string.voice_call_money_not_enough_warning)
                    else Logger.getString(R.string.video_call_money_not_enough_warning)
                BalanceNotEnoughDialogFragment(message).show(fragmentMgr)
            }
        }

        override fun stopTimer() {
            super.stopTimer()
            cancelWaitJob()
            // Ends the call with the UnknownError code only while connected and not already
            // exited.
            if (isConnected && !exited) {
                exitCall(endCode = EndReason.UnknownError.code)
            }
        }

        /**
         * 是否挂断
         */
        private var exited = false
        /**
         * The defaults are read when the call is made: the current callToken (empty if null) and
         * tickCount.
         */
        fun exitCall(
            channelName: String = callToken ?: "",
            seconds: Int = tickCount,
            endCode: Int
        ) {
            if (!exited) {
                // The flag is set before the request starts, so a later call, e.g. from stopTimer
                // after a hang-up, is ignored even if the request fails.
                exited = true
                CoroutineUtils.launch(CoroutineUtils.globalScope()) {
                    val endCallRes = rtcTask.exitCall(channelName, seconds, endCode, statusCode)
                    // The server's returned balance replaces the money stored in the session.
                    UserSession.setUserMoney(endCallRes.userMoney)
                }
            }
        }

        override fun shouldUpdateUser(): Boolean {
            return active
        }

        ///拨打/接收状态记录成功
        var statusReported = false
            private set
        fun reportStatus(status: CallAction) {
            if (statusReported) {
                return
            }
            // Set even when isStateActive is false, so the status is reported at most once and is
            // not retried later.
            statusReported = true
            if (isStateActive) {
                CallTask.createCall(peerUserId.toString(), callType.toString(), status, tickCount)
            }
        }

    }
