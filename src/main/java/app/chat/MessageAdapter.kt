/*
 * Renders a chat's messages in three row layouts (tip, sent and received), chosen per item by
 * MessageItemTypeResolver and compared for updates by MessageDiffCallback. For each row, convert
 * has MessageViewHolder fill the content area through a MessageProvider picked by the message's
 * objectName. It then sets the avatar, the timestamp, the sending spinner and the failure icon. A
 * row's timestamp depends on the message at the next position and is hidden on the last row.
 * Tapping the failure icon moves the message to the front of data and resends it, either through
 * the listener from setOnResendListener or directly.
 */
package app.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.TipsMessage
import com.dorravel.tumi.database.model.UserInfo
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import app.bootstrap.AppNavigator
import app.session.UserSession
import app.media.util.TimeFormatter
import app.call.notify.sendStoredMessage
import lib.common.ext.gone
import lib.common.ext.loadImage
import lib.common.ext.visibleOrGone
import lib.chat.kit.provider.MessageProvider
import io.message.chat.db.model.Message
import io.rong.imlib.model.Message.MessageDirection
import io.rong.imlib.model.Message.SentStatus

class MessageAdapter(var userInfo: UserInfo) :
    com.chad.library.adapter.base.BaseDelegateMultiAdapter<Message, MessageAdapter.MessageViewHolder>(), LoadMoreModule {
    /**
     * Views are looked up once per row, and any of them may be absent from a given layout, which
     * is why convert reaches them with ?. calls.
     */
    class MessageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val avatarView = itemView.findViewById<ImageView>(R.id.head_view)
        val contentLayout: LinearLayout = itemView.findViewById(io.agora.R.id.content)
        val timeView = itemView.findViewById<TextView>(R.id.time_send)

        // 发送时候的loading 与 warning view。
        val loadingView = itemView.findViewById<View>(R.id.location_loading)
        val warningView = itemView.findViewById<View>(R.id.warning)

        /**
         * The content area is rebuilt on every bind, so a recycled row never keeps the previous
         * message's views.
         */
        fun bindContent(message: Message?) {
            val root = itemView as ViewGroup
            // 1. 清空内容容器
            contentLayout.removeAllViews()

            // 2. 获取 objectName（message 可能为 null）
            val objectName: String = message?.objectName.orEmpty()

            // 3. 通过注册表获取对应种类的 provider（优先取 tag 缓存，否则创建并缓存）
            val layoutId = ProviderRegistry.getLayoutId(objectName)
            // A provider is cached on the item view as a tag keyed by its layout id, so a recycled
            // row of the same kind reuses it instead of creating a new one.
            var provider: MessageProvider? = null
            if (layoutId != null) {
                val tag = itemView.getTag(layoutId)
                if (tag is MessageProvider) provider = tag
            }
            // When the registry returns no layout id, no provider is created and the row is
            // treated as an unknown kind below.
            if (provider == null && layoutId != null) {
                provider = ProviderRegistry.createProvider(objectName)
                itemView.setTag(layoutId, provider)
            }

            // 4. 尺寸调整：当 provider 为空（无效种类）时，折叠整个 item
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            val inner = provider
            // Without a provider the row is sized 0 by 0, so an unknown kind takes no space. The
            // else branch restores full width and wrap height, which a recycled row that was
            // collapsed needs.
            if (inner == null) {
                lp.width = 0
                lp.height = 0
                itemView.layoutParams = lp
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = lp
                // provider 有效时创建并添加实际内容视图
                val content = inner.createView(root)
                contentLayout.addView(content)
            }

            // 5. 绑定数据
            provider?.bindView(root, message)
        }
    }


    init {
        // Type ids are 3 for tips and otherwise the direction's value, so the three addItemType
        // calls must cover every value the resolver returns.
        setMultiTypeDelegate(MessageItemTypeResolver())
        // 注册提示消息及收发方向对应的布局
        getMultiTypeDelegate()?.addItemType(3, R.layout.item_tip_message)
            ?.addItemType(MessageDirection.SEND.value, R.layout.item_send_message)
            ?.addItemType(MessageDirection.RECEIVE.value, R.layout.item_receive_message)

        setDiffCallback(MessageDiffCallback())
    }

    private var resendListener: ((Message) -> Unit)? = null

    fun setOnResendListener(resendListener: (Message) -> Unit) {
        this.resendListener = resendListener
    }

    override fun convert(helper: MessageViewHolder, item: Message) {

        // SEND marks the current user's own message, which decides both the avatar source and the
        // profile opened.
        val self = item.messageDirection == MessageDirection.SEND
        helper.bindContent(item)
        helper.avatarView?.let {
            val url = if (self) {
                // The own avatar comes from the session user, which may be null. The other party's
                // avatar comes from the userInfo given to the constructor.
                UserSession.getOrLoadUser()?.userHeader
            } else {
                userInfo.userHeader
            }
            it.loadImage(url)
        }
        helper.avatarView?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    // id 为 100001 的会话不响应头像点击
                    if (item.targetId == "100001") return@applySingleDebouncing
                    // For the user's own message the session's user id is opened, and otherwise
                    // the message's target id.
                    val avatarUserId = if (self) {
                        UserSession.getUserId()
                    } else {
                        item.targetId
                    }
                    AppNavigator.openProfile(avatarUserId)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        val dateString = TimeFormatter.formatRelative(item.sentTime)
        // 时间戳显示
        helper.timeView?.text = dateString
        // The message at the last index of data never shows a timestamp.
        if (helper.layoutPosition == data.size - 1) {
            // 最后一条消息单独处理
            helper.timeView.gone()
        } else {
            // 根据时间差决定时间戳是否可见
            val current = item.sentTime
            // This row is compared with the neighbour at layoutPosition + 1, and isTimeGap decides
            // visibility with a threshold of 5 * 60 = 300.
            val prev = getItem(helper.layoutPosition + 1).sentTime
            val needToShow = TimeFormatter.isTimeGap(current, prev, 5 * 60)
            helper.timeView.visibleOrGone(needToShow)
        }

        // The spinner shows only for SENDING and is hidden for every other status.
        val isSending = item.sentStatus == SentStatus.SENDING
        helper.loadingView?.visibleOrGone(isSending)
        // 失败状态视图设置
        helper.warningView?.visibility =
            if (item.sentStatus == SentStatus.FAILED) View.VISIBLE else View.GONE
        helper.warningView?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    // 重新发送：先将失败消息移动到列表的第一位
                    val oldIndex = data.indexOf(item)
                    data.removeAt(oldIndex)
                    data.add(0, item)
                    notifyItemMoved(oldIndex, 0)
                    // 未设置监听时直接发送
                    if (resendListener == null) {
                        item.sendStoredMessage()
                    } else {
                        resendListener?.invoke(item)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
            // Rows are matched by messageId, so a status change on the same message updates that
            // row instead of replacing it.
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
            // Contents are compared with the model's equality, so any changed field rebinds the
            // row.
            return oldItem == newItem
        }
    }

    class MessageItemTypeResolver : com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<Message>() {
        override fun getItemType(data: List<Message>, position: Int): Int {
            val message = data[position]
            // Tip content is checked before direction, so a sent tip still uses the tip layout.
            return if (message.content is TipsMessage) {
                3
            } else {
                message.messageDirection.value
            }
        }
    }
}
