/*
 * Shows a looping background video with a clickable policy text and three debounced entry points
 * into login. Each tap goes through handleAction, which logs analytics and then either opens
 * LoginActivity or has LoginViewModel start a sign-in. Activity results are forwarded to the view
 * model, and the user it publishes through getUiState decides whether HomeActivity or
 * FillInfoActivity comes next. The video view follows onResume, onPause and onDestroy.
 */
package com.dorravel.tumi.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import app.bootstrap.AnalyticsTracker
import app.bootstrap.AppConfigStore
import app.databinding.LoginBinding
import app.session.UserSession
import app.viewmodel.LoginViewModel
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity
import java.io.IOException

class PrepareLoginActivity : BaseBindingAdaptActivity<LoginBinding>(R.layout.activity_prepare_login) {
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Every action logs Submit_registration. The First_ event fires only while the stored
     * submitRegister flag is still false, and the flag is then set to true, so later taps log only
     * the plain event. The check must stay before updateLocalConfig, or the first event would
     * never be sent.
     */
    private fun handleAction(action: PrepareLoginAction) {
        AnalyticsTracker.INSTANCE.logEvent("Submit_registration")
        if (!AppConfigStore.localConfig().submitRegister) {
            AnalyticsTracker.INSTANCE.logEvent("First_Submit_registration")
        }
        AppConfigStore.INSTANCE.updateLocalConfig { it.setSubmitRegister(true) }
        when (action) {
            PrepareLoginAction.GoToLoginAction -> {
                openActivity(LoginActivity::class.java)
            }

            PrepareLoginAction.VerifyAction -> {
                viewModel.loginByFacebook(this)
            }

            PrepareLoginAction.RegisterAction -> {
                viewModel.signInWithGoogle(this)
            }
        }
    }

    /**
     * Every result reaches the view model first; only request code 17 is also passed to
     * handleSignInIntent, and data may be null there.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 17) {
            viewModel.handleSignInIntent(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    public override fun init(savedInstanceState: Bundle?) {
        val videoFd = try {
            resources.assets.openFd("login_video.mp4")
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // If opening the asset failed, the exception is printed and null is passed to the view
        // unchanged.
        binding.videoView.setAssetFileDescriptor(videoFd)
        // 设置全屏
        binding.videoView.setScreenScaleType(5)
        // 设置循环播放
        binding.videoView.setLooping(true)
        binding.videoView.start()
        // 设置显示隐私协议
        binding.policyText.text = viewModel.getPolicyText()
        // 设置可以点击
        binding.policyText.movementMethod = LinkMovementMethod.getInstance()
        // Each binding has its own try, so a failure on one view does not stop the others from
        // getting handlers; clicks within 1000 ms of a handled click are ignored.
        try {
            ClickUtils.applySingleDebouncing(binding.googleText, 1000L) {
                handleAction(PrepareLoginAction.GoToLoginAction)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.leftLayout, 1000L) {
                handleAction(PrepareLoginAction.VerifyAction)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.rightLayout, 1000L) {
                handleAction(PrepareLoginAction.RegisterAction)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Each emission hides the loading indicator. A complete user opens HomeActivity and closes
        // this screen. Otherwise FillInfoActivity receives the profile fields with nulls replaced
        // by empty strings, and this screen stays open.
        viewModel.getUiState().observe(this) { user ->
            hideLoading()
            if (UserSession.isUserComplete(user)) {
                openActivity(HomeActivity::class.java)
                finish()
                return@observe
            }
            FillInfoActivity.start(
                user.getNickName() ?: "",
                user.getUserHeader() ?: "",
                user.getSex() ?: "",
                user.getAge() ?: ""
            )
        }
    }

    /**
     * Mapped in init: leftLayout to VerifyAction, rightLayout to RegisterAction, googleText to
     * GoToLoginAction.
     */
    sealed class PrepareLoginAction {
        object VerifyAction : PrepareLoginAction()
        object RegisterAction : PrepareLoginAction()
        object GoToLoginAction : PrepareLoginAction()
    }
}
