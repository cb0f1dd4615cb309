/*
 * Runs a repeating match search: each request sends the media type, gender filter and country
 * code, and the results are published as CallState values through one LiveData. executeMatch
 * starts a coroutine loop that keeps asking until a new room arrives or its attempt budget runs
 * out. On a new room it stores the room, posts EndedState and schedules the next search after the
 * room's wait time. The matching flag, the attempt budget and three counters are shared by the
 * loop, the wait job, the error retry and the balance dialog. A caller then uses getMatchedChannel
 * to join the RTC channel and onMatched to report the room and stop.
 */
package app.call.income

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bootstrap.GlobalVar
import app.chat.database.DBManager
import app.model.Country
import app.model.Filter
import app.model.Match
import app.session.UserSession
import app.tasks.CallTask
import app.tasks.CallTask.CallType
import app.tasks.FilterType
import app.rtc.task.RtcTask
import app.ui.dialog.AppDialogs
import lib.common.ext.launchSafely
import lib.common.ext.launchDelayed
import common.coroutine.ktx.launchTask
import lib.common.ext.logDebug
import core.common.viewmodel.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.EngineCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * 配对ViewModel
 */
class MatchingViewModel : BaseViewModel() {

    /**
     * Sent with every request; getMatchedChannel overwrites it with the matched room's call type.
     */
    private var mediaType = CallType.Video // 默认视频通话类型
    private var genderFilter = FilterType.Both // 默认性别过滤条件

    /**
     * Only its code is sent; setCountry replaces it.
     */
    private var country = Country.default
    /**
     * Once tryShowGateDialog sets this false, executeMatch returns at once until setCanMatch(true)
     * is called, for example from the dialog's action.
     */
    private var canMatch = true // 是否可继续配对（默认true）
    /**
     * Maps a filter value to the coin amount the balance is compared against. It is empty until
     * the init load finishes, so the required amount reads 0 until then.
     */
    private var countByFilter = linkedMapOf<Int, Int>() // 按性别过滤条件缓存的数量

    /**
     * New rooms since matchCondition last reset it.
     */
    private var matchCount = 0 // 统计配对次数
    /**
     * Latest accepted room; cleared at the start of each executeMatch, read by getMatchedChannel,
     * onMatched and startWaitJobOf.
     */
    private var matchInfo: Match? = null

    /**
     * Requests that returned no room since the last accepted room or the last
     * failure-recommendation check.
     */
    private var attemptCount = 0
    /**
     * Accepted rooms since the last success-recommendation check.
     */
    private var queueCount = 0
    /**
     * A response whose channelName equals this is not taken as a new room.
     */
    private var lastMatchId = ""
    /**
     * Request budget for one run; every path that ends a run sets it back to 20.
     */
    private var remainingAttempts = 20 // 剩余匹配次数

    /**
     * Guards against two runs at once; it stays true while a wait job or error retry is pending.
     */
    private var matching = false
    private var matchJob: Job? = null
    private var waitJob: Job? = null

    private val matchState: MutableLiveData<CallState> = MutableLiveData() // 匹配状态

    // 懒加载Repository，按需初始化
    private val repository by lazy { CallTask() }

    /**
     * Loaded in a coroutine, so early gate checks can see the empty map.
     */
    init {
        viewModelScope.launchTask {
            countByFilter = GlobalVar.getMatchFilter()
        }
    }

    fun getCurrentMatchValue(): Match? = matchInfo

    fun getStateLiveData(): LiveData<CallState> = matchState

    fun getGenderFilter(): FilterType = genderFilter

    /**
     * 重置匹配状态
     */
    fun resetMatching() {
        // Also called from inside the loop, where it cancels the job that is about to return
        // anyway.
        matchJob?.cancel()
        matchJob = null
        matching = false
        cancelWaitJobOf()
        remainingAttempts = 20
    }

    /**
     * 结束匹配
     */
    fun onMatched() {
        // The report runs in its own coroutine, so the reset below does not wait for it.
        viewModelScope.launchTask {
            repository.sendMatched(matchInfo?.channelName)
        }
        resetMatching()
    }

    /**
     * 保存房间信息并加入声网频道
     */
    fun getMatchedChannel(callback: EngineCallback) {
        // Does nothing without a stored room; a missing channel name is saved as an empty string.
        matchInfo?.let {
            DBManager.saveCall(it.channelName ?: "")
            setMediaType(CallType.fromValue(it.callType))
            // Only status "1" joins here; a room with status "2" is saved and its media type
            // applied, but no channel is joined.
            if (it.status == "1") {
                joinAgoraChannel(it.callType.toString(), it.caller?.userId, it.token, it.channelName, callback)
            }
        }
    }

    /**
     * 加入声网频道
     */
    fun joinAgoraChannel(
        model: String?, uid: Int?, token: String?, channelName: String?, callback: EngineCallback
    ) {
        // Only model "2" builds the video engine; anything else, null included, builds the voice
        // engine. A null uid becomes remote uid 0, and a null token or channel becomes an empty
        // string.
        val agoraManager = AgoraManager.getInstance()
        if (model == "2") {
            agoraManager.createVideoRtcEngine(callback)
        } else {
            agoraManager.createVoiceRtcEngine(callback)
        }
        agoraManager.setMRemoteUid(uid ?: 0)
        agoraManager.joinChannel(token
            ?: "", channelName ?: "", UserSession.getUserIdInt())
    }

    /**
     * 开始匹配
     */
    fun executeMatch() {
        // Repeated calls while a run or wait job is active are ignored.
        if (matching || !canMatch) return
        matching = true
        GlobalVar.active = true
        matchInfo = null
        matchState.value = CallState.IdleState.instance
        // The gate check comes before the budget check, so a short balance stops even an exhausted
        // run without posting DialingState.
        if (tryShowGateDialog()) {
            matching = false
            return
        }
        logDebug("executeMatch")
        // An exhausted budget ends the run with DialingState and no request.
        if (remainingAttempts <= 0) {
            remainingAttempts = 20
            matching = false
            matchState.value = CallState.DialingState.instance
            return
        }
        // Each new match leaves a match not taken and drops the previous RTC engine, so the next
        // join builds a fresh one.
        repository.stopMatch()
        AgoraManager.getInstance().destroyEngine()
        matchJob?.cancel()
        cancelWaitJobOf()
        // The range is fixed when the loop starts: with 20 attempts it runs 20 times even though
        // the budget drops each pass, and the pass that takes it to 0 posts DialingState on
        // failure.
        matchJob = viewModelScope.launchSafely({
            for (i in 0 until remainingAttempts) {
                remainingAttempts--
                if (tryShowGateDialog()) {
                    resetMatching()
                    return@launchSafely
                }
                if (matchCondition()) {
                    resetMatching()
                    return@launchSafely
                }
                val responseData = repository.requestMatch(
                    mediaType.value, genderFilter.value, country.code
                )
                when (responseData.status) {
                    "1", "2" -> {
                        // A repeated room with attempts left goes straight to the next request,
                        // with no delay and no attemptCount increase.
                        if (lastMatchId != responseData.channelName) {
                            matchCount++
                            lastMatchId = responseData.channelName ?: ""
                            matchInfo = responseData
                            matchState.value = CallState.EndedState.instance
                            remainingAttempts = 20
                            queueCount++
                            attemptCount = 0
                            // matching stays true here, so only the wait job or resetMatching lets
                            // a new run start.
                            cancelWaitJobOf()
                            startWaitJobOf()
                            return@launchSafely
                        } else if (remainingAttempts <= 0) {
                            // The attempts ran out on a repeated room: this ends like a search
                            // that found no room.
                            matching = false
                            remainingAttempts = 20
                            matchState.value = CallState.DialingState.instance
                        }
                    }
                    else -> {
                        if (remainingAttempts <= 0) {
                            matching = false
                            remainingAttempts = 20
                            matchState.value = CallState.DialingState.instance
                        }
                        // waitTime is in seconds: a value of 3 waits 3000 ms before the next
                        // request.
                        attemptCount++
                        delay(responseData.waitTime * 1000L)
                    }
                }
            }
        }, catchBlock = {
            if (it is CancellationException) return@launchSafely
            viewModelScope.launchDelayed(5000L) {
                // A failed request costs one attempt, and the retry comes 5 s later; if the budget
                // reaches 0, the retried executeMatch posts DialingState.
                remainingAttempts--
                matching = false
                executeMatch()
            }
        })
    }

    /**
     * 开始等待后自动匹配下一个
     */
    private fun startWaitJobOf() {
        // Uses the room's wait time in seconds, or 5 s when no room is held, then clears matching
        // so executeMatch can proceed.
        waitJob = viewModelScope.launchDelayed(delayTimeMillis =
        (matchInfo?.waitTime ?: 5) * 1000L) {
            matching = false
            GlobalVar.active = true
            executeMatch()
        }
    }

    private fun cancelWaitJobOf() {
        // A null job and an already cancelled job are both left as they are.
        if (waitJob?.isCancelled == false) {
            waitJob?.cancel()
            waitJob = null
        }
    }

    /**
     * 尝试显示充值弹窗，检查金币是否足够
     */
    private fun tryShowGateDialog(): Boolean {
        // Applies only to users who are not VIP and have the default player type and whose balance
        // is below the amount for the current filter. The dialog cannot be dismissed; its action
        // checks the balance again and either posts MissedState or re-enables matching and
        // restarts.
        if (!UserSession.hasValidVip() && !UserSession.isNonDefaultPlayerType() && UserSession.getUserMoneyOrZero() < computeRequiredMatchCount()) {
            canMatch = false
            val dialog = AppDialogs.showInsufficientBalance(onAction = {
                if (UserSession.getUserMoneyOrZero() < computeRequiredMatchCount()) {
                    matchState.value = CallState.MissedState.instance
                } else {
                    setCanMatch(true)
                    executeMatch()
                }
            }, onCancel = {
                matchState.value = CallState.MissedState.instance
            })
            dialog?.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
            return true
        }
        return false
    }

    /**
     * 获取当前过滤条件对应的数量
     */
    private fun computeRequiredMatchCount(): Int {
        // A filter with no cached amount requires 0.
        return (countByFilter[genderFilter.value] ?: 0)
    }

    /**
     * 按配置判断是否中断匹配并切换状态
     */
    private suspend fun matchCondition(): Boolean {
        // With matchNumSetAutoConfirm 5, the check fires after every fifth match and resets the
        // counter. Only users without auto-confirm stop and get ConnectedState.
        if (matchCount > 0 && matchCount % GlobalVar.getAppConfiguration().matchNumSetAutoConfirm == 0) {
            // The counter resets even when the user has auto-confirm on or cannot be loaded, and
            // matching then goes on.
            matchCount = 0
            val user = UserSession.getOrLoadUser()
            if (user != null && !user.isMatchAutoConfirm) {
                matchState.value = CallState.ConnectedState.instance
                return true
            }
        }
        // After matchFailRecommend requests with no room, recommendations are shown. If there are
        // none, the counter is still reset and matching goes on.
        if (attemptCount >= GlobalVar.getAppConfiguration().matchFailRecommend) {
            // The failure check is tested first; the success count is looked at only when failures
            // are under the threshold.
            attemptCount = 0
            val recommends = GlobalVar.loadRecommends()
            if (recommends.isNullOrEmpty()) return false
            matchState.value = CallState.RingingState.instance
            return true
        } else if (queueCount > 0) {
            // Recommendations are offered every matchSucceedRecommend matched rooms.
            if (queueCount % GlobalVar.getAppConfiguration().matchSucceedRecommend == 0) {
                queueCount = 0
                val recommends = GlobalVar.loadRecommends()
                if (recommends.isNullOrEmpty()) return false
                matchState.value = CallState.RingingState.instance
                return true
            }
        }
        return false
    }

    /**
     * Only the repository stops; the jobs, the flags and the budget are left unchanged.
     */
    fun stopMatching() {
        repository.stopMatch()
    }

    fun getMediaType(): CallType = mediaType

    /**
     * Takes effect from the next request.
     */
    fun setMediaType(type: CallType) {
        mediaType = type
    }

    fun getCountry(): Country = country

    fun setCountry(value: Country) {
        // The event is posted before the field changes, and only when the value differs.
        if (country != value) {
            LiveEventBus.get<Any>("countryChange").post(value)
        }
        country = value
    }

    fun setCanMatch(value: Boolean) {
        canMatch = value
    }

    fun setGenderFilter(value: FilterType) {
        if (genderFilter != value) {
            // Posts the new filter's string, its cached amount (0 if none) and its value, before
            // genderFilter is updated.
            LiveEventBus.get<Any>("filterChange").post(
                Filter(
                    null,
                    CallTask.getFilterString(value.value),
                    countByFilter[value.value] ?: 0,
                    value.value,
                    false
                )
            )
        }
        genderFilter = value
    }

    /**
     * viewModelScope jobs are cancelled when the ViewModel is cleared; this also resets the global
     * flag and stops the repository's match.
     */
    override fun onCleared() {
        super.onCleared()
        GlobalVar.active = true
        stopMatching()
    }
}
