/*
 * Shows a paged list of the user's friends loaded from the API, with an extra entry put at the top
 * of page 1 that opens the friend-request screen. The paging base calls execute for each page, and
 * bindItem fills each row and attaches a debounced click handler. RowClickAction uses the userId
 * "-1" to tell the extra entry from a real friend, so execute and the click handler must agree on
 * that marker.
 */
package com.dorravel.tumi.activity

import android.view.View
import com.dorravel.tumi.R
import com.dorravel.tumi.base.PagingActivity
import com.blankj.utilcode.util.ClickUtils
import app.bootstrap.AppNavigator
import app.bootstrap.GlobalVar
import app.databinding.ItemUserBinding
import app.databinding.ActivityPagingBinding
import app.model.Friend
import app.api.ApiClient
import lib.common.util.GsonUtils
import lib.common.util.Logger
import io.common.base.paging.AbsPagingActivity

class FriendActivity : PagingActivity<Friend, ItemUserBinding>() {
    override fun getLayoutId() = R.layout.adapter_friends

    /**
     * Rows are matched by userId, so the extra "-1" entry is kept as one stable item when the list
     * reloads.
     */
    override fun areItemsTheSame(oldItem: Friend, newItem: Friend) =
        oldItem.userId == newItem.userId

    override suspend fun execute(page: Int, size: Int): List<Friend> {
        val list = ApiClient.instance.apiService.getMyFriends(page, size)
        // Pages are numbered from 1, so only the first page gets the extra entry; later pages are
        // returned unchanged.
        if (page == 1) {
            // The first page starts with an entry that opens the friend requests
            val list1 = list.toMutableList()
            // The "-1" id is the marker RowClickAction checks for. The entry is built from
            // GlobalVar.index, which a click on it resets to 0, so the next first-page load starts
            // from 0.
            val element =
                Friend(
                    null, getString(R.string.friend_request), null,
                    "-1",
                    GsonUtils.getDrawableUri(R.drawable.message_friend_apply),
                    null, GlobalVar.index
                )
            Logger.log(GsonUtils.toJson(element))
            // Put at index 0 so it heads the list, which is the position the click handler checks.
            list1.add(0, element)
            return list1
        }
        return list
    }

    override fun init() {
        binding.titleBar.setTitle(getString(R.string.friends))
    }

    override fun bindItem(
        holder: AbsPagingActivity<Friend, ActivityPagingBinding, ItemUserBinding>.ViewHolder,
        item: Friend?,
        binding: ItemUserBinding?
    ) {
        binding?.setUserInfo(item)
        binding?.root?.let { root ->
            val action = RowClickAction(item, this)
            // Taps repeated within the window are dropped, so a double tap opens the target only
            // once.
            try {
                // Debounced click listener, 1000 ms
                ClickUtils.applySingleDebouncing(root, 1000L, View.OnClickListener { action(it) })
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    private class RowClickAction(private val item: Friend?, private val activity: FriendActivity) :
        (View) -> Unit {
        override fun invoke(view: View) = onRowClicked(view)

        fun onRowClicked(view: View) {
            if (item?.userId == "-1") {
                activity.launchActivity(FriendRequestActivity::class.java)
                GlobalVar.index = 0
                // snapshot() reads the adapter's current items. Only if the first one is still the
                // "-1" entry is its num cleared and that row redrawn, so an empty list is left
                // alone.
                val list = activity.snapshot()
                if (list.isNotEmpty()) {
                    if (list[0]?.userId == "-1") {
                        list[0]?.num = 0
                        activity.adapter.notifyItemChanged(0)
                    }
                }
            } else {
                AppNavigator.openProfile(item?.userId)
            }
        }
    }

}
