/*
 * Base fragment for a chat screen with one target: it loads the target user and the first page of
 * messages into a MessageAdapter, pages in older messages on load-more, and applies live changes
 * pushed by ChatObserver. Subclasses supply the target id and the RecyclerView. Newer messages go
 * in at index 0 and older pages are appended at the end. The listener is added in initObserver and
 * removed in onDestroy. onChanged ignores events until init's coroutine has created the adapter.
 */
package app.chat

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.notify.sendStoredMessage
import app.chat.database.DBManager
import app.chat.observer.ChangeListener
import app.chat.observer.ChatObserver
import app.viewmodel.VoiceMessageViewModel
import com.dorravel.tumi.R
import com.dorravel.tumi.database.model.UserInfo
import lib.common.base.BaseFragment
import core.common.coroutine.CoroutineUtils
import lib.common.util.GsonUtils
import common.ext.setupRecyclerView
import io.message.chat.db.model.Message
import io.rong.message.RecallNotificationMessage

    abstract class BaseChatFragment<VB : ViewDataBinding>(layout: Int) :
        BaseFragment<VB>(layout), ChangeListener<Message> {
        abstract fun getTargetId(): String
        val viewModel: VoiceMessageViewModel by viewModels()
        /**
         * Lazy, so createRecyclerView runs on first access, which happens in init.
         */
        val recyclerView: RecyclerView by lazy { createRecyclerView() }
        var adapter: MessageAdapter? = null
        abstract fun createRecyclerView(): RecyclerView
        open fun scrollToPosition2(
            position: Int,
        ) {
            (recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPosition(0)
        }

        /**
         * Matches by messageId rather than equality, so an updated copy of a shown message is
         * found; returns -1 when it is absent or the adapter is not yet set.
         */
        fun indexOfMessage(message: Message): Int {
            return adapter?.data?.indexOfFirst { it.messageId == message.messageId } ?: -1;
        }

        override fun onChanged(message: Message?) {
            if (message == null) {
                return;
            }
            // A messageId of 0 cannot be matched by id, so the event is dropped.
            if (message.messageId == 0) {
                return
            }
            if (adapter == null) {
                return
            }
            if (message.targetId == getTargetId()) {
                // A recall notification removes the matching row instead of showing it, does
                // nothing if no row matches, and returns without scrolling.
                if (message.content is RecallNotificationMessage) return indexOfMessage(message).let { if (it >= 0) adapter!!.removeAt(it) }
                indexOfMessage(message).let {
                    if (it == -1) {
                        adapter!!.addData(0, message)
                    } else {
                        // Compared through Message's equals; the row is replaced only when the two
                        // differ.
                        if (message != adapter!!.data[it]) {
                            adapter?.setData(it, message)
                        }
                    }
                }
                // Posting defers the scroll until the RecyclerView has handled the data change.
                recyclerView.post { scrollToPosition2(0) }
            }
        }

        open fun resend(message: Message) {
            message.sendStoredMessage()
        }

        override fun init(savedInstanceState: Bundle?) {
            recyclerView.setupRecyclerView()
            CoroutineUtils.launch(lifecycleScope) {
                // The fixed id gets a built-in UserInfo with a local drawable as its header. Any
                // other id is read from the database, with an empty UserInfo if none is stored.
                val user: UserInfo = getTargetId().let {
                    // System account
                    if (it == "100001") {
                        UserInfo().apply {
                            id = "100001".toInt()
                            userHeader = GsonUtils.resourceUrl(R.drawable.system_icon)
                        }
                    } else {
                        DBManager.getUserSync(it) ?: UserInfo()
                    }
                }
                // -1 takes the place of the sentTime that load-more passes for older pages.
                val messages = viewModel.loadMessages(getTargetId(), -1)
                adapter = MessageAdapter(user)
                adapter!!.setList(messages)
                adapter!!.setOnResendListener(this@BaseChatFragment::resend)
                recyclerView.adapter = adapter
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    // Loads the page of messages older than the oldest one shown
                    adapter?.data?.lastOrNull()?.sentTime?.let { topTime->
                        CoroutineUtils.launch(lifecycleScope) {
                            val olderMessages = viewModel.loadMessages(getTargetId(), topTime)
                            // A page of fewer than 20 ends paging, e.g. 12 older messages are
                            // added and no further load is offered.
                            if (olderMessages.size < 20) {
                                adapter?.loadMoreModule?.loadMoreEnd(true)
                            } else {
                                adapter?.loadMoreModule?.loadMoreComplete()
                            }
                            adapter?.addData(olderMessages)
                        }
                    } ?: let {
                        // With an empty list there is no oldest sentTime, so paging is ended and
                        // turned off.
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                        adapter?.loadMoreModule?.isEnableLoadMore = false
                    }
                }
                // Load-more starts enabled only when the first page is full, e.g. 15 messages
                // leave it off.
                adapter?.loadMoreModule?.isEnableLoadMore = messages.size >= 20
            }
        }

        override fun initObserver() {
            super.initObserver()
            ChatObserver.getInstance().addListener(this)
        }

        override fun onDestroy() {
            // Removed before super.onDestroy so no change reaches the fragment after it is
            // destroyed.
            ChatObserver.getInstance().removeListener(this)
            super.onDestroy()
        }
    }
