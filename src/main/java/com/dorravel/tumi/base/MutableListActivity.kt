/*
 * Base screen for a paged list: initView sets up pull-to-refresh and the load-more footer, then
 * launchRequest fetches the current page on the IO dispatcher and hands it to onDataLoaded, which
 * replaces the list for page 1 or appends later pages. Subclasses supply the item layout,
 * fetchData, isSameItem and convertItem, plus an init hook that runs before the adapter is
 * attached. page and refreshCount are shared mutable state: a refresh resets page to 1 and bumps
 * refreshCount, so the outcome of any request started earlier is discarded.
 */
package com.dorravel.tumi.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ActivityPagingBinding
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.common.base.BaseBindingAdaptActivity
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.common.coroutine.CoroutineUtils
import lib.common.base.BaseBindingAdapter

/**
 * 简单列表分页基类。
 */
abstract class MutableListActivity<T : Any, VB : ViewDataBinding>(
    val loadMoreEnabled: Boolean = true,
    val refreshEnabled: Boolean = true,
    val pageSize: Int = 20
) : BaseBindingAdaptActivity<ActivityPagingBinding>(R.layout.activity_paging) {

    var page = 1
    /**
     * Generation counter: launchRequest captures it and ignores both success and failure if a
     * refresh happened while the fetch was running.
     */
    private var refreshCount = 0
    abstract fun getItemLayout(): Int

    /**
     * Diffing treats two rows as the same entry when isSameItem says so, and as unchanged only
     * when they are equal by equals.
     */
    inner class ListAdapter : BaseBindingAdapter<T, VB>(getItemLayout(), null), LoadMoreModule {
        init {
            setDiffCallback(object : DiffUtil.ItemCallback<T>() {
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                    return isSameItem(oldItem, newItem)
                }
            })
        }

        override fun convert(holder: BaseDataBindingHolder<VB>, item: T) {
            convertItem(holder, item, holder.dataBinding)
        }
    }

    /**
     * Built lazily, so getItemLayout is first called when the adapter is first used in initView,
     * not during construction.
     */
    val adapter: ListAdapter by lazy {
        ListAdapter()
    }

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    abstract suspend fun fetchData(page: Int, size: Int): List<T>

    /**
     * 处理数据后再显示，默认原样返回。
     *
     * @param data fetchData 返回的数据
     */
    open fun transformData(data: MutableList<T>): List<T> {
        return data
    }

    abstract fun convertItem(holder: BaseDataBindingHolder<VB>, item: T, binding: VB?)

    open fun onDataLoaded(data: List<T>) {
        var dataList = transformData(data.toMutableList())
        // Page 1 replaces all rows and stops the refresh spinner; an empty result switches the
        // state view to its empty screen.
        if (page == 1) {
            binding.refreshLayout.isRefreshing = false // hide refreshing
            adapter.setNewInstance(dataList.toMutableList())
            if (dataList.isEmpty()) {
                binding.stateView.showEmpty()
            } else {
                binding.stateView.showContent()
            }
        } else {
            adapter.addData(dataList)
        }
        // Paging stops when the fetched page is short. With pageSize 20, a page of 12 items
        // ends loading; rows that transformData filters out do not count.
        if (data.isEmpty() || data.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun getItems(): MutableList<T> {
        return adapter.data
    }


    abstract fun init()

    /**
     * Final so the order stays fixed: listeners first, then the loading state, then the subclass
     * init, then the adapter is attached, and only then the first request.
     */
    final override fun initView(savedInstanceState: Bundle?) {
        binding.refreshLayout.isEnabled = refreshEnabled
        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorAccent))
        // Load more fires only when the footer asks for it, not automatically near the end of the
        // list.
        adapter.loadMoreModule.isAutoLoadMore = false
        adapter.loadMoreModule.isEnableLoadMore = loadMoreEnabled
        binding.refreshLayout.setOnRefreshListener {
            refreshCount++
            page = 1
            launchRequest()
        }
        if (loadMoreEnabled) {
            adapter.loadMoreModule.setOnLoadMoreListener {
                // The page is advanced before the request; the failure branch steps it back so the
                // same page is retried.
                page++
                launchRequest()
            }
        }
        binding.stateView.showLoading()
        init()
        binding.recyclerView.adapter = adapter
        launchRequest()
    }

    fun launchRequest() {
        val count = refreshCount
        CoroutineUtils.launch2(lifecycleScope, {
            val data = withContext(Dispatchers.IO) {
                fetchData(page, pageSize)
            }
            // With refreshCount 0 captured and a refresh in the meantime making it 1, this result
            // is dropped.
            if (count == refreshCount) {
                onDataLoaded(data)
            }
        }, { e ->
            if (count != refreshCount) return@launch2
            binding.refreshLayout.isRefreshing = false
            // A failed first page shows an error only when no rows are displayed; timeout, unknown
            // host and refused connection get the network-error screen.
            if (page == 1) {
                if (getItems().isEmpty()) {
                    if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException) {
                        binding.stateView.showNetworkError()
                    } else {
                        binding.stateView.showError()
                    }
                }
            } else {
                // 加载更多失败，回退页码
                page--
                binding.stateView.showContent()
                adapter.loadMoreModule.loadMoreFail()
            }
        })
    }
}
