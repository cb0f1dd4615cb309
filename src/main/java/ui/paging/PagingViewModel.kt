/*
 * Wraps a suspending page loader in a Pager whose flow is cached in the view model's scope, so a
 * new collector gets the pages already loaded. Each load asks for its key, page 1 when there is
 * none, and sets the next key to page + 1 until a page comes back empty.
 */
package ui.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

/** Holds a paged list for [PagingBindFragment]: pages numbered from 1, until one comes back empty. */
class PagingViewModel<T : Any> : ViewModel() {

    fun pagingFlow(showPlaceholders: Boolean, load: suspend (Int) -> List<T>, pageSize: Int): Flow<PagingData<T>> =
        Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize, enablePlaceholders = showPlaceholders)) {
            object : PagingSource<Int, T>() {
                /**
                 * Null makes a refresh start again from page 1.
                 */
                override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
                    val page = params.key ?: 1
                    return try {
                        val items = load(page)
                        LoadResult.Page(items, null, if (items.isEmpty()) null else page + 1)
                    } catch (e: Exception) {
                        LoadResult.Error(e)
                    }
                }
            }
        }.flow.cachedIn(viewModelScope)
}
