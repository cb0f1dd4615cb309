/*
 * Wraps VideoService calls in coroutines so screens can observe results. Actions with no result
 * run in viewModelScope, while queries return LiveData built with liveData. Paging goes through
 * source, which must be assigned before getPageVideo is called.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.club.VideoRequest
import app.model.VideoItem
import app.tasks.video.VideoService
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import lib.common.util.Logger
import kotlinx.coroutines.launch
import core.util.liveData

open class VideoViewModel : FollowViewModel() {
    private val service: VideoService by lazy { VideoService.instance }

    var source: VideoRequest? = null

    fun addVideoAuth(videoPath: String) {
        viewModelScope.launch {
            service.addVideoAuth(videoPath)
        }
    }
    fun asCallBackground(uri:String?) {
        // A null uri returns at once, starting no coroutine and showing no toast.
        uri ?: return
        viewModelScope.launch {
            service.asCallBackground(uri)
            // The toast appears only after the service call has returned.
            ToastUtils.showShort(Logger.getString(R.string.success))
        }
    }

    /**
     * The LiveData emits true only once service.deleteVideo returns without throwing.
     */
    fun deleteVideo(videoId: String): LiveData<Boolean> = liveData {
        service.deleteVideo(videoId)
        emit(true)
    }

    // On failure an empty list is emitted instead
    fun getPageVideo(loadMore: Boolean): LiveData<List<VideoItem>?> = liveData(
        exceptionBlock = { _, scope -> scope.emit(ArrayList()) }
    ) {
        // If source is null, null is emitted here, which differs from the empty list emitted on
        // failure.
        val result: List<VideoItem>? = if (loadMore) {
            source?.readyLoadMore()
        } else {
            source?.readyRefresh()
        }
        emit(result)
    }

    fun queryMyVideo(): LiveData<List<VideoItem>> = liveData {
        emit(service.queryMyVideo())
    }

    fun userProFileVideo(userId: String): LiveData<List<VideoItem>> = liveData {
        // The fixed arguments 1 and 50 are the same on every call.
        emit(service.userVideos(userId, 1, 50))
    }

    companion object
}
