package app.call.home

import androidx.recyclerview.widget.RecyclerView
import app.chat.ConversationListAdapter
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.ChatActivity
import com.dorravel.tumi.chat.ChatHarness
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageFragmentTest : ChatHarness() {

    @Test
    fun receivedMessageListsItsConversationWithUnreadCountThenPinUnpinRemoveAndOpen() {
        val home = home()
        receive("200001", TextMessage("Hello there"))
        receive("200001", TextMessage("Are you free?"))
        val tab = messagesTab(home)
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { texts(list).containsAll(listOf("Maya", "Are you free?", "2")) }
        val shown = list.adapter as ConversationListAdapter

        list.getChildAt(0).performLongClick()
        tapInDialog(home.getString(R.string.stick_to_top))
        waitUntil { conversation("200001")?.isTop == true && shown.snapshot().single()?.isTop == true }
        list.getChildAt(0).performLongClick()
        tapInDialog(home.getString(R.string.remove_from_top))
        waitUntil { conversation("200001")?.isTop == false && shown.snapshot().single()?.isTop == false }

        list.getChildAt(0).performClick()
        val chat = nextScreen(home)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("200001", chat.getStringExtra("targetId"))

        list.getChildAt(0).performLongClick()
        tapInDialog(home.getString(R.string.remove_from_chat_list))
        waitUntil { conversation("200001") == null && list.childCount == 0 }
        assertTrue(stored("200001").isEmpty())
    }
}
