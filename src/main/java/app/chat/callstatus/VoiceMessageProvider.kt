/*
 * Renders high-quality voice messages in the chat list and hands playback to listeners of the
 * "AudioPlay" event. bindView creates the row and fills it through a ViewHolder of lazily found
 * views, styling it by message direction. Tapping a row marks the message as listened by writing
 * "1" to its extra and saving it. Each row's Lottie animation is rewound to frame 0 at once when
 * the view is off screen, or when it next leaves the window.
 */
package app.chat.callstatus

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import lib.common.ext.hide
import lib.common.ext.visible
import lib.common.ext.tint
import lib.chat.kit.provider.MessageProvider
import lib.chat.kit.provider.MessageProviderTag as ProvidesMessage
import app.chat.database.insertMessage
import io.common.widget.shape.view.ShapedView
import io.message.chat.db.model.Message
import io.rong.imlib.model.Message.MessageDirection
import io.rong.message.HQVoiceMessage

@ProvidesMessage(messageContent = HQVoiceMessage::class)
class VoiceMessageProvider : MessageProvider() {

    /**
     * Payload of the "AudioPlay" event: the audio address together with the row's own animation
     * view.
     */
    data class PlayInfo(val path: Uri, val view: LottieAnimationView)

    override fun getLayoutId(): Int = R.layout.provider_voice_message

    override fun needsFullWidth(): Boolean = true

    @SuppressLint("SetTextI18n")
    override fun bindView(parent: ViewGroup, message: Message?) {
        val view = createView(parent)
        val content = message?.content as? HQVoiceMessage
        // Reuses a holder kept in the view's tag if one is there; otherwise builds a new one whose
        // view lookups run on first access.
        val holder = (view.tag as? ViewHolder) ?: ViewHolder(view)
        if (message != null && content != null) {
            // The duration gets a trailing double quote, so a duration of 5 shows as 5".
            holder.length.text = content.duration.toString() + "\""
            // The unread dot shows only for received messages whose extra is still null or empty;
            // sent messages never show it.
            holder.unreadView.visible(
                    message.extra.isNullOrEmpty() && (message.messageDirection == MessageDirection.RECEIVE))
            holder.container.setBackgroundResource(when (message.messageDirection) {
                MessageDirection.SEND -> R.drawable.message_send_icon
                else -> R.drawable.message_recived_icon
            })
            // Received rows use the blue animation with dark blue text and icon; sent rows use the
            // white animation with a white tint.
            val color = if (message.messageDirection == MessageDirection.RECEIVE) {
                holder.animationView.setAnimation("chat_audio_blue.json")
                Color.parseColor("#22345E")
            }
            else {
                holder.animationView.setAnimation("chat_audio_white.json")
                Color.WHITE
            }
            holder.icon.tint(color)
            holder.length.setTextColor(color)
            runCatching {
                // Taps within 1000 ms of the previous one are dropped. The first tap sets extra to
                // "1" and stores the message, which keeps the dot hidden on later binds. Playback
                // is posted only when mediaUrl is not null.
                ClickUtils.applySingleDebouncing(holder.container, 1000L) {
                    if (message.extra.isNullOrEmpty()) {
                        message.extra = "1"
                        message.insertMessage(false)
                    }
                    holder.unreadView.hide()
                    content.mediaUrl ?: return@applySingleDebouncing
                    LiveEventBus.get<Any>("AudioPlay").post(PlayInfo(content.mediaUrl, holder.animationView))
                }
            }.onFailure {
                it.printStackTrace()
            }
            val animationView = holder.animationView
            // A detached view is reset right away. An attached one gets a one-shot listener that
            // rewinds and stops the animation on detach and then unregisters itself, so fired
            // listeners do not pile up across binds.
            if (!ViewCompat.isAttachedToWindow(animationView)) {
                holder.animationView.frame = 0
                holder.animationView.cancelAnimation()
            } else {
                // Reset the animation once the view leaves the window
                animationView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        animationView.removeOnAttachStateChangeListener(this)
                        holder.animationView.frame = 0
                        holder.animationView.cancelAnimation()
                    }
                })
            }
        }
    }

    /**
     * Each child view is looked up once, on first use, and cached for every later bind through the
     * same holder.
     */
    class ViewHolder(item: View) {

        val icon by lazy { item.findViewById<ImageView>(io.agora.R.id.icon) }

        val animationView by lazy { item.findViewById<LottieAnimationView>(R.id.animationView) }

        val length by lazy { item.findViewById<TextView>(R.id.length) }

        val container by lazy { item.findViewById<LinearLayout>(io.agora.R.id.container) }

        val unreadView by lazy { item.findViewById<ShapedView>(R.id.unread_dot) }
    }
}
