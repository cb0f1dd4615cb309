package app.tasks

import app.api.ApiClient
import app.session.User
import app.session.UserSession
import core.common.coroutine.CoroutineUtils

/** The own profile's edits (user/editUserProfile). */
class UserRepository {

    /**
     * Saves the profile of the session user; [addVideo] lists the videos to add (comma separated):
     * the local files among them are uploaded first and sent as their URLs.
     */
    suspend fun saveProfile(
        nickName: String, userHeader: String, userImgs: String, userSign: String, age: String, addVideo: String?
    ): User {
        val videos = addVideo.orEmpty().split(",").filter { it.isNotBlank() }
            .map { if (it.startsWith("http://") || it.startsWith("https://")) it else PhotoRepository.uploadFile(it) }
        return CoroutineUtils.execute {
            ApiClient.instance.apiService
                .editUserProfile(nickName, userHeader, userImgs, userSign, age, videos.joinToString(","), UserSession.getUserId())
        }
    }
}
