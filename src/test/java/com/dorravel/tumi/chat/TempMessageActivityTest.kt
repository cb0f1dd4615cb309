/*
 * Checks that the stranger-conversation screen lists a message from a non-friend but leaves out
 * one from a friend, and that tapping the stranger's row starts ChatActivity with that sender's id
 * as targetId.
 */
package com.dorravel.tumi.chat

import com.dorravel.tumi.activity.TempMessageActivity
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The stranger conversations (no caller: opened by its intent). */
class TempMessageActivityTest : ChatHarness() {

    @Test
    fun strangersConversationsAreListedAndOpenTheirChat() {
        home()
        // 200003 is made a friend before either message arrives, so only 200001's message should
        // count as a stranger conversation.
        server.user(me.userId.toInt()).friends.add(200003)
        receive("200003", TextMessage("Hi, friend"))
        receive("200001", TextMessage("Hi, stranger"))
        val temp = launch(TempMessageActivity::class.java)
        val list = temp.binding.listView
        waitUntil { "Hi, stranger" in texts(list) }
        assertFalse("Priya" in texts(list))

        list.getChildAt(0).performClick()
        val chat = nextScreen(temp)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("200001", chat.getStringExtra("targetId"))
    }
}
