/*
 * Follows or unfollows a user on the IO dispatcher and returns the fan count that the server
 * reports back.
 */
package app.tasks

import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 关注等数据
 */
class FollowTask {

    /**
     * 关注/取消关注用户
     */
    suspend fun follow(userId: String, isFollow: Boolean) = withContext(Dispatchers.IO) {
        val followNum = ApiClient.instance.apiService.followUser(userId, isFollow).fansNum
        followNum
    }

}
