/*
 * Pages VideoItem lists through the subclass's refresh and loadMore, tracking the current page and
 * whether the end was reached. A page with fewer than pageSize items marks the end, and
 * readyRefresh resets both values.
 */
package app.club

import app.model.VideoItem
import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException

abstract class VideoRequest(val pageSize: Int = 20) : Serializable {

    var pageIndex: Int = 1
    private var reachedEnd: Boolean = false

    val limit: Int
        get() = pageSize

    suspend fun readyLoadMore(): List<VideoItem> {
        if (reachedEnd) return ArrayList()
        return try {
            // pageIndex only advances after a successful call, so a failed load asks for the same
            // page next time; with pageSize 20, page 2 returning 7 items sets pageIndex to 2 and
            // ends paging.
            val nextPage = loadMore(pageIndex + 1, pageSize).orEmpty()
            pageIndex += 1
            // 不足一页视为到底
            if (nextPage.size < pageSize) {
                reachedEnd = true
            }
            nextPage
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels, while other errors return
            // an empty list without marking the end.
            throw e
        } catch (e: Exception) {
            ArrayList()
        }
    }

    suspend fun readyRefresh(): List<VideoItem> {
        pageIndex = 1
        val firstPage = refresh().orEmpty()
        reachedEnd = firstPage.size < pageSize
        return firstPage
    }


    /**
     * 请求逻辑
     */
    abstract suspend fun loadMore(page: Int, pageSize: Int): List<VideoItem>?

    /**
     * 首页请求
     */
    abstract suspend fun refresh(): List<VideoItem>?

}
