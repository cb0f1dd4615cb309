/*
 * Shows a paged list in a RecyclerView, with pull-to-refresh, load-more, and a state layout for
 * the loading, empty and error screens. Subclasses supply loadPage, the item layout, bindItem,
 * initViews and item identity. setupView wires the listeners and starts the first request. Each
 * refresh or load-more sets page and calls launchRequest, which fetches on the IO dispatcher and
 * then hands the rows to onDataLoaded or handles the failure. A generation counter shared by these
 * steps drops the results of requests that a newer first-page load has overtaken.
 */
package app.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.common.base.BaseBindingAdapter
import lib.common.base.BaseFragment
import lib.common.databinding.FragmentPagingBinding
import core.common.coroutine.CoroutineUtils

abstract class PagingListFragment<T : Any, VB : ViewDataBinding>(
    private val loadMoreEnabled: Boolean = true,
    private val refreshEnabled: Boolean = true,
    private val pageSize: Int = 20
) : BaseFragment<FragmentPagingBinding>(R.layout.fragment_paging) {
    /**
     * Created lazily on first access, because its constructor reads the subclass's itemLayoutRes.
     */
    val adapter by lazy {
        PagingAdapter()
    }

    /**
     * One-based number of the page being requested. Load-more raises it before the request, and
     * refresh resets it to 1.
     */
    private var page = 1

    /**
     * Raised on every first-page request. Each request captures it, so only the newest request may
     * update the UI.
     */
    private var generation = 0

    /**
     * 该方法提交给接口的页数是从1开始的
     */
    abstract suspend fun loadPage(page: Int, pageSize: Int): List<T>

    fun getCurrentPage() = page

    open fun reload() {
        page = 1
        launchRequest()
    }

    fun launchRequest() {
        // For example, a refresh during an in-flight page-3 load moves generation from 1 to 2, so
        // the page-3 result, which captured 1, is ignored.
        if (page == 1) generation += 1
        val requestGeneration = generation
        CoroutineUtils.launch2(lifecycleScope, {
            val data = withContext(Dispatchers.IO) {
                loadPage(page, pageSize)
            }
            if (requestGeneration == generation) onDataLoaded(data)
        }, {
            // Stale failures are ignored as well, so they cannot roll back page or change the
            // screens.
            if (requestGeneration != generation) return@launch2
            mBinding.refreshLayout.isRefreshing = false
            if (page == 1) {
                // The error screen replaces the list only when there are no rows. Otherwise the
                // rows stay and only the spinner stops.
                if (adapter.data.size <= 0) {
                    // Timeout, unknown-host and connect failures count as network errors. Anything
                    // else shows the generic error.
                    when (it) {
                        is SocketTimeoutException,
                        is UnknownHostException,
                        is ConnectException -> {
                            mBinding.stateLayout.showNetworkError()
                        }
                        else -> {
                            mBinding.stateLayout.showError()
                        }
                    }
                }
            } else {
                // the failed page is requested again on the next load-more
                page -= 1
                mBinding.stateLayout.hideError()
                adapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    open fun onDataLoaded(data: List<T>) {
        val transformList = transformData(data.toMutableList())
        // The first page replaces the list through the diff callback. An empty result clears the
        // list and shows the empty screen.
        if (page == 1) {
            mBinding.refreshLayout.isRefreshing = false
            if (transformList.isNotEmpty()) {
                adapter.setDiffNewData(transformList.toMutableList())
            } else {
                adapter.setList(null)
            }
            if (transformList.isEmpty()) {
                mBinding.stateLayout.showEmpty()
            } else {
                mBinding.stateLayout.hideError()
            }
        } else {
            adapter.addData(transformList)
        }
        // The check uses the fetched size, so rows that transformData drops do not end paging.
        if (data.size < pageSize) {
            // With pageSize 20, a fetch of 13 rows ends paging. A fetch of 20 rows where
            // transformData drops 5 still allows the next page.
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * 获取adapter的数据源
     */
    fun getItems() = adapter.data

    /**
     * Hook to filter or reshape each fetched page before it is shown. It also decides what counts
     * as empty.
     */
    open fun transformData(data: List<T>): List<T> {
        return data
    }

    /**
     * Final, so subclasses customise through initViews. Listeners and the loading state are set
     * before the adapter is attached and the first request starts.
     */
    final override fun setupView(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.isEnabled = refreshEnabled
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorAccent))
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.isEnableLoadMore = loadMoreEnabled
        mBinding.refreshLayout.setOnRefreshListener {
            page = 1
            launchRequest()
        }
        if (loadMoreEnabled) {
            adapter.loadMoreModule.setOnLoadMoreListener {
                page += 1
                launchRequest()
            }
        }
        mBinding.stateLayout.loading()

        initViews()

        mBinding.recyclerView.adapter = this.adapter
        launchRequest()
    }

    /**
     * 创建recyclerView时使用的布局
     */
    abstract val itemLayoutRes: Int

    /**
     * 填充RecyclerView
     */
    abstract fun bindItem(holder: BaseDataBindingHolder<VB>, item: T, binding: VB?)

    /**
     * 初始化View。
     */
    abstract fun initViews()

    /**
     * 比较两个item是否相同。
     * 需要注意的是，应该比较id而不是直接比较对象
     * 因为如果使用后者必须保证item是相同的对象
     */
    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    /**
     * Binds rows through bindItem. Its diff callback matches rows by the subclass's
     * areItemsTheSame and treats them as unchanged when equals holds.
     */
    inner class PagingAdapter : BaseBindingAdapter<T, VB>(itemLayoutRes, null), LoadMoreModule {
        init {
            setDiffCallback(object : DiffUtil.ItemCallback<T>() {
                override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                    return this@PagingListFragment.areItemsTheSame(oldItem, newItem)
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                    return oldItem == newItem
                }

            })
        }

        override fun convert(holder: BaseDataBindingHolder<VB>, item: T) {
            bindItem(holder, item, holder.dataBinding)
        }
    }

}
