/*
 * Checks following from another user's profile, and the follows and fans lists opened from the
 * mine tab, against server records the test either seeds or reads. After each tap the test waits
 * on the server's follows set and on the view state. Between two taps on the same control, the
 * main looper is moved on by 1100 ms so that the second tap is not dropped.
 */
package com.dorravel.tumi.activity

import android.content.Intent
import android.view.View
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Follow and unfollow from a profile; the follows and fans lists from the mine tab. */
class FollowAndFansActivityTest : AppHarness() {

    @Test
    fun followFromAProfileAndUnfollow() {
        val me = signIn(nickName = "Bob", sex = "1")
        val profile = launch(ProfileActivity::class.java,
            Intent().putExtra("id", "200002"))
        val follow = profile.binding.editButton
        // The tap waits until "Ana" is shown, so the follow acts on the loaded profile of 200002.
        waitUntil { profile.texts().contains("Ana") }
        follow.performClick()
        waitUntil { server.user(me.userId.toInt()).follows.contains(200002) }
        waitUntil { follow.isSelected }
        // 1100 ms is just past the one-second window in which repeated taps count once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // taps within a second count once
        follow.performClick()
        waitUntil { !server.user(me.userId.toInt()).follows.contains(200002) }
    }

    @Test
    fun mineTabOpensFollowsAndFans() {
        val me = signIn(nickName = "Bob", sex = "1")
        // Seeds: this user follows 200002 (Ana) and 200001 (Maya) follows this user, so Ana must
        // show only under follows and Maya under fans.
        server.user(me.userId.toInt()).follows.add(200002)
        server.user(200001).follows.add(me.userId.toInt())
        val home = launch(HomeActivity::class.java)
        homeTab(home, 4)
        home.findViewById<View>(R.id.layer_follow).performClick()
        val follows = Robolectric.buildActivity(FollowAndFansActivity::class.java, nextScreen(home)).setup().get()
        waitUntil { follows.texts().contains("Ana") }
        assertFalse(follows.texts().contains("Maya"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        home.findViewById<View>(R.id.layer_fans).performClick()
        val fansIntent = nextScreen(home)
        // The fans entry starts the same activity with type 1, and the pager opens on page 1.
        assertEquals(1, fansIntent.getIntExtra("type", 0))
        val fans = Robolectric.buildActivity(FollowAndFansActivity::class.java, fansIntent).setup().get()
        waitUntil { fans.texts().contains("Maya") }
        assertTrue(fans.binding.pager.currentItem == 1)
    }

    private fun android.app.Activity.texts() = texts(window.decorView)
}
