/*
 * Pages flow from execute through a PageSource that a Pager wraps; the pager's flow is cached in
 * the activity's lifecycle scope, and each PagingData it yields goes to the adapter, whose rows
 * are inflated from getLayoutId and filled by bindItem. A load state listener on the adapter
 * drives the refresh spinner and the state view. All of it is wired in initView, which the base
 * activity's onCreate runs right after binding the layout and reading the intent, so the views the
 * three getters return must exist by then.
 */
package io.common.base.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.common.base.BaseBindingAdaptActivity
import io.common.widget.state.StateView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A screen with one paged list: pages numbered from 1 come from [execute], each row is the
 * data-binding layout [getLayoutId] bound in [bindItem]. The refresh layout reloads from page 1,
 * the state view shows loading, empty and error (a tap retries).
 *
 * @param B the screen's binding, @param VB a row's binding.
 */
abstract class AbsPagingActivity<T : Any, B : ViewDataBinding, VB : ViewDataBinding>(
    private val refreshEnabled: Boolean,
    private val loadMoreEnabled: Boolean,
    private val pageSize: Int,
    @LayoutRes layoutId: Int
) : BaseBindingAdaptActivity<B>(layoutId) {

    abstract fun getRecyclerView(): RecyclerView
    abstract fun getRefreshLayout(): SwipeRefreshLayout
    abstract fun getStateView(): StateView

    /** The row layout. */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Decides whether two rows are the same entry for the list diff; their contents are then
     * compared with equals.
     */
    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    /** Loads page [page] (from 1) of [size] items. */
    abstract suspend fun execute(page: Int, size: Int): List<T>

    abstract fun bindItem(holder: ViewHolder, item: T?, binding: VB?)

    /** Runs once the list is set up, before the first page loads. */
    open fun init() {}

    val adapter = Adapter()

    /** The rows loaded so far. */
    fun snapshot() = adapter.snapshot()

    override fun initView(savedInstanceState: Bundle?) {
        getRecyclerView().adapter = adapter
        getRefreshLayout().isEnabled = refreshEnabled
        getRefreshLayout().setOnRefreshListener { adapter.refresh() }
        getStateView().setOnRetryListener({ adapter.retry() }, true)
        // Shown until the first load state settles, so the screen is not blank while page 1 loads.
        getStateView().showLoading()
        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            // Any refresh that is no longer loading, whether pulled or the first load, stops the
            // spinner.
            if (refresh !is LoadState.Loading) getRefreshLayout().isRefreshing = false
            // A load in progress, or an error while rows are shown, leaves the state view
            // unchanged, so a failed pull keeps the old rows on screen.
            when {
                refresh is LoadState.Error && adapter.itemCount == 0 -> getStateView().showError()
                refresh is LoadState.NotLoading && adapter.itemCount == 0 -> getStateView().showEmpty()
                refresh is LoadState.NotLoading -> getStateView().showContent()
            }
        }
        init()
        val pager = Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize, enablePlaceholders = false)) {
            PageSource()
        }
        // cachedIn keeps the loaded pages in lifecycleScope, and collectLatest drops the previous
        // generation when a refresh yields new PagingData.
        val pages = pager.flow.cachedIn(lifecycleScope)
        lifecycleScope.launch { pages.collectLatest { adapter.submitData(it) } }
    }

    private inner class PageSource : PagingSource<Int, T>() {
        /**
         * Null means every refresh starts again at page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
            val page = params.key ?: 1
            return try {
                val items = execute(page, pageSize)
                // Pages only go forward. The next key is null when load-more is off or the page
                // came back empty; for example, 20 items on page 2 ask for page 3, and a short
                // page still asks for the next, so only an empty page ends the list.
                LoadResult.Page(items, null, if (!loadMoreEnabled || items.isEmpty()) null else page + 1)
            } catch (e: Exception) {
                // The failure becomes an error state: the state view shows it when no rows exist,
                // and a tap on it calls retry.
                LoadResult.Error(e)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: VB? = DataBindingUtil.bind(itemView)
    }

    inner class Adapter : PagingDataAdapter<T, ViewHolder>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = this@AbsPagingActivity.areItemsTheSame(oldItem, newItem)

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // holder.binding is the row's binding, made once when the holder is created.
            bindItem(holder, getItem(position), holder.binding)
        }
    }
}
