package com.dorravel.tumi.chat

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.util.LruCache
import app.chat.database.DBManager
import android.widget.EditText
import app.chat.ChatFragment
import app.session.User
import com.dorravel.tumi.R
import com.dorravel.tumi.database.TumiRoomDatabase
import org.junit.Before
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.activity.HomeActivity
import io.message.chat.db.manager.ChatDatabaseManager
import io.message.chat.db.model.Message
import io.rong.imlib.IMServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.MessageContent
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** What the chat tests share: a signed-in user at Home with IM connected, the chat database, taps. */
abstract class ChatHarness : AppHarness() {
    protected lateinit var me: User

    /** The app keeps its databases and user cache in statics, which outlive a test's files. */
    @Before
    fun forgetDatabases() {
        TumiRoomDatabase.instance = null
        (ChatDatabaseManager::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        (DBManager::class.java.getDeclaredField("userCache").apply { isAccessible = true }.get(null) as LruCache<*, *>).evictAll()
    }

    /** Signs in, opens Home (which connects to IM) and waits for the connection. */
    protected fun home(): HomeActivity {
        me = signIn()
        val home = launch(HomeActivity::class.java)
        waitUntil { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        return home
    }

    /** A message from [from] through the IM stand-in, waited for until its conversation shows it. */
    protected fun receive(from: String, content: MessageContent): io.rong.imlib.model.Message {
        val message = IMServer.deliver(from, me.userId, content)
        waitUntil { conversation(from)?.latestMessageId == message.messageId }
        return message
    }

    /** The chat screen with [targetId], as the app opens it. */
    protected fun chat(targetId: String): ChatActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("targetId", targetId)
        return launch(ChatActivity::class.java, intent)
    }

    /** The chat screen's fragment, once its first page is shown. */
    protected fun fragment(chat: ChatActivity): ChatFragment {
        var fragment: ChatFragment? = null
        waitUntil { fragment = chat.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull(); fragment?.adapter != null }
        return fragment!!
    }

    /** The chat's text input (message rows have views of the same id above it). */
    protected fun input(chat: ChatActivity): EditText = chat.findViewById<View>(R.id.input_panel)!!.findViewById(R.id.content)!!

    /** Types [text] into the chat's input and taps send. */
    protected fun type(chat: ChatActivity, text: String) {
        input(chat).setText(text)
        chat.findViewById<View>(R.id.send_toggle)!!.performClick()
    }

    /** The stored messages of the conversation with [targetId], newest first (one page). */
    protected fun stored(targetId: String): List<Message> =
        runBlocking { ChatDatabaseManager.getInstance(me.userId).chatDao().getMessages(targetId) }

    protected fun conversation(targetId: String) =
        runBlocking { ChatDatabaseManager.getInstance(me.userId).chatDao().getConversation(targetId) }

    /** Taps the view showing [text] (or its nearest clickable parent) under [root]. */
    protected fun tap(root: View, text: String) {
        var found: View = find(root) { it is TextView && it.text?.toString() == text }
            ?: error("no \"$text\" in ${texts(root)}")
        while (!found.isClickable) found = found.parent as View
        found.performClick()
    }

    /** Taps [text] in the dialog in front. */
    protected fun tapInDialog(text: String) {
        var dialog: Dialog? = null
        waitUntil { dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }; dialog != null }
        tap(dialog!!.window!!.decorView, text)
    }

    protected fun find(view: View, match: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
