/*
 * Shows the user's match records as a ViewPager2 carousel and loads them five at a time from the
 * API. loadRecords and the page-change callback share page, loading and reachedEnd. The callback
 * uses them to decide whether selecting the last card should request the next page, and skips
 * requests while one is running or after the end is reached. Swiping back to the first card, or
 * resuming there, reloads from page 1 while GlobalVar.ready is true. Two debounced buttons act on
 * the selected card: one opens a chat with its user, and the other deletes it on the server before
 * removing it locally.
 */
package call.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClient
import app.bootstrap.GlobalVar
import app.bootstrap.AppNavigator.openChat
import app.databinding.PagerBaseBinding
import app.model.MatchRecord
import lib.common.ext.dp
import lib.common.ext.hide
import kotlinx.coroutines.launch
import lib.common.ext.launchSafely
import lib.common.ext.log
import core.common.util.withIo
import lib.common.ext.visible
import lib.common.base.BaseFragment
import base.widget.pager.DepthPageTransformer
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MatchRecordFragment : BaseFragment<PagerBaseBinding>(R.layout.fragment_record) {

    // 当前页码
    private var page = 1

    // 是否正在加载中
    private var loading: Boolean = false

    // 是否已没有更多数据
    private var reachedEnd: Boolean = false

    // 列表适配器
    private val adapter by lazy { MatchRecordAdapter() }

    /**
     * 获取当前选中的匹配记录
     */
    private fun getCurrentRecord(): MatchRecord? {
        val pos = binding.viewPager.currentItem
        // Returns null when the pager position falls outside the list. For example, an empty
        // adapter leaves currentItem at 0 while size is 0.
        return if (pos >= adapter.data.size || pos < 0) null else adapter.data[binding.viewPager.currentItem]
    }

    /**
     * 加载匹配记录
     */
    private fun loadRecords() {
        lifecycleScope.launchSafely({
            // 标记正在加载
            loading = true

            // The page size of 5 must match the `< 5` check below. A full page of 5 leaves
            // reachedEnd false, so the next request may return an empty page.
            val items = withIo { ApiClient.instance.apiService.getMatchRecord(page, 5) }

            // 加载完成，重置加载状态
            loading = false
            // 是否没有更多数据
            reachedEnd = items.size < 5

            if (page == 1 && items.isEmpty()) {
                binding.stateView.showEmpty()
            } else {
                binding.stateView.showContent()
            }

            // A page-1 result replaces the whole list and clears GlobalVar.ready. Swiping to the
            // first card then won't refresh again until ready becomes true.
            if (page == 1) {
                GlobalVar.ready = false
                adapter.setList(items.toMutableList())
                binding.shareImage.visible(items.isNotEmpty())
                binding.backImage.visible(items.isNotEmpty())
            } else {
                adapter.addData(items)
            }
        }, {
            // A failed first page shows a network error for timeouts and unknown hosts and a
            // generic error for anything else. A failed later page rolls page back, so the next
            // selection of the last card requests the same page again.
            if (page == 1) {
                loading = false
                if (it is SocketTimeoutException || it is UnknownHostException) {
                    binding.stateView.showNetworkError()
                } else {
                    binding.stateView.showError()
                }
            } else {
                // 加载更多失败，重置页码和加载状态
                loading = false
                page--
            }
        })
    }

    /**
     * 处理页面切换
     */
    private fun handlePageChange() {
        // The last-card branch is checked first. With a single card, currentItem 0 equals size -
        // 1, so loading more wins over refreshing.
        when {
            // 滑动到最后一项
            binding.viewPager.currentItem == (adapter.data.size - 1) -> {
                // 如果已经没有更多数据，或者正在加载中，不做处理
                if (reachedEnd || loading) return
                log("lodeMore")
                // 开始加载更多
                page++
                // 加载下一页
                loadRecords()
            }
            // 滚动到第一个，并且 isReady 为 true
            binding.viewPager.currentItem == 0 && GlobalVar.ready -> {
                // 正在加载中，不做处理
                if (loading) return
                refresh()
            }
        }
    }

    /**
     * 刷新列表
     */
    private fun refresh() {
        // reachedEnd is not reset here because the page-1 load recomputes it from the result size.
        page = 1
        // 重新拉取记录
        loadRecords()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 关联适配器
        binding.viewPager.adapter = adapter

        // 配置ViewPager2的切换效果
        val pager : ViewPager2 = binding.viewPager
        pager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(20.dp())) // 页面间距
            addTransformer(DepthPageTransformer()) // 自定义切换效果
        })

        // 获取内部RecyclerView并设置内边距
        val recyclerView = pager.getChildAt(0) as RecyclerView
        // ViewPager2's first child is its RecyclerView. Padding it by 40dp on each side with
        // clipToPadding off lets the neighbouring cards show at the edges.
        recyclerView.setPadding(40.dp(), 0, 40.dp(), 0)
        recyclerView.clipToPadding = false

        // 监听页面选中
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = handlePageChange()
        })


        // A failure while wiring the click handler is only printed, and the fragment continues
        // without that handler.
        runCatching {
            // 点击打开聊天
            ClickUtils.applySingleDebouncing(binding.shareImage, 1000L) {
                // 获取当前选中的匹配记录
                val currentRecord = getCurrentRecord() ?: return@applySingleDebouncing
                lifecycleScope.launch {
                    // Nothing happens when the selected record has no userId.
                    currentRecord.userId?.run { openChat(this) }
                }
            }
        }.onFailure { it.printStackTrace() }

        runCatching {
            // 点击删除当前记录
            ClickUtils.applySingleDebouncing(binding.backImage, 1000L) {
                val currentRecord = getCurrentRecord() ?: return@applySingleDebouncing
                lifecycleScope.launch {
                    val recordId = currentRecord.recordId
                    if (recordId.isNullOrBlank()) return@launch

                    // A failed delete is printed and ends the coroutine, so the card stays in the
                    // list.
                    runCatching { withIo { ApiClient.instance.apiService.deleteMatchRecord(recordId) } }
                        .onFailure { it.printStackTrace(); return@launch }

                    // The record leaves the local list only after the delete request succeeds.
                    adapter.data.remove(currentRecord)
                    adapter.notifyDataSetChanged()

                    // Once the last record is gone, both buttons hide and the empty state shows.
                    if (adapter.data.isEmpty()) {
                        binding.backImage.hide()
                        binding.stateView.showEmpty()
                        binding.shareImage.hide()
                    }
                }
            }
        }.onFailure { it.printStackTrace() }


        // 设置重试按钮点击事件
        binding.stateView.setOnRetryClickListener { refresh() }

        // 初始状态为加载中
        binding.stateView.showLoading()
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Resuming refreshes when ready is true on the first card, or when the state view's
        // currentState is 3.
        when {
            // isReady 为 true，且当前显示的是第一项
            GlobalVar.ready && binding.viewPager.currentItem == 0 -> {
                // 刷新列表
                refresh()
            }
            // 状态为 3 时重新加载数据
            binding.stateView.currentState == 3 -> refresh()
        }
    }


}
