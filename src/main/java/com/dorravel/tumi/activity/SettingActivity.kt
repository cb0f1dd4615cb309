/*
 * Shows the settings screen, where the user sets account flags through switches, opens related
 * screens, checks for updates, clears the cache and logs out. initView wires click and switch
 * listeners to the activity itself and fills the switches from the cached user in UserSession.
 * onClick either picks an activity class to start or handles the action in place and returns
 * early. onStateChanged sends each switch change to SettingsViewModel along with its loading view,
 * and two switches first ask for confirmation.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import app.databinding.SettingsBinding
import app.model.UserStatus
import app.session.UserSession
import app.update.UpdateTask
import app.viewmodel.SetViewModel as SettingsViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import io.common.base.BaseBindingAdaptActivity
import io.common.widget.SwitchView
import lib.common.cache.MessageCacheManager
import com.blankj.utilcode.util.ClickUtils
import common.coroutine.ktx.launchTask
import lib.common.dialog.DialogHelper

/**
 * Acts as its own click listener and its own switch listener, so both callbacks tell sources apart
 * by view id or view identity.
 */
class SettingActivity : BaseBindingAdaptActivity<SettingsBinding>(R.layout.activity_setting), View.OnClickListener,
    SwitchView.OnStateChangedListener {

    /**
     * Creates the view model lazily on first access, scoped to this activity's ViewModelStore, so
     * it lives through configuration changes.
     */
    private val viewModel by ViewModelLazy(
        SettingsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * The switches are filled before their listener is attached, so any notification from
     * setOpened during setup cannot reach onStateChanged and trigger view model calls.
     */
    override fun initView(bundle: Bundle?) {
        bindClickListeners()
        refreshSwitchStates()
        bindSwitchListeners()
        // Shows the size of the external cache directory; the path is null when that directory is
        // unavailable.
        mBinding.phoneText.text = viewModel.formatSize(FileUtils.getLength(externalCacheDir?.absolutePath))
    }

    private fun bindClickListeners() {
        mBinding.apply {
            // Single debouncing drops rapid repeat taps, so one burst of taps opens at most one
            // screen or dialog.
            ClickUtils.applySingleDebouncing(infoText, this@SettingActivity)
            ClickUtils.applySingleDebouncing(nameText, this@SettingActivity)
            ClickUtils.applySingleDebouncing(footerContainer, this@SettingActivity)
            ClickUtils.applySingleDebouncing(saveButton, this@SettingActivity)
            ClickUtils.applySingleDebouncing(emailText, this@SettingActivity)
            ClickUtils.applySingleDebouncing(phoneContainer, this@SettingActivity)
        }
    }

    private fun bindSwitchListeners() {
        mBinding.apply {
            pushSwitch.setOnStateChangedListener(this@SettingActivity)
            phoneSwitch.setOnStateChangedListener(this@SettingActivity)
            nameSwitch.setOnStateChangedListener(this@SettingActivity)
            saveSwitch.setOnStateChangedListener(this@SettingActivity)
            emailSwitch.setOnStateChangedListener(this@SettingActivity)
        }
    }

    private fun refreshSwitchStates() {
        // Each switch rereads the user through getOrLoadUser; a null user leaves every switch
        // closed, because each comparison is then false.
        mBinding.pushSwitch.setOpened(UserSession.getOrLoadUser()?.showLocal == "y")
        mBinding.phoneSwitch.setOpened(
            UserSession.getOrLoadUser()?.status == UserStatus.DoNotDisturb.INSTANCE.value.toString()
        )
        mBinding.nameSwitch.setOpened(UserSession.getOrLoadUser()?.matchAutoConfirm == true)
        mBinding.saveSwitch.setOpened(UserSession.getOrLoadUser()?.showDistance == true)
        mBinding.emailSwitch.setOpened(UserSession.getOrLoadUser()?.autoFriend == true)
    }

    override fun onClick(v: View?) {
        // Branches that yield a class fall through to start(target); the others handle the click
        // themselves and return.
        val target = when (v?.id) {
            R.id.account -> AccountSecurityActivity::class.java
            R.id.about -> AboutActivity::class.java
            R.id.update -> {
                // The callback gets the check result, the new version and whether the update is
                // forced, and its dialogs open in lifecycleScope.
                UpdateTask.check(this@SettingActivity) { success, version, force ->
                    // The block's result is the dialog that was shown, or null
                    lifecycleScope.launchTask {
                        when (success) {
                            // Without a newer version, only a single-button dialog appears.
                            false -> DialogHelper.showDialog(
                                this@SettingActivity,
                                title = "",
                                message = getString(R.string.latest_version_tip),
                                confirmText = getString(R.string.ok)
                            )?.apply { hideCancel() }

                            true -> DialogHelper.showDialog(
                                this@SettingActivity,
                                title = "",
                                message = getString(R.string.setting_update, version),
                                confirmText = getString(R.string.update),
                                onConfirm = {
                                    it.dismiss()
                                    UpdateTask.goToMarket()
                                },
                            )?.apply {
                                // A forced update cannot be dismissed
                                if (force) {
                                    hideCancel()
                                    setCancelable(false)
                                    setCanceledOnTouchOutside(false)
                                }
                            }
                        }
                    }
                    true
                }
                return
            }

            R.id.logout -> {
                // Logging out only starts once the user confirms.
                DialogHelper.showDialog(
                    message = getString(R.string.log_out_tip),
                    confirmText = getString(R.string.log_out),
                    onConfirm = {
                        it.dismiss()
                        viewModel.logout().observe(this@SettingActivity) {
                            start(PrepareLoginActivity::class.java)
                            MessageCacheManager.clear()
                        }
                    },
                )
                return
            }

            R.id.feedback -> FeedbackActivity::class.java
            R.id.clear_cache -> {
                // The cache directory is deleted, and its size is then read again so the label
                // shows what is left.
                FileUtils.delete(externalCacheDir)
                ToastUtils.showShort(getString(R.string.clear_cache_success))
                mBinding.phoneText.text = viewModel.formatSize(FileUtils.getLength(externalCacheDir?.absolutePath))
                return
            }

            else -> return
        }
        // Reached only for the account, about and feedback ids.
        start(target)
    }

    override fun onStateChanged(view: SwitchView, open: Boolean) {
        when (view) {
            // Each view model call receives the switch and its loading view along with the
            // requested state.
            mBinding.pushSwitch -> viewModel.changeLocationState(
                mBinding.pushSwitch,
                mBinding.pushLoading,
                open
            )

            mBinding.emailSwitch -> viewModel.autoFriend(mBinding.emailSwitch, mBinding.emailLoading, open)
            mBinding.nameSwitch -> viewModel.changeAutoMatchStatus(
                mBinding.nameSwitch,
                mBinding.nameLoading,
                open
            )

            mBinding.saveSwitch -> if (open) {
                // Turning the switch on needs no confirmation.
                viewModel.changeDistanceState(mBinding.saveSwitch, mBinding.saveLoading, true)
            } else {
                // Closing needs confirmation; cancelling turns the switch back on
                DialogHelper.showDialog(
                    message = getString(R.string.setting_nearby_close_tip),
                    confirmText = getString(R.string.confirm),
                    onConfirm = {
                        it.dismiss()
                        viewModel.changeDistanceState(mBinding.saveSwitch, mBinding.saveLoading, false)
                    },
                    onCancel = {
                        it.dismiss()
                        mBinding.saveSwitch.setOpened(true)
                    }
                )
            }

            mBinding.phoneSwitch -> if (open) {
                // The confirm button keeps the switch off, the cancel button turns it on
                DialogHelper.showDialog(
                    message = getString(R.string.player_do_not_disturb_silences),
                    confirmText = getString(R.string.text_cancel),
                    cancelText = getString(R.string.turn_on),
                    onConfirm = {
                        it.dismiss()
                        mBinding.phoneSwitch.setOpened(false)
                    },
                    onCancel = {
                        it.dismiss()
                        viewModel.changeChatStatus(mBinding.phoneSwitch, mBinding.phoneLoading)
                    },
                )
            } else {
                // Turning the switch off calls the view model at once; both branches pass no state
                // value to changeChatStatus.
                viewModel.changeChatStatus(mBinding.phoneSwitch, mBinding.phoneLoading)
            }

            else -> {}
        }
    }
}
