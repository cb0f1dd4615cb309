/*
 * Calls a friend by video from a chat and hangs up while it rings. Checks that this call and a
 * received missed-call message each leave a status bubble, and that tapping a bubble calls back.
 * Friendship both ways, 500 coins and camera and microphone permission are all set before the chat
 * opens.
 */
package com.dorravel.tumi.chat

import android.Manifest
import android.view.View
import app.model.CallRequest
import com.dorravel.tumi.R
import com.dorravel.tumi.call.activity.AudioActivity
import com.dorravel.tumi.call.activity.FaceActivity
import com.dorravel.tumi.chat.content.CallStatusMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A call started from a chat, and the call-status bubbles it leaves there. */
class ChatCallTest : ChatHarness() {

    @Test
    fun aVideoCallFromAChatLeavesItsBubbleAndABubbleCallsBack() {
        home()
        val id = me.userId.toInt()
        // The friendship is added on both users.
        server.user(id).friends.add(200001)
        server.user(200001).friends.add(id)
        server.setCoins(id, 500)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val chat = chat("200001")
        val list = fragment(chat).recyclerView
        // Clears earlier starts, so nextScreen returns the call screen.
        shadowOf(chat).clearNextStartedActivities()

        // The video button rings Maya; the caller hangs up before she answers.
        chat.findViewById<View>(R.id.video_toggle).performClick()
        val call = nextScreen(chat)
        assertEquals(FaceActivity::class.java.name, call.component!!.className)
        // The channel name comes from the CallRequest in the intent and keys the server's call
        // state.
        val channel = (call.getSerializableExtra("callInfo") as CallRequest).channelName
        // The server already shows the call as ringing before its screen is built.
        assertEquals("ringing", server.callState(channel))
        val face = Robolectric.buildActivity(FaceActivity::class.java, call).setup().get()
        face.findViewById<View>(R.id.call_refuse).performClick()
        // Hanging up asks for confirmation first.
        tapInDialog(chat.getString(R.string.confirm))
        waitUntil { server.callState(channel) == "ended" }
        val cancelled = chat.getString(R.string.call_status_cancelled)
        // The caller's cancelled call must show as a bubble in the chat list.
        waitUntil { cancelled in texts(list) }

        // Her missed voice call shows too; tapping it calls her back by voice.
        receive("200001", CallStatusMessage("""{"type":"1","status":"4","time":0}"""))
        val missed = chat.getString(R.string.call_status_no_answered)
        waitUntil { missed in texts(list) }
        // Cleared again, so nextScreen sees only the callback.
        shadowOf(chat).clearNextStartedActivities()
        tap(list, missed)
        // Tapping the missed-call bubble must open a voice call.
        assertEquals(AudioActivity::class.java.name, nextScreen(chat).component!!.className)
    }
}
