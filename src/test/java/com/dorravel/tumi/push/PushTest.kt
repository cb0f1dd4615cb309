/*
 * Drives push handling from the outside. Data sent to FcmServices as intent extras must post a
 * notification whose tap opens the named screen, whether given by class name or by route name. A
 * JPush do-not-disturb message must change the stored user's status while keeping its token. The
 * call notification's refuse and accept broadcasts must stop the ringtone and end the call, or
 * open the call screen.
 */
package com.dorravel.tumi.push

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.ring.RingManager
import app.session.UserSession
import cn.jpush.android.api.CustomMessage
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.ProfileActivity
import com.dorravel.tumi.broadcast.NotificationBroadcast
import com.dorravel.tumi.call.activity.FaceActivity
import com.dorravel.tumi.services.FcmServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushed messages become notifications that open their screen; a call notification's actions and ringtone. */
class PushTest : AppHarness() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Each pair becomes a string extra, and the service is created before onStartCommand runs once
     * with that intent.
     */
    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(app, FcmServices::class.java)
        data.forEach { intent.putExtra(it.first, it.second) }
        Robolectric.buildService(FcmServices::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aFirebaseMessageShowsANotificationWhoseTapOpensTheScreenItNames() {
        signIn()
        push("targetActivity" to ProfileActivity::class.java.name, "extras" to """{"userId":"200001"}""",
            "title" to "Maya", "body" to "Maya is online")
        // single() also proves that this first push posted exactly one notification.
        val byClass = notifications.allNotifications.single()
        assertEquals("Maya is online", shadowOf(byClass).contentText)
        // savedIntent is the intent the PendingIntent wraps, so it can be read without sending it.
        val tap = shadowOf(byClass.contentIntent).savedIntent
        assertEquals(ProfileActivity::class.java.name, tap.component!!.className)
        assertEquals("200001", tap.getStringExtra("userId"))

        // A route name goes through NotificationBroadcast's notify action.
        push("targetActivity" to "/user/info", "extras" to """{"userId":"200002"}""", "body" to "Ana liked you")
        val byName = notifications.allNotifications.first { shadowOf(it).contentText == "Ana liked you" }
        // Sending the PendingIntent only queues its delivery; idling the main looper runs it, so
        // the started activity can be read afterwards.
        byName.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)
        assertEquals("200002", opened.getStringExtra("userId"))
    }

    @Test
    fun aDoNotDisturbPushBeforeTheStoredUserIsReadKeepsTheSession() {
        val me = signIn()
        UserSession.currentUser = null // a new process: the stored user is not read yet
        JPushReceiver().onMessage(app, CustomMessage().apply { message = """{"messageType":"userStatusDisturb"}""" })
        // Clearing the user again makes getOrLoadUser read the stored copy, so the assert checks
        // what was written to storage, not what was held in memory.
        UserSession.currentUser = null
        val stored = UserSession.getOrLoadUser()!!
        assertEquals(listOf(me.token, "0"), listOf(stored.token, stored.status)) // "0": do not disturb
    }

    @Test
    fun aRingingCallIsRefusedOrAcceptedFromItsNotification() {
        val me = signIn().userId.toInt()
        // stopRinging first clears any ringing left from earlier, so that playing being false
        // after the refuse action is caused by that action.
        val ring = RingManager.getInstance().apply { stopRinging() }
        ring.ring(false)
        // Reports the ringtone as loaded to the SoundPool shadow; the next assert expects the tone
        // to have been played after that.
        shadowOf(ring.getSoundPool()).notifyResourceLoaded(R.raw.ringtone, true)
        assertTrue(shadowOf(ring.getSoundPool()).wasResourcePlayed(R.raw.ringtone))

        val channel = server.placeCall(200001, me, 2)
        // The refuse broadcast names the caller and the channel returned by placeCall.
        app.sendBroadcast(Intent(app, NotificationBroadcast::class.java).setAction(app.packageName + ".call_action_refuse")
            .putExtra("targetId", "200001").putExtra("channelName", channel))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ring.playing)
        // The refuse action reaches the server only after some delay, so the test polls until the
        // call reads "ended".
        waitUntil { server.callState(channel) == "ended" }

        val accepted = server.placeCall(200002, me, 2)
        // Here the accept extra carries the activity class itself, not its name, and the started
        // intent must keep the channel and be marked fromNotify.
        app.sendBroadcast(Intent(app, NotificationBroadcast::class.java).setAction(app.packageName + ".call_action_accept")
            .putExtra("targetActivity", FaceActivity::class.java).putExtra("channelName", accepted))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FaceActivity::class.java.name, opened.component!!.className)
        assertEquals(accepted, opened.getStringExtra("channelName"))
        assertTrue(opened.getBooleanExtra("fromNotify", false))
    }
}
