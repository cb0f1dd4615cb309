/*
 * Backs a settings screen with switches. Each toggle method shows and starts a loading view, sends
 * one setting change through SettingTask inside viewModelScope, and then updates the switch, while
 * a final block stops and hides the loader. Logout is returned as LiveData that clears the local
 * session and emits true even when the server call throws. formatSize turns a byte count into a
 * short size string.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.model.UserStatus
import app.session.UserSession
import app.tasks.SettingTask

import core.common.viewmodel.BaseViewModel
import core.common.coroutine.CoroutineUtils
import lib.common.ext.ViewVisibility

import io.common.widget.LoadingView
import io.common.widget.SwitchView

import java.util.Locale

class SetViewModel : BaseViewModel() {

    // change location status
    fun changeLocationState(switchView: SwitchView, loadingView: LoadingView, state: Boolean) {
        CoroutineUtils.launch(viewModelScope, {
            ViewVisibility.show(loadingView)
            loadingView.start()
            // Location visibility is sent as the string "y" or "n", unlike the other settings,
            // which are sent as Booleans.
            SettingTask.updateSetting(
                    showLocal = if (state) "y" else "n"
            )
            // The switch is flipped from its current value, not set from state, and only once
            // updateSetting has returned.
            switchView.isChecked = !switchView.isChecked
        }, {
            switchView.isChecked = switchView.isChecked
        }, {
            // The loading view is stopped and hidden in this third block, which the toggle and
            // status methods in this class all share.
            loadingView.stop()
            ViewVisibility.hide(loadingView)
        })
    }

    // change match distance status
    fun changeDistanceState(switchView: SwitchView, loadingView: LoadingView, state: Boolean) {
        CoroutineUtils.launch(viewModelScope, {
            ViewVisibility.show(loadingView)
            loadingView.start()
            SettingTask.updateSetting(
                    showDistance = state
            )
            switchView.isChecked = !switchView.isChecked
        }, {
            switchView.isChecked = switchView.isChecked
        }, {
            loadingView.stop()
            ViewVisibility.hide(loadingView)
        })
    }

    // change auto match status
    fun changeAutoMatchStatus(switchView: SwitchView, loadingView: LoadingView, state: Boolean) {
        CoroutineUtils.launch(viewModelScope, {
            ViewVisibility.show(loadingView)
            loadingView.start()
            SettingTask.updateSetting(
                    matchAutoConfirm = state
            )
            switchView.isChecked = !switchView.isChecked
        }, {
            switchView.isChecked = switchView.isChecked
        }, {
            loadingView.stop()
            ViewVisibility.hide(loadingView)
        })
    }

    fun autoFriend(switchView: SwitchView, loadingView: LoadingView, state: Boolean) {
        CoroutineUtils.launch(viewModelScope, {
            ViewVisibility.show(loadingView)
            loadingView.start()
            SettingTask.updateSetting(
                    autoFriend = state
            )
            switchView.isChecked = !switchView.isChecked
        }, {
            switchView.isChecked = switchView.isChecked
        }, {
            loadingView.stop()
            ViewVisibility.hide(loadingView)
        })
    }

    // change chat status
    fun changeChatStatus(switchView: SwitchView, loadingView: LoadingView) {
        CoroutineUtils.launch(viewModelScope, {
            ViewVisibility.show(loadingView)
            loadingView.start()
            // The new status comes back from the server as a string, so the switch is driven by
            // what the server reports rather than by the tap.
            val state = SettingTask.changeStatus()
            // The switch is checked only when the returned string equals the DoNotDisturb value in
            // string form; any other status unchecks it.
            switchView.isChecked = state == UserStatus.DoNotDisturb.INSTANCE.value.toString()
        }, {
            switchView.isChecked = switchView.isChecked
        }, {
            loadingView.stop()
            ViewVisibility.hide(loadingView)
        })
    }

    // Logout
    fun logout(): LiveData<Boolean> {
        return liveData {
            try {
                showLoading()
                SettingTask.logout()
            } catch (e: Exception) {
                // errors are ignored; the local session is cleared regardless
            } finally {
                // The session is cleared in finally, so the user is signed out locally whether or
                // not SettingTask.logout succeeded.
                UserSession.logout()
                hideLoading()
                // Observers always receive true, so callers cannot tell a failed server logout
                // from a successful one.
                emit(true)
            }
        }
    }

    // format a byte count with units
    fun formatSize(size: Long): String {
        return when {
            // Negative sizes are shown as "0KB" instead of being formatted.
            size < 0 -> {
                "0KB"
            }
            size < 1024 -> {
                String.format(Locale.getDefault(), "%.1fB", size.toDouble())
            }
            size < 1024 * 1024 -> {
                // For example, 1536 / 1024 = 1.5, which gives "1.5KB".
                val resultInKB = size.toDouble() / 1024
                    String.format(Locale.getDefault(), "%.1fKB", resultInKB)
            }
            size < 1024 * 1024 * 1024 -> {
                val resultInMB = size.toDouble() / (1024 * 1024)
                    // For example, 5242880 / 1048576 = 5.0, which gives "5.00MB". The default
                    // locale may use a comma as the decimal separator.
                    String.format(Locale.getDefault(), "%.2fMB", resultInMB)
            }
            else -> {
                val resultInGB = size.toDouble() / (1024 * 1024 * 1024)
                    String.format(Locale.getDefault(), "%.2fGB", resultInGB)
            }
        }
    }
}
