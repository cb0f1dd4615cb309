/*
 * Seeds two incoming friend requests on the server, then goes from the messages tab to the friends
 * list and into the requests screen, finding rows by the text they display. Accepting must make
 * the friendship hold on both accounts and put a TipsMessage into the IM conversation with that
 * user. Refusing only marks the row Declined and adds no friend.
 */
package com.dorravel.tumi.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.TipsMessage
import io.rong.imlib.IMServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The friends list, from the messages tab, opens the friend requests, which are accepted or refused. */
class FriendActivityTest : AppHarness() {

    @Test
    fun requestsAreAcceptedOrRefusedFromTheFriendsList() {
        val me = signIn(nickName = "Bob", sex = "1").userId.toInt()
        server.sendFriendRequest(200002, me)
        server.sendFriendRequest(200006, me)
        val home = launch(HomeActivity::class.java)
        messagesTab(home).findViewById<View>(R.id.friend).performClick()
        val friends = Robolectric.buildActivity(FriendActivity::class.java, nextScreen(home)).setup().get()
        // The list fills after a load, so the wait is on the row itself and not on the activity
        // being set up.
        waitUntil { rows(friends).any { "Friend requests" in texts(it) } }
        rows(friends).first { "Friend requests" in texts(it) }.performClick()
        val requests = Robolectric.buildActivity(FriendRequestActivity::class.java, nextScreen(friends)).setup().get()
        waitUntil { rows(requests).size == 2 }

        // Rows are looked up again before each tap, so a row rebound after an earlier change is
        // still matched by its current text.
        row(requests, "Ana").findViewById<View>(R.id.freq_b3).performClick() // accept
        waitUntil { server.user(me).friends.contains(200002) }
        assertTrue(server.user(200002).friends.contains(me))
        waitUntil { IMServer.messages("200002").any { it.content is TipsMessage } }
        row(requests, "Tom").findViewById<View>(R.id.freq_b4).performClick() // refuse
        waitUntil { "Declined" in texts(row(requests, "Tom")) }
        assertFalse(server.user(me).friends.contains(200006))

        val again = launch(FriendActivity::class.java)
        waitUntil { rows(again).any { "Ana" in texts(it) } }
        // The reopened list must hold exactly two rows, with Ana among them; the refused Tom
        // became no friend.
        assertEquals(2, rows(again).size)
    }

    /**
     * Only children attached to the RecyclerView are counted, that is rows laid out now, not every
     * item in its adapter.
     */
    private fun rows(activity: android.app.Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first throws if no attached row shows name, which fails the test at that point.
     */
    private fun row(activity: android.app.Activity, name: String) = rows(activity).first { name in texts(it) }
}
