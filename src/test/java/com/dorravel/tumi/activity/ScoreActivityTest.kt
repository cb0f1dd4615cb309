/*
 * Tests the points screen: converting points to coins, and the two pages of the records screen.
 * Points are seeded on the harness's server before the screen opens. Each check reads both the
 * screen's texts and the server's balances after the app's requests finish.
 */
package com.dorravel.tumi.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.club.ScoreRecordAdapter
import app.club.ScoreTaskFragment
import app.ui.dialog.ScoreDialog
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class ScoreActivityTest : AppHarness() {

    /** The points screen as the mine tab's points entry opens it. */
    private fun openScore(): ScoreActivity {
        val home = launch(HomeActivity::class.java)
        homeTab(home, 4).requireView().findViewById<View>(R.id.score).performClick()
        return Robolectric.buildActivity(ScoreActivity::class.java, nextScreen(home)).setup().get()
    }

    /**
     * Lays the list out at 1080 by 5000 pixels so its rows are bound. It then returns each child's
     * texts in layout order, skipping children that have none.
     */
    private fun rows(list: RecyclerView): List<List<String>> {
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(5000, exactly))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    @Test
    fun exchangePointsForCoinsAboveTheMinimum() {
        val me = signIn()
        server.addPoints(me.userId.toInt(), 255, "Gift received")
        val score = openScore()
        // The action button shows the current points balance.
        waitUntil { score.binding.actionButton.text.toString() == "255" }

        score.binding.iconView.performClick()
        waitUntil { score.supportFragmentManager.fragments.any { it is ScoreDialog && it.isResumed } }
        val rules = texts(score.supportFragmentManager.fragments.first { it is ScoreDialog }.requireView())
        assertTrue(rules.toString(), "10 points make 1 coin, at least 100 points a time" in rules)

        score.binding.tipView.performClick()
        val ask = ShadowDialog.getLatestDialog()
        // From 255 points the offer is 250 points for 25 coins, at 10 points per coin, so 5 points
        // stay behind.
        assertEquals("Exchange 250 points for 25 coins?", ask.findViewById<TextView>(R.id.content).text.toString())
        ask.findViewById<View>(R.id.confirm).performClick()
        waitUntil { score.binding.actionButton.text.toString() == "5" }
        assertEquals(25, server.user(me.userId.toInt()).coins)

        // 5 points are below the minimum: the screen says so and asks the server nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // past the button's one-second debounce
        score.binding.tipView.performClick()
        assertEquals("You need at least 100 points to redeem.", toastText())
        assertEquals(5, server.user(me.userId.toInt()).points)
    }

    @Test
    fun pointRecordsAndTheTaskReport() {
        val me = signIn()
        server.addPoints(me.userId.toInt(), 30, "Gift received")
        server.addPoints(me.userId.toInt(), 60, "Call received")
        server.addPoints(me.userId.toInt(), 40, "Gift received")
        val score = openScore()
        // The title bar's operate view opens the records screen.
        score.binding.titleBar.getOperateView().performClick()
        val records = Robolectric.buildActivity(ScoreRecordActivity::class.java, nextScreen(score)).setup().get()
        var details: ScoreRecordAdapter? = null
        // The pager creates the records fragment later, so the wait polls for it and keeps the
        // instance it finds in details.
        waitUntil { details = records.supportFragmentManager.fragments.filterIsInstance<ScoreRecordAdapter>().firstOrNull(); details?.isResumed == true }
        // Three rows are expected, one for each seeded entry.
        waitUntil { (details!!.adapter as RecyclerView.Adapter<*>).itemCount == 3 }
        // Newest first, each with its change.
        assertEquals(listOf("+40", "+60", "+30"), rows(details!!.requireView().findViewById(R.id.recycler_view)).map { it.last() })

        // Switching to page 1 makes the pager create the task report fragment.
        records.binding.viewPager.currentItem = 1
        var report: ScoreTaskFragment? = null
        waitUntil { report = records.supportFragmentManager.fragments.filterIsInstance<ScoreTaskFragment>().firstOrNull(); report?.isResumed == true }
        // Gift received sums 30 and 40 into 70, and call received is 60, which gives two rows.
        waitUntil { report!!.getTodayAdapter().itemCount == 2 }
        // Today's points by kind.
        assertEquals(listOf(listOf("Gift received", "70"), listOf("Call received", "60")), rows(report!!.requireView().findViewById(R.id.today)))
    }
}
