/*
 * Opens FriendActivity so the app makes its own friendship/getMyfriends call, then opens
 * CaptureActivity. It checks that the call's row shows the method and status, and that tapping the
 * row shows a detail list whose first text ends with the call's path and whose later rows hold the
 * response JSON's "code" key.
 */
package com.alletro.interceptor.internal.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletro.interceptor.R
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.activity.FriendActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** The capture screen lists the app's own HTTP calls and shows one in detail. */
class CaptureActivityTest : AppHarness() {

    @Test
    fun listsTheAppsCallsAndShowsOne() {
        signIn()
        val friends = launch(FriendActivity::class.java)
        // The Friend requests text marks the friends screen as loaded, with its call made.
        waitUntil { texts(friends.window.decorView).contains("Friend requests") }
        val capture = launch(CaptureActivity::class.java)
        val list = capture.findViewById<RecyclerView>(R.id.list)
        // row() looks the row up again on each use, because the list can rebind its children
        // between looks.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) as TextView }
            .firstOrNull { it.text.contains("friendship/getMyfriends") }
        waitUntil { (row() != null) }
        assertTrue(row()!!.text.contains("POST  200"))
        row()!!.performClick()
        val content = capture.findViewById<RecyclerView>(R.id.content)
        waitUntil { content.childCount > 0 }
        assertTrue(texts(content)[0].endsWith("/app/friendship/getMyfriends"))
        // Scrolls down so the later detail rows, where the response body is, get bound.
        content.scrollToPosition(4)
        waitUntil { texts(content).any { it.contains("\"code\"") } }
    }
}
