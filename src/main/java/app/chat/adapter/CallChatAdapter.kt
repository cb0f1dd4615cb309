/*
 * Binds chat messages to rows that show the nickname and the message text. The user's own messages
 * show originalText when it is present, and voice messages get an icon in front. After layout, the
 * text's bottom constraint is set according to how many lines it wraps to.
 */
package app.chat.adapter

import android.text.SpannableString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import app.databinding.AdapterCallChatItemBinding
import app.model.CallChat
import app.session.UserSession
import com.dorravel.tumi.R
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import lib.common.base.BaseBindingAdapter

class CallChatAdapter(list: MutableList<CallChat>?) : BaseBindingAdapter<CallChat, AdapterCallChatItemBinding>(R.layout.adapter_call_chat_item, list) {

    override fun convert(holder: BaseDataBindingHolder<AdapterCallChatItemBinding>, item: CallChat) {
        val binding = holder.dataBinding ?: return
        binding.setNickname(item.head)
        binding.content.run { 
            // Blank originalText always falls back to message. Otherwise the current user's own
            // messages show originalText, and other users' messages show message.
            val content = if (item.originalText.isNullOrBlank()) item.message else {
                if (UserSession.getUserId() == item.userId) item.originalText else item.message
            }
            if (item.isSound == "1") {
                val spannableStringBuilder = SpannableString(content)
                // SpanUtils writes the icon, a tab and the text into binding.content.
                SpanUtils.with(binding.content).appendImage(R.drawable.call_voice_icon, 2).append("\t")
                    .append(spannableStringBuilder)
                    .create()
            } else {
                text = SpannableString(content)
            }
            // lineCount is only known after layout. A single line is bottom-aligned with the
            // avatar, and more lines clear that constraint with -1.
            OneShotPreDrawListener.add(this) {
                val layoutParams = binding.content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomToBottom =
                    if (binding.content.lineCount > 1) -1 else binding.avatar.id
                binding.content.layoutParams = layoutParams
            }
        }
    }

}
