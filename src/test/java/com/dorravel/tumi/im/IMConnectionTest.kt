/*
 * Signs in, opens HomeActivity and waits for the Rong client to report CONNECTED. It then has the
 * IM server kick that user offline, and expects the app to start PrepareLoginActivity and leave
 * the stored user id blank.
 */
package com.dorravel.tumi.im

import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.activity.PrepareLoginActivity
import app.session.UserSession
import io.rong.imlib.IMServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

class IMConnectionTest : AppHarness() {

    @Test
    fun homeConnectsWithBackendTokenAndKickOfflineOpensLoginPreparation() {
        val user = signIn()
        launch(HomeActivity::class.java)
        waitUntil { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }

        IMServer.kickOffline(user.userId)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        // Each nextStartedActivity call removes the intent it returns, so the first non-null one
        // is kept for the asserts.
        waitUntil { next = app.nextStartedActivity; next != null }
        assertEquals(PrepareLoginActivity::class.java.name, next!!.component!!.className)
        assertTrue(UserSession.getUserId().isBlank())
    }
}
