/*
 * Shows a list of videos as vertical pages in a ViewPager2 and plays the selected page through one
 * shared PlayerManager, whose view is moved into each page's holder. The launch extras carry the
 * video list, start index, request source and flags. initData reads them, sets up refresh and
 * paging, and setupPager splits the list so that playback starts on the requested item. Page
 * selections reach switchToPosition through PageChangeListener, which also pauses and resumes
 * preloading around currentPosition. Follow events, menu actions and deletions change adapter.data
 * in place, and finish returns that list with the source's page index.
 */
package com.dorravel.tumi.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import lib.recycler.adapter.base.view.holder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import app.club.VideoPlayAdapter
import app.club.VideoRequest
import app.bootstrap.AppNavigator.openReport
import app.bootstrap.AppNavigator.openProfile as openUserPage
import app.databinding.BaseRefreshBinding
import app.databinding.AdapterVideoPlayBindingImpl
import app.model.Follow
import app.model.VideoItem
import app.viewmodel.VideoViewModel
import app.viewmodel.CallViewModel
import app.session.UserSession
import app.session.UserLiveEvents.observeFollow as observeFollowChanged
import app.base.TumiAppHolder
import app.ui.dialog.GiftPanelDialog
import lib.common.dialog.DialogHelper
import lib.common.ext.hasValue
import lib.common.ext.hide
import lib.common.ext.launchActivity
import lib.common.ext.launchForResult
import lib.common.ext.log
import lib.common.ext.removeFromParent
import lib.common.ext.visibleIf
import com.blankj.utilcode.util.ClickUtils
import lib.common.ext.logDebug
import lib.video.preload.PreloadManager
import io.common.base.BaseBindingAdaptActivity
import io.library.video.PlayerManager
import kotlin.math.max
import kotlin.math.min

class VideoPlayActivity : BaseBindingAdaptActivity<BaseRefreshBinding>(R.layout.activity_video_play),
    View.OnClickListener {

    companion object {
        /**
         * Both builders put the same five extras. This one clamps a negative index to 0, while
         * createLiveDataBundle passes the index as given and relies on the clamp in setupPager, so
         * an index of -2 still opens the first video.
         */
        fun startActivityWith(
            requestMethod: VideoRequest,
            videos: List<VideoItem>,
            enableLoadMore: Boolean = false,
            index: Int = 0,
            isFromMyVideo: Boolean = false
        ) {
            TumiAppHolder.getApp().launchActivity(
                VideoPlayActivity::class, bundleOf(
                    "videos" to videos,
                    "enableLoadMore" to enableLoadMore,
                    "requestMethod" to requestMethod,
                    "isFromMyVideo" to isFromMyVideo,
                    "index" to max(index, 0)
                )
            )
        }

        /**
         * Returns the LiveData from launchForResult, which is meant to receive the bundle that
         * finish builds from adapter.data and the page index.
         */
        fun createLiveDataBundle(
            context: FragmentActivity,
            requestMethod: VideoRequest?,
            videos: List<VideoItem>,
            enableLoadMore: Boolean = false,
            index: Int = 0,
            isFromMyVideo: Boolean = false
        ): MutableLiveData<Bundle> = context.launchForResult(
            VideoPlayActivity::class.java, bundleOf(
                "videos" to videos,
                "enableLoadMore" to enableLoadMore,
                "requestMethod" to requestMethod,
                "isFromMyVideo" to isFromMyVideo,
                "index" to index
            )
        )
    }

    /**
     * Read from the extras; it enables both pull-to-refresh and load-more and decides whether
     * setupRefresh installs their listeners.
     */
    var enableLoadMore = false
    /**
     * Index of the last page that switchToPosition fully set up; onPageSelected ignores a
     * selection equal to it, and preloading is paused and resumed around it.
     */
    var currentPosition = 0
    /**
     * Equal to currentPosition after every completed switch; the next switch reads it to hide the
     * old page's level icon.
     */
    var previousPosition = 0
    /**
     * Read from the extras; it decides which items the more menu offers and whether the right
     * image shows for the session user's own videos.
     */
    var isFromMyVideo = false

    private var layoutManager: LinearLayoutManager? = null

    private val videoViewModel: VideoViewModel by viewModels()
    private val followViewModel: CallViewModel by viewModels()

    private val adapter: VideoPlayAdapter by lazy { VideoPlayAdapter() }

    private val playerManager: PlayerManager by lazy { PlayerManager(this) }

    /**
     * Indexed by the pager's current item, so callers need a non-empty adapter.
     */
    private val currentVideo: VideoItem
        get() = adapter.data[binding.viewPager.currentItem]


    override fun isFitsSystemWindows(): Boolean = false


    override fun initListeners() {

        // The current page's level icon is shown while playerState is false and hidden while it is
        // true; a page with no bound holder is left unchanged.
        playerManager.playerState.observe(this) {
            currentViewHolderOf()?.binding?.levelIcon?.let { icon ->
                icon.visibleIf(!it)
            }
        }

        // Follow events from observeFollowChanged go through the same update path as this
        // activity's own follow requests.
        observeFollowChanged(this) {
            updateVideoState(it)
        }
    }

    /**
     * A null event does nothing. Every video whose userId matches gets the new follow flag, so
     * several videos by one user all change, but only holders that are currently bound are
     * re-bound with the profile.
     */
    private fun updateVideoState(it: Follow?) {
        if (it == null) {
            return
        }

        adapter.data.forEachIndexed { index, any ->
            val profile = any
            if (profile.userId == it.userId) {
                profile.follow = it.isFollowed
                currentViewHolderOf(index)?.binding?.setProfile(profile)
            }
        }
    }


    override fun initData(bundle: Bundle?) {
        // A missing extras bundle returns without finishing, while a null or empty list shows a
        // toast and finishes.
        val extras = intent.extras ?: return
        val videos = extras.getSerializable("videos") as? MutableList<VideoItem>
        if (videos == null || videos.isEmpty()) {
            ToastUtils.showShort("No Video")
            finish()
            return
        }
        enableLoadMore = extras.getBoolean("enableLoadMore", false)
        isFromMyVideo = extras.getBoolean("isFromMyVideo", false)

        // The source is later read for the page size in loadVideos and for the page index in
        // finish.
        videoViewModel.source =
            extras.getSerializable("requestMethod") as? VideoRequest

        setupRefresh()


        // The player is bound to the lifecycle before setupPager posts the first play.
        playerManager.bindLifecycle(this)

        with(binding) {
            ClickUtils.applySingleDebouncing(rightImage, this@VideoPlayActivity)

            // Keeps one neighbouring page bound on each side, so holders next to the current page
            // can usually be found.
            viewPager.offscreenPageLimit = 1
            viewPager.registerOnPageChangeCallback(PageChangeListener(viewPager))

            initLayoutManager()
            setupPager(videos)
        }


    }

    /**
     * Records the scroll direction relative to the page that was settled when dragging began, and
     * pauses preloading while pages move.
     */
    private inner class PageChangeListener(private val pager: ViewPager2) :
        ViewPager2.OnPageChangeCallback() {
        private var isScrollingBackward: Boolean = false
        private var lastSettledPage = 0

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // before page scroll, current position is the settled position
                lastSettledPage = pager.currentItem
            }

            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Preloading is resumed only at idle and paused in the dragging and settling
                // states, each time with the last known direction.
                PreloadManager.getInstance(TumiAppHolder.getApp()).resumePreload(currentPosition, isScrollingBackward)
            } else {
                PreloadManager.getInstance(TumiAppHolder.getApp()).pausePreload(currentPosition, isScrollingBackward)
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            if (position == lastSettledPage) {
                // we only care to handle page scroll happens between two pages
                return
            }

            // ViewPager2 reports the leftmost visible page, so dragging back from page 4 reports 3
            // and sets backward to true, while dragging forward reports 4 and returns early until
            // page 5 settles.
            isScrollingBackward = position < lastSettledPage

            if (position != pager.currentItem) {
                // Hides the level icon of the page being revealed, never the one that is still
                // selected.
                currentViewHolderOf(position)?.binding?.levelIcon.hide()
            }

        }

        override fun onPageSelected(position: Int) {
            if (position == currentPosition) return

            // Posting runs the switch after the current layout pass, when the newly selected
            // page's holder can be found.
            pager.post {
                switchToPosition(position)
            }
        }
    }

    private fun initLayoutManager() {

        try {
            // ViewPager2 keeps its pages in a RecyclerView as its first child; any failure here
            // leaves layoutManager null.
            val childAt = binding.viewPager.getChildAt(0)
            val rvViewPager = if (childAt is RecyclerView) {
                childAt
            } else {
                null
            }
            if (rvViewPager != null) {
                layoutManager = rvViewPager.layoutManager as LinearLayoutManager
            }
        } catch (e: Exception) {
        }
    }

    private fun setupPager(videos: List<VideoItem>) {

        val startIndex = intent.extras?.getInt("index", 0) ?: 0
        // For 5 videos and index 3, splitIndex is 3, so the adapter starts with videos 3 and 4 and
        // the first page is video 3. Videos 0 to 2 are inserted in front of it later, and an index
        // of 9 clamps to 4.
        val splitIndex = max(0, min(startIndex, videos.size - 1))

        val frontVideo = videos.subList(0, splitIndex).toMutableList()
        val endVideo = videos.subList(splitIndex, videos.size).toMutableList()

        adapter.setNewInstance(endVideo)

        // The play callback carries a follow flag and a user id, which follow handles.
        adapter.onPlayCallback = ::follow

        // Action 1 opens the gift panel and action 2 asks for call permissions, both for the
        // passed userId. Action 3 opens the profile of the current page's video owner, not the
        // passed userId, and any other code does nothing.
        adapter.onActionCallback = callback@{ action, userId ->
            when (action) {

                1 -> {
                    GiftPanelDialog(userId, supportFragmentManager).show(supportFragmentManager)
                }

                2 -> {
                    followViewModel.requestCallPermissions(this, userId, "2")
                }

                3 -> {
                    // A null owner id ends the callback without opening a profile.
                    val id = currentVideo.userId ?: return@callback
                    openUserPage(id)
                }
            }

        }

        binding.viewPager.adapter = adapter

        // the videos before the start index are inserted once the first page is shown
        binding.viewPager.post {
            // Playback starts on the start video before the earlier videos are inserted ahead of
            // it.
            switchToPosition(0)
            adapter.addData(0, frontVideo)

        }
    }

    private fun setupRefresh() {
        binding.refreshLayout.setEnableRefresh(this.enableLoadMore)
        binding.refreshLayout.setEnableLoadMore(this.enableLoadMore)

        binding.stateBar.setBackgroundColor(ColorUtils.getColor(R.color.colorAccent))
        binding.refreshLayout.setFooterHeight(0F)

        if (enableLoadMore) {
            binding.refreshLayout.setOnRefreshListener {
                loadVideos(false)
            }

            binding.refreshLayout.setOnLoadMoreListener {
                logDebug("\u52a0\u8f7d\u66f4\u591a")
                loadVideos(true)
            }

            binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
                override fun onStateChanged(
                    refreshLayout: RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    // The header is visible only in the four load-more states and hidden in every
                    // other state, including pull-down refresh.
                    binding.header.visibleIf(
                        newState == RefreshState.Loading
                                || newState == RefreshState.PullUpToLoad
                                || newState == RefreshState.LoadReleased
                                || newState == RefreshState.ReleaseToLoad
                    )
                }

            })
        }

    }

    private fun loadVideos(isLoadMore: Boolean) {
        // Each call observes a fresh LiveData from getPageVideo, and both refresh and load-more
        // are finished on any result, even an empty one.
        videoViewModel.getPageVideo(isLoadMore).observe(this) { profile ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            if (profile.isNullOrEmpty()) {
                return@observe
            }

            // With a pageSize of 20, a page of 12 videos marks no more data. A null source makes
            // the limit 0, so no more data is never set here.
            binding.refreshLayout.setNoMoreData(profile.size < (videoViewModel.source?.pageSize
                ?: 0))

            // A refresh replaces the whole list and restarts at the first page, while load-more
            // appends and leaves the current page playing.
            if (!isLoadMore) {
                adapter.setList(profile)
                binding.viewPager.post { switchToPosition(0) }
            } else {
                adapter.addData(profile)
            }
        }
    }


    override fun onClick(view: View?) {
        val user = currentVideo
        when (view?.id) {
            R.id.iv_more -> {
                val dialogContent: Array<CharSequence> =
                    if (isFromMyVideo && hasValue(user.id) && user.status == 0) {
                        arrayOf(
                            getString(R.string.calling_background),
                            SpanUtils().append(getString(R.string.remove_the_video)).setForegroundColor(Color.parseColor("#FF3E5D")).create()
                        )
                    } else if (isFromMyVideo && hasValue(user.id) && user.status == 1) {
                        arrayOf(
                            SpanUtils().append(getString(R.string.remove_the_video)).setForegroundColor(Color.parseColor("#FF3E5D")).create()
                        )
                    } else if (isFromMyVideo && user.id.isNullOrBlank()) {
                        arrayOf(
                            SpanUtils().append(getString(R.string.remove_the_video)).setForegroundColor(Color.parseColor("#FF3E5D")).create()
                        )
                    } else if (isFromMyVideo) {
                        arrayOf(getString(R.string.report))
                    } else {
                        arrayOf(getString(R.string.report))
                    }

                DialogHelper.showItems(
                    activity,
                    dialogContent
                ) { dialog, which ->
                    dialog.dismiss()
                    val text = dialogContent[which]
                    // Choices are matched by comparing label text with string resources, so the
                    // order of these branches decides which one runs for equal texts.
                    when {
                        text.toString() == getString(R.string.report) -> {
                            dialog.dismiss()
                            // Reporting needs the owner's userId; a null one ends the handler.
                            openReport(user.userId ?: return@showItems)
                        }

                        text.toString() == getString(R.string.calling_background) -> {
                            videoViewModel.asCallBackground(currentVideo.id)
                        }

                        text.toString() == getString(R.string.remove_the_video) -> {
                            // Deletion asks for confirmation first and then goes through
                            // requestDeleteVideo with the video captured when the menu was opened.
                            DialogHelper.showConfirm(
                                title = getString(R.string.delete_video),
                                content = getString(R.string.delete_video_warning),
                                confirmText = getString(R.string.delete),
                                onConfirm = {
                                    it.dismiss()
                                    requestDeleteVideo(user)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun finish() {
        // The result carries adapter.data, including follow changes and deletions, and a null page
        // when there is no source.
        val page = videoViewModel.source?.pageIndex
        finishWithResult(
            bundleOf(
                "videos" to adapter.data,
                "page" to page,
            )
        )
    }


    private fun currentViewHolderOf(position: Int = binding.viewPager.currentItem): BaseViewHolder<AdapterVideoPlayBindingImpl>? {

        return try {
            // Returns null when no holder is bound at that adapter position, or when any throwable
            // is raised during the lookup or the cast.
            adapter.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder<AdapterVideoPlayBindingImpl>?
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    private fun switchToPosition(position: Int) {
        log("position = $position  oldPosition = $previousPosition")

        // Out-of-range positions are ignored, so posted calls whose list has changed since they
        // were queued do nothing.
        if (!(position >= 0 && position < adapter.data.size)) return

        if (previousPosition != position) {
            currentViewHolderOf(previousPosition)?.binding?.levelIcon.hide()
        }


        val currentHolder = currentViewHolderOf(position)

        val video = adapter.data[position]

        binding.rightImage.visibleIf(!(video.userId == UserSession.getUserId() && !isFromMyVideo))

        // The single player view is detached from its old page and added at index 0 of the new
        // page's avatarFrame; with no bound holder it stays detached.
        playerManager.playerView.removeFromParent()
        currentHolder?.binding?.avatarFrame?.addView(playerManager.playerView, 0)

        // A null url returns here, after the view has moved but before currentPosition and
        // previousPosition change.
        playerManager.play(video.url ?: return)

        currentPosition = position
        previousPosition = position


    }

    private fun follow(follow: Boolean, userId: String) {

        // The LiveData result goes through updateVideoState, the same as app-wide follow events.
        videoViewModel.follow(follow, userId).observe(this) {
            updateVideoState(it)
        }

    }

    private fun requestDeleteVideo(x: VideoItem) {
        // The index is taken when the deletion is requested. A video without an id is removed
        // locally with no server call; otherwise it is removed once deleteVideo emits.
        val currentItem = binding.viewPager.currentItem
        if (currentItem < 0 || currentItem >= adapter.data.size) return
        if (x.id.isNullOrBlank()) {
            removeVideoAt(currentItem)
            return
        }

        videoViewModel.deleteVideo(x.id ?: return).observe(this) {
            removeVideoAt(currentItem)
        }
    }

    /**
     * With 3 videos, deleting index 2 leaves 2 and switches to min(2, 1) = 1. Deleting one of 2
     * leaves 1 and also requests the next page, and deleting the last one finishes.
     */
    private fun removeVideoAt(index: Int) {
        var position = index
        adapter.removeAt(position)

        if (adapter.data.size == 1) {
            loadVideos(true)
        }

        if (adapter.data.isEmpty()) {
            finish()
            return
        }
        // Posting lets the pager apply the removal before the new position's holder is looked up.
        binding.viewPager.post {
            position = min(position, adapter.data.size - 1)
            switchToPosition(position)
        }
    }
}
