/*
 * Shows a paged list of incoming friend requests and lets the user open the sender's profile,
 * reject the request or accept it. execute passes each page straight through from the API.
 * bindItem wires debounced clicks on the avatar, titleText and subtitleText to small function
 * objects. The reject and accept actions call FriendViewModel, observe the result with the
 * activity as owner, then set the item's status in place and redraw its row, which they find
 * through snapshot().indexOf. Only rejection checks that the request is still pending (status 0)
 * before sending.
 */
package com.dorravel.tumi.activity

import android.view.View
import androidx.activity.viewModels
import com.dorravel.tumi.R
import com.dorravel.tumi.base.PagingActivity
import com.blankj.utilcode.util.ClickUtils
import app.bootstrap.AppNavigator
import app.databinding.ActivityPagingBinding
import app.databinding.AdapterFriendRequestBinding
import app.model.FriendRequest
import app.api.ApiClient
import app.viewmodel.FriendViewModel
import io.common.base.paging.AbsPagingActivity
import io.common.widget.CircleImageView
import io.common.widget.shape.view.ShapedTextView

class FriendRequestActivity : PagingActivity<FriendRequest, AdapterFriendRequestBinding>() {
    /**
     * viewModels() ties the model to this activity, and the action objects reach it through their
     * activity reference.
     */
    private val viewModel: FriendViewModel by viewModels()

    override fun getLayoutId() = R.layout.adapter_friend_request

    override suspend fun execute(page: Int, size: Int) =
        ApiClient.instance.apiService.getFriendRequestList(page, size)

    /**
     * Requests are matched by sender userId, so each sender maps to a single row.
     */
    override fun areItemsTheSame(oldItem: FriendRequest, newItem: FriendRequest) =
        oldItem.userId == newItem.userId

    override fun init() {
        binding.titleBar.setTitle(getString(R.string.friend_request))
    }

    override fun bindItem(
        holder: AbsPagingActivity<FriendRequest, ActivityPagingBinding, AdapterFriendRequestBinding>.ViewHolder,
        item: FriendRequest?,
        binding: AdapterFriendRequestBinding?
    ) {
        // The listeners are set again on every bind, which replaces those left from the item the
        // recycled views showed before.
        binding?.run {
            setInfo(item)
            val avatarAction = AvatarAction(item)
            try {
                // Debounced click listener, 1000 ms
                ClickUtils.applySingleDebouncing(avatar, 1000L, View.OnClickListener { avatarAction(it as CircleImageView) })
            } catch (error: Throwable) {
                error.printStackTrace()
            }
            // titleText triggers rejection and subtitleText triggers acceptance. The casts rely on
            // both views being ShapedTextView in the layout.
            val rejectAction = RejectAction(item, this@FriendRequestActivity)
            try {
                ClickUtils.applySingleDebouncing(titleText, 1000L, View.OnClickListener { rejectAction(it as ShapedTextView) })
            } catch (error: Throwable) {
                error.printStackTrace()
            }
            val acceptAction = AcceptAction(item, this@FriendRequestActivity)
            try {
                ClickUtils.applySingleDebouncing(subtitleText, 1000L, View.OnClickListener { acceptAction(it as ShapedTextView) })
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    private class AvatarAction(private val item: FriendRequest?) : (CircleImageView) -> Unit {
        override fun invoke(view: CircleImageView) = onAvatarClicked(view)

        fun onAvatarClicked(view: CircleImageView) {
            // userId is turned into a String for openProfile; a null item passes a null id.
            AppNavigator.openProfile(item?.userId?.toString())
        }
    }

    private class RejectAction(
        private val item: FriendRequest?,
        private val activity: FriendRequestActivity
    ) : (ShapedTextView) -> Unit {
        override fun invoke(view: ShapedTextView) = onRejectClicked(view)

        fun onRejectClicked(view: ShapedTextView) {
            // Only pending requests (status 0) can be rejected; a null item also fails this check.
            if (item?.status == 0) {
                activity.showLoading()
                // The `shipId ?: return` leaves before the view model is called when the request
                // has no shipId.
                activity.viewModel
                    .refuseRequest(
                        item.userId.toString(),
                        item.shipId ?: return,
                        item.createTime
                    )
                    .observe(activity) {
                        onRequestUpdated(item, activity, it)
                    }
            }
        }

        private companion object {
            fun onRequestUpdated(
                item: FriendRequest,
                activity: FriendRequestActivity,
                result: String
            ) {
                // Status 2 marks a rejected request. Because the same object is changed in place,
                // indexOf finds it in the snapshot, and only that row is redrawn.
                item.status = 2
                activity.adapter.notifyItemChanged(activity.snapshot().indexOf(item))
            }
        }
    }

    private class AcceptAction(
        private val item: FriendRequest?,
        private val activity: FriendRequestActivity
    ) : (ShapedTextView) -> Unit {
        override fun invoke(view: ShapedTextView) = onAcceptClicked(view)

        fun onAcceptClicked(view: ShapedTextView) {
            // No status check is made here; a null item or a missing shipId returns before the
            // request is sent.
            activity.showLoading()
            activity.viewModel
                .confirmRequest(
                    item?.userId?.toString(),
                    item?.shipId ?: return,
                    item.createTime
                )
                .observe(activity) {
                    onRequestAccepted(item, activity, it)
                }
        }

        private companion object {
            fun onRequestAccepted(
                item: FriendRequest,
                activity: FriendRequestActivity,
                result: String
            ) {
                // Status 1 marks an accepted request, and its row is redrawn the same way as after
                // a rejection.
                item.status = 1
                activity.adapter.notifyItemChanged(activity.snapshot().indexOf(item))
            }
        }
    }

}
