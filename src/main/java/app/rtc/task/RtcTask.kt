package app.rtc.task

import app.api.ApiClient
import app.model.ExitCall
import app.model.JoinCall
import app.model.RefreshTokenResult
import app.tasks.BaseTask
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
                val apiService = ApiClient.apiService
                apiService.cancelCall(callId,callType)
            }
        }

    }


    /**
     * The API takes channelName before duration, unlike this signature's order.
     */
    suspend fun exitCall(callId: String, callType: Int, duration: Int, channelName: String): ExitCall{
        return withContext(Dispatchers.IO){
            val apiService = ApiClient.apiService
            apiService.exitCall(callId,callType,channelName,duration)
        }
    }

    /**
     * Each call here runs on Dispatchers.IO, so callers may invoke it from the main thread.
     */
    suspend fun joinChannel(callId: String) : JoinCall{
        return withContext(Dispatchers.IO){
            val apiService = ApiClient.apiService
            apiService.joinCall(callId)
        }
    }

    suspend fun refreshToken(token: String): RefreshTokenResult{
        return withContext(Dispatchers.IO){
            val apiService = ApiClient.apiService
            apiService.refreshCall(token)
        }
    }
}
