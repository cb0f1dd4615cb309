package app.tasks

import app.api.ApiClient
import app.model.CallerInfo
import app.model.MatchIndex
import app.session.UserSession
import core.common.coroutine.CoroutineUtils
import java.util.LinkedList

/** The requests the match screens share; RtcTask adds the call's own. */
open class BaseTask {

    /** match/matchFilter: the countries and the gender filters with their prices. */
    suspend fun fetchMatchIndex(): MatchIndex =
        CoroutineUtils.execute { ApiClient.instance.apiService.getMatchFilter() }

    /** club/recommendUser: callers of the other sex ("1" for a free-type user, else "0"). */
    suspend fun fetch(): LinkedList<CallerInfo> =
        CoroutineUtils.execute {
            ApiClient.instance.apiService.getRecommendPerson(if (UserSession.isFreeType()) "1" else "0")
        }
}
