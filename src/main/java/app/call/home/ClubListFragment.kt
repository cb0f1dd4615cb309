/*
 * Shows a paged two-column grid of clubs for one category, loading each page through a view model
 * shared with the parent fragment or the activity. Follow and friend flags are kept in step with
 * app-wide events. For category 1 it also plays a muted video preview in a randomly chosen fully
 * visible cell; playback starts when the first page arrives or scrolling stops, and the player is
 * released when scrolling starts. Tapping a card with a video starts VideoPlayActivity with the
 * loaded video items and a ClubVideoRequest that can fetch more pages. Other taps open the profile
 * or chat, or call FriendTask.addFriend. On resume the fragment registers itself as the view
 * model's clubFilter and reloads if the shared gender type has changed.
 */
package app.call.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.base.PagingListFragment
import app.base.TumiAppHolder
import app.bootstrap.AppNavigator
import app.club.VideoRequest
import app.databinding.AdapterClubBinding
import app.model.Club
import app.model.VideoItem
import app.session.UserLiveEvents.observeFollow
import app.tasks.ClubTask
import app.tasks.FilterType
import app.tasks.FriendTask
import app.viewmodel.ClubViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.VideoPlayActivity
import io.library.video.PlayerManager
import lib.common.ext.ViewVisibility
import lib.common.ext.addGridSpacing
import lib.common.ext.dp
import lib.common.util.hasItems
import lib.common.util.hasText
import lib.common.ext.launchSafely
import core.common.util.withIo
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.blankj.utilcode.util.ClickUtils

open class ClubListFragment : PagingListFragment<Club, AdapterClubBinding>() {

    /**
     * Shared with the parent fragment (or the club screen that holds the pages), so every club
     * tab reads the same filter state.
     */
    private val viewModel: ClubViewModel by viewModels(
        ownerProducer = { parentFragment ?: requireActivity() },
        factoryProducer = { parentFragment?.defaultViewModelProviderFactory ?: requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Copy of viewModel.genderType used for loading; refreshIfChanged compares the two to decide
     * whether to reload.
     */
    private var sortType: Int = FilterType.Both.value
    /**
     * Becomes -1 when the argument is absent; only the value 1 turns on the video preview.
     */
    private var classifyId: Int = -1

    /**
     * Lazy, so the player is built only when the preview path first touches it; its view is made
     * non-clickable so the card's own click handling is used.
     */
    private val playerManager: PlayerManager by lazy {
        PlayerManager(TumiAppHolder.getApp()).apply {
            playerView.isClickable = false
        }
    }

    override fun initViews() {
        // Read here so the first loadPage already uses the current shared filter.
        sortType = viewModel.genderType
        classifyId = arguments?.getInt("classifyId", -1) ?: -1
        if (classifyId == 1) {
            initPlayer()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.setPadding(
            5.dp(),
            binding.recyclerView.paddingTop,
            5.dp(),
            binding.recyclerView.paddingBottom
        )
        binding.recyclerView.addGridSpacing(2, 10.dp(), true)
        // Updates the follow flag on every matching item in place, without notifying the adapter.
        observeFollow(this) { follow ->
            adapter.data.forEach { item ->
                if (item.userId == follow.userId) item.follow = follow.isFollowed()
            }
        }
    }

    override val itemLayoutRes: Int
        get() =
            R.layout.adapter_club

    override fun onDataLoaded(items: List<Club>) {
        super.onDataLoaded(items)
        // Posted so the preview picks cells after the RecyclerView has laid out the new items.
        binding.recyclerView.post {
            playIfReady(items)
        }
    }

    override fun areItemsTheSame(oldItem: Club, newItem: Club): Boolean {
        // Identity depends on Club's equals, so two equal clubs count as the same row.
        return oldItem == newItem
    }

    private fun initPlayer() {
        playerManager.bindLifecycle(this)
        playerManager.playerView.setPlayerBackgroundColor(0)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 0 is SCROLL_STATE_IDLE; dragging or settling releases the player, so at
                // most one preview plays and only while the list is still.
                if (newState == 0) {
                    playVisibleVideo()
                } else {
                    releasePlayer()
                }
            }
        })
    }


    override suspend fun loadPage(pageIndex: Int, pageSize: Int): List<Club> {
        return viewModel.fetchClubList(
            classifyId,
            sortType.toString(),
            pageIndex,
            pageSize
        )
    }


    /**
     * Returns null when no holder is bound at that position or the cast throws.
     */
    fun findViewHolder(position: Int): BaseDataBindingHolder<AdapterClubBinding>? {
        kotlin.runCatching {
            return binding.recyclerView.findViewHolderForAdapterPosition(position) as BaseDataBindingHolder<AdapterClubBinding>?
        }.onFailure { it.printStackTrace() }
        return null
    }

    override fun bindItem(
        holder: BaseDataBindingHolder<AdapterClubBinding>,
        item: Club,
        itemBinding: AdapterClubBinding?
    ) {
        itemBinding?.setUserInfo(item)
        item.let { user ->
            val enabled =
                !item.video.isNullOrEmpty()
            itemBinding?.setEnabled(enabled)
            itemBinding?.cardLayout?.setAllCornerSizes(if (enabled) 10.dp() else 8.dp())
            itemBinding?.avatarView?.let {
                try {
                    // Repeat taps within 1000 ms are ignored; the result of addFriend is stored on
                    // the item and the avatar is then hidden.
                    ClickUtils.applySingleDebouncing(it, 1000L, View.OnClickListener {
                        lifecycleScope.launchSafely {
                            val toUserId = item.userId ?: return@launchSafely
                            item.friend = FriendTask.addFriend(toUserId)
                            ViewVisibility.hide(it)

                        }
                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            itemBinding?.coverView?.let {
                try {
                    ClickUtils.applySingleDebouncing(it, 1000L, View.OnClickListener {
                        lifecycleScope.launchSafely {
                            val userId = item.userId ?: return@launchSafely
                            AppNavigator.openChat(userId, true)
                        }
                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }

            itemBinding?.cardLayout?.let {
                try {
                    ClickUtils.applySingleDebouncing(it, 1000L, View.OnClickListener {
                        if (enabled) {
                            // Only items with a video are passed on, so indices in videoList can
                            // differ from adapter positions; defIndex finds the tapped item by URL
                            // and user id and is -1 if nothing matches.
                            val videoList = getItems().filter { !it.video.isNullOrBlank() }
                                .map { it.toUserProfile() }
                                .toMutableList()
                            val request = ClubVideoRequest(classifyId, sortType)
                            // The request continues from the page the grid has already loaded, so
                            // the player's next fetch follows it.
                            request.pageIndex = getCurrentPage()
                            val defIndex = videoList.indexOfFirst {
                                it.getUrl() == item.video
                                        && it.getUserId() == item.userId
                            }
                            VideoPlayActivity.startActivityWith(
                                request,
                                videoList,
                                true,
                                defIndex
                            )
                        } else {
                            AppNavigator.openProfile(item.userId)
                        }
                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * The bundle carries userId and friend as strings; every matching row takes the new value, but
     * only a real change triggers a full redraw.
     */
    private fun onFriendStatusChanged(it: Bundle) {
        val userId = it.getString("userId")
        val friend = it.getString("friend")
        var position = -1
        // Example: rows 2 and 5 share the user and row 5 differs, so position ends at 5 and the
        // adapter is refreshed; if neither differs, position stays -1 and nothing is redrawn.
        adapter.data.forEachIndexed { index, profile ->
            if (profile.userId == userId) {
                if (friend != profile.friend) {
                    position = index
                }
                profile.friend = friend
            }
        }
        if (position != -1) {
            adapter.notifyDataSetChanged()
        }
    }

    fun refreshIfChanged(force: Boolean) {
        // force reloads even when the gender type is unchanged; otherwise a reload happens only
        // after the shared filter moved.
        if (sortType != viewModel.genderType || force) {
            sortType = viewModel.genderType
            binding.refreshLayout.isRefreshing = true
            super.reload()
        }
    }

    private fun playIfReady(items: List<Club>) {
        // Autoplay on data load happens only for the first page of category 1, not when later
        // pages are appended.
        if (getCurrentPage() == 1 && items.hasItems() && classifyId == 1) {
            playVisibleVideo()
        }
    }


    // Plays the video of a random fully visible item, muted.
    private fun playVisibleVideo() {
        kotlin.runCatching {
            val manager = (binding.recyclerView.layoutManager as GridLayoutManager)
            val firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
            // Clamps to the last item index; with positions 0 to 5 fully visible and 4 items
            // loaded, the range becomes 0..3.
            val lastVisibleItemPosition = minOf(lastCompletelyVisibleItemPosition, getItems().size - 1)
            if (lastVisibleItemPosition >= firstCompletelyVisibleItemPosition) {
                val rand = firstCompletelyVisibleItemPosition..lastVisibleItemPosition
                val index = rand.random()
                // Detached first so the single player view never sits in two cells at once.
                ViewVisibility.removeFromParent(playerManager.playerView)
                val viewHolder = findViewHolder(index)
                playerManager.playerView.setPlayerBackgroundColor(0)
                viewHolder?.dataBinding?.containerLayout?.addView(playerManager.playerView)
                val item = getItems()[index]
                // This return leaves playVisibleVideo, so an item without a URL keeps the attached
                // but idle player view.
                val url = item.video ?: return
                playerManager.play(url)
                playerManager.playerView.setMute(true)
            }
        }.onFailure { it.printStackTrace() }
    }


    private fun releasePlayer() {
        // Keeps the player when isInUse reports it is still needed.
        if (playerManager.isInUse()) return
        ViewVisibility.removeFromParent(playerManager.playerView)
        playerManager.release()
    }

    override fun initObserver() {
        super.initObserver()
        // Observed with the view lifecycle, so events stop when the view is destroyed.
        LiveEventBus.get("refreshClubFriendStatus", Bundle::class.java).observe(viewLifecycleOwner) {
            onFriendStatusChanged(it)
        }
    }


    override fun onResume() {
        super.onResume()
        // Registers this tab as the filter target each time it becomes visible, so the last
        // resumed tab wins.
        viewModel.clubFilter = this
        refreshIfChanged(false)
    }

    /**
     * Paging source for the player screen, reusing this tab's category and sort type.
     */
    class ClubVideoRequest(
        private val classifyId: Int, private val sortType: Int
    ) : VideoRequest(20) {
        /**
         * Drops entries without video text, so a page can return fewer than pageSize items.
         */
        override suspend fun loadMore(page: Int, pageSize: Int): List<VideoItem> {
            val listsExt = ClubTask.getClassifyUser(
                classifyId, sortType.toString(),
                page,
                pageSize
            )
            return listsExt.orEmpty().filter { it.video.hasText() }.map { it.toUserProfile() }.toMutableList()
        }

        /**
         * Always reloads page 1 with the request's limit, running the fetch through withIo, unlike
         * loadMore.
         */
        override suspend fun refresh(): List<VideoItem> {
            val listsExt = withIo {
                ClubTask.getClassifyUser(
                    classifyId, sortType.toString(),
                    1,
                    limit
                )
            }
            return listsExt.orEmpty().filter { it.video.hasText() }.map { it.toUserProfile() }.toMutableList()
        }

    }
}
