package app.tasks

import app.api.ApiClient
import app.call.notify.obtainAndSend
import app.model.CallAction
import app.model.CallRequest
import app.model.Match
import app.session.UserSession
import com.blankj.utilcode.util.StringUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.CallStatusMessage
import com.dorravel.tumi.model.InviteInfo
import com.dorravel.tumi.model.Status
import core.common.coroutine.CoroutineUtils
import io.rong.message.CommandNotificationMessage
import lib.common.util.GsonUtils

/**
 * Calls and matching. Requests go to the server (call/start, match/match, match/matched,
 * match/exitMatch); what the other side must learn at once (an invitation, the end of a call, a
 * refusal, a token refresh, the blur state) goes to it as an IM command message, which its
 * CallReceiver hands on.
 */
class CallTask {

    /** The channel of a match found but not yet taken; stopMatch leaves it. */
    private var pendingChannel: String? = null

    /** Starts a direct call (callType "1" voice, "2" video): the server opens the channel. */
    suspend fun createCall(userId: String, callType: String): CallRequest =
        CoroutineUtils.withIo { ApiClient.instance.apiService.startCall(userId, callType) }

    /** One match request; status "1" or "2" carries a channel, any other status asks to wait. */
    suspend fun requestMatch(callType: Int, filter: Int, country: String?): Match =
        CoroutineUtils.withIo { ApiClient.instance.apiService.match(callType, filter, country ?: "") }
            .also { if (it.status == "1" || it.status == "2") pendingChannel = it.channelName }

    /** The match was taken: the server keeps it in the match records. */
    suspend fun sendMatched(channelName: String?) {
        pendingChannel = null
        CoroutineUtils.withIo { ApiClient.instance.apiService.matched(UserSession.getUserId(), channelName ?: "") }
        app.bootstrap.GlobalVar.ready = true // the records tab reloads when it next shows its first record
    }

    /** Matching stopped: a match found but not taken is left, so the other side is freed. */
    fun stopMatch() {
        val channel = pendingChannel ?: return
        pendingChannel = null
        CoroutineUtils.launch(CoroutineUtils.globalScope()) {
            CoroutineUtils.withIo { ApiClient.instance.apiService.exitMatch(UserSession.getUserId(), channel, "n", "") }
        }
    }

    enum class CallType(val value: Int) {
        Voice(1), Video(2);

        val code: Int get() = value

        companion object {
            @JvmStatic
            fun fromValue(value: Int): CallType = if (value == Voice.value) Voice else Video
        }
    }

    /** The names of the call command messages. */
    enum class CallSignal(val value: String) {
        InviteSignal("call_invite"),
        AcceptSignal("call_accept"),
        RefuseSignal("call_refuse"),
        EndSignal("call_end"),
        RefreshTokenSignal("call_refresh_token"),
        BlurSignal("call_blur"),
        BlurCancelSignal("call_blur_cancel");
    }

    companion object {

        private fun send(userId: String, signal: CallSignal, data: String, result: ((Boolean) -> Unit)? = null) =
            obtainAndSend(userId, CommandNotificationMessage.obtain(signal.value, data), false,
                { result?.invoke(false) }, { result?.invoke(true) })

        private fun info(channelName: String?, callType: String? = null, endType: String? = null) =
            GsonUtils.toJson(InviteInfo(channelName, callType, endType))

        /** Invites the callee to the channel; result tells whether the invitation went out. */
        @JvmStatic
        fun sendInvite(userId: String, channelName: String?, callType: String, result: (Boolean) -> Unit) {
            invitedChannel = channelName
            send(userId, CallSignal.InviteSignal, info(channelName, callType), result)
        }

        /**
         * Tells the other side the call ended: endType "1" hung up, "2" ended, "3" network error,
         * "4" cancelled before it was taken, "6" busy matching, "7" ended for content.
         */
        @JvmStatic
        @JvmOverloads
        fun endCall(userId: String, channelName: String?, endType: String = "1") =
            send(userId, CallSignal.EndSignal, info(channelName, endType = endType))

        /** The channel of the invitation this side sent last, until the call is taken or ends. */
        private var invitedChannel: String? = null

        /** The caller gave up before the call was taken: the server drops the invited call. */
        @JvmStatic
        fun reset() {
            val channel = invitedChannel ?: return
            invitedChannel = null
            CoroutineUtils.launch(CoroutineUtils.globalScope()) {
                CoroutineUtils.withIo { ApiClient.instance.apiService.cancelCall(channel, 1) }
            }
        }

        /** The callee refuses the invitation. */
        @JvmStatic
        fun refuseCall(userId: String, channelName: String?) =
            send(userId, CallSignal.RefuseSignal, info(channelName))

        /** The balance changed (a recharge): the other side renews its token and call time. */
        @JvmStatic
        fun createCall(userId: String, channelName: String?) =
            send(userId, CallSignal.RefreshTokenSignal, info(channelName))

        /** Records a call in both chats: its type ("1" voice, "2" video), how it went, its seconds. */
        @JvmStatic
        @JvmOverloads
        fun createCall(userId: String, callType: String, status: CallAction, seconds: Int = 0) =
            obtainAndSend(userId, CallStatusMessage(GsonUtils.toJson(Status(callType, status.code, seconds))), true, null, null)

        /** "0" asks the other side to blur this side's picture (no face seen), "1" to show it. */
        @JvmStatic
        fun sendBlur(userId: String, flag: String) = send(userId, CallSignal.BlurSignal, flag)

        /** This side took the blur away for good. */
        @JvmStatic
        fun sendBlurCancel(userId: String) = send(userId, CallSignal.BlurCancelSignal, "")

        /** The label of a match filter (FilterType's value). */
        @JvmStatic
        fun getFilterString(filter: Int): String = StringUtils.getString(
            when (FilterType.fromValue(filter)) {
                FilterType.Girl -> R.string.girls
                FilterType.Boy -> R.string.boys
                else -> R.string.both
            }
        )
    }
}
