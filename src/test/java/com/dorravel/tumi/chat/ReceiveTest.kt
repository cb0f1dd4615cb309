/*
 * Delivers messages of seven content kinds, a command, friend requests and a recall to the
 * signed-in user. Checks the open chat's list and the chat database after each. Tests open a chat
 * after home() and wait on its fragment with shown(). After each test, letWritesEnd() holds until
 * the chat database's write lock is free.
 */
package com.dorravel.tumi.chat

import android.net.Uri
import android.view.View
import app.chat.ChatFragment
import app.chat.database.ChatDBManager
import app.chat.database.DBManager
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.CallStatusMessage
import com.dorravel.tumi.chat.content.FriendMessage
import com.dorravel.tumi.chat.content.GiftMessage
import com.dorravel.tumi.chat.content.TempMessage
import com.dorravel.tumi.chat.content.TipsMessage
import io.rong.imlib.IMServer
import io.rong.message.CommandMessage
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test

/** Messages of every kind arrive through the IM stand-in, pass ChatMessageReceiver and are kept and shown. */
class ReceiveTest : ChatHarness() {

    /** Chat database writes resume on the main looper, whose queue the next test drops: let them end first. */
    @After
    fun letWritesEnd() {
        // The private static Mutex is read by reflection; while it is locked, a write is still
        // running.
        val writes = ChatDBManager::class.java.getDeclaredField("writes").apply { isAccessible = true }.get(null) as Mutex
        waitUntil { !writes.isLocked }
    }

    @Test
    fun everyKindIsStoredAndShownInTheOpenChatAndARecallRemovesItsMessage() {
        home()
        val chat = chat("200001")
        val fragment = shown(chat)
        // Both media URIs point into the server's oss/ path.
        val photo = Uri.parse(server.baseUrl + "oss/seed/200001.jpg")
        val voice = Uri.parse(server.baseUrl + "oss/voice/hello.aac")
        // The text message is kept so it can be recalled later.
        val text = receive("200001", TextMessage("Hello"))
        receive("200001", ImageMessage.obtain(photo, photo).apply { mediaUrl = photo })
        receive("200001", HQVoiceMessage.obtain(voice, 4).apply { mediaUrl = voice })
        receive("200001", TipsMessage.obtain("Maya sent you a smile"))
        receive("200001", TempMessage("0", "Nice to meet you", "200001", null, "Nice to meet you"))
        receive("200001", CallStatusMessage("""{"type":"2","status":"1","duration":30}"""))
        receive("200001", GiftMessage("""{"giftId":1,"giftName":"Rose","money":10,"delayMin":1}""", "x1"))
        // One class for each kind delivered above, seven in all.
        val kinds = setOf(TextMessage::class.java, ImageMessage::class.java, HQVoiceMessage::class.java, TipsMessage::class.java,
            TempMessage::class.java, CallStatusMessage::class.java, GiftMessage::class.java)
        // The list must show exactly these seven classes, no more and no fewer.
        waitUntil { fragment.adapter!!.data.map { it.content.javaClass }.toSet() == kinds }
        assertEquals(kinds, stored("200001").map { it.content.javaClass }.toSet())

        // A command is acted on, not kept: "imState" marks the chat with the sender open.
        IMServer.deliver("200001", me.userId, CommandMessage.obtain("imState", ""))
        waitUntil { runBlocking { DBManager.getUserSync("200001") }?.imState == true }
        // The store still holds 7, because the command added nothing.
        assertEquals(7, stored("200001").size)

        // A friend request comes from the system account, into its chat.
        IMServer.deliver("100001", me.userId, FriendMessage("Ana wants to be your friend", "200002", "1", "0"))
        // The request is awaited in the store of 100001's chat, not in the open chat.
        waitUntil { stored("100001").any { it.content is FriendMessage } }

        IMServer.recall(me.userId, text)
        waitUntil { fragment.adapter!!.data.none { it.messageId == text.messageId } }
        assertTrue(stored("200001").none { it.messageId == text.messageId || it.content is TextMessage })
        // Seven kinds less the recalled text leaves 6.
        assertEquals(6, fragment.adapter!!.data.size)
    }

    @Test
    fun aFriendRequestInTheSystemChatIsAcceptedOrRefused() {
        home()
        val myId = me.userId.toInt()
        // Each request is created on the server first. Its returned id goes into the
        // FriendMessage, so accepting or refusing acts on a real request.
        val requests = mapOf("Ana" to server.sendFriendRequest(200002, myId), "Tom" to server.sendFriendRequest(200006, myId))
        IMServer.deliver("100001", me.userId, FriendMessage("Ana asks to be friends", "200002", requests["Ana"], "0"))
        IMServer.deliver("100001", me.userId, FriendMessage("Tom asks to be friends", "200006", requests["Tom"], "0"))
        val list = shown(chat("100001")).recyclerView
        // Looked up afresh on every call, since the list may rebind its rows after a change.
        fun bubble(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        waitUntil { texts(list).containsAll(listOf("Ana asks to be friends", "Tom asks to be friends")) }

        bubble("Ana asks to be friends").findViewById<View>(R.id.confirm).performClick()
        waitUntil { server.user(myId).friends.contains(200002) }
        assertTrue(server.user(200002).friends.contains(myId))
        // Accepting leaves a TipsMessage as the latest message in the new friend's chat.
        waitUntil { conversation("200002")?.latestMessage is TipsMessage }
        waitUntil { "Added" in texts(bubble("Ana asks to be friends")) }
        bubble("Tom asks to be friends").findViewById<View>(R.id.refuse).performClick()
        waitUntil { "Declined" in texts(bubble("Tom asks to be friends")) }
        // Once answered, no bubble may still show the Accept or Decline button texts.
        assertFalse(texts(list).any { it == "Accept" || it == "Decline" })
        // Both requests start at status "0". After one accept and one refusal, the stored statuses
        // are "1" and "2" in some order.
        waitUntil { stored("100001").map { (it.content as FriendMessage).status }.sorted() == listOf("1", "2") }
        // The refused sender must not be among the user's friends.
        assertFalse(server.user(myId).friends.contains(200006))
    }

    @Test
    fun aProfileLinkInATextShowsTheLinkedName() {
        home()
        val list = shown(chat("200001")).recyclerView
        // The escaped dollar keeps ${userName} literal in the text. The name " Maya " from extra
        // must appear trimmed, as "Hi Maya".
        receive("200001", TextMessage("Hi [#\${userName}]").apply { extra = """{"type":"4","userId":"200001","userName":" Maya "}""" })
        waitUntil { "Hi Maya" in texts(list) }
    }

    /** The chat's fragment once its first page shows. */
    private fun shown(chat: ChatActivity): ChatFragment {
        // Waits until the fragment's adapter exists, which happens once the first page is shown.
        waitUntil { chat.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()?.adapter != null }
        return chat.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().first()
    }
}
