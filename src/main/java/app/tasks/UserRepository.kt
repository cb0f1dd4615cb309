package app.tasks

import app.api.ApiClient
import app.session.User
import app.session.UserSession
import core.common.coroutine.CoroutineUtils

/** The own profile's edits (user/editUserProfile). */
class UserRepository {

    /** Saves the profile of the session user; [addVideo] lists the videos to add. */
    suspend fun saveProfile(
        nickName: String, userHeader: String, userImgs: String, userSign: String, age: String, addVideo: String?
    ): User = CoroutineUtils.execute {
        ApiClient.instance.apiService
            .editUserProfile(nickName, userHeader, userImgs, userSign, age, addVideo, UserSession.getUserId())
    }
}
