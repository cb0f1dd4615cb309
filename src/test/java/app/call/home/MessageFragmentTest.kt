/*
 * Drives the messages tab end to end. Three received messages from two senders make two
 * conversation rows, then long-press menus pin, unpin and remove them, and taps open the chat
 * screen. Each step takes effect asynchronously, so every check waits on a condition over the row
 * texts, the stored conversation or the adapter's snapshot before the next action.
 */
package app.call.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ConversationListAdapter
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.ChatActivity
import com.dorravel.tumi.chat.ChatHarness
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h640dp") // a phone's screen, with room for the rows under the tab's entries
class MessageFragmentTest : ChatHarness() {

    @Test
    fun receivedMessagesListTheirConversationsWithUnreadCountThenPinUnpinRemoveAndOpen() {
        val home = home()
        receive("200001", TextMessage("Hello there"))
        receive("200001", TextMessage("Are you free?"))
        receive("200002", TextMessage("Hi!"))
        val tab = messagesTab(home)
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)!!
        val row = { i: Int -> list.getChildAt(i)?.let { texts(it) } ?: emptyList() }
        // The sender of the latest message comes first; the other row shows its last message and
        // an unread count of 2 for its two messages.
        waitUntil { row(0).containsAll(listOf("Ana", "Hi!")) && row(1).containsAll(listOf("Maya", "Are you free?", "2")) }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.empty_message).visibility)
        val shown = list.adapter as ConversationListAdapter

        list.getChildAt(1).performLongClick()
        tapInDialog(home.getString(R.string.stick_to_top))
        // Pinning 200001 moves its row above the newer conversation, so the two rows swap.
        waitUntil { conversation("200001")?.isTop == true && "Maya" in row(0) && "Ana" in row(1) }
        list.getChildAt(0).performLongClick()
        tapInDialog(home.getString(R.string.remove_from_top))
        waitUntil { conversation("200001")?.isTop == false && shown.snapshot().none { it!!.isTop } && "Ana" in row(0) }

        // Once unpinned, 200001 is back in row 1, so this tap opens its chat.
        list.getChildAt(1).performClick()
        val chat = nextScreen(home)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("200001", chat.getStringExtra("targetId"))

        list.getChildAt(0).performLongClick()
        tapInDialog(home.getString(R.string.remove_from_chat_list))
        waitUntil { conversation("200002") == null && list.childCount == 1 && "Maya" in row(0) }
        // Removing a conversation from the list also empties its stored messages.
        assertTrue(stored("200002").isEmpty())
        // Without this, the next tap falls within the debounce time of the previous click and is
        // ignored.
        passDebounce()
        list.getChildAt(0).performClick()
        assertEquals("200001", nextScreen(home).getStringExtra("targetId"))

        list.getChildAt(0).performLongClick()
        tapInDialog(home.getString(R.string.remove_from_chat_list))
        waitUntil { list.childCount == 0 && tab.findViewById<View>(R.id.empty_message).visibility == View.VISIBLE }

        passDebounce()
        tab.findViewById<View>(R.id.item_system).performClick() // the system account's chat
        assertEquals("100001", nextScreen(home).getStringExtra("targetId"))
    }
}
