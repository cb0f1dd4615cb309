/*
 * Phone-verification page for a user who already has a number. If the session user has no number,
 * the page goes straight to BindPhoneActivity and closes. Otherwise the send-code view sends a
 * code to the stored number. The next button submits the typed code through bindPhoneDefaultType
 * and then opens BindPhoneActivity. Both buttons accept one tap per second.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.VerifyCodeBaseBinding
import app.session.UserSession
import app.session.UserTask
import com.dorravel.tumi.R
import com.dorravel.tumi.widget.SendCodeView
import common.coroutine.ktx.launchTask
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity

/**
 * 验证手机号页面
 */
class VerifyPhoneActivity :
    BaseBindingAdaptActivity<VerifyCodeBaseBinding>(R.layout.activity_verify_phone) {

    override fun init(savedInstanceState: Bundle?) {
        val user = UserSession.getOrLoadUser()
        val userTel = user?.userTel
        // This check catches both a missing user and an empty number. The return stops listeners
        // from being set on a page that is closing.
        if (userTel.isNullOrBlank()) {
            // 绑定手机号
            launchActivity(BindPhoneActivity::class.java)
            finish()
            return
        }

        val nextButton = binding.nextButton
        try {
            ClickUtils.applySingleDebouncing(nextButton, 1000L, View.OnClickListener {
                lifecycleScope.launchTask {
                    showLoading()

                    // The code is read when the button is tapped, and it is submitted even if
                    // empty.
                    val code = binding.codeInput.text.toString()

                    UserTask.bindPhoneDefaultType(code)

                    dismissLoading()

                    launchActivity(BindPhoneActivity::class.java)
                    finish()
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val sendCodeView = binding.sendCodeView
        try {
            ClickUtils.applySingleDebouncing(sendCodeView, 1000L, View.OnClickListener {
                val view = it as SendCodeView
                // The number is read again at tap time, and a tap does nothing if it is missing.
                val phone = UserSession.getOrLoadUser()?.userTel ?: return@OnClickListener
                view.sendCode(phone = phone, bizType = "g")
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
