/*
 * Shows an emoji picker whose list holds every item from EmojiSource and writes each pick into an
 * EditText. setEditView must be called to bind the target field; until then the listener is null,
 * so taps on emoji or on the delete key do nothing. A pick goes through insertEmoji at the cursor,
 * and delete sends a backspace key event to the field. The panel reapplies a fixed 300dp height
 * each time its visibility changes.
 */
package com.dorravel.tumi.chat.panel

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.emoji.EmojiAdapter
import com.dorravel.tumi.R
import emoji.base.Emoji
import emoji.items.EmojiItem
import emoji.provider.EmojiSource
import lib.widget.chat.panel.ChatPanel as PanelLayout
import lib.common.util.Logger
import lib.common.ext.ViewVisibility
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.max
import kotlin.math.min

class EmotionPanel @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr, 0), PanelLayout {
    private var listener: EmotionListener? = null
    private val mEmojis: List<EmojiItem> by lazy {
        EmojiSource.get().toList()
    }
    private val mAdapter: EmojiAdapter by lazy {
        EmojiAdapter(mEmojis) { emoji -> listener?.onEmojiSelected(emoji) }
    }

    private val delView: View by lazy {
        findViewById(R.id.del_emoji)

    }

    override fun getPanelHeight(): Int = Logger.dp2px(300)

    init {
        setBackgroundColor(resources.getColor(R.color.conversationTop))
        LayoutInflater.from(context).inflate(R.layout.panel_emotion, this)
        (delView.layoutParams as LayoutParams).apply {
            // The delete key is square, one ninth of the screen width: a 1080px-wide screen gives
            // 120px on each side.
            height = ScreenUtils.getScreenWidth() / 9
            width = height
            marginEnd = Logger.dp2px(5)
            delView.layoutParams = this
            delView.setOnClickListener(::onDeleteClicked)
        }

        findViewById<RecyclerView>(R.id.emoji_list).adapter = mAdapter
    }

    private fun onDeleteClicked(view: View) {
        listener?.onDelete()
    }

    fun setEditView(content: EditText) {
        listener = object : EmotionListener {
            override fun onEmojiSelected(emoji: Emoji?) {
                insertEmoji(content, emoji)
            }

            override fun onDelete() {
                // Only an ACTION_DOWN event is dispatched, with no matching up event.
                content.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }
        }
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Runs on every visibility change and writes full width and panel height back onto the
        // existing params; if there are no params yet, nothing is set.
        layoutParams?.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = panelHeight
        }?.let { layoutParams = it }
    }

    interface EmotionListener {
        fun onEmojiSelected(emoji: Emoji?)
        fun onDelete()
    }

    override fun reset() {
        ViewVisibility.reset(this)
    }

    fun insertEmoji(editText: EditText, emoji: Emoji?) {
        emoji ?: return
        val start = editText.selectionStart
        val end = editText.selectionEnd
        // A negative selectionStart means the field has no cursor position, so the emoji is
        // appended at the end.
        if (start < 0) {
            editText.append(emoji.text)
            return
        }
        // min and max order the bounds, so a backward selection from 5 to 2 replaces the range 2
        // to 5; equal bounds simply insert at the cursor.
        editText.text.replace(min(start, end), max(start, end), emoji.text, 0, emoji.text.length)
    }
}
