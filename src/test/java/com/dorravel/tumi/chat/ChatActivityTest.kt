/*
 * Opens chats once IM is connected and checks paging, unread counts and text sending, including
 * the paid start of a chat with a stranger, its decline and the resend. Every test calls home()
 * first, because chat(), stored() and conversation() all use the signed-in user it sets.
 */
package com.dorravel.tumi.chat

import com.dorravel.tumi.R
import io.rong.imlib.IMServer
import io.rong.imlib.model.Message.SentStatus
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatActivityTest : ChatHarness() {

    @Test
    fun openingAChatShowsItsLatestPageAndLoadsOlderOnes() {
        home()
        // 25 messages come from one sender, and all stay unread until the chat opens.
        for (i in 1..25) receive("200001", TextMessage("Message $i"))
        assertEquals(25, conversation("200001")!!.unreadMessageCount)
        val chat = chat("200001")
        val fragment = fragment(chat)
        // The first page holds 20, newest first: Message 25 down to Message 6.
        assertEquals(20, fragment.adapter!!.data.size)
        assertEquals("Message 25", (fragment.adapter!!.data[0].content as TextMessage).content)
        // Loading more adds the remaining 5 (20 + 5 = 25), so the list ends at Message 1.
        fragment.adapter!!.loadMoreModule.loadMoreToLoading()
        waitUntil { fragment.adapter!!.data.size == 25 }
        assertEquals("Message 1", (fragment.adapter!!.data.last().content as TextMessage).content)
        // Opening the chat must clear all 25 unread.
        waitUntil { conversation("200001")?.unreadMessageCount == 0 }
    }

    @Test
    fun textToAStrangerIsSentTranslatedAfterPayingToStartTheConversation() {
        home()
        // Of these 100 coins, starting the chat must take 10, leaving 90.
        server.setCoins(me.userId.toInt(), 100)
        val chat = chat("200002")
        fragment(chat)
        type(chat, "Hello")
        // Choosing send in the payment dialog accepts the charge.
        tapInDialog(chat.getString(R.string.send))
        waitUntil { IMServer.messages("200002").any { it.sentStatus == SentStatus.SENT } }
        val sent = IMServer.messages("200002").single().content as TextMessage
        assertEquals("Hello", sent.content)
        // Besides the original content, extra must carry the "[pt] Hello" text.
        assertTrue(sent.extra, sent.extra.contains("[pt] Hello"))
        assertEquals(90, server.user(me.userId.toInt()).coins)
        // The stored copy must turn SENT as well, not only the server's copy.
        waitUntil { stored("200002").singleOrNull()?.sentStatus == SentStatus.SENT }
    }

    @Test
    fun aDeclinedStartFailsTheMessageAndItsResendSendsIt() {
        home()
        server.setCoins(me.userId.toInt(), 100)
        val chat = chat("200002")
        val fragment = fragment(chat)
        type(chat, "Hi")
        // Cancelling the payment dialog must fail the message in both the store and the list.
        tapInDialog(chat.getString(R.string.text_cancel))
        waitUntil { stored("200002").singleOrNull()?.sentStatus == SentStatus.FAILED }
        waitUntil { fragment.adapter!!.data.firstOrNull()?.sentStatus == SentStatus.FAILED }

        // The failed row's warning icon is how the user resends. Tapping it brings the payment
        // dialog back, and send is chosen this time.
        waitUntil { fragment.recyclerView.findViewById<android.view.View>(R.id.warning)?.isShown == true }
        fragment.recyclerView.findViewById<android.view.View>(R.id.warning)!!.performClick()
        tapInDialog(chat.getString(R.string.send))
        waitUntil { IMServer.messages("200002").any { it.sentStatus == SentStatus.SENT } }
        waitUntil { stored("200002").any { it.sentStatus == SentStatus.SENT } }
    }

    @Test
    fun anEmptyTextIsNotSent() {
        home()
        val chat = chat("200002")
        fragment(chat)
        // Text of only whitespace clears the input, yet nothing reaches the server or the store.
        type(chat, "   ")
        waitUntil { input(chat).text.isEmpty() }
        assertTrue(IMServer.messages("200002").isEmpty())
        assertTrue(stored("200002").isEmpty())
    }
}
