/*
 * Renders a friend-request chat message and lets the receiver accept or refuse it in place.
 * bindView styles the bubble by message direction and uses the content's status to choose between
 * the action buttons and the result label. It then attaches debounced click handlers. Each handler
 * updates the friendship through FriendTask, writes the new status into the stored message, then
 * swaps the buttons for the result label.
 */
package app.chat.callstatus

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.database.insertMessage
import app.tasks.FriendTask
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.FriendMessage
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import lib.common.ext.hide
import lib.common.ext.show
import lib.common.ext.visible
import lib.chat.kit.provider.MessageProvider
import lib.chat.kit.provider.MessageProviderTag as ProvidesMessage
import io.message.chat.db.model.Message

@ProvidesMessage(messageContent = FriendMessage::class)
class FriendMessageProvider : MessageProvider() {

    /**
     * Each child view is looked up once, on first access, and then cached by the lazy delegate.
     */
    inner class ViewHolder(val itemView : View) {
        val contentView by lazy { itemView.findViewById<TextView>(R.id.text_content) }
        val refuseView by lazy { itemView.findViewById<TextView>(R.id.refuse) }
        val confirmView by lazy { itemView.findViewById<TextView>(R.id.confirm) }
        val actionContainer by lazy { itemView.findViewById<LinearLayout>(R.id.action_container) }
        val completeView by lazy { itemView.findViewById<TextView>(R.id.complete) }
    }

    override fun getLayoutId(): Int = R.layout.provider_friend_message

    override fun bindView(parent: ViewGroup, message: Message?) {

        val content = message?.content as? FriendMessage
        val itemView = createView(parent)
        // Reuses the holder stored in the view tag when createView hands back a recycled view; the
        // holder is tagged before the null check, so even an empty row gets one.
        val holder = itemView.tag as? ViewHolder ?: ViewHolder(itemView).also { itemView.tag = it }
        // A null message, or content that is not a FriendMessage, leaves the row showing whatever
        // it held before.
        if (content == null || message == null) return

        if (message.messageDirection == io.rong.imlib.model.Message.MessageDirection.SEND) {
            itemView.setBackgroundResource(R.drawable.message_send_icon)
            holder.contentView.setTextColor(Color.WHITE)
        } else {
            itemView.setBackgroundResource(R.drawable.message_recived_icon)
            holder.contentView.setTextColor(Color.parseColor("#22345E"))
        }

        // Buttons and label never show together: a pending request shows only the buttons, a
        // settled non-empty status only the label, and an empty status neither.
        holder.actionContainer.visible(content.isRequest())
        holder.completeView.visible(!content.status.isNullOrEmpty() && !content.isRequest())
        if (content.isFriend()) {
            holder.completeView.text = Logger.getString(R.string.added)
        } else if (content.isRefused()) {
            holder.completeView.text = Logger.getString(R.string.refused)
        } else {
            // Clearing the text keeps a recycled row from showing a stale result.
            holder.completeView.text = ""
        }
        holder.contentView.text = content.getSummary()

        val onRefuse: (TextView) -> Unit = {
            CoroutineUtils.launchMain(CoroutineUtils.mainScope()) {
                // Missing ids end the coroutine silently, so the tap changes nothing on screen.
                val userId = content.userId ?: return@launchMain
                val shipId = content.shipId ?: return@launchMain
                // Code 2 means refuse and 1 means confirm; the status string is written only after
                // this call returns, and then saved so a later bind shows the same result.
                FriendTask.updateFriendShip(userId, shipId, 2)
                content.status = "2"
                message.setContent(content)
                message.insertMessage(false)
                holder.completeView.show()
                holder.actionContainer.hide()
                holder.completeView.text = Logger.getString(R.string.refused)
            }

        }
        // Debounced click: at most one per second
        try {
            com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(holder.refuseView, 1000L, View.OnClickListener { onRefuse(it as TextView) })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val onConfirm: (TextView) -> Unit = {
            CoroutineUtils.launchMain(CoroutineUtils.mainScope()) {
                val userId = content.userId ?: return@launchMain
                val shipId = content.shipId ?: return@launchMain
                FriendTask.updateFriendShip(userId, shipId, 1)
                content.status = "1"
                message.setContent(content)
                message.insertMessage(false)
                holder.completeView.show()
                holder.actionContainer.hide()
                holder.completeView.text = Logger.getString(R.string.added)
            }
        }
        try {
            com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(holder.confirmView, 1000L, View.OnClickListener { onConfirm(it as TextView) })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
