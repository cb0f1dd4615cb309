/*
 * A text button for requesting an SMS code that moves through three states: 1 is clickable with
 * the send label, 2 is disabled while the request runs, and 3 is disabled during a countdown.
 * sendCode sets state 2 and shows the loading dialog, and the outcome of the request picks state 3
 * or state 1. State 3 starts countDown, whose completion returns the button to state 1, and all
 * jobs run in the host activity's lifecycleScope.
 */
package com.dorravel.tumi.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.tasks.LoginTask
import com.dorravel.tumi.R
import kotlinx.coroutines.Job
import lib.common.dialog.DialogHelper
import lib.common.ext.findActivity
import lib.base.ext.launchCountDown
import lib.base.ext.toColor
import lib.base.ext.toResString
import lib.common.ext.launchSafely

class SendCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr
) {


    /**
     * Resolved on first use; the host found from the context must be a FragmentActivity or the
     * cast throws.
     */
    private val activity: FragmentActivity by lazy {
        context.findActivity() as FragmentActivity
    }
    private var countDownJob: Job? = null

    private fun setCodeBtnState(state: Int) {
        when (state) {
            1 -> { //未开始&计时结束状态颜色
                isClickable = true
                setText(R.string.send.toResString())
                setTextColor(R.color.main_text_color.toColor())
            }
            2 -> { //发送中，不可点击
                isClickable = false
                setTextColor(R.color.grey_999.toColor())
            }
            3 -> { //倒计时中
                isClickable = false
                setTextColor(R.color.grey_999.toColor())
                countDown()
            }
        }
    }

    /**
     * start count down
     */
    @SuppressLint("SetTextI18n")
    fun countDown() {

        // Cancelling the running countdown keeps two jobs from writing the label at once.
        countDownJob?.cancel()

        // Ticks every 1000 ms for 60 ticks; the label shows 60 minus the tick value followed by S.
        countDownJob = activity.lifecycleScope.launchCountDown(1000, 60, onTick = {

            text = "${60 - it}S"

        }, onComplete = {

            setCodeBtnState(1)

        })
    }

    /**
     * send sms code
     */
    fun sendCode(phone: String, bizType: String) {

        // State 2 blocks repeat taps while the request is in flight.
        this.setCodeBtnState(2)

        DialogHelper.showLoading()

        activity.lifecycleScope.launchSafely(
            { //do on success

                LoginTask().getCode(phone, bizType)

                // Reached only after getCode returns, so the countdown starts once the request has
                // gone through.
                setCodeBtnState(3)

                DialogHelper.hideLoading()

            }, {


                // Returns the button to state 1 so the user can try again.
                setCodeBtnState(1)

                DialogHelper.hideLoading()

            }

        )
    }

}
