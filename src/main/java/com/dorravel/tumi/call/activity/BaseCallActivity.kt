/*
 * Runs the screen for a single voice or video call and keeps its state in the activity's shared
 * RtcViewModel. handleIntent copies the role, channel, price and free time from the intent extras
 * into that model, and startCall then reads them. startCall creates the engine, joins the channel
 * on the active side, arms a wait timer, rings, and only after permissions are granted runs the
 * subclass init and attaches the click handlers. Endings arrive from several places: peer command
 * messages, engine callbacks, timers, view-model events and buttons. They end in updateStatus
 * (report once), updateCallState/CallTask signalling, exitCall and finish. onRelease undoes the
 * engine, service, timer and forever-observer registrations.
 */
package com.dorravel.tumi.call.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.call.income.RtcViewModel
import app.ui.dialog.ChargeDialogCreator
import app.ui.dialog.DialogFactory
import app.ui.dialog.GiftPanelDialog
import app.ui.dialog.RecommendDialog
import com.dorravel.tumi.im.RCloudManager
import app.ring.RingManager
import app.model.CallAction
import app.model.CallRequest
import app.model.CallMode
import app.model.CallerInfo
import app.model.EndReason
import app.model.Gift
import app.chat.database.DBManager
import app.chat.database.insertMessage
import app.tasks.CallTask
import app.tasks.FriendTask
import app.shared.core.user.UserManager
import app.media.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.mmin18.widget.RealtimeBlurView
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.FriendMessage
import com.dorravel.tumi.model.InviteInfo
import com.dorravel.tumi.services.CallService
import com.blankj.utilcode.util.ScreenUtils
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.EngineCallback
import io.rong.imlib.model.Message
import io.rong.message.CommandNotificationMessage
import io.rong.message.InformationNotificationMessage
import kotlinx.coroutines.delay
import lib.common.cache.MessageCacheManager
import lib.common.dialog.DialogHelper
import lib.common.ext.dp
import lib.common.ext.gone
import lib.common.ext.launchDelayed
import lib.common.ext.launchSafely
import lib.common.ext.logDebug
import lib.common.ext.logInfo
import lib.common.ext.statusBarHeight
import lib.common.ext.visible
import lib.common.ext.visibleIf
import lib.common.permission.PermissionHelper
import app.data.converter.json.JsonHelper
import com.blankj.utilcode.util.ClickUtils

/**
 * Base screen for one call. Subclasses supply the media type (callType 1 selects the voice
 * engine and voice texts, any other value video), the permissions to request, the setup run once
 * they are granted, and the call-time display. It also acts as the engine callback and as the
 * click listener for every view in childViews.
 */
abstract class BaseCallActivity<VB : ViewDataBinding>(layoutId: Int) : RTCTranslateActivity<VB>(layoutId), EngineCallback, View.OnClickListener {

    /**
     * Activity-scoped view model that holds all call state the handlers here share: peer id and
     * profile, callToken, role, the isConnected flag, the timers and the statusReported flag.
     */
    val callViewModel by viewModels<RtcViewModel>()

    /**
     * Inflated once with the root for layout params but not attached; showFreeTip adds it to the
     * root and removes it again on each use.
     */
    private val freeTimeTipView by lazy {
        layoutInflater.inflate(R.layout.call_free_time_tip_view, binding.root as ConstraintLayout, false)
    }
    /**
     * These lookups throw on first access if childViews lacks the id or the view has another
     * type.
     */
    private val followView by lazy { childViews.first { it.id == R.id.follow_view } }
    private val payTipText by lazy { childViews.first { it.id == R.id.call_pay_tip } as TextView }
    private val friendIcon by lazy { childViews.first { it.id == R.id.friend } as ImageView }
    private val friendRequestContainer by lazy { childViews.first { it.id == R.id.friend_request_container } }

    // 命令消息监听 (主要用于监听对方点击了结束通话的命令)
    private val commandObserver = Observer<CommandNotificationMessage> { message ->
        when (message.name) {
            // End signal from the peer. If the payload fails to parse, info is null, so the
            // endType switch is skipped and only the connected check and finish below run.
            CallTask.CallSignal.EndSignal.value -> {
                val info = (try {
                    JsonHelper.fromJson<InviteInfo>(message.data, object : TypeToken<InviteInfo>() {}.type)
                } catch (e: Exception) {
                    null
                }) as InviteInfo?
                if (info != null) { //得到结束信号
                    // Signals for another channel are ignored entirely and do not close this
                    // screen.
                    if (info.channelName != channelName) return@Observer
                    // Only endType "7" returns early. Every other value, including unlisted ones,
                    // falls through to the connected check and the finish at the end.
                    when (info.endType) {
                        "1" -> if (callViewModel.isConnected) {
                            showToast(R.string.call_ended_by_other)
                            showRecommendOnPreviousPage(CallAction.Connected, true)
                        } else {
                            ToastUtils.showShort(getString(R.string.call_canceled_by_other))
                        }
                        "2" -> ToastUtils.showShort(getString(R.string.call_ended, ""))
                        "3" -> showToast(R.string.net_error_call_ended)
                        "4" -> ToastUtils.showShort(getString(R.string.call_canceled_by_other))
                        "6" -> {
                            ToastUtils.showShort(R.string.call_status_user_is_busy_by_match)
                            // For "6" the status is reported as Busy before the connected check.
                            // The updateStatus call below then returns early if statusReported has
                            // been set by then.
                            updateCallState(6)
                            updateStatus(CallAction.Busy)
                        }
                        "7" -> { // 因涉黄结束
                            ToastUtils.showShort(R.string.end_by_porn)
                            updateStatus(CallAction.Connected)
                            // Porn end exits with EndBySelfPorn and finishes right here, so the
                            // EndByOther exit below is never reached for this case.
                            exitCall(EndReason.EndBySelfPorn.code)
                            finish()
                            return@Observer
                        }
                    }
                }
                // A connected call is reported as Connected and exited as EndByOther. A call that
                // never connected only gets the toast and the finish.
                if (callViewModel.isConnected) { //通话中
                    updateStatus(CallAction.Connected)
                    exitCall(EndReason.EndByOther.code)
                }
            }
            // Refusal reports Refuse, which may also show a recommendation on the previous page,
            // and then falls through to finish.
            CallTask.CallSignal.RefuseSignal.value -> { // 对方拒绝
                ToastUtils.showShort(getString(R.string.call_refused))
                updateStatus(CallAction.Refuse)
            }
            // Acceptance is handled by the engine's onUserJoined, so this signal leaves the screen
            // open.
            CallTask.CallSignal.AcceptSignal.value -> return@Observer
            // Token refresh for the current channel only. It updates chargeBalance from the
            // refreshed free time and keeps the screen open.
            CallTask.CallSignal.RefreshTokenSignal.value -> {
                val info = (try {
                    JsonHelper.fromJson<InviteInfo>(message.data, object : TypeToken<InviteInfo>() {}.type)
                } catch (e: Exception) {
                    null
                }) as InviteInfo? ?: return@Observer
                if (channelName != info.channelName) return@Observer
                callViewModel.refreshCallToken { callViewModel.chargeBalance = it.freeTime }
                return@Observer
            }
            else -> return@Observer
        }
        // Reached only for EndSignal with any endType except "7", and for RefuseSignal.
        finish() // 收到挂断或拒绝, 关闭页面
    }

    /**
     * Null until handleIntent stores callInfo.channelName into callToken. The signalling calls
     * below pass it through even when it is null.
     */
    val channelName: String?
        get() = callViewModel.callToken

    /**
     * Compared against CallTask.CallType.Voice.value to pick between the voice and video engines,
     * texts and icons.
     */
    abstract val callType: Int

    abstract val permissions: Array<String>

    /**
     * Called only after every permission in permissions is granted.
     */
    abstract fun init()

    /**
     * Called on each tick with the formatted duration and the raw second count.
     */
    abstract fun updateCallTime(time: String, seconds: Int)

    /**
     * The calling side marks state 1, sends an end signal and reports Cancel. The called side
     * marks state 2 and sends a refusal. Both close the screen.
     */
    fun onPermissionDenied(isCaller: Boolean, userId: Int) {
        if (isCaller) {
            updateCallState(1)
            CallTask.endCall(userId.toString(), channelName)
            updateStatus(CallAction.Cancel)
            ToastUtils.showShort(R.string.call_was_not_accept)
        } else {
            updateCallState(2)
            CallTask.refuseCall(userId.toString(), channelName)
        }
        finish()
    }

    /**
     * Returns without showing anything when there is no callToken. renewResult is handed to the
     * panel so gift purchases reach the renewResult observer in initObserver.
     */
    fun showGiftPanel() {
        val userId = callViewModel.peerUserId.toString()
        val fragmentManager = supportFragmentManager
        val channel = callViewModel.callToken ?: return
        GiftPanelDialog(userId, fragmentManager, channel, "e", callViewModel.renewResult).show(supportFragmentManager)
    }

    /**
     * Since && binds tighter than ||, Connected qualifies only with endedByOther. Only the active
     * side (isStateActive) ever gets a recommendation.
     */
    fun showRecommendOnPreviousPage(status: CallAction, endedByOther: Boolean = false) {
        if ((status == CallAction.Refuse || status == CallAction.Timeout || status == CallAction.Connected && endedByOther) && callViewModel.isStateActive) {
            if (UserManager.recommendEnabled() && UserManager.canRecommend(callViewModel.peerProfile?.sex)) {
                // 在上一个页面展示推荐
                val previous = MessageCacheManager.getActivities().reversed()
                    .firstOrNull { it != this@BaseCallActivity && it is FragmentActivity } as? FragmentActivity ?: return
                // The previous activity is the newest cached FragmentActivity other than this one.
                // The dialog waits until that page is resumed, which happens after this screen
                // finishes.
                previous.lifecycleScope.launchWhenResumed {
                    RecommendDialog().showDialog(previous.supportFragmentManager)
                }
            }
        }
    }

    /**
     * Supplies an empty format argument so strings with a placeholder can be used here without a
     * value.
     */
    private fun showToast(resId: Int) {
        ToastUtils.showShort(getString(resId, ""))
    }

    /**
     * Only EndByNotEnough shows a toast here. Every reason is passed to the view model's exitCall
     * before the screen closes.
     */
    fun exitCall(reason: Int) {
        logDebug("exitCall reason = $reason")
        if (reason == EndReason.EndByNotEnough.code) {
            ToastUtils.showShort(getString(R.string.call_ended, ""))
        }
        callViewModel.exitCall(endCode = reason)
        finish()
    }

    /**
     * When showing, the container is made visible before animating. When hiding, it is gone only
     * once the animation ends, so the slide stays visible. Showing targets half the app screen
     * width, and hiding targets 0.
     */
    fun slideFriendView(show: Boolean) {
        if (show) friendRequestContainer.visible()
        friendRequestContainer.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!show) friendRequestContainer.gone()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        }).translationX(if (show) ScreenUtils.getAppScreenWidth() / 2.0f else 0.0f).start()
    }

    /**
     * The engine must exist before requestJoinChannel in startCall. This activity is registered as
     * its callback, so the onError, onUserJoined and other overrides receive its events.
     */
    fun createEngine() {
        if (callType == CallTask.CallType.Voice.value) {
            AgoraManager.getInstance().createVoiceRtcEngine(this)
        } else {
            AgoraManager.getInstance().createVideoRtcEngine(this)
        }
        AgoraManager.getInstance().setCallback(this)
    }

    /**
     * Exposes the view model's peer profile to RTCTranslateActivity.
     */
    override val peerProfile: CallerInfo? get() = callViewModel.peerProfile

    /**
     * Every exit path goes through here, so ringing is always stopped when the screen closes.
     */
    override fun finish() {
        RingManager.getInstance().stopRinging()
        super.finish()
    }

    /**
     * The gift and charge observers are tied to this activity's lifecycle. The command observer is
     * registered with observeForever and is removed only in onRelease.
     */
    fun observeMessages() {
        LiveEventBus.get(RCloudManager.MessageType.CallGiftMessage.name, InformationNotificationMessage::class.java).observe(this) { message ->
            val gift = (try {
                JsonHelper.fromJson<Gift>(message.message, object : TypeToken<Gift>() {}.type)
            } catch (e: Exception) {
                null
            }) as Gift? ?: return@observe
            // A gift that extends the call, for example delayMin 5, refreshes the token, shows the
            // 5-minute toast and resets chargeBalance. The popup is shown for every gift that
            // parses.
            if (gift.delayMin > 0) {
                callViewModel.refreshCallToken {
                    ToastUtils.showShort(getString(R.string.delay_gift_sent_tips, gift.delayMin))
                    callViewModel.chargeBalance = it.freeTime
                }
            }
            showGiftPopup(gift)
        }
        LiveEventBus.get<Any>("ChargeDialog").observe(this) {
            ChargeDialogCreator(this).show(supportFragmentManager)
        }
        // observeForever keeps this observer live past the activity lifecycle, so onRelease must
        // remove it.
        LiveEventBus.get(RCloudManager.MessageType.CallMessage.name, CommandNotificationMessage::class.java).observeForever(commandObserver)
    }

    /**
     * Back is swallowed, so the call can only be left through the buttons or the end paths.
     */
    override fun onBackPressed() {}

    override fun onClick(view: View?) {
        // Lets the parent handle the click first; the switch below then handles this screen's ids.
        super.onClick(view)
        when (view?.id) {
            // The active side must confirm. The end signal carries "1" when connected and "4"
            // otherwise, with state 1. The called side refuses at once with state 2.
            R.id.call_refuse -> {
                // The wait timer is cancelled before the dialog appears, whichever button is
                // chosen afterwards.
                callViewModel.cancelWaitJob()
                if (callViewModel.isStateActive) {
                    DialogHelper.showAlert(
                        message = getString(R.string.call_cancel_alert),
                        leftText = getString(R.string.wait),
                        onLeft = { it.dismiss() },
                        onRight = {
                            it.dismiss()
                            updateCallState(1)
                            CallTask.reset()
                            CallTask.endCall(callViewModel.peerUserId.toString(), channelName, if (callViewModel.isConnected) "1" else "4")
                            updateStatus(CallAction.Cancel)
                            ToastUtils.showShort(getString(R.string.call_was_not_accept))
                            finish()
                        }
                    )
                } else {
                    updateCallState(2)
                    CallTask.refuseCall(callViewModel.peerUserId.toString(), channelName)
                    finish()
                }
            }
            R.id.call_accept -> {
                // Disabled so that a second tap cannot request the channel twice.
                view?.isClickable = false
                RingManager.getInstance().stopRinging()
                callViewModel.requestJoinChannel()
            }
            // Only the called side gets the early-exit alert. For example, requiredSeconds 120 and
            // tickCount 80 give 40, which shows it; tickCount 130 gives -10, which falls to the
            // general alert.
            R.id.exit -> {
                if (!callViewModel.isStateActive) {
                    val remaining = callViewModel.requiredSeconds - callViewModel.tickCount
                    if (remaining in 0..50) {
                        DialogHelper.showAlert(
                            context = currentActivity(),
                            message = getString(R.string.end_if_less_than_50),
                            leftText = getString(R.string.wait),
                            onLeft = { it.dismiss() },
                            onRight = {
                                it.dismiss()
                                showToast(R.string.call_ended)
                                CallTask.endCall(callViewModel.peerUserId.toString(), channelName, "1")
                                updateStatus(CallAction.Connected)
                                exitCall(EndReason.EndByMe.code)
                            }
                        )
                        return
                    }
                }
                // In this general alert the left button, labelled exit, is the one that sends the
                // end signal and exits with EndByMe.
                DialogHelper.showAlert(
                    context = currentActivity(),
                    message = getString(R.string.conversation_will_be_end_when_you_exit),
                    leftText = getString(R.string.exit),
                    onLeft = {
                        it.dismiss()
                        showToast(R.string.call_ended)
                        CallTask.endCall(callViewModel.peerUserId.toString(), channelName, "1")
                        updateStatus(CallAction.Connected)
                        exitCall(EndReason.EndByMe.code)
                    }
                )
            }
            R.id.gift -> showGiftPanel()
            R.id.charge -> ChargeDialogCreator(this).show(supportFragmentManager)
            // No friend request is sent when the peer has no nickname.
            R.id.friend -> lifecycleScope.launchSafely {
                FriendTask.requireFriend(
                    callViewModel.peerUserId.toString(),
                    callViewModel.retryCount,
                    callViewModel.peerProfile?.nickName ?: return@launchSafely
                )
            }
            // Uses the message that the FriendRequest observer stored in friendIcon.tag. It sets
            // the friendship to 1, marks the message status "1" and writes it back. The button is
            // re-enabled even after a failure.
            R.id.accept_friend_request -> lifecycleScope.launchSafely {
                view?.isClickable = false
                try {
                    val message = friendIcon.tag as? Message
                    if (message != null) {
                        val friendMessage = message.content as? FriendMessage
                        FriendTask.updateFriendShip(callViewModel.peerUserId.toString(), friendMessage?.shipId ?: "", 1)
                        friendMessage?.status = "1"
                        message.content = friendMessage
                        message.insertMessage()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                view?.isClickable = true
            }
            // Toggles following, and the view stays visible only while not following.
            R.id.follow_view -> callViewModel.follow(!callViewModel.following).observe(this) {
                view.visibleIf(!callViewModel.following)
            }
        }
    }

    /**
     * A connected call ends as EndByNotEnough without a new signal. Before connecting, this side
     * sends end signal "1" and reports Cancel, then exits with EndByMe.
     */
    override fun onConnectionBanned() {
        val reason: EndReason
        if (callViewModel.isConnected) {
            updateStatus(CallAction.Connected)
            reason = EndReason.EndByNotEnough
        } else {
            CallTask.endCall(callViewModel.peerUserId.toString(), channelName, "1")
            updateStatus(CallAction.Cancel)
            reason = EndReason.EndByMe
        }
        exitCall(reason.code)
        finish()
    }

    /**
     * The flags let the call show over the lock screen, keep it awake, and block screenshots and
     * recording via FLAG_SECURE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 常亮、锁屏上显示、亮屏、解除锁屏、禁止截屏
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_SECURE
        )
        val attributes = window.attributes
        // Brightness is a fraction from 0 to 1, so this sets the window to 70% while the call
        // screen is shown.
        attributes.screenBrightness = 0.7f
        window.attributes = attributes
        // Posts start events so other screens can react when a call screen opens.
        LiveEventBus.get<Any>("CallActivityStart").post(true)
        LiveEventBus.get<Any>("endMatch").post(1)
    }

    /**
     * Error 109 only logs and keeps the call. Error 123 exits with UnknownError. Any other code
     * marks state 4 if a channel exists, sends end signal "4" and shows the network toast. All
     * codes except 109 close the screen.
     */
    override fun onError(err: Int) {
        if (err != 109) {
            if (err != 123) {
                if (channelName != null) updateCallState(4)
                CallTask.endCall(callViewModel.peerUserId.toString(), channelName, "4")
                showToast(R.string.net_error_call_ended)
            } else {
                exitCall(EndReason.UnknownError.code)
            }
            finish()
            return
        }
        logInfo("onError  token\u8fc7\u671f")
    }

    /**
     * Only type 0 ends the screen, after the network toast.
     */
    override fun onNetworkTypeChanged(type: Int) {
        if (type == 0) {
            showToast(R.string.net_error_call_ended)
            finish()
        }
    }

    /**
     * Only the peer's uid counts. Joining marks the call connected, starts the billing timer,
     * stops ringing, cancels the wait timer so onCallTimeout cannot fire, and starts translation.
     */
    final override fun onUserJoined(uid: Int) {
        logInfo("onUserJoined  userId = $uid  callerId = ${callViewModel.peerUserId}")
        if (uid == callViewModel.peerUserId) {
            callViewModel.isConnected = true
            callViewModel.startTimer()
            RingManager.getInstance().stopRinging()
            callViewModel.cancelWaitJob()
            startTranslate()
            playDebugMusic()
        }
    }

    /**
     * Reason 1 adds a toast. Any uid going offline reports Connected and exits as EndByOther after
     * a one-second delay.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        if (reason == 1) {
            showToast(R.string.net_error_call_ended)
        }
        lifecycleScope.launchDelayed(1000L) {
            updateStatus(CallAction.Connected)
            exitCall(EndReason.EndByOther.code)
        }
    }

    /**
     * Parent setup runs first so that binding and childViews are available when startCall uses
     * them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        startCall()
    }

    /**
     * With no callInfo, the screen marks state 1 on the active side or 2 otherwise and closes.
     * callInfo must be assigned before setToken, which writes into it.
     */
    override fun handleIntent(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            callViewModel.callState = extras.getSerializable("role") as? CallMode
            val callInfo = extras.getSerializable("callInfo") as? CallRequest
            if (callInfo == null) {
                updateCallState(if (callViewModel.isStateActive) 1 else 2)
                finish()
                return
            }
            callViewModel.callInfo = callInfo
            callViewModel.updatePeerProfile(callInfo.caller)
            callViewModel.callToken = callInfo.channelName
            callViewModel.price = callInfo.price
            callViewModel.chargeBalance = callInfo.freeTime
            callViewModel.callType = callType
            setToken(callInfo.token)
            callViewModel.isFree = callInfo.hasFreeTime()
            // currentUserId is set to the peer's id, not this user's.
            callViewModel.currentUserId = callViewModel.peerUserId.toString()
            callViewModel.following = callViewModel.peerProfile?.follow ?: false
            followView.visibleIf(callViewModel.peerProfile?.follow == false)
        }
        // Registered even without extras. It closes the screen once this channel's stored call
        // status becomes true, which onRelease sets through markCallStarted.
        DBManager.getCallStatus(channelName).observe(this) {
            if (it == true) finish()
        }
    }

    /**
     * State "1" means friends and also hides the request panel. "2" shows the requested icon, and
     * any other value shows the add icon, with separate voice and video sets.
     */
    fun showFriendIconState(state: String) {
        if (state == "1") {
            slideFriendView(false)
        }
        val isFriend = state == "1"
        friendIcon.setImageResource(
            if (callType == CallTask.CallType.Voice.value) {
                if (isFriend) R.drawable.icon_audio_match_friend_complete
                else if (state == "2") R.drawable.icon_audio_match_friend_requested
                else R.drawable.icon_audio_match_friend_add
            } else {
                if (isFriend) R.drawable.icon_match_friend_complete
                else if (state == "2") R.drawable.icon_match_friend_requested
                else R.drawable.icon_match_friend_add
            }
        )
    }

    /**
     * The peer's friend field feeds both retryCount, via toInt, and the icon. A null field counts
     * as "0".
     */
    override fun initObserver() {
        DBManager.getUserLiveData(callViewModel.peerUserId.toString()).observe(this) { info ->
            if (info == null) return@observe
            callViewModel.retryCount = (info.friend ?: "0").toInt()
            showFriendIconState(info.friend ?: "0")
        }
        // Results without a token are ignored. Otherwise the call time is renewed by sent.time
        // seconds and chargeBalance is replaced with sent.freeTime.
        callViewModel.renewResult.observe(this) { sent ->
            val seconds = sent.time
            val token = sent.token ?: return@observe
            callViewModel.renewToken(seconds, token)
            if ((sent.gift?.delayMin ?: 0) > 0) {
                ToastUtils.showShort(getString(R.string.delay_gift_sent_tips, sent.gift!!.delayMin))
            }
            callViewModel.chargeBalance = sent.freeTime
        }
        // Only a false value ends the call, as Cancel.
        callViewModel.hangupEvent.observe(this) {
            if (!it) {
                updateStatus(CallAction.Cancel)
                finish()
            }
        }
        // Running out of paid time is reported as Connected and exited with EndByNotEnough.
        callViewModel.timeoutLiveData.observe(this) {
            updateStatus(CallAction.Connected)
            exitCall(EndReason.EndByNotEnough.code)
        }
        // Seconds are converted to milliseconds for formatting. The subclass display is updated on
        // both sides, but charge warnings and free-time tips appear only on the active side.
        callViewModel.tickLiveData.observe(this) { seconds ->
            logDebug("call time = $seconds")
            val time = TimeUtils.formatDuration(seconds * 1000L, ":", ":", "", true)
            updateCallTime(time, seconds)
            if (!callViewModel.isStateActive) return@observe
            callViewModel.showChargeWarning(seconds, supportFragmentManager) { showFreeTip(it) }
        }
        // Requests from anyone other than the current peer are ignored. The message is kept in
        // friendIcon.tag for the accept button.
        LiveEventBus.get("FriendRequest", Message::class.java).observe(this) { message ->
            val friendMessage = message.content as? FriendMessage
            if (friendMessage == null || friendMessage.userId != callViewModel.peerUserId.toString()) return@observe
            friendIcon.tag = message
            if (friendMessage.isRequest) {
                slideFriendView(true)
            }
        }
        // After a recharge, the call signal is sent again and the token is refreshed to update
        // chargeBalance.
        LiveEventBus.get<Any>("RechargeMoney").observe(this) {
            CallTask.createCall(callViewModel.peerUserId.toString(), channelName)
            callViewModel.refreshCallToken { callViewModel.chargeBalance = it.freeTime }
        }
        observeMessages()
    }

    // 仅 debug 包播放测试音乐
    fun playDebugMusic() {
        if ("release" == "debug") {
            AgoraManager.getInstance().rtcEngine?.startAudioMixing("/assets/music.mp3", true, true, -1)
        }
    }

    override fun useDefaultTitle(): Boolean = false

    /**
     * The rationale text is the microphone string for voice and the camera string otherwise. A
     * denial goes to onPermissionDenied with the same role and user id.
     */
    fun checkPermissions(permission: Array<String>, isCaller: Boolean, userId: Int, block: () -> Unit) {
        val resId = if (callType == CallTask.CallType.Voice.value) R.string.permission_micphone else R.string.permission_camera
        PermissionHelper.request(this, permission, getString(resId)).observe(this) { granted ->
            if (granted) {
                block()
            } else {
                onPermissionDenied(isCaller, userId)
            }
        }
    }

    /**
     * Reports only while statusReported is false. The recommendation check runs before the status
     * is passed to reportStatus.
     */
    fun updateStatus(status: CallAction) {
        if (callViewModel.statusReported) return
        showRecommendOnPreviousPage(status)
        callViewModel.reportStatus(status)
    }

    /**
     * Stops the service, drops the forever observer, stops ringing, marks the channel in
     * DBManager, destroys the engine and stops the timer.
     */
    override fun onRelease() {
        super.onRelease()
        CallService.stop()
        LiveEventBus.get(RCloudManager.MessageType.CallMessage.name, CommandNotificationMessage::class.java).removeObserver(commandObserver)
        RingManager.getInstance().stopRinging()
        DBManager.markCallStarted(channelName)
        AgoraManager.getInstance().destroyEngine()
        callViewModel.stopTimer()
    }

    /**
     * Does nothing while callInfo is null.
     */
    fun setToken(token: String) {
        callViewModel.callInfo?.token = token
    }

    /**
     * The active side joins immediately; the called side joins only on accept. The wait timeout is
     * 30000 ms for the active side. For the called side it is waitTime seconds × 1000, so waitTime
     * 45 gives 45000, and a missing waitTime gives 30000.
     */
    fun startCall() {
        createEngine()
        showPayTip()
        if (callViewModel.isStateActive) {
            callViewModel.requestJoinChannel()
        }
        val timeout = if (callViewModel.isStateActive) 30000L else (callViewModel.callInfo?.waitTime ?: 30) * 1000L
        callViewModel.startWaitJob(timeout).observe(this) { onCallTimeout() }
        // Vibrates only when not the active side.
        RingManager.getInstance().ring(!callViewModel.isStateActive)
        // Buttons get no click handling until permissions are granted, because the listeners are
        // attached inside this block.
        checkPermissions(permissions, callViewModel.isStateActive, callViewModel.peerUserId) {
            init()
            // Entering from a notification accepts the call the same way the accept button does.
            if (intent.getBooleanExtra("fromNotify", false)) {
                // 从通知进入时直接接听
                val acceptView = childViews.firstOrNull { it.id == R.id.call_accept }
                acceptView?.isClickable = false
                RingManager.getInstance().stopRinging()
                callViewModel.requestJoinChannel()
            }
            for (view in childViews) {
                // Debouncing drops quick repeat taps on each child view before they reach onClick.
                ClickUtils.applySingleDebouncing(view, this)
            }
        }
    }

    /**
     * State 0 is always marked. Only the active side sends end signal "4", resets CallTask and
     * reports Timeout, and both sides close the screen.
     */
    fun onCallTimeout() {
        updateCallState(0)
        if (callViewModel.isStateActive) {
            CallTask.endCall(callViewModel.peerUserId.toString(), channelName, "4")
            CallTask.reset()
            updateStatus(CallAction.Timeout)
            ToastUtils.showShort(getString(R.string.call_was_not_accept))
        }
        finish()
    }

    /**
     * A missing channel is passed as an empty string.
     */
    fun updateCallState(state: Int) {
        callViewModel.cancelCall(channelName ?: "", state)
    }

    /**
     * An invisible anchor is constrained below the parent's top edge, so the tip starts just
     * off-screen. The tip's top margin animates to status bar height plus 70dp over 500 ms, stays
     * for 3.5 s, slides back, and then both views are removed.
     */
    private fun showFreeTip(text: String) {
        lifecycleScope.launchSafely {
            val root = binding.root as ConstraintLayout
            val anchor = Space(this@BaseCallActivity)
            anchor.id = View.generateViewId()
            val anchorParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = dp(60)
            }
            root.addView(anchor, anchorParams)
            val freeText = freeTimeTipView.findViewById<TextView>(R.id.free_text)
            val blurView = freeTimeTipView.findViewById<RealtimeBlurView>(R.id.blur_view)
            freeText.text = text
            blurView.setBlurRadius(100.0f)
            val tipParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60)).apply {
                topToTop = anchor.id
                marginStart = dp(20)
                marginEnd = dp(20)
            }
            root.addView(freeTimeTipView, tipParams)
            val animator = ValueAnimator.ofInt(0, statusBarHeight() + dp(70))
            animator.duration = 500L
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                freeTimeTipView.layoutParams = (freeTimeTipView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = value
                }
            }
            animator.start()
            delay(3500L)
            animator.reverse()
            delay(500L)
            root.removeView(anchor)
            root.removeView(freeTimeTipView)
        }
    }

    /**
     * The active side sees the price or a free tip, with a separate free text for players. The
     * called side's free tip includes freeTime divided by 60; for example, 180 gives 3.
     */
    fun showPayTip() {
        payTipText.text = if (callViewModel.isStateActive) {
            if (callViewModel.callType == CallTask.CallType.Voice.value) {
                if (!callViewModel.isFree) {
                    getString(R.string.call_voice_pay_tip, callViewModel.price)
                } else if (UserManager.isPlayer()) {
                    getString(R.string.player_call_voice_free_tip)
                } else {
                    getString(R.string.call_voice_free_tip)
                }
            } else if (!callViewModel.isFree) {
                getString(R.string.call_video_pay_tip, callViewModel.price)
            } else if (UserManager.isPlayer()) {
                getString(R.string.player_call_video_free_tip)
            } else {
                getString(R.string.call_video_free_tip)
            }
        } else {
            if (callViewModel.callType == CallTask.CallType.Voice.value) {
                if (callViewModel.isFree) {
                    getString(R.string.called_voice_free_tip, callViewModel.callInfo?.freeTime?.div(60), callViewModel.price)
                } else {
                    getString(R.string.called_voice_pay_tip, callViewModel.price)
                }
            } else if (callViewModel.isFree) {
                getString(R.string.called_video_free_tip, callViewModel.callInfo?.freeTime?.div(60), callViewModel.price)
            } else {
                getString(R.string.called_video_pay_tip, callViewModel.price)
            }
        }
    }

    /**
     * The factory may return null for a gift, in which case nothing is shown.
     */
    fun showGiftPopup(gift: Gift) {
        DialogFactory.createGiftDialog(gift)?.show(supportFragmentManager, "")
    }
}
