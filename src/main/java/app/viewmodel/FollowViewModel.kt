/*
 * Sends a follow or unfollow request and passes its result on. The returned fan count and new
 * state are posted on the "Follow" event bus channel, written to the local user record and emitted
 * to the caller's LiveData, while the following flag keeps the last state that went through.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.bootstrap.AdjustTracker
import app.chat.database.DBManager
import app.model.Follow
import app.tasks.FollowTask
import com.jeremyliao.liveeventbus.LiveEventBus
import core.common.viewmodel.BaseViewModel
import core.common.coroutine.CoroutineUtils

/**
 * Describe: 关注
 */
open class FollowViewModel : BaseViewModel() {
    private val repository = FollowTask()
    var following = false

    /**
     * 当前用户ID
     */
    var currentUserId: String = ""

    fun follow(follow: Boolean, followUserId: String = currentUserId): LiveData<Follow> = CoroutineUtils.requestLiveData {
        // A blank id leaves the block before the request, so nothing is emitted or stored.
        if (followUserId.isBlank()) return@requestLiveData
        if (follow) {
            AdjustTracker.trackEvent("z6mzk9")
        }
        val fansNum = repository.follow(followUserId, follow)
        // This is set only after the repository call returns a fan count.
        following = follow
        val result = Follow(fansNum, followUserId, following)
        LiveEventBus.get<Follow>("Follow").post(result)
        DBManager.updateUserFollow(userId = followUserId, isFollow = following, fansNum = fansNum)
        emit(result)
    }
}
