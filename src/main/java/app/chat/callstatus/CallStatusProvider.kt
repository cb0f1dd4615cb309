/*
 * Renders a call-status chat message as a bubble. It decodes the message's JSON content into a
 * Status, then picks the text and icon colour, background tint, bubble shape, icon and label from
 * Status.status, Status.type and the message direction. It also wires a debounced click that loads
 * the peer user from the database and posts a MessageCall on the "messageCallClick" LiveEventBus
 * channel. A ViewHolder kept in the view's tag holds the child views, and every bind recomputes
 * all of them.
 */
package app.chat.callstatus

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.chat.database.DBManager
import app.media.util.TimeUtils
import app.model.CallAction
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.CallStatusMessage
import com.dorravel.tumi.model.Status
import io.message.chat.db.model.Message
import io.rong.imlib.model.Message.MessageDirection
import lib.chat.kit.provider.MessageProvider
import lib.chat.kit.provider.MessageProviderTag as ProviderFor
import core.common.coroutine.CoroutineUtils
import lib.common.util.GsonUtils

@ProviderFor(messageContent = CallStatusMessage::class)
class CallStatusProvider : MessageProvider() {
    /**
     * 指定的消息体的 Layout ID
     *
     * @return R.layout.call_status_item
     */
    override fun getLayoutId(): Int {
        return R.layout.call_status_item
    }

    /**
     * 绑定 view
     *
     * @param parent  父容器
     * @param message 消息实体
     */
    override fun bindView(parent: ViewGroup, message: Message?) {
        val view = this.createView(parent)
        // The holder is read back from the tag if an earlier bind stored one there. Otherwise a
        // new holder is built and stored on the view.
        val holder = view.tag as? ViewHolder ?: ViewHolder(view).also {
            view.tag = it
        }
        // Status is null when the message is null, its content is not a CallStatusMessage, or that
        // content is null. It then falls to the default case below: white text and icon, red tint,
        // video icon and an empty label.
        val status =
            (message?.content as? CallStatusMessage)?.content?.run {
                GsonUtils.fromJson(
                    this,
                    Status::class.java
                )
            }

        // Only the status string "1" gets the dark text colour. Any other value, null included,
        // gets white.
        holder.text.setTextColor(if (status?.status == "1") Color.parseColor("#22345E") else Color.WHITE)
        holder.image.imageTintList =
            ColorStateList.valueOf(if (status?.status == "1") Color.parseColor("#22345E") else Color.WHITE)

        // The view keeps this tint and applies it to the background drawable that is set next, so
        // setting the resource afterwards does not drop it.
        view.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                if (status?.status == "1") "#E2E6EC" else "#FF3E5D"
            )
        )
        view.setBackgroundResource(
            if (message?.messageDirection == MessageDirection.SEND) {
                R.drawable.message_send_icon
            } else {
                R.drawable.message_recived_icon
            }
        )

        // Only type "1" shows the voice icon. Any other type, or a missing one, shows the video
        // icon.
        holder.image.setImageResource(
            if (status?.type == "1") R.drawable.ic_voice_status else R.drawable.ic_video_status
        )

        //点击消息
        val onClick: (View) -> Unit = {
            CoroutineUtils.launch(CoroutineUtils.mainScope()) {
                // The coroutine stops without posting if targetId is missing, no user is found,
                // playerType is null, or the status has no type. A missing sex is sent as "0".
                val user = message?.targetId?.let { DBManager.getUserSync(it) } ?: return@launch
                LiveEventBus.get<MessageCall>("messageCallClick")
                    .post(
                        MessageCall(
                            user.playerType ?: return@launch,
                            user.id.toString(),
                            status?.type ?: return@launch,
                            user.sex ?: "0"
                        )
                    )
            }
        }
        try {
            // Taps less than 1000 ms after an accepted tap are ignored. Any exception thrown while
            // attaching the listener is only printed.
            ClickUtils.applySingleDebouncing(view, 1000, onClick)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The same status code gets a different label depending on direction. For example, Refuse
        // reads as rejected by the other side on sent messages, but as rejected on received ones.
        val text =
            if (message?.messageDirection == MessageDirection.SEND) {
                when (status?.status) {
                    CallAction.Connected.code -> {
                        // Status.time is taken as seconds and scaled to milliseconds for
                        // formatDuration. For example, 65 becomes 65000.
                        StringUtils.getString(
                            R.string.call_status_send_accept,
                            TimeUtils.formatDuration(status.time * 1000L, ":", ":", "", false)
                        )
                    }
                    CallAction.Cancel.code -> {
                        StringUtils.getString(R.string.call_status_cancelled) //by myself
                    }
                    CallAction.Refuse.code -> {
                        StringUtils.getString(R.string.call_status_rejected_by_other)
                    }
                    CallAction.Timeout.code -> {
                        StringUtils.getString(R.string.call_status_no_answered_by_other)
                    }
                    CallAction.Busy.code -> {
                        StringUtils.getString(R.string.call_status_user_is_busy)
                    }
                    CallAction.Disturb.code -> {
                        StringUtils.getString(R.string.other_user_is_disturb)
                    }
                    else -> {
                        ""
                    }
                }
            } else {
                when (status?.status) {
                    CallAction.Connected.code -> {
                        StringUtils.getString(
                            R.string.call_status_send_accept,
                            TimeUtils.formatDuration(status.time * 1000L, ":", ":", "", false)
                        )

                    }
                    CallAction.Cancel.code -> {
                        StringUtils.getString(R.string.call_status_cancelled_by_other) //by other
                    }
                    CallAction.Refuse.code -> {
                        StringUtils.getString(R.string.call_status_rejected)
                    }
                    CallAction.Timeout.code -> {
                        StringUtils.getString(R.string.call_status_no_answered)
                    }
                    CallAction.Busy.code -> {
                        StringUtils.getString(R.string.call_status_busy)
                    }
                    CallAction.Disturb.code -> {
                        StringUtils.getString(R.string.disturb_call)
                    }
                    else -> {
                        ""
                    }
                }
            }
        // An unknown or missing status code leaves the label empty.
        holder.text.text = text
    }


    /**
     * Each child view is looked up on its first access and then reused.
     */
    class ViewHolder(item: View) {
        val image by lazy {
            item.findViewById<ImageView>(R.id.image)
        }
        val text by lazy {
            item.findViewById<TextView>(R.id.text)
        }
    }

    /**
     * Payload of the click event. The user id is the user's id turned into a string, and callType
     * is the raw Status.type value.
     */
    data class MessageCall(
        val playerType: String,
        val userId: String,
        val callType: String,
        val sex: String,
    )
}
