package app.tasks.video

import app.api.ApiClient
import app.api.ApiService
import app.model.VideoItem
import app.tasks.PhotoRepository
import core.common.util.withIo

/**
 * The short videos of the backend (the video/... paths): adding one, the user's own and another
 * user's, and removing one or choosing the one that callers see.
 */
class VideoService {
    private val api: ApiService
        get() = ApiClient.instance.apiService

    /** Uploads the video file at [videoPath] and adds it to the user's videos, to be reviewed. */
    suspend fun addVideoAuth(videoPath: String) = withIo { api.addVideo(PhotoRepository.uploadFile(videoPath)) }

    /** Makes the video [id] the one shown to callers. */
    suspend fun asCallBackground(id: String) = withIo { api.setAsCallVideo(id) }

    suspend fun deleteVideo(videoId: String) = withIo { api.deleteVideo(videoId) }

    /** The first page of the user's own videos. */
    suspend fun queryMyVideo(): List<VideoItem> = withIo { api.getMyVideo(1, PAGE_SIZE) }

    suspend fun userVideos(userId: String, page: Int, pageSize: Int): List<VideoItem> =
        withIo { api.getVideoProfile(userId, page, pageSize) }

    companion object {
        private const val PAGE_SIZE = 50

        val instance: VideoService by lazy { VideoService() }
    }
}
