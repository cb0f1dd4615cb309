/*
 * Exercises the shell of HomeActivity, with the geocoder replaced by NewYorkGeocoder. Permissions
 * are granted and a GPS fix is simulated before sign-in, so the first launch can start the camera
 * preview and report a place. The test then checks that the bottom bar and the "display"
 * LiveEventBus event both move the pager and the view model's tabIndex. Last, a JPush message
 * broadcast about do-not-disturb must bring up a prompt whose confirm sets the server status back
 * to ONLINE.
 */
package com.dorravel.tumi.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.RadioButton
import app.tasks.GiftRepository
import app.viewmodel.HomeViewModel
import backend.Account
import cn.jpush.android.api.JPushInterface
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.NewYorkGeocoder
import com.dorravel.tumi.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/** The home shell around its tabs (the tabs themselves: LauncherActivityTest). */
@Config(shadows = [NewYorkGeocoder::class])
class HomeActivityTest : AppHarness() {

    @Test
    fun homeShellPreviewsSendsLocationSwitchesTabsAndOffersToEndDoNotDisturb() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granted before launch, so the activity finds these permissions already held when it
        // starts the preview and the location.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix is 40.71, -74.0, stamped with the current time. City "New York" and country "US"
        // on the server come through the shadowed geocoder.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.71; longitude = -74.0; time = System.currentTimeMillis()
        })
        val user = signIn()
        val home = launch(HomeActivity::class.java)

        // The camera preview runs behind the match tab; the location reaches the server; the gifts load.
        waitUntil { home.homeViewModel.previewing.value == true }
        assertEquals(View.VISIBLE, home.binding.audioContainer.visibility)
        waitUntil { server.user(user.userId.toInt()).city == "New York" }
        assertEquals("US", server.user(user.userId.toInt()).countryCode)
        assertTrue(GiftRepository.getGifts().value!!.isNotEmpty())

        // The bottom bar moves the pager and the tab the view model keeps; another screen asks
        // for a tab through the "display" event.
        (home.getBottomTab(1) as RadioButton).performClick()
        waitUntil { home.binding.fragmentPager.currentItem == 1 }
        assertEquals(1, home.homeViewModel.tabIndex.value)
        // HomeTab.Mine must land on page 4 and also check the matching radio button, so both the
        // pager and the bar follow the event.
        LiveEventBus.get("display", HomeViewModel.HomeTab::class.java).post(HomeViewModel.HomeTab.Mine)
        waitUntil { home.binding.fragmentPager.currentItem == 4 }
        assertEquals(home.getBottomTab(4).id, home.binding.bottomTabs.checkedRadioButtonId)

        // The server turns on do-not-disturb and pushes it: the prompt offers to turn it off.
        server.user(user.userId.toInt()).status = Account.DO_NOT_DISTURB
        // The server status is changed before the push, and the broadcast is limited to the app's
        // package. Its extra carries the JSON messageType userStatusDisturb.
        app.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_MESSAGE, """{"messageType":"userStatusDisturb"}"""))
        // The prompt appears asynchronously, and getLatestDialog can be null until then, hence the
        // safe call.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(texts(prompt.window!!.decorView).contains(home.getString(R.string.close_disturb_tip)))
        prompt.findViewById<View>(R.id.confirm).performClick()
        // Confirming the prompt must reach the server and turn the status back to ONLINE.
        waitUntil { server.user(user.userId.toInt()).status == Account.ONLINE }
    }
}
