/*
 * Base screen for a one-to-one matched call that handles ringing, the pre-connect countdown, RTC
 * engine callbacks and in-call events, and leaves layout-specific drawing to subclasses.
 * handleIntent fills the shared CallIncomeViewModel from intent extras. onInit binds clicks,
 * registers this screen as the engine callback and watches the connection state. Once permissions
 * are granted, it starts either the countdown with ringing or the call timer, and then calls init.
 * Bus and LiveData events update the view model or views through private handlers, exit paths
 * converge on finish, and onRelease tears down ringing, engine, service, timer and the forever
 * observers.
 */
package com.dorravel.tumi.call.activity

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.BuildConfig
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.FriendMessage
import com.dorravel.tumi.database.model.UserInfo
import com.dorravel.tumi.model.InviteInfo
import com.dorravel.tumi.services.CallService
import com.dorravel.tumi.widget.CallIncomeFloatView
import com.blankj.utilcode.util.ScreenUtils
import app.call.income.CallIncomeViewModel
import app.bootstrap.AppNavigator
import app.bootstrap.GlobalVar
import app.chat.database.DBManager
import app.chat.database.insertMessage
import app.ui.dialog.ChargeDialogCreator
import app.ui.dialog.DialogFactory
import app.ui.dialog.GiftPanelDialog
import com.dorravel.tumi.im.RCloudManager
import app.ring.ConnectionManager
import app.ring.RingManager
import app.model.CallMode
import app.model.CallRequest
import app.model.CallerInfo
import app.model.EndReason
import app.model.Follow
import app.model.Gift
import app.model.SendGift
import app.tasks.CallTask
import app.tasks.FriendTask
import app.tasks.FilterType
import app.media.util.TimeUtils
import lib.common.util.Logger
import lib.common.ext.ViewVisibility
import lib.common.ext.launchDelayed
import lib.common.ext.launchJob
import lib.common.permission.PermissionHelper
import com.blankj.utilcode.util.ClickUtils
import app.data.converter.json.JsonHelper
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.EngineCallback
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandNotificationMessage
import io.rong.message.InformationNotificationMessage

/**
 * The activity is also the MessageContent observer for the gift and call bus channels, and the
 * click listener for every child view through bindClicks.
 */
abstract class BaseMatchActivity<VB : ViewDataBinding>(layoutId: Int) :
    RTCTranslateActivity<VB>(layoutId), View.OnClickListener, EngineCallback,
    Observer<MessageContent> {

    /**
     * Runs last inside the permission-granted callback, after the view model's countdown or timer
     * has been started.
     */
    abstract fun init()
    /**
     * A value of 1 selects the microphone permission text and the audio friend icons; any other
     * value selects the camera text and the video icons. It is also copied into
     * callViewModel.callType.
     */
    abstract val mediaType: Int
    /**
     * The message is the duration built from progress seconds times 1000 ms, so 75 is formatted
     * from 75000 ms; progress is the raw second count.
     */
    abstract fun updateCountdown(message: String, progress: Int)
    /**
     * The only caller in this class, onCountdown, always passes false for star.
     */
    abstract fun updateMatchCount(star: Boolean, count: Int)

    /**
     * Requested in onInit; a denial finishes the screen.
     */
    abstract val permissions: Array<String>

    override fun isSwipeBackEnabled(): Boolean = false

    val callViewModel by viewModels<CallIncomeViewModel>()

    /**
     * The lazy child-view lookups run on first access, and first throws if the layout has no view
     * with that id.
     */
    private val progressView by lazy {
        childViews.first { it.id == R.id.progress }
    }

    private val followView by lazy {
        childViews.first { it.id == R.id.follow_view }
    }

    private val friendImage by lazy {
        childViews.first { it.id == R.id.friend } as ImageView
    }

    private val friendRequestContainer by lazy {
        childViews.first { it.id == R.id.friend_request_container }
    }

    /**
     * The first access wires the accept listener to close this screen and hands the view to the
     * view model, so even onRelease's isShowing check performs this setup.
     */
    private val incomeFloatView by lazy {
        (childViews.first { it.id == R.id.income_float_view } as CallIncomeFloatView).apply {
            setOnAcceptListener {
                finish()
            }
            callViewModel.incomeView = this
        }
    }

    /**
     * Set from the "caller" extra in handleIntent.
     */
    override val peerProfile: CallerInfo?
        get() = callViewModel.peerProfile

    override fun initObserver() {
        // The peer's user row is looked up by the decimal string of peerUserId; timeoutLiveData
        // and timeoutEvent both route to onTimeout.
        DBManager.getUserLiveData("" + callViewModel.peerUserId).observe(this, { onUserInfo(it) })

        callViewModel.timeoutLiveData.observe(this, { onTimeout(it) })
        callViewModel.remainingSeconds.observe(this, { onCountdown(it) })
        callViewModel.timeoutEvent.observe(this, { onTimeout(it) })
        callViewModel.tickLiveData.observe(this, { onRemainingSeconds(it) })
        callViewModel.renewResult.observe(this, { onGiftSent(it) })

        observeEvents()
    }

    private fun onConnectionState(it: ConnectionManager.ConnectionState) {
        // Only the DisConnect state ends the call; every other state is ignored.
        if (it == ConnectionManager.ConnectionState.DisConnect) {
            ToastUtils.showShort(R.string.net_reson_end_call)
            finish()
        }
    }

    private fun onUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) return
        // A missing friend field counts as "0". The same value is parsed into retryCount, so "2"
        // gives retryCount 2 and the requested icon.
        val friend = userInfo.friend ?: "0"
        callViewModel.retryCount = friend.toInt()
        updateFriendIcon(friend)
    }

    private fun onTimeout(connect: Boolean) {
        // Every timeout is recorded as EndByTimeOut, whatever the boolean carries, and the reason
        // is stored as a decimal string.
        callViewModel.reason = "${EndReason.EndByTimeOut.code}"
        finish()
    }

    private fun onCountdown(it: Int) {
        updateMatchCount(false, it)
    }

    private fun onRemainingSeconds(it: Int) {
        val formatDuration = TimeUtils.formatDuration(it * 1000L, ":", ":", "", true)
        updateCountdown(formatDuration, it)
    }

    private fun onGiftSent(it: SendGift) {
        val time = it.time
        // A result without a token skips the renewal.
        val token = it.token ?: return
        callViewModel.renewToken(time, token)
    }

    private fun onChargeDialog(o: Any?) {
        ChargeDialogCreator(this).show(supportFragmentManager)
    }

    private fun onFriendRequest(message: Message) {
        val content = message.content as? FriendMessage
        // Only friend messages from the current peer pass. The message is kept in friendImage.tag,
        // where the accept_friend_request click reads it back.
        if (content?.userId != "" + callViewModel.peerUserId) return
        friendImage.tag = message
        if (content?.isRequest == true) {
            slideFriendRequest(true)
        }
    }

    /**
     * An invitation that arrives during this call goes to the floating view and the view model.
     * Tapping the view opens the call fragment, and an end signal for the same channel hides it.
     */
    private fun onCallInvitation(it: CallRequest) {
        incomeFloatView.callInfo = it
        callViewModel.stateListener  = it
        incomeFloatView.show()
    }

    /**
     * Registrations made with observe(this) end with the lifecycle. The two MessageContent
     * channels share this activity as their observer, so onChanged sees both.
     */
    private fun observeEvents() {
        // These observers are registered with observeForever, so they outlive the lifecycle. They
        // are removed only in unregisterEvents(), which runs from onRelease().
        LiveEventBus.get(RCloudManager.MessageType.CallGiftMessage.name, MessageContent::class.java)
            .observeForever(this)

        LiveEventBus.get<Any>("ChargeDialog").observe(this, { onChargeDialog(it) })

        LiveEventBus.get(RCloudManager.MessageType.CallMessage.name, MessageContent::class.java).observeForever(this)

        LiveEventBus.get("FriendRequest", Message::class.java)
            .observe(this, { onFriendRequest(it) })

        LiveEventBus.get(RCloudManager.MessageType.CallMessage.name, CommandNotificationMessage::class.java).observeForever(commandObserver)

        LiveEventBus.get("CallInvitation", CallRequest::class.java).observe(this,
            { onCallInvitation(it) })
    }

    /**
     * Only InformationNotificationMessage content whose message JSON parses to a Gift shows a
     * dialog; a null message or unparsable JSON is dropped silently.
     */
    override fun onChanged(content: MessageContent) {
        if (content is InformationNotificationMessage) {
            val gift = content.message?.let {
                try {
                    JsonHelper.fromJson<Gift>(
                        it,
                        object : TypeToken<Gift>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            } ?: return
            DialogFactory.createGiftDialog(gift)
                ?.show(supportFragmentManager, "")
        }
    }

    /**
     * The isFinishing guard makes repeated calls harmless. Timeouts, errors, disconnects, peer
     * offline and the call-status observer can all trigger finish for the same call. Teardown goes
     * through finishWithResult, so the opener sees the screen close.
     */
    override fun finish() {
        if (isFinishing) return
        finishWithResult(Bundle())
    }

    /**
     * Back presses are swallowed, so the call can only be left through the exit button or one of
     * the finish paths.
     */
    override fun onBackPressed() {}

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.exit -> exitCall()
            // Ringing stops first, and the button is disabled so a second tap cannot send another
            // join request.
            R.id.call_accept -> {
                RingManager.getInstance().stopRinging()
                v?.isClickable = false
                callViewModel.requestJoinChannel()
            }
            R.id.follow_view -> {
                // Follow toggles the current state; onFollowChanged then hides the view once
                // following is true.
                var follow = !callViewModel.following
                callViewModel
                    .follow(follow)
                    .observe(this, { onFollowChanged(v, it) })
            }
            R.id.charge -> AppNavigator.openRecharge()
            R.id.gift -> {
                val channelName = "${callViewModel.peerUserId}"
                // The gift panel opens only when a call token exists, and the peer id serves as
                // the channel name.
                val token = callViewModel.callToken ?: return
                GiftPanelDialog(channelName, supportFragmentManager, token, "n")
                    .show(supportFragmentManager)
            }
            R.id.friend -> {
                lifecycleScope.launchJob {
                    FriendTask.requireFriend(
                        "${callViewModel.peerUserId}",
                        callViewModel.retryCount,
                        callViewModel.peerProfile?.nickName ?: return@launchJob
                    )
                }
            }
            // The button is disabled inside the coroutine and re-enabled in finally. Errors are
            // printed, and the local message is left as it was.
            R.id.accept_friend_request -> {
                lifecycleScope.launchJob {
                    v?.isClickable = false
                    try {
                        val friendMessage = friendImage.tag as? Message ?: return@launchJob
                        val friendContent = friendMessage.content as? FriendMessage
                        // After the server update succeeds, the stored FriendMessage is marked
                        // status "1" and written back, so the local copy matches the new
                        // friendship. A missing shipId is sent as an empty string.
                        FriendTask.updateFriendShip(
                            "${callViewModel.peerUserId}",
                            friendContent?.shipId ?: "",
                            1
                        )
                        friendContent?.status = "1"
                        friendMessage.setContent(friendContent)
                        friendMessage.insertMessage()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    } finally {
                        v?.isClickable = true
                    }
                }
            }
            R.id.income_float_view -> {
                // The float view is hidden first, then the call fragment is shown over the
                // activity's content root.
                incomeFloatView.hide()
                incomeFloatView.showCallFragment(
                    supportFragmentManager,
                    android.R.id.content
                )
            }
        }
    }

    private fun onFollowChanged(view: View?, it: Follow?) {
        ViewVisibility.setVisible(view, !callViewModel.following)
    }

    override fun onConnectionBanned() {
        // A banned connection ends the call with the same timeout code.
        callViewModel.reason = "${EndReason.EndByTimeOut.code}"
        finish()
    }

    override fun onRelease() {
        super.onRelease()
        // A still-visible invitation is handed to openCallScreen(false) before the engine is
        // destroyed below.
        if (incomeFloatView.isShowing()) {
            incomeFloatView.openCallScreen(false)
        }
        // Removes the observeForever registrations; without this step they would keep firing into
        // a released activity.
        unregisterEvents()
        RingManager.getInstance().stopRinging()
        GlobalVar.active = true
        DBManager.markCallStarted(callViewModel.callToken)
        AgoraManager.getInstance().destroyEngine()

        CallService.stop()
        callViewModel.stopTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags show the call over the lock screen, wake and keep the screen on, and
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        val status = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        window.addFlags(
            status or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SECURE
        )
        val layoutParams = window.attributes
        layoutParams.screenBrightness = 0.7f
        window.attributes = layoutParams

        RingManager.getInstance().stopRinging()
        // Announces on the bus that the call screen has started.
        LiveEventBus.get<Any>("CallActivityStart").post(true)
    }

    override fun onError(err: Int) {
        // Codes 123 and 109 set specific reasons; any other code keeps the existing reason. Every
        // error still finishes the screen.
        when (err) {
            123 -> callViewModel.reason = "${EndReason.UnknownError.code}"
            109 -> {
                Logger.log("onError  token过期")
                callViewModel.reason = "${EndReason.EndByTimeOut.code}"
            }
        }
        finish()
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // An existing reason wins, so a cause recorded earlier is not overwritten by EndByOther.
        if (callViewModel.reason.isBlank()) {
            callViewModel.reason =
                "${EndReason.EndByOther.code}"
        }
        // The screen closes 2000 ms after the peer leaves; finish's isFinishing guard absorbs a
        // duplicate from another path.
        lifecycleScope.launchDelayed(2000) {
            finish()
        }
    }

    override fun onUserJoined(uid: Int) {
        RingManager.getInstance().stopRinging()
        callViewModel.isConnected = true
        // The timer is cancelled before it starts, so a peer that rejoins restarts it instead of
        // stacking a second one.
        callViewModel.cancelTimer()
        callViewModel.startTimer()
        Logger.log("onUserJoined  userId = $uid  callerId = ${callViewModel.peerProfile?.userId}")
    }

    /**
     * final so subclasses hook in through init rather than reorder this sequence.
     */
    final override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        bindClicks()

        AgoraManager.getInstance().setCallback(this)

        ConnectionManager.getConnectionState().observe(this, { onConnectionState(it) })

        requestPermissions(permissions) {
            // A missing filter extra falls back to FilterType.Both.code.
            val filter = intent.getIntExtra("filter", FilterType.Both.code)
            callViewModel.reportMode = filter
            if (!callViewModel.isConnected) {
                val waitTime = intent.getIntExtra("waitTime", 5)
                // A waitTime of zero or below is replaced by 5, so 0 gives a 5-second countdown
                // and 12 stays 12.
                val buffer = if (waitTime > 0) waitTime else 5
                // endMatch is posted before ringing and the countdown start.
                LiveEventBus.get<Any>("endMatch").post(1)
                RingManager.getInstance().ring(true)
                callViewModel.startCountdown(buffer)
            } else {
                callViewModel.isConnected = true
                callViewModel.cancelTimer()
                callViewModel.startTimer()
            }

            val accept = intent.getBooleanExtra("fromNotify", false)
            if (accept) {
                // 点击通知栏 通知通话
                childViews.firstOrNull { it.id == R.id.call_accept }?.performClick()
            }
            // Once the stored status for this token turns true, the screen finishes.
            val callStatus = DBManager.getCallStatus(callViewModel.callToken)
            callStatus.observe(this, { if (it == true) finish() })
            init()
        }

        // Runs right away, without waiting for the permission result.
        playBackgroundMusic()
    }

    private fun bindClicks() {
        childViews.forEach {
            // Each child view gets debounced single clicks routed to onClick.
            ClickUtils.applySingleDebouncing(it, this)
        }
    }

    private fun playBackgroundMusic() {
        // Only debug builds mix in the looping asset track, and only when the engine exists.
        if (BuildConfig.BUILD_TYPE == "debug") {
            val engine = AgoraManager.getInstance().rtcEngine
            engine?.startAudioMixing("/assets/music.mp3", true, true, -1)
        }
    }

    private fun requestPermissions(perms: Array<String>, fullGranted: () -> Unit) {
        val tractTypeString =
            if (mediaType == 1) R.string.permission_micphone else R.string.permission_camera
        PermissionHelper
            .request(this, perms, getString(tractTypeString))
            .observe(this, { onPermissionResult(fullGranted, it) })
    }

    /**
     * true shows the panel and moves it by half of ScreenUtils.getAppScreenWidth(). false moves it back to 0 and hides it
     * only once that animation ends.
     */
    private fun slideFriendRequest(offscreen: Boolean) {
        if (offscreen) {
            ViewVisibility.show(friendRequestContainer)
        }
        friendRequestContainer.animate()
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!offscreen) {
                        ViewVisibility.hide(friendRequestContainer)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            .translationX(if (offscreen) ScreenUtils.getAppScreenWidth() / 2f else 0f)
            .start()
    }

    private fun updateFriendIcon(friend: String) {
        // Becoming a friend ("1") also slides the request panel back; "2" shows the requested
        // icon, and anything else shows the add icon.
        if (friend == "1") {
            slideFriendRequest(false)
        }
        val added = friend == "1"

        friendImage.setImageResource(
            if (this.mediaType == 1) {
                when {
                    added -> R.drawable.icon_audio_match_friend_complete
                    friend == "2" -> R.drawable.icon_audio_match_friend_requested
                    else -> R.drawable.icon_audio_match_friend_add
                }
            } else {
                when {
                    added -> R.drawable.icon_match_friend_complete
                    friend == "2" -> R.drawable.icon_match_friend_requested
                    else -> R.drawable.icon_match_friend_add
                }
            }
        )
    }

    private fun onPermissionResult(fullGranted: () -> Unit, it: Boolean) {
        // A denial finishes instead of calling fullGranted.
        if (it) {
            fullGranted()
            return
        }
        finish()
    }

    /**
     * Subclass hook that gets every call command before the end-signal handling here.
     */
    protected open fun onCommandMessage(cmdMessage: CommandNotificationMessage) {

    }

    private val commandObserver = Observer<CommandNotificationMessage> {
        onCommandReceived(it)
    }

    private fun onCommandReceived(cmdMessage: CommandNotificationMessage) {
        onCommandMessage(cmdMessage)
        // Only EndSignal commands are examined. An unparsable payload, or one for a channel other
        // than the floating invitation's, leaves the view alone.
        if (cmdMessage.name == CallTask.CallSignal.EndSignal.value) {
            val data = cmdMessage.data
            val inviteInfo = try {
                JsonHelper.fromJson<InviteInfo>(data, object : TypeToken<InviteInfo>() {}.type)
            } catch (e: Exception) {
                null
            }

            if (inviteInfo == null || inviteInfo.channelName != incomeFloatView.callInfo?.channelName) {
                return
            }
            incomeFloatView.hide()
        }
    }

    private fun exitCall() {
        finish()
    }

    override fun handleIntent(intent: Intent) {
        // The extras read are role, channelName and caller; a missing role makes callState null.
        callViewModel.callState = intent.getSerializableExtra("role") as? CallMode
        callViewModel.callToken = intent.getStringExtra("channelName")
        callViewModel.peerProfile = intent.getParcelableExtra("caller")
        callViewModel.callType = mediaType
        callViewModel.currentUserId = callViewModel.peerProfile?.userId.toString()


        // following defaults to false without a profile. The follow view is visible only when
        // follow is exactly false, so a null profile hides it.
        callViewModel.following = callViewModel.peerProfile?.follow ?: false
        ViewVisibility.setVisible(followView, callViewModel.peerProfile?.follow == false)
    }

    /**
     * This override and the engine callbacks after it only delegate to RTCTranslateActivity.
     */
    override fun onNetworkTypeChanged(type: Int) {
        super.onNetworkTypeChanged(type)
    }

    override fun onRequestToken() {
        super.onRequestToken()
    }

    override fun onFirstVideoFrame() {
        super.onFirstVideoFrame()
    }

    override fun onFirstRemoteVideoDecoded() {
        super.onFirstRemoteVideoDecoded()
    }

    override fun onFirstAudioFrame() {
        super.onFirstAudioFrame()
    }

    override fun onLeaveChannel() {
        super.onLeaveChannel()
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
    }

    /**
     * Must remove the same instances that observeEvents registered with observeForever: this for
     * both MessageContent channels, and commandObserver.
     */
    private fun unregisterEvents() {
        LiveEventBus.get(RCloudManager.MessageType.CallGiftMessage.name, MessageContent::class.java)
            .removeObserver(this)
        LiveEventBus.get(RCloudManager.MessageType.CallMessage.name, MessageContent::class.java).removeObserver(this)
        LiveEventBus.get(RCloudManager.MessageType.CallMessage.name, CommandNotificationMessage::class.java)
            .removeObserver(commandObserver)
    }
}
