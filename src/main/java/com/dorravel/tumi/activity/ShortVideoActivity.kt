/*
 * Shows the user's own videos in a two-column paged grid, and loads each page through one shared
 * MyVideoRequest that calls the my-video endpoint. Tapping an item opens the player with that same
 * request object and the current items. Whatever the player returns replaces the list and the page
 * counter. The title bar's operate button offers recording or picking a video. Either path goes
 * through a preview screen, and the confirmed path is passed to the view model's addVideoAuth.
 */
package com.dorravel.tumi.activity

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiClient
import app.club.VideoRequest
import app.databinding.BaseTicketBinding
import app.model.VideoItem
import app.viewmodel.VideoViewModel
import com.dorravel.tumi.R
import com.dorravel.tumi.base.MutableListActivity
import com.blankj.utilcode.util.ClickUtils
import lib.common.dialog.DialogHelper
import lib.common.picker.PhotoPicker
import lib.common.ext.addGridSpacing
import lib.common.ext.log
import lib.core.util.runRequest
import lib.common.ext.dp

class ShortVideoActivity : MutableListActivity<VideoItem, BaseTicketBinding>(pageSize = 10) {
    private val videoViewModel: VideoViewModel by viewModels()
    override fun getItemLayout(): Int =
        R.layout.adapter_short_video

    override fun isSameItem(
        oldItem: VideoItem,
        newItem: VideoItem
    ): Boolean {
        // Rows count as the same item when their ids match, even if other fields changed.
        return oldItem.id == newItem.id
    }

    /**
     * Goes through the shared request, so its pageIndex always records the last page the list
     * asked for.
     */
    override suspend fun fetchData(page: Int, pageSize: Int): List<VideoItem> {
        return myVideoRequest.loadMore(page, pageSize)
    }
    /**
     * Lazy, so there is one instance per activity, shared by list paging and the player.
     */
    private val myVideoRequest: MyVideoRequest by lazy { MyVideoRequest() }
    override fun init() {
        mBinding.titleBar.setTitle(getString(R.string.my_video))
        mBinding.titleBar.setOperateIcon(ContextCompat.getDrawable(this, R.drawable.club_add_video))
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // 设置网格间距
        mBinding.recyclerView.addGridSpacing(
            2,
            10.dp(),
            true
        )
        // Only the left and right padding change; the top and bottom padding are kept.
        mBinding.recyclerView.setPadding(10.dp(),  mBinding.recyclerView.paddingTop, 10.dp(), mBinding.recyclerView.paddingBottom)
        mBinding.titleBar.setOnOperateListener {
            showSourcePicker()
        }
    }
    private fun showSourcePicker() {
        DialogHelper.showItemsDialog(
            this,
            arrayOf(getString(R.string.camera), getString(R.string.choose_from_album))
        ) { _, which ->
            when (which) {
                // Index 0 matches the camera entry in the array above, and index 1 matches the
                // album entry.
                0 -> {
                    PhotoPicker.recordVideo(this, 10, 60).observe(this) { path ->
                        // 预览视频
                        this.launchForResult(
                            PreviewVideoActivity::class.java,
                            bundleOf(
                                "path" to path
                            )
                        ).observe(this) {
                            // If the preview result carries no path, the observer returns and no
                            // video is submitted.
                            videoViewModel.addVideoAuth(it.getString("path")?:return@observe)
                        }
                    }
                }
                1 -> {
                    PhotoPicker.pickVideo(this, 10, 60) { photo ->
                        // 预览视频
                        this.launchForResult(
                            PreviewVideoActivity::class.java,
                            bundleOf(
                                "path" to photo.path
                            )
                        ).observe(this) {
                            val path = it.getString("path")
                            log("path = $path")
                            // Same rule as the camera branch: a missing path returns early without
                            // submitting.
                            videoViewModel.addVideoAuth(path?:return@observe)
                        }
                    }
                }
            }
        }
    }
    /**
     * Binds the item and installs a click handler that opens the player positioned at this row.
     */
    override fun convertItem(
        holder: com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<BaseTicketBinding>,
        item: VideoItem,
        binding: BaseTicketBinding?
    ) {
        binding?.setTicket(item)
        try {
            binding?.root?.let {
                // Taps on the same row within 1000 ms of the last one are ignored, so the player
                // is not opened twice.
                ClickUtils.applySingleDebouncing(it, 1000) {
                    // The request's page is synced to the list's current page before it is handed
                    // over, so the player continues paging where the list stopped.
                    myVideoRequest.pageIndex = page
                    VideoPlayActivity.createLiveDataBundle(
                        activity,
                        myVideoRequest,
                        getItems(),
                        enableLoadMore = false,
                        index = holder.layoutPosition,
                        true
                    ).observe(this) {
                        if (it.containsKey("videos")) {
                            // The player may return a changed list. If the value is missing or not
                            // a list, it becomes empty and the empty state is shown.
                            val videos = it.getSerializable("videos") as? MutableList<VideoItem>
                            adapter.replaceData(videos.orEmpty())
                            if (videos.isNullOrEmpty()){
                                mBinding.stateView.showEmpty()
                            }
                        }
                        if (it.containsKey("page")) {
                            // If the page key is present without an int value, the current page is
                            // kept.
                            page = it.getInt("page", page)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    class MyVideoRequest(
    ) : VideoRequest(50) {

        override suspend fun loadMore(page: Int, pageSize: Int): List<VideoItem> {
            // The page is stored before the request runs, so pageIndex reflects this call even if
            // the call fails.
            pageIndex = page
            return runRequest {
                ApiClient.instance.apiService.getMyVideo(page, pageSize)
            }
        }

        /**
         * Resets pageIndex to 1 and always fetches the first page, using the request's own
         * pageSize.
         */
        override suspend fun refresh(): List<VideoItem> {
            pageIndex = 1
            return runRequest {
                ApiClient.instance.apiService.getMyVideo(1, pageSize)
            }
        }
    }
}
