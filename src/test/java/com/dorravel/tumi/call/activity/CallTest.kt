/*
 * Robolectric tests of direct calls: an outgoing video call placed from chat, a call cancelled
 * before it is answered, a balance too low to call, and incoming calls with the app in the
 * foreground and in the background. Further tests cover an invitation that arrives during a match
 * call. A @Before step resets the foreground counters of blankj's activity lifecycle tracker, a
 * singleton that outlives each test. friendOfMaya must run first in each test: it sets `me` and
 * `home`, waits for the IM connection and seeds friendship and coins, and the other helpers read
 * those values. invitation simulates a caller by having the fake server place the call and the IM
 * server deliver call_invite.
 */
package com.dorravel.tumi.call.activity

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.call.home.HomeFragment
import app.ui.dialog.BalanceNotEnoughDialogFragment
import app.ui.dialog.BeautyDialog
import call.ui.IncomeFragment
import call.ui.MatchSuccessFragment
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.chat.ChatActivity
import com.dorravel.tumi.chat.ChatHarness
import io.agora.rtc.RtcServer
import io.rong.imlib.IMServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.message.CommandNotificationMessage
import io.ui.BeautyControlView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Direct calls with the balance check, incoming calls, a call arriving during a match call. */
class CallTest : ChatHarness() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Set by friendOfMaya. matchCall and the background test read it, so calling them earlier
     * throws an uninitialized-property error.
     */
    private lateinit var home: ActivityController<HomeActivity>

    /** blankj's lifecycle tracker outlives each test: it counts only this test's started screens. */
    @Before
    fun noScreenStarted() {
        // Reads the tracker singleton from its INSTANCE field by reflection.
        val tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        for ((name, value) in listOf("mForegroundCount" to 0, "mConfigCount" to 0, "mIsBackground" to true))
            // Zeroes both counters and marks the app as in the background, so pausing and stopping
            // Home can bring the count back to zero.
            tracker.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(tracker, value)
    }

    /** Signed in at Home with camera and microphone allowed; a friend of Maya (200001) with [coins]. */
    private fun friendOfMaya(coins: Int) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        me = signIn()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Invitations and commands travel over IM, so the test waits for the client to be
        // connected.
        waitUntil { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        server.user(me.userId.toInt()).friends.add(200001)
        server.user(200001).friends.add(me.userId.toInt())
        server.setCoins(me.userId.toInt(), coins)
    }

    /** Taps the chat's call button ([toggle]: voice or video) in the chat with Maya. */
    private fun callFromChat(toggle: Int): ChatActivity {
        val chat = chat("200001")
        // The call buttons live in the chat's fragment view, not in the activity's own layout.
        fragment(chat).requireView().findViewById<View>(toggle).performClick()
        return chat
    }

    /** The next screen the app (or [from]) opens, the permission prompts aside. */
    private fun nextAppScreen(from: android.content.ContextWrapper = app): Intent {
        // Each poll pops one intent from [from]; intents without a component are dropped.
        var next: Intent? = null
        waitUntil { next = shadowOf(from).nextStartedActivity; next?.component != null }
        return next!!
    }

    /** [from] calls the user as its app would ([callType] 1 voice, 2 video): the server rings, the IM server brings the invitation. */
    private fun invitation(from: Int, callType: Int = 2): String {
        // The server opens the call first, and its channel name goes into the invitation. callType
        // is sent as a string.
        val channel = server.placeCall(from, me.userId.toInt(), callType)
        IMServer.deliver("$from", me.userId, CommandNotificationMessage.obtain("call_invite", """{"channelName":"$channel","callType":"$callType"}"""))
        return channel
    }

    /** A match video call from Home's match tab, connected. */
    private fun matchCall(): ActivityController<MatchFaceActivity> {
        var tab: HomeFragment? = null
        // The match tab (tag "f0") counts only once it is resumed.
        waitUntil { tab = home.get().supportFragmentManager.findFragmentByTag("f0")?.takeIf { it.isResumed } as HomeFragment?; tab != null }
        tab!!.binding.matchButton.performClick()
        val matching = Robolectric.buildActivity(MatchActivity::class.java, nextScreen(home.get())).setup().get()
        var card: MatchSuccessFragment? = null
        waitUntil { card = matching.supportFragmentManager.findFragmentByTag("MatchSuccessFragment")?.takeIf { it.isResumed } as MatchSuccessFragment?; card != null }
        card!!.binding.headerText.performClick()
        val screen = Robolectric.buildActivity(MatchFaceActivity::class.java, nextScreen(matching)).setup()
        // Accepting on the match screen joins the call. The controller is returned so the test can
        // later drive the lifecycle itself.
        screen.get().binding.callAccept.performClick()
        waitUntil { screen.get().callViewModel.isConnected }
        return screen
    }

    /**
     * Only command notifications sent to [to], in order.
     */
    private fun commands(to: String) = IMServer.messages(to).map { it.content }.filterIsInstance<CommandNotificationMessage>()

    @Test
    fun videoCallFromChatRingsTheCalleeConnectsAndExitEndsIt() {
        friendOfMaya(200)
        callFromChat(R.id.video_toggle)
        val intent = nextAppScreen()
        assertEquals(FaceActivity::class.java.name, intent.component!!.className)
        // single() also checks that the chat sent exactly one command.
        val invite = commands("200001").single()
        assertEquals("call_invite", invite.name)

        val face = Robolectric.buildActivity(FaceActivity::class.java, intent).setup().get()
        val channel = face.channelName!!
        // The invitation carries the channel that the call screen uses.
        assertTrue(channel in invite.data)
        waitUntil { RtcServer.localChannel() == channel }
        server.answerCall(channel)
        waitUntil { face.callViewModel.isConnected }
        // The beauty panel holds the screen's controls; re-created after a restart (no arguments), it closes.
        face.binding.beauty.performClick()
        var beauty: BeautyDialog? = null
        waitUntil { beauty = face.supportFragmentManager.fragments.filterIsInstance<BeautyDialog>().firstOrNull(); beauty?.view != null }
        assertTrue((beauty!!.view as ViewGroup).getChildAt(0) is BeautyControlView)
        beauty!!.dismiss()
        // Built through the fragment factory with no arguments, as after a process restart. The
        // dialog must close itself when shown.
        val restored = face.supportFragmentManager.fragmentFactory.instantiate(face.classLoader, BeautyDialog::class.java.name) as BeautyDialog
        restored.show(face.supportFragmentManager)
        waitUntil { face.supportFragmentManager.fragments.none { it is BeautyDialog } }
        face.binding.exit.performClick()
        tapInDialog(face.getString(R.string.exit))
        waitUntil { server.callState(channel) == "ended" }
        // One paid minute is charged: 200 - 60 = 140.
        assertEquals(200 - 60, server.user(me.userId.toInt()).coins)
    }

    @Test
    fun aCallCancelledBeforeItIsAnsweredEndsItAndTellsTheCallee() {
        friendOfMaya(200)
        callFromChat(R.id.voice_toggle)
        val audio = Robolectric.buildActivity(AudioActivity::class.java, nextAppScreen()).setup().get()
        val channel = audio.channelName!!
        // Refusing needs a confirmation in a dialog.
        audio.findViewById<View>(R.id.call_refuse).performClick()
        tapInDialog(audio.getString(R.string.confirm))
        waitUntil { server.callState(channel) == "ended" }
        // Maya's last command is call_end.
        assertEquals("call_end", commands("200001").last().name)
        assertTrue(audio.isFinishing)
    }

    @Test
    fun aCallTheBalanceDoesNotCoverShowsTheBalancePromptAndRingsNoOne() {
        // 10 coins fall short of a call, so the balance prompt appears instead.
        friendOfMaya(10)
        val chat = callFromChat(R.id.voice_toggle)
        waitUntil { chat.supportFragmentManager.fragments.any { it is BalanceNotEnoughDialogFragment } }
        assertFalse(loadingShown()) // the call request's spinner is gone
        // Drains every started intent and checks that none opened a screen.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component != null })
        assertTrue(commands("200001").isEmpty())
    }

    @Test
    fun anIncomingCallInTheForegroundOpensTheCallScreenAndAcceptJoinsIt() {
        // The callee's own balance is set to 0.
        friendOfMaya(0)
        // Type 1 is a voice call, so AudioActivity opens.
        val channel = invitation(200001, callType = 1)
        val intent = nextAppScreen()
        assertEquals(AudioActivity::class.java.name, intent.component!!.className)
        val audio = Robolectric.buildActivity(AudioActivity::class.java, intent).setup().get()
        assertTrue("Maya" in texts(audio.binding.root))
        audio.findViewById<View>(R.id.call_accept).performClick()
        // After accepting, the server marks the call active and the user joins its channel.
        waitUntil { server.callState(channel) == "active" && RtcServer.localChannel() == channel }
    }

    @Test
    fun anIncomingCallInTheBackgroundIsANotificationWhoseRefuseEndsIt() {
        friendOfMaya(0)
        // Stopping Home puts the app in the background, so the invitation arrives as a
        // notification.
        home.pause().stop()
        val channel = invitation(200001)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        // The notification's RemoteViews are inflated into a FrameLayout so the test can read and
        // tap real views.
        val views = shadowOf(manager).allNotifications.last().contentView.apply(app, FrameLayout(app))
        assertTrue("Maya" in texts(views))
        views.findViewById<View>(R.id.refuse).performClick()
        waitUntil { server.callState(channel) == "ended" }
        assertEquals("call_refuse", commands("200001").last().name)
        // Refusing removes the notification, and call_refuse goes to the caller.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    /** A connected match call that Ana's invitation reaches: its screen and her call's channel. */
    private fun invitedDuringMatchCall(): Pair<ActivityController<MatchFaceActivity>, String> {
        friendOfMaya(0)
        val screen = matchCall()
        val channel = invitation(200002)
        // A call from Ana (200002) during the match call shows the floating income view.
        waitUntil { screen.get().binding.incomeFloatView.isShowing() }
        return screen to channel
    }

    @Test
    fun aCallDuringAMatchCallShowsTheIncomingViewWhoseAcceptOpensTheCall() {
        val (screen, channel) = invitedDuringMatchCall()
        val match = screen.get()
        val income = match.binding.incomeFloatView
        assertTrue("Ana" in texts(income))
        income.performClick()
        var card: IncomeFragment? = null
        waitUntil { card = match.supportFragmentManager.fragments.filterIsInstance<IncomeFragment>().firstOrNull { it.isResumed }; card != null }
        // The income card's play icon accepts Ana's call.
        card!!.binding.playIcon.performClick()
        val intent = nextAppScreen(match)
        assertEquals(FaceActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(FaceActivity::class.java, intent).setup()
        waitUntil { server.callState(channel) == "active" }
        // The match call is left for it.
        waitUntil { match.isFinishing }
        screen.pause().stop().destroy()
        // The match call's server state is checked only after its screen is destroyed.
        waitUntil { server.callState(match.callViewModel.callToken) == "ended" }
    }

    @Test
    fun aCallDuringAMatchCallRefusedFromTheIncomingViewEndsItAndTheMatchCallGoesOn() {
        val (screen, channel) = invitedDuringMatchCall()
        val match = screen.get()
        val income = match.binding.incomeFloatView
        income.findViewById<View>(R.id.cancel).performClick()
        waitUntil { server.callState(channel) == "ended" }
        assertEquals("call_refuse", commands("200002").last().name)
        // After a refusal, the match screen stays open and its call stays connected.
        assertTrue(!match.isFinishing && match.callViewModel.isConnected)
    }
}
