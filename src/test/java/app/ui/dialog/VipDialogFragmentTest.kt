/*
 * Follows a VIP subscription from Home's mine tab (index 4) through VipDialogFragment, with the
 * SKU registered in BillingStandIn first. The first buy comes before pay and must leave vipUntil
 * at 0. After pay, a second buy must set vipUntil in the future, close the dialog and acknowledge
 * the purchase. A new Home then shows DailyVipDialogFragment and a balance of 30 coins, on the
 * server and in the session.
 */
package app.ui.dialog

import android.view.View
import app.session.UserSession
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VipDialogFragmentTest : AppHarness() {

    @Test
    fun subscribingMakesTheUserVipOnlyWhenPaidAndBringsTheDailyAward() {
        val me = signIn()
        // Registers the subscription SKU and its price text so the dialog has a product to buy.
        BillingStandIn.addSku(BillingClient.SkuType.SUBS, "com.dorravel.tumi.v1", "$9.99")
        val home = launch(HomeActivity::class.java)
        val mine = homeTab(home, 4)
        mine.requireView().findViewById<View>(R.id.vip).performClick()
        var dialog: VipDialogFragment? = null
        waitUntil { dialog = mine.childFragmentManager.fragments.filterIsInstance<VipDialogFragment>().firstOrNull(); dialog?.isResumed == true }
        val view = dialog!!.requireView()
        view.findViewById<View>(R.id.vip1).performClick()

        // Unpaid: the store cancels, the user stays without VIP.
        view.findViewById<View>(R.id.buy).performClick()
        // A condition that always holds runs the main looper once for 50 ms, letting the cancelled
        // purchase finish before the check.
        waitUntil { true }
        assertEquals(0L, server.user(me.userId.toInt()).vipUntil)

        // Marks the SKU paid before the second buy.
        BillingStandIn.pay("com.dorravel.tumi.v1")
        view.findViewById<View>(R.id.buy).performClick()
        waitUntil { server.user(me.userId.toInt()).vipUntil > System.currentTimeMillis() }
        waitUntil { !dialog!!.isAdded }
        // single() also asserts that exactly one subscription is owned.
        assertTrue(BillingStandIn.owned(BillingClient.SkuType.SUBS).single().isAcknowledged)

        // A VIP's next start brings the daily award once.
        val next = launch(HomeActivity::class.java)
        waitUntil { next.supportFragmentManager.fragments.any { it is DailyVipDialogFragment } }
        // The award must show both on the server and in the session's balance.
        assertEquals(30, server.user(me.userId.toInt()).coins)
        assertEquals(30, UserSession.getUserMoneyOrZero())
    }
}
