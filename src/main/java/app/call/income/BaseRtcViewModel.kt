/*
 * Holds the shared call state behind a call screen: the call token, peer profile, tick timer and
 * the LiveData the screen observes. requestJoinChannel either asks the server to join and then
 * joins the media channel, or, in voice mode, joins directly. refreshCallToken renews the engine
 * token and resets maxDuration. startTimer ticks once a second on a background thread and signals
 * a timeout once elapsed seconds or ticks reach maxDuration.
 */
package app.call.income

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.database.DBManager
import app.model.CallMode
import app.model.CallRequest
import app.model.CallerInfo
import app.model.RefreshTokenResult
import app.model.SendGift
import app.rtc.task.RtcTask
import app.session.UserSession
import app.viewmodel.FollowViewModel
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import io.agora.capture.preview.AgoraManager
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseRtcViewModel : FollowViewModel() {

    var callToken: String? = null
    var callInfo: CallRequest? = null
    var retryCount: Int = 0
    var timer: Timer? = null
    var peerProfile: CallerInfo? = null
    var isConnected: Boolean = false
    val rtcTask by lazy { RtcTask() }
    var statusCode = "n"

    private val tickCounter = AtomicInteger(0)
    var maxDuration = 9999999

    val tickCount get() = tickCounter.get()
    val tickLiveData = MutableLiveData<Int>()

    val peerUserId get() = peerProfile?.userId ?: 0

    val hangupLiveData by lazy { MutableLiveData<Boolean>() }

    val hangupEvent: LiveData<Boolean> get() = hangupLiveData

    val timeoutLiveData = MutableLiveData<Boolean>()

    var callType = 2
    var callState: CallMode? = CallMode.VoiceMode.INSTANCE

    /**
     * A null callState gives false.
     */
    val isStateActive get() = callState?.code == CallMode.VoiceMode.INSTANCE.code

    val renewResult = MutableLiveData<SendGift>()

    abstract fun shouldUpdateUser(): Boolean

    fun joinChannel(token: String) {
        // A null callToken is passed as an empty string, together with the local user id.
        AgoraManager.getInstance().joinChannel(token, callToken ?: "", UserSession.getUserIdInt())
    }

    fun requestJoinChannel() {
        CoroutineUtils.launchCatching(viewModelScope, {
            // With no token there is nothing to join, so the screen is told to hang up.
            if (callToken == null) {
                hangupLiveData.value = false
                return@launchCatching
            }
            // In voice mode the server join is skipped, and callInfo's channel name is handed to
            // joinChannel.
            if (isStateActive) {
                val channelName = callInfo?.channelName ?: ""
                joinChannel(channelName)
                return@launchCatching
            }
            // The server answer replaces maxDuration and callToken, so later refreshes send the
            // returned channel name.
            val joinInfo = rtcTask.joinChannel(callToken!!)
            maxDuration = joinInfo.time
            callToken = joinInfo.channelName
            joinChannel(joinInfo.token ?: "")
        }, {
            // Any failure in the block above also posts a hangup.
            hangupLiveData.value = false
        })
    }

    open fun onTick(tickCount: Int) {

    }

    fun refreshCallToken(onRefreshed: ((RefreshTokenResult) -> Unit)?) {
        // onRefreshed runs only when the server returns a token.
        if (callToken.isNullOrBlank()) return
        CoroutineUtils.launch(viewModelScope) {
            val result = rtcTask.refreshToken(callToken!!)
            result.token?.let { token ->
                renewToken(result.time, token)
                onRefreshed?.invoke(result)
            }
        }
    }

    fun renewToken(duration: Int, token: String) {
        val engine = AgoraManager.getInstance().rtcEngine
        // With no engine the logged result is null, but maxDuration is still replaced.
        val renewTokenResult = engine?.renewToken(token)
        Logger.log("renewTokenResult = $renewTokenResult")
        maxDuration = duration
    }

    open fun stopTimer() {
        // The timer reference is kept, and startTimer replaces it with a new Timer.
        timer?.cancel()
    }

    fun updatePeerProfile(profile: CallerInfo?) {
        peerProfile = profile
        // The stored user is changed only when the subclass allows it, and a missing imState
        // becomes true.
        profile?.userId?.toString()?.let { userId ->
            DBManager.getUserAsync(userId) {
                if (shouldUpdateUser()) {
                    it.friend = profile?.friend
                    it.imState = profile?.imState ?: true
                }
            }
        }
    }

    fun startTimer() {
        tickCounter.set(0)
        val start = System.currentTimeMillis()
        // This is a non-daemon timer whose first tick comes after one second, then one every
        // second.
        timer = Timer(false)
        timer?.schedule(object : TimerTask() {
            override fun run() {

                tickCounter.incrementAndGet()
                onTick(tickCounter.get())

                // postValue is used because run executes on the timer thread.
                tickLiveData.postValue(tickCounter.get())

                val now = System.currentTimeMillis()
                // With maxDuration 60, timeout posts at tick 60 or after 60 wall-clock seconds,
                // and again on every later tick until the timer is stopped.
                if ((now - start) / 1000 >= maxDuration || maxDuration - tickCounter.get() <= 0) {
                    timeoutLiveData.postValue(true)
                }
            }

        }, 1000, 1000)
    }

}
