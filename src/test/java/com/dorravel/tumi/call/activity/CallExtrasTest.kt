/*
 * Robolectric tests of the extras offered during a connected video call: sending and receiving
 * gifts, the low-balance warning, text and voice translation, and praise. callMaya prepares a
 * mutual friendship with Maya and a coin balance on the fake server. It then places the call from
 * her chat, builds FaceActivity from the captured intent, waits until the activity joins the RTC
 * channel, has the server answer and waits until the call is connected. Before an action, `played`
 * records every fragment that resumes from that moment on, so dialogs that open and close between
 * two polls are still seen. `shown` polls for a resumed dialog of a given type. The peer's actions
 * are simulated by delivering IM messages from "200001".
 */
package com.dorravel.tumi.call.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.chat.database.DBManager
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.dialog.BalanceNotEnoughDialogFragment
import app.ui.dialog.ChargeDialogCreator
import app.ui.dialog.GiftImageDialog
import app.ui.dialog.GiftPanelDialog
import app.ui.dialog.SvgaGiftDialog
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.ChatHarness
import io.agora.rtc.RtcServer
import io.rong.imlib.IMServer
import com.dorravel.tumi.chat.content.TempMessage
import io.rong.message.CommandMessage
import io.rong.message.CommandNotificationMessage
import io.rong.message.InformationNotificationMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Gifts, low balance, translation and praise during a call. */
class CallExtrasTest : ChatHarness() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A connected video call to Maya (200001), placed from her chat by a friend with [coins]. */
    private fun callMaya(coins: Int): FaceActivity {
        // Camera and microphone are granted before the chat opens, so the call is not held at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        home()
        server.user(me.userId.toInt()).friends.add(200001)
        server.user(200001).friends.add(me.userId.toInt())
        // The balance is set last; each test picks it to cover, or not cover, the paid minute and
        // a gift.
        server.setCoins(me.userId.toInt(), coins)
        chat("200001").findViewById<View>(R.id.video_toggle).performClick()
        var next: Intent? = null
        // Intents for other screens are popped and dropped until FaceActivity's intent is started.
        waitUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == FaceActivity::class.java.name }
        val face = Robolectric.buildActivity(FaceActivity::class.java, next).setup().get()
        // The server answers only after the caller has joined the call's channel locally.
        waitUntil { RtcServer.localChannel() == face.channelName }
        server.answerCall(face.channelName!!)
        waitUntil { face.callViewModel.isConnected }
        return face
    }

    /** The dialogs [face] shows from now on, closed ones too (an animation may play out between two looks). */
    private fun played(face: FaceActivity): List<Fragment> = mutableListOf<Fragment>().also { seen ->
        face.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Each resume adds the fragment to the live list, which keeps growing after this
            // function returns. With recursive set to false, only fragments directly in the
            // activity's manager are recorded.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { seen += f }
        }, false)
    }

    private fun <T : DialogFragment> shown(face: FaceActivity, type: Class<T>): T {
        var found: T? = null
        // Accepts only a resumed instance, so a dialog that is still being added or is already
        // closing does not count.
        waitUntil { found = face.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isResumed }; found != null }
        return found!!
    }

    @Test
    fun aGiftSentInACallIsPaidAndPlaysAndAReceivedOneIsCountedAndPlays() {
        val face = callMaya(500)
        val seen = played(face)
        face.binding.gift.performClick()
        val panel = shown(face, GiftPanelDialog::class.java)
        // The panel's gifts load later, so the test waits for the 99 price before tapping it.
        waitUntil { texts(panel.requireView()).contains("99") }
        tap(panel.requireView(), "99")
        // The SVGA dialog must have been recorded and then removed, which shows its animation ran
        // to the end.
        waitUntil { seen.any { it is SvgaGiftDialog && !it.isAdded } } // it played to its end and closed
        // One paid minute (60) plus the 99-coin gift: 500 - 60 - 99 = 341.
        assertEquals(500 - 60 - 99, server.user(me.userId.toInt()).coins)
        // The gift reaches Maya as an information notification whose text names the gift.
        waitUntil { IMServer.messages("200001").any { (it.content as? InformationNotificationMessage)?.message?.contains("Teddy") == true } }
        // The gift count stored locally for Maya rises to 1.
        waitUntil { runBlocking { DBManager.getUserSync("200001") }?.giftAll == 1 }

        // Maya sends a rose: it is counted on this user and its picture plays.
        val before = runBlocking { DBManager.getUserSync(me.userId) }!!.giftAll
        // A JSON gift payload for one rose worth 10, with an image on the fake server.
        IMServer.deliver("200001", me.userId, InformationNotificationMessage.obtain(
            """{"id":1,"giftName":"Rose","money":10,"num":1,"type":"1","url":"${server.baseUrl}oss/gift/rose.png"}"""))
        // enterAnimator is a lateinit property; once it is initialized, the picture has loaded and
        // its entry animation has started.
        waitUntil { seen.any { it is GiftImageDialog && it.enterAnimator.isInitialized() } } // the picture came and flew in
        waitUntil { runBlocking { DBManager.getUserSync(me.userId) }?.giftAll == before + 1 }
    }

    @Test
    fun theServerTellingCoinsRunOutWarnsAndOffersARecharge() {
        val face = callMaya(60)
        // The peer's IM signal makes the call renew its token; the server answers one paid minute.
        IMServer.deliver("200001", me.userId, CommandNotificationMessage.obtain("call_refresh_token", """{"channelName":"${face.channelName}"}"""))
        // After the refresh, the server's answer caps the call at 60 paid seconds.
        waitUntil { face.callViewModel.maxDuration == 60 }
        // Setting the tick to 40 of the 60 seconds brings the call within the warning range.
        face.callViewModel.tickLiveData.value = 40 // 40 s into the call
        val warning = shown(face, BalanceNotEnoughDialogFragment::class.java)
        assertEquals(face.getString(R.string.video_call_money_not_enough_warning), warning.requireView().findViewById<TextView>(R.id.content).text.toString())
        warning.requireView().findViewById<View>(R.id.charge).performClick()
        // The warning's charge button opens the recharge dialog.
        shown(face, ChargeDialogCreator.ChargeDialog::class.java)
    }

    @Test
    fun translationVoiceSnippetAndPraiseReachThePeer() {
        val face = callMaya(500)
        // All message contents sent to Maya, in order.
        fun toMaya() = IMServer.messages("200001").map { it.content }
        face.binding.translate.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.window!!.decorView as ViewGroup).let { find(it) { v -> v is EditText } as EditText }.setText("Hello")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The fake translation arrives at Maya as a TempMessage tagged "[tl]".
        waitUntil { toMaya().any { it is TempMessage && it.content == "[tl] Hello" } }

        face.binding.recordVoice.performClick()
        // Sleeps in real time so the recording passes the one-second minimum that the last test
        // enforces.
        Thread.sleep(1100) // a snippet longer than the shortest kept
        face.binding.send.performClick()
        waitUntil { toMaya().any { it is TempMessage && it.content.startsWith("[tl] (voice, 44 bytes") } }

        // Praise is only possible once the great button is showing.
        waitUntil { face.binding.great.isShown }
        face.binding.great.performClick()
        waitUntil { face.binding.greatNum.text == "1" }
        // A praise reaches Maya as a call_praise command, and the local counter shows 1.
        assertTrue(toMaya().any { it is CommandMessage && it.name == "call_praise" })
    }

    @Test
    fun aGiftTheCoinsDoNotCoverIsRefusedAndNeitherPlayedNorSent() {
        // 60 coins pay only for the first minute, so no gift can be afforded.
        val face = callMaya(60) // the first minute takes them all
        val seen = played(face)
        face.binding.gift.performClick()
        val panel = shown(face, GiftPanelDialog::class.java)
        waitUntil { texts(panel.requireView()).contains("99") }
        tap(panel.requireView(), "99")
        // The panel closes itself after the refused purchase.
        waitUntil { !panel.isAdded }
        assertEquals(0, server.user(me.userId.toInt()).coins)
        assertTrue(seen.none { it is SvgaGiftDialog })
        // No information notification, which carries a sent gift, reached Maya.
        assertTrue(IMServer.messages("200001").none { it.content is InformationNotificationMessage })
    }

    @Test
    fun aSnippetUnderASecondIsDroppedAndThePeerHangingUpEndsTheCall() {
        val face = callMaya(500)
        face.binding.recordVoice.performClick()
        // Sending straight after starting leaves the snippet under a second, so it is dropped with
        // a toast.
        face.binding.send.performClick()
        waitUntil { toastText() == face.getString(R.string.text_record_too_short) }
        assertTrue(IMServer.messages("200001").none { it.content is TempMessage })

        // The peer ends the call. The channel in the payload must match this call.
        IMServer.deliver("200001", me.userId, CommandNotificationMessage.obtain("call_end", """{"channelName":"${face.channelName}","endType":"1"}"""))
        // The screen closes and the server marks the call as ended.
        waitUntil { face.isFinishing && server.callState(face.channelName) == "ended" }
    }
}
