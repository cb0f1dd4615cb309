/*
 * Tests unlocking a country week on Home's match tab with coins. unlockCountryWeek opens Home and
 * waits for the match fragment tagged f0. It opens MatchCountryDialog from country_text, taps the
 * United States row and taps charge_week in the SubscriptionDialog that follows. It returns Home
 * and the picker so each test can check the result. With 150 coins the unlock leaves 50, sets
 * matchWeek more than six days ahead on the server and in the session, closes the picker and shows
 * the country. Without added coins, a balance prompt appears, matchWeek stays 0, and Become VIP
 * leads to RechargeActivity.
 */
package app.ui.dialog

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.activity.RechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SubscriptionDialogTest : AppHarness() {

    /** On the match tab: the country picker, a country, and the country week's unlock button. */
    private fun unlockCountryWeek(): Pair<HomeActivity, Fragment> {
        val home = launch(HomeActivity::class.java)
        // The match tab is found by its tag f0 and must be resumed before its view is used.
        waitUntil { home.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        val match = home.supportFragmentManager.findFragmentByTag("f0")!!
        match.requireView().findViewById<View>(R.id.country_text).performClick()
        var picker: MatchCountryDialog? = null
        // The picker lives in the match fragment's child manager, while SubscriptionDialog is
        // looked for in the activity's manager.
        waitUntil { picker = match.childFragmentManager.fragments.filterIsInstance<MatchCountryDialog>().firstOrNull(); picker?.isResumed == true }
        val list = picker!!.requireView().findViewById<RecyclerView>(R.id.country)
        // Waits until more than two countries have loaded before laying the list out.
        waitUntil { (list.adapter?.itemCount ?: 0) > 2 }
        val exactly = View.MeasureSpec.EXACTLY
        // Measuring and laying out by hand in a 1080 by 5000 pixel box lets the RecyclerView
        // create rows as children, so the United States row can be found among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(5000, exactly))
        list.layout(0, 0, 1080, 5000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "United States" in texts(it) }.performClick()
        var week: SubscriptionDialog? = null
        waitUntil { week = home.supportFragmentManager.fragments.filterIsInstance<SubscriptionDialog>().firstOrNull(); week?.isResumed == true }
        week!!.requireView().findViewById<View>(R.id.charge_week).performClick()
        // The picker is returned so the test can check that the unlock closed it.
        return home to picker!!
    }

    @Test
    fun countryWeekUnlocksForItsPrice() {
        val me = signIn()
        server.setCoins(me.userId.toInt(), 150)
        val (home, picker) = unlockCountryWeek()
        waitUntil { home.supportFragmentManager.fragments.none { it is SubscriptionDialog } }
        val account = server.user(me.userId.toInt())
        assertEquals(50, account.coins)
        // 6 × 86,400,000 ms is six days, so the unlock must run past six days from now.
        assertTrue(account.matchWeek > System.currentTimeMillis() + 6 * 86_400_000L)
        // The session copy must match the server's expiry.
        assertEquals(account.matchWeek, UserSession.currentUser!!.matchWeek)
        assertTrue(!picker.isAdded)
        val chosen = home.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<TextView>(R.id.country_text)
        assertEquals("United States", chosen.text.toString())
    }

    @Test
    fun countryWeekWithTooFewCoinsShowsTheBalancePrompt() {
        // No coins are added, so the balance is too low for the unlock.
        val me = signIn()
        val (home, _) = unlockCountryWeek()
        var prompt: Dialog? = null
        // The prompt is recognised as the latest dialog whose layout has a charge view.
        waitUntil { prompt = ShadowDialog.getLatestDialog(); prompt?.findViewById<View>(R.id.charge) != null }
        assertEquals(listOf("Your balance is too low. Recharge to go on.", "Become VIP", "Buy coins"), texts(prompt!!.window!!.decorView))
        // The failed unlock leaves matchWeek at 0 on the server.
        assertEquals(0L, server.user(me.userId.toInt()).matchWeek)
        // The unlock's loading spinner (it can't be cancelled) is gone again.
        waitUntil { !loadingShown() }

        // Become VIP must open RechargeActivity.
        prompt!!.findViewById<View>(R.id.buy_vip).performClick()
        assertEquals(RechargeActivity::class.java.name, nextScreen(home).component!!.className)
    }
}
