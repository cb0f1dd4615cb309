package app.rtc.task

import app.api.ApiClient
import app.model.ExitCall
import app.model.JoinCall
import app.model.RefreshTokenResult
import app.session.UserSession
import app.tasks.BaseTask
import core.common.coroutine.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RtcTask : BaseTask() {

    companion object{

        /**
         * Lives in the companion so it can be called without an RtcTask instance; the API result
         * is discarded.
         */
        suspend fun cancelCall(callId: String, callType: Int) {
            withContext(Dispatchers.IO){
                val apiService = ApiClient.instance.apiService
                apiService.cancelCall(callId,callType)
            }
        }

    }


    /**
     * Ends a direct call: its seconds, the end reason (EndReason's code) and whether a face was
     * shown; the answer carries the balance left.
     */
    suspend fun exitCall(channelName: String, duration: Int, reason: Int, showFace: String): ExitCall{
        return withContext(Dispatchers.IO){
            val apiService = ApiClient.instance.apiService
            apiService.exitCall(UserSession.getUserId(), channelName, duration, showFace, reason)
        }
    }

    /** Ends a matched call (match/exitMatch) on its own, so that it outlives the screen. */
    fun report(channelName: String?, showFace: String, reason: String) {
        CoroutineUtils.launch(CoroutineUtils.globalScope()) {
            withContext(Dispatchers.IO) { ApiClient.instance.apiService.exitMatch(UserSession.getUserId(), channelName ?: "", showFace, reason) }
        }
    }

    /**
     * Each call here runs on Dispatchers.IO, so callers may invoke it from the main thread.
     */
    suspend fun joinChannel(callId: String) : JoinCall{
        return withContext(Dispatchers.IO){
            val apiService = ApiClient.instance.apiService
            apiService.joinCall(callId)
        }
    }

    suspend fun refreshToken(token: String): RefreshTokenResult{
        return withContext(Dispatchers.IO){
            val apiService = ApiClient.instance.apiService
            apiService.refreshCall(token)
        }
    }
}
