/*
 * Opens each chat input panel (emoji, image, voice and gift) in a chat that a message from 200001
 * starts. Checks what reaches the IM server, the chat store and the list. chatWithMaya() builds
 * that chat, and sent() filters the server's messages with 200001 by content class. hold() presses
 * and releases the record button with touch events. In between, it places a file and its duration
 * metadata where the recorder writes. Dialogs are answered with tapInDialog() in the order the app
 * raises them.
 */
package com.dorravel.tumi.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.util.AudioRecorder
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.GiftMessage
import com.dorravel.tumi.chat.panel.VoicePanel
import com.previewlibrary.GPreviewActivity
import io.rong.imlib.IMServer
import io.rong.imlib.model.Message.SentStatus
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** The chat's input panels: emoji, images, voice messages and gifts, in a chat Maya started. */
class ChatPanelsTest : ChatHarness() {

    private fun chatWithMaya(): ChatActivity {
        home()
        // The received message creates the conversation before the chat screen opens.
        receive("200001", TextMessage("Hi!"))
        val chat = chat("200001")
        fragment(chat)
        return chat
    }

    /**
     * Returns every server message with 200001 whose content is an instance of [kind], in the
     * server's order.
     */
    private fun sent(kind: Class<*>) = IMServer.messages("200001").filter { kind.isInstance(it.content) }

    @Test
    fun emojiPanelInsertsAndDeletesEmojiThatAreSentAsText() {
        val chat = chatWithMaya()
        chat.findViewById<View>(R.id.emoticon_toggle)!!.performClick()
        val grid = chat.findViewById<RecyclerView>(R.id.emoji_list)!!
        waitUntil { grid.isShown && grid.childCount > 1 }
        // Two emoji are inserted, then one is deleted.
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        chat.findViewById<View>(R.id.del_emoji)!!.performClick()
        val input = input(chat)
        val emoji = input.text.toString()
        // The count is in code points, not chars, since one emoji can take two chars. At most two
        // may remain after the delete.
        assertTrue(emoji, emoji.isNotEmpty() && emoji.codePointCount(0, emoji.length) <= 2)
        server.setCoins(me.userId.toInt(), 100)
        chat.findViewById<View>(R.id.send_toggle)!!.performClick()
        tapInDialog(chat.getString(R.string.send)) // Maya is no friend: the first text pays to start the chat
        waitUntil { sent(TextMessage::class.java).any { (it.content as TextMessage).content == emoji && it.sentStatus == SentStatus.SENT } }
    }

    @Test
    fun anAlbumImageIsUploadedSentAndOpensFullScreen() {
        val chat = chatWithMaya()
        chat.findViewById<View>(R.id.image_toggle)!!.performClick()
        tapInDialog(chat.getString(R.string.add))
        tapInDialog(chat.getString(R.string.choose_from_album))
        // The album is started for a result, so the picker is read from there and answered with
        // receiveResult.
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The picked image is a real PNG file in the cache, so the upload reads actual bytes.
        val file = File(chat.cacheDir, "beach.png").apply { writeBytes(PNG) }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { sent(ImageMessage::class.java).any { it.sentStatus == SentStatus.SENT } }
        val image = sent(ImageMessage::class.java).single().content as ImageMessage
        // The sent URL must be on the server's oss/ path, so the image was uploaded before it was
        // sent.
        assertTrue(image.mediaUrl.toString().startsWith(server.baseUrl + "oss/"))

        val list = fragment(chat).recyclerView
        waitUntil { list.findViewById<View>(R.id.img) != null }
        // Tapping the image bubble must open the full-screen preview.
        list.findViewById<View>(R.id.img)!!.performClick()
        assertEquals(GPreviewActivity::class.java.name, nextScreen(chat).component!!.className)
    }

    private fun hold(panel: VoicePanel, millis: Long): AudioRecorder {
        // The recorder is read through the lazy property's backing delegate. Reading value creates
        // it if it does not exist yet, so the test and the panel share one instance.
        val recorder = panel.`recordUtils$delegate`.value as AudioRecorder
        val button = panel.findViewById<View>(R.id.record)!!
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Waiting for recording ensures outputFile names the file the panel is recording into.
        waitUntil { panel.recording }
        // What the microphone gives: a file of that length.
        File(recorder.outputFile).writeBytes(ByteArray(2048))
        // Registers the duration in milliseconds that MediaMetadataRetriever will report for that
        // path.
        ShadowMediaMetadataRetriever.addMetadata(recorder.outputFile, MediaMetadataRetriever.METADATA_KEY_DURATION, "$millis")
        // The up event is stamped [millis] after the down, matching the length just registered.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, -500f, -500f, 0))
        return recorder
    }

    /** The voice panel, opened with the microphone allowed. */
    private fun voicePanel(chat: ChatActivity): VoicePanel {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.findViewById<View>(R.id.record_toggle)!!.performClick()
        // The record toggle asks first, and "add" accepts.
        tapInDialog(chat.getString(R.string.add))
        val panel = chat.findViewById<VoicePanel>(R.id.voice_panel)!!
        waitUntil { panel.isShown }
        return panel
    }

    @Test
    fun aRecordedVoiceMessageIsSentAndAReceivedOnePlays() {
        val chat = chatWithMaya()
        val panel = voicePanel(chat)
        hold(panel, 3000)
        waitUntil { sent(HQVoiceMessage::class.java).any { it.sentStatus == SentStatus.SENT } }
        val voice = sent(HQVoiceMessage::class.java).single().content as HQVoiceMessage
        // The 3000 ms recording is sent with a duration of 3 seconds.
        assertEquals(3, voice.duration)
        assertTrue(voice.mediaUrl.toString().startsWith(server.baseUrl + "oss/"))

        val hello = Uri.parse(server.baseUrl + "oss/voice/hello.aac")
        // mediaUrl is set to the same URI, so the bubble has a remote address to play from.
        receive("200001", HQVoiceMessage.obtain(hello, 4).apply { mediaUrl = hello })
        val list = fragment(chat).recyclerView
        // A 4-second message shows its length as 4".
        waitUntil { texts(list).contains("4\"") }
        tap(list, "4\"")
        // Both the view model's current URI and the player's playing state must match.
        waitUntil { fragment(chat).viewModel.currentUri == hello && fragment(chat).viewModel.player.isPlaying }
    }

    @Test
    fun aTooShortVoiceMessageIsDroppedWithTheCodesMessage() {
        val chat = chatWithMaya()
        val panel = voicePanel(chat)
        // A 1200 ms hold must be refused: the result is a toast, not a sent message.
        val recorder = hold(panel, 1200)
        waitUntil { toastText() == chat.getString(R.string.text_record_too_short) }
        assertTrue(sent(HQVoiceMessage::class.java).isEmpty())
        // The refused recording's file must be deleted as well.
        assertTrue(!File(recorder.outputFile).exists())
    }

    @Test
    fun aGiftFromThePanelIsPaidAndSent() {
        val chat = chatWithMaya()
        server.setCoins(me.userId.toInt(), 100)
        chat.findViewById<View>(R.id.gift_toggle)!!.performClick()
        val panel = chat.findViewById<View>(R.id.gift_panel)!!
        waitUntil { panel.isShown && texts(panel).contains("10") }
        // The gift item is found by its price text of 10.
        tap(panel, "10") // the Rose: its item shows its price
        waitUntil { sent(GiftMessage::class.java).any { it.sentStatus == SentStatus.SENT } }
        // Paying for the 10-coin gift takes 100 down to 90.
        assertEquals(90, server.user(me.userId.toInt()).coins)
        waitUntil { stored("200001").any { it.content is GiftMessage } }
    }

    companion object {
        /** A 1x1 PNG. */
        val PNG: ByteArray = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
    }
}
