package com.dorravel.tumi.activity

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.ui.dialog.ShareDialog
import app.viewmodel.RechargeViewModel
import com.android.billingclient.api.BillingClient.SkuType.INAPP
import com.android.billingclient.api.BillingStandIn
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows

class RechargeActivityTest : AppHarness() {

    /** The recharge screen as the mine tab's coins entry opens it. */
    private fun openRecharge(): RechargeActivity {
        val home = launch(HomeActivity::class.java)
        homeTab(home, 4).requireView().findViewById<View>(R.id.diamonds).performClick()
        // Robolectric only records the started intent, so the recharge activity is built from that
        // intent by hand.
        return Robolectric.buildActivity(RechargeActivity::class.java, nextScreen(home)).setup().get()
    }

    /**
     * Measuring and laying the list out at a fixed 1080 by 5000 pixels makes the RecyclerView bind
     * its holders. Without that layout pass no holder is found and the !! throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        waitUntil { (list.adapter?.itemCount ?: 0) > position }
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(5000, exactly))
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun coins(id: String) = server.user(id.toInt()).coins

    @Test
    fun buyCoinsOnlyWhenPaid() {
        val me = signIn()
        BillingStandIn.addSku(INAPP, "com.dorravel.tumi.001", "$0.99")
        BillingStandIn.addSku(INAPP, "com.dorravel.tumi.003", "$9.99")
        val recharge = openRecharge()
        val gears = recharge.findViewById<RecyclerView>(R.id.gears)
        val purchasing = ViewModelProvider(recharge)[RechargeViewModel::class.java].purchaseState

        // Unpaid (row 0 is the free coins, then the gears): the store cancels, nothing is added.
        row(gears, 1).performClick()
        // purchaseState turning false marks the end of the cancelled flow, and the balance text of
        // 0 shows the screen credited nothing either.
        waitUntil { purchasing.value == false }
        assertEquals(0, coins(me.userId))
        assertEquals("0", recharge.binding.backButton.text.toString())

        // Paying SKU 003 in advance lets the next store flow succeed, which must credit 700 coins.
        BillingStandIn.pay("com.dorravel.tumi.003")
        row(gears, 3).performClick()
        waitUntil { recharge.binding.backButton.text.toString() == "700" }
        assertEquals(700, coins(me.userId))
        // The owned list empties only once the credited purchase has been consumed.
        waitUntil { BillingStandIn.owned(INAPP).isEmpty() }
    }

    @Test
    fun ownedPurchaseIsVerifiedOnTheNextStartAndItsTokenOnlyOnce() {
        val me = signIn()
        BillingStandIn.addSku(INAPP, "com.dorravel.tumi.002", "$4.99")
        // A purchase already owned when the screen starts is verified and consumed at that point,
        // which credits 330 coins.
        val purchase = BillingStandIn.own(INAPP, "com.dorravel.tumi.002")
        openRecharge()
        waitUntil { coins(me.userId) == 330 && BillingStandIn.owned(INAPP).isEmpty() }

        // Replaying the same signature and receipt to the verify endpoint returns repeat "y" and
        // leaves the balance at 330, so one token credits only once.
        val again = runBlocking {
            ApiClient.instance.apiService.payVerify(purchase.signature, purchase.originalJson, me.userId, "com.dorravel.tumi")
        }
        assertEquals("y", again.repeat)
        assertEquals(330, coins(me.userId))
    }

    @Test
    fun dailyFreeCoinsOnceADay() {
        val me = signIn()
        val recharge = openRecharge()
        val gears = recharge.findViewById<RecyclerView>(R.id.gears)
        // Row 0 is the free entry. Claiming it credits 20, and the list then drops to 7 rows.
        row(gears, 0).performClick()
        waitUntil { recharge.binding.backButton.text.toString() == "20" }
        assertEquals(20, coins(me.userId))
        waitUntil { gears.adapter!!.itemCount == 7 }

        // The same day the free entry is not offered again.
        val again = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        assertEquals(listOf("60", "$0.99"), texts(row(again.findViewById(R.id.gears), 0)))
    }

    @Test
    fun transactionsPageThroughWhatTheServerRecorded() {
        val me = signIn()
        // 2100 coins cover exactly 21 calls at the 100 each that the newest record shows, so every
        // call becomes a recorded spend.
        server.setCoins(me.userId.toInt(), 2100)
        runBlocking { repeat(21) { ApiClient.instance.apiService.getCountryWeek() } }
        val recharge = openRecharge()
        recharge.binding.titleBar.getOperateView().performClick()
        val records = Robolectric.buildActivity(ExpensesRecordActivity::class.java, nextScreen(recharge)).setup().get()
        val list = records.getRecyclerView()
        assertEquals("Country week", texts(row(list, 0))[0])
        assertEquals("-100", texts(row(list, 0))[2])
        // Binding row 19 brings the list's end into view, and the wait then needs all 21 records
        // to be loaded.
        row(list, 19)
        waitUntil { records.snapshot().size == 21 }
    }

    @Test
    fun customerServiceAndShareTheInviteLink() {
        val me = signIn()
        val home = launch(HomeActivity::class.java)
        (home.binding.bottomTabs.getChildAt(4) as RadioButton).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("f4")?.isResumed == true }
        home.findViewById<View>(R.id.customer).performClick()
        // Drains the started intents until null. The single conversation intent among them must
        // carry the user's id as customizedId.
        val started = generateSequence { Shadows.shadowOf(home.application).nextStartedActivity }.toList()
        assertEquals(me.userId, started.single { it.action == MQIntentBuilder.ACTION_CONVERSATION }.getStringExtra("customizedId"))

        val recharge = openRecharge()
        recharge.binding.rightPanel.performClick()
        waitUntil { recharge.supportFragmentManager.fragments.any { it is ShareDialog && it.isResumed } }
        val dialog = recharge.supportFragmentManager.fragments.first { it is ShareDialog }
        dialog.requireView().findViewById<View>(R.id.share_now).performClick()
        val chooser = nextScreen(recharge)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's text must hold the
        // inviter's link.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(server.baseUrl + "share?inviter=" + me.userId))
    }
}
