/*
 * Shows a paged list of call records of one type and lets the user act on each row. Pages come
 * from the API through loadPage, and loading the first page of type 1 also clears the shared
 * GlobalVar.count. Each row is bound in bindItem: tapping circleAvatar opens the caller's profile,
 * and tapping avatar goes through onCallClicked to the activity-scoped CallViewModel, which
 * requests call permissions. Rows with the same recordId are treated as the same item.
 */
package app.call.home

import android.view.View
import androidx.fragment.app.activityViewModels
import app.api.ApiClient
import app.bootstrap.AppNavigator
import app.bootstrap.GlobalVar
import app.databinding.ChatItemBinding as AdapterCallRecordBinding
import app.model.CallRecord
import app.viewmodel.CallViewModel
import com.dorravel.tumi.R
import ui.paging.PagingBindFragment
import lib.common.ext.dp
import com.blankj.utilcode.util.ClickUtils

/**
 * 通话记录列表片段
 * 
 * 功能特性：
 * 1. 通话记录分页加载
 * 2. 点击头像查看用户资料
 * 3. 通话回拨功能
 */
class CallRecordListFragment : PagingBindFragment<CallRecord, AdapterCallRecordBinding>() {

    // 通话相关的ViewModel（与Activity共享）
    val callViewModel: CallViewModel by activityViewModels()

    // 通话记录类型（从Fragment参数获取）
    val recordType by lazy {
        // If there are no arguments or no "type" key, the type is 0; it is read once and reused by
        // every page load.
        arguments?.getInt("type") ?: 0
    }

    /**
     * 拨打电话处理函数
     * 点击回拨按钮时触发，发起通话
     */
    private fun onCallClicked(record: CallRecord?, it: View) {
        // Returns quietly when the fragment is detached or the row has no record, so no permission
        // request is sent.
        val activity = activity ?: return
        if (record == null) return
        callViewModel.requestCallPermissions(activity, record.userId.toString(), record.callType.toString())
    }

    /**
     * 加载通话记录分页数据
     * 从API获取通话记录列表，加载第一页且类型为1时重置通话计数
     * 
     * @param page 页码
     * @param pageSize 每页数量
     * @return 通话记录列表
     */
    override suspend fun loadPage(page: Int, pageSize: Int): List<CallRecord> {
        // apply leaves the fetched list unchanged and only adds the counter side effect.
        return ApiClient.instance.apiService.getCallRecord(recordType, page, pageSize)
            .apply {
                // The reset needs both checks: refreshing type 1 clears the count, while page 2 of
                // type 1, or page 1 of type 0, leaves it as it is.
                if (page == 1) {
                    if (recordType == 1) {
                        GlobalVar.count = 0
                    }
                }
            }
    }

    /**
     * 设置视图
     * 配置RecyclerView的内边距
     */
    override fun setupViews() {
        mBinding.recyclerView.setPadding(
            mBinding.recyclerView.paddingLeft, mBinding.recyclerView.paddingTop, mBinding.recyclerView.paddingRight, 60.dp()
        )
        // With clipping off, items scroll through the 60dp bottom gap, so the last row can still
        // come fully into view.
        mBinding.recyclerView.clipToPadding = false
    }

    /**
     * 绑定通话记录项数据
     * 设置用户信息、头像点击事件、通话按钮点击事件
     * 
     * @param item 通话记录数据
     * @param binding 绑定对象
     */
    override fun bindItem(holder: BindingViewHolder, item: CallRecord?, binding: AdapterCallRecordBinding) {
        binding?.setUser(item)

        // 设置头像点击事件，跳转到用户资料
        binding?.circleAvatar?.runCatching {
            // Taps within 1000 ms of the last one are dropped; an exception thrown while attaching
            // the listener is printed, not rethrown.
            ClickUtils.applySingleDebouncing(this, 1000L) {
                AppNavigator.openProfile(item?.userId?.toString())
            }
        }?.onFailure {
            it.printStackTrace()
        }
        
        // 设置通话按钮点击事件，发起回拨
        binding?.avatar?.let { view -> ClickUtils.applySingleDebouncing(view, 1000L) {
            onCallClicked(item, it)
        } }
    }

    /**
     * 返回通话记录项布局资源ID
     */
    override fun getLayoutId(): Int = R.layout.adapter_call_record

    /**
     * 判断通话记录项是否相同
     * 根据记录ID判断
     */
    override fun isItemSame(oldItem: CallRecord, newItem: CallRecord): Boolean {
        // Rows with equal recordId count as the same item even when their other fields differ.
        return oldItem.recordId == newItem.recordId
    }

    override fun onResume() {
        super.onResume()
    }
}
