/*
 * Starts an outgoing voice or video call once runtime permissions are granted, then handles the
 * server's answer. requestCallPermissions records an event and asks for permissions. On grant,
 * startCall creates the call in a coroutine behind a loading indicator. A successful CallRequest
 * goes to processCallResult, which sends the invite and, once it is accepted, publishes the
 * request and opens the call screen. An ApiException with an error body goes to reportCallError,
 * which checks friend state, balance and callee status.
 */
package app.viewmodel

import android.Manifest
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiException
import app.bootstrap.AdjustTracker
import app.chat.database.DBManager
import app.model.CallAction
import app.model.CallError
import app.model.CallMode
import app.model.CallRequest
import app.model.UserStatus
import app.tasks.CallTask
import app.tasks.FriendTask
import app.ui.dialog.BalanceNotEnoughDialogFragment
import lib.common.dialog.DialogHelper
import app.data.converter.json.JsonHelper
import lib.common.permission.PermissionHelper
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import core.common.viewmodel.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.dorravel.tumi.R
import com.dorravel.tumi.call.activity.AudioActivity
import com.dorravel.tumi.call.activity.FaceActivity

open class CallViewModel : BaseViewModel() {

    val callRepository: CallTask = CallTask()

    private val _callResult = MutableLiveData<CallRequest>()
    val callResult: LiveData<CallRequest>
        get() = _callResult



    /**
     * callType "1" means a voice call, and any other value is treated as video for tracking,
     * permissions and the rationale text. So "3" would still ask for the camera.
     */
    fun requestCallPermissions(activity: FragmentActivity, userId2To: String, callType: String) {
        // h4ubbj: voice call, vnuskk: video call
        AdjustTracker.trackEvent(if (callType == "1") "h4ubbj" else "vnuskk")

        val permissions = if (callType == "1") arrayOf(Manifest.permission.RECORD_AUDIO)
        else arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

        val msg =
            if (callType == "1") R.string.permission_micphone else R.string.permission_camera
        // callType: voice: 1, face: 2
        PermissionHelper.request(activity, permissions, Logger.getString(msg))
            .observe(activity) { result ->
                if (result) {
                    startCall(userId2To, callType)
                }
            }
    }

    private fun processCallResult(result: CallRequest) {
        val type = result.callType
        // Only types "1" and "2" are handled. Any other type drops the result without publishing
        // callResult.
        if (type != "1" && type != "2") {
            return
        }
        val userID = result.caller?.userId?.toString() ?: return
        val channelId = result.channelName
        CallTask.sendInvite(userID, channelId, type) { data ->
            if (data) {
                // callResult is set only after the invite callback reports true, so observers
                // never see a call whose invite failed.
                _callResult.setValue(result)
                if (result.callType == "1") AudioActivity.Companion.startCall(
                    result,
                    CallMode.VoiceMode.INSTANCE
                ) else FaceActivity.start(result, CallMode.VoiceMode.INSTANCE)
            }
        }
    }

    private fun startCall(userId: String, mode: String) {
        CoroutineUtils.launch(viewModelScope, {
            showLoading()
            // createCall suspends. If it throws, the error block below runs instead and
            // processCallResult is skipped.
            val result = callRepository.createCall(userId, mode)
            processCallResult(result)
            hideLoading()
        }, { e ->
            hideLoading()
            if (e is ApiException) {
                // Errors with no body, and errors that are not API errors, only hide the loading
                // indicator.
                val body = e.errorBody ?: return@launch
                reportCallError(body, userId, mode, e)
            }
        })
    }

    private fun reportCallError(errorBody: String, userId: String, mode: String, e: Throwable) {
        try {
            // A body that fails to parse, or parses to null, ends handling quietly.
            val result = try {
                JsonHelper.fromJson(errorBody, object : TypeToken<CallError>() {}.type) as CallError?
            } catch (ex: Exception) {
                null
            } ?: return
            // store the callee's reported status locally
            DBManager.updateUser(userId) { status = result.status }
            // The branches are exclusive and checked in order: stranger, pending friend request,
            // low balance, then callee status. A stranger gets a dialog whose confirm button sends
            // a friend request.
            if (FriendTask.isStrangerCode(result.friend)) {
                DialogHelper.showDialog(
                    message = Logger.getString(R.string.need_friend_tip),
                    confirmText = Logger.getString(R.string.add),
                    onConfirm = { dialog: DialogInterface ->
                        dialog.dismiss()
                        CoroutineUtils.launch(viewModelScope, {
                            showLoading()
                            val friendState = FriendTask.addFriend(userId)
                            // The call is placed again only when the converted addFriend result
                            // counts as friends. Otherwise the loading indicator just hides, as it
                            // does when a request fails.
                            if (FriendTask.isFriend(friendState.toInt())) {
                                // now friends, so place the call again
                                val callRequest = callRepository.createCall(userId, mode)
                                processCallResult(callRequest)
                            }
                        }, onComplete = { hideLoading() })
                    }
                )
                // The dialog does not block, so loading hides at once, and the confirm action
                // shows its own indicator later.
                hideLoading()
            } else if (FriendTask.isRequestedCode(result.friend)) {
                DialogHelper.showDialog(message = Logger.getString(R.string.need_wait_other_confirm))
                hideLoading()
            } else if (result.balanceEnough == "n") {
                val top = Logger.currentActivity()
                val content = if (mode == "1")
                    Logger.getString(R.string.call_voice_consume_warning, result.price)
                else
                    Logger.getString(R.string.call_video_consume_warning, result.price)
                top?.supportFragmentManager?.let { BalanceNotEnoughDialogFragment(content).show(it) }
            } else {
                // Both status checks run, and each records a call with the matching CallAction.
                if (result.status == UserStatus.DoNotDisturb.INSTANCE.value) {
                    CallTask.createCall(userId, mode, CallAction.Disturb)
                }
                if (result.status == UserStatus.Busy.INSTANCE.value) {
                    CallTask.createCall(userId, mode, CallAction.Busy)
                }

                // Any status other than online or active also shows the exception message, so a
                // busy callee gets both the recorded call and a toast.
                if (result.status != UserStatus.Online.INSTANCE.value && result.status != UserStatus.Active.INSTANCE.value) {
                    e.message?.let { ToastUtils.showShort(it) }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


}
