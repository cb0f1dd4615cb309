/*
 * Shows a paged list of conversations, diffed by target id so that a changed conversation is
 * rebound in place instead of being re-added. onCreateViewHolder inflates each row and binds it
 * through data binding. onBindViewHolder sends an avatar tap to the profile screen, a row tap to
 * the listener set by setOnItemClickListener, and a long press to a menu. The menu either pins or
 * unpins the conversation through setConversationTop, or clears its messages in RongIMClient and
 * deletes its local record. Pinning writes the local database only after the remote call reports
 * success.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import app.databinding.ConversationItemBinding
import app.bootstrap.AppNavigator
import app.chat.database.ChatDBManager
import lib.common.dialog.DialogHelper
import lib.common.ui.adapter.CommonViewHolder
import io.message.chat.db.model.Conversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation.ConversationType

/**
 * 会话列表Adapter
 *
 * @param mContext 上下文
 */
class ConversationListAdapter(private val mContext: Context, compact: Boolean = true) :
    PagingDataAdapter<Conversation, ConversationListAdapter.ConversationViewHolder>(object :
        DiffUtil.ItemCallback<Conversation>() {
        /**
         * Uses the model's equality, so any differing field causes the same row to be rebound.
         */
        override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
            return oldItem == newItem
        }

        /**
         * Two entries count as the same conversation when their target ids match, even if other
         * fields changed.
         */
        override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
            return oldItem.targetId == newItem.targetId
        }
    }) {

    // Null until setOnItemClickListener is called, so row taps before then do nothing.
    private var itemClickListener: ((View, Conversation) -> Unit)? = null
    private val compact: Boolean

    init {
        this.compact = compact
    }

    // getItem may return null for a placeholder that is not loaded yet. The binding then receives
    // null, the row tap does nothing, and the avatar tap passes a null id to openProfile.
    override fun onBindViewHolder(viewHolder: ConversationViewHolder, i: Int) {
        val postion = i
        val item: Conversation? = getItem(postion)
        val binding = viewHolder.binding
        binding?.setConversation(item)
        // The compact flag from the constructor goes to the layout's unread variable for every row
        // alike.
        binding?.setUnread(compact)
        binding?.avatarView?.let {
            try {
                // Repeated taps within 1000 ms are ignored. Anything thrown while attaching is
                // printed and swallowed, so binding continues.
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    AppNavigator.openProfile(item?.targetId)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // onItemLongClick always returns true, which consumes the long press so it is not also
        // handled as a tap.
        viewHolder.itemView.setOnLongClickListener { onItemLongClick(item, it) }
        viewHolder.itemView.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) { view ->
                    item?.let { item -> itemClickListener?.invoke(view, item) }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ConversationViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(
            R.layout.message_item_layout,
            viewGroup, false
        )
        return ConversationViewHolder(inflate)
    }

    inner class ConversationViewHolder(itemView: View) : CommonViewHolder(itemView) {
        /**
         * The binding is nullable, so every use in onBindViewHolder goes through ?. calls.
         */
        val binding: ConversationItemBinding? = DataBindingUtil.bind(itemView)
    }

    private fun onItemLongClick(conversation: Conversation?, view: View): Boolean {
        conversation?.let { showItemMenu(it) }
        return true
    }

    fun showItemMenu(conversation: Conversation) {
        // The first entry follows the current pin state: stick_to_top for an unpinned
        // conversation, remove_from_top for a pinned one. The second entry is always
        // remove_from_chat_list.
        val items = if (!conversation.isTop) arrayOf(
            StringUtils.getString(R.string.stick_to_top),
            StringUtils.getString(R.string.remove_from_chat_list)
        ) else arrayOf(
            StringUtils.getString(R.string.remove_from_top),
            StringUtils.getString(R.string.remove_from_chat_list)
        )
        DialogHelper.showListDialog(
            mContext, items
        ) { dialog, menuIndex ->
            dialog.dismiss()
            // The chosen entry is matched by its text rather than by its index, because the first
            // slot means pin or unpin depending on the array built above.
            when (items[menuIndex]) {
                StringUtils.getString(R.string.stick_to_top) -> {
                    setConversationTop(true, conversation)
                }

                StringUtils.getString(R.string.remove_from_top) -> {
                    setConversationTop(false, conversation)
                }

                StringUtils.getString(R.string.remove_from_chat_list) -> {
                    // Removal clears this private conversation's messages in RongIMClient and then
                    // deletes the local record. The callback argument is null, so the local delete
                    // runs without waiting for the result.
                    RongIMClient.getInstance().clearMessages(
                        ConversationType.PRIVATE,
                        conversation.targetId, null
                    )
                    ChatDBManager.deleteConversation(conversation.targetId)
                }
            }
        }
    }

    fun setConversationTop(isTop: Boolean, conversation: Conversation) {
        // Only PRIVATE conversations are pinned, the same type used when clearing messages.
        RongIMClient.getInstance().setConversationToTop(
            ConversationType.PRIVATE,
            conversation.targetId,
            isTop,
            object : RongIMClient.ResultCallback<Boolean>() {
                // Errors are ignored, which leaves the local pin flag unchanged.
                override fun onError(e: RongIMClient.ErrorCode) {}
                override fun onSuccess(`object`: Boolean) {
                    // The local pin flag is written only inside onSuccess, so it changes only
                    // after the remote pin succeeds.
                    ChatDBManager.setConversationToTop(
                        isTop,
                        conversation.targetId
                    )
                }
            })
    }

    fun setOnItemClickListener(itemClick: (View, Conversation) -> Unit) {
        itemClickListener = itemClick
    }
}
