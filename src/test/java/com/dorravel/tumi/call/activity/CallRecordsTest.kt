/*
 * Robolectric tests of Home's match records tab and of the call history screen. rows forces a
 * measure and layout at a fixed 1080x1920 size, so a list or pager creates its child views without
 * a real window, and returns each row's texts. recordsTab taps the second bottom tab and waits
 * until the resumed MatchRecordFragment, tagged "f1", provides its binding. The tests seed match
 * records or finished calls on the fake server. They then check the rows shown, deletions, the
 * screens opened from a row and the missed-call badges.
 */
package com.dorravel.tumi.call.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.GlobalVar
import app.databinding.PagerBaseBinding
import app.call.home.HomeFragment
import call.ui.MatchRecordFragment
import call.ui.MatchSuccessFragment
import io.common.widget.state.StateView
import org.robolectric.Robolectric
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.activity.ProfileActivity
import com.dorravel.tumi.chat.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The match records tab, the call history. */
class CallRecordsTest : AppHarness() {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The texts of the rows a pager or list shows now. */
    private fun rows(list: RecyclerView): List<List<String>> {
        // Without a layout pass, childCount stays 0; with one, only the rows that fit in 1080x1920
        // are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Home's records tab, once shown. */
    private fun recordsTab(home: HomeActivity): PagerBaseBinding {
        (home.getBottomTab(1) as RadioButton).performClick()
        var tab: MatchRecordFragment? = null
        // takeIf lets a found fragment count only once it is resumed. A null result casts to the
        // nullable type without failing.
        waitUntil { tab = home.supportFragmentManager.findFragmentByTag("f1")?.takeIf { it.isResumed } as MatchRecordFragment?; tab != null }
        return tab!!.binding as PagerBaseBinding
    }

    @Test
    fun matchRecordsTabListsDeletesAndOpensChatProfileAndCallBack() {
        val me = signIn()
        val id = me.userId.toInt()
        server.recordMatch(id, 200005)
        // Recorded last, Maya's match is the newest, and the tab shows the newest first.
        server.recordMatch(id, 200001)
        server.setCoins(id, 500)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = launch(HomeActivity::class.java)
        val binding = recordsTab(home)
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        waitUntil { rows(pages).size == 2 }
        assertEquals("Maya", rows(pages)[0].first { it == "Maya" })

        // Delete the shown record (the newest): the server drops it, the tab shows the other one.
        binding.backImage.performClick()
        // Deleting the shown record leaves only Jake's record on the server.
        waitUntil { server.matchRecords(id) == listOf<Any>(200005) }
        // The tab reloads to show a single row with Jake.
        waitUntil { rows(pages).size == 1 && "Jake" in rows(pages)[0] }

        // Chat with, and the profile of, the record's user.
        binding.shareImage.performClick()
        // The extra's value is returned from run, so the destination class and the targetId are
        // both checked in one chain.
        assertEquals("200005", nextScreen(home).run { assertEquals(ChatActivity::class.java.name, component!!.className); getStringExtra("targetId") })
        pages.getChildAt(0).performClick()
        assertEquals("200005", nextScreen(home).run { assertEquals(ProfileActivity::class.java.name, component!!.className); getStringExtra("id") })

        // Call back: a stranger is added as a friend first (Jake takes friends), then rung by video.
        shadowOf(home).clearNextStartedActivities()
        // The row's report button starts the call back.
        pages.getChildAt(0).findViewById<View>(R.id.report).performClick()
        var ask: android.app.Dialog? = null
        waitUntil { ask = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && home.getString(R.string.add) in texts(it.window!!.decorView) }; ask != null }
        tapText(ask!!.window!!.decorView, home.getString(R.string.add))
        val call = nextScreen(home)
        assertEquals(FaceActivity::class.java.name, call.component!!.className)
        // Adding Jake from the call-back dialog makes him the user's only friend.
        assertEquals(listOf(200005), server.user(id).friends.toList())
    }

    @Test
    fun aMatchTakenAfterTheTabLoadedShowsWhenTheTabIsShownAgain() {
        val me = signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = launch(HomeActivity::class.java)
        val binding = recordsTab(home)
        // With no match yet, the tab settles on its empty state.
        waitUntil { binding.stateView.currentState == StateView.STATE_EMPTY }

        (home.getBottomTab(0) as RadioButton).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        // Clears earlier started screens so the match screen's intent is the next one.
        shadowOf(home).clearNextStartedActivities()
        (home.supportFragmentManager.findFragmentByTag("f0") as HomeFragment).binding.matchButton.performClick()
        val match = Robolectric.buildActivity(MatchActivity::class.java, nextScreen(home)).setup().get()
        waitUntil { match.supportFragmentManager.findFragmentByTag("MatchSuccessFragment")?.isResumed == true }
        (match.supportFragmentManager.findFragmentByTag("MatchSuccessFragment") as MatchSuccessFragment).binding.headerText.performClick()
        // Besides the server holding the new record, the test waits for the app's GlobalVar.ready
        // flag to be set.
        waitUntil { server.matchRecords(me.userId.toInt()) == listOf<Any>(200001) && GlobalVar.ready } // the app heard back

        (home.getBottomTab(1) as RadioButton).performClick()
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        // The tab was loaded while empty. Showing it again must reload it to display Maya's single
        // row.
        waitUntil { binding.stateView.currentState == StateView.STATE_CONTENT && rows(pages).singleOrNull()?.contains("Maya") == true }
    }

    @Test
    fun callHistoryListsAllCallsAndTheMissedOnes() {
        val me = signIn()
        val id = me.userId.toInt()
        // Maya calls the user by video (type 2) and ends the call herself. This is the call that
        // counts as missed.
        server.endCall(server.placeCall(200001, id, 2), 200001)
        // The user calls Jake by voice (type 1) and ends the call.
        server.endCall(server.placeCall(id, 200005, 1), id)
        // GlobalVar.count is set to 1 directly, the missed-call count CallReceiver would have
        // recorded.
        GlobalVar.count = 1 // the missed call as CallReceiver counts it
        val home = launch(HomeActivity::class.java)
        val tab = messagesTab(home)
        val tabBadge = tab.findViewById<TextView>(R.id.tv_call_unread)
        // The messages tab's call badge shows the missed count of 1.
        waitUntil { tabBadge.isShown && tabBadge.text == "1" }
        tab.findViewById<View>(R.id.item_call).performClick()
        val screen = Robolectric.buildActivity(CallRecordActivity::class.java, nextScreen(home)).setup().get()
        val badge = screen.findViewById<TextView>(R.id.miss_dot)
        waitUntil { badge.isShown && badge.text == "1" }
        // Finds the pager page tagged "f" plus the page index, polls until its list has rows, and
        // returns all their texts in order.
        fun shown(page: Int): List<String> {
            var list: RecyclerView? = null
            waitUntil {
                list = screen.supportFragmentManager.findFragmentByTag("f$page")?.view?.findViewById(R.id.recycler_view)
                list != null && rows(list!!).isNotEmpty()
            }
            return rows(list!!).flatten()
        }
        val all = shown(0)
        // Filtering to the two names keeps their order: Jake's call, placed second, is listed
        // above Maya's.
        assertEquals(listOf("Jake", "Maya"), all.filter { it == "Jake" || it == "Maya" })
        screen.findViewById<RadioButton>(R.id.missed).performClick()
        waitUntil { screen.mBinding.pager.currentItem == 1 }
        val missed = shown(1)
        // The missed page lists only Maya's call.
        assertEquals(listOf("Maya"), missed.filter { it == "Jake" || it == "Maya" })
        // Viewing the missed calls clears both the screen's badge and the tab's badge.
        waitUntil { !badge.isShown && !tabBadge.isShown }
    }
}
