package com.dorravel.tumi.activity

import android.content.Intent
import android.view.View
import androidx.core.view.children
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.ChatHarness
import io.rong.imlib.IMServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The per-chat settings (no caller: opened by its intent), the blocked list from the messages tab. */
class ChatSettingsTest : ChatHarness() {

    @Test
    fun chatSettingsOpenTheProfileBlockUnblockAndMute() {
        home()
        val account = server.user(me.userId.toInt())
        val settings = chatSettings("200001")
        settings.binding.reportText.performClick()
        val profile = nextScreen(settings)
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("200001", profile.getStringExtra("id"))

        settings.binding.blockText.performClick()
        waitUntil { 200001 in account.blacklist && IMServer.blocks(me.userId, "200001") }
        passDebounce() // the block entry takes a tap again after its debounce time
        settings.binding.blockText.performClick()
        waitUntil { 200001 !in account.blacklist && !IMServer.blocks(me.userId, "200001") }

        settings.binding.notifySwitch.performClick()
        assertTrue(chatSettings("200001").binding.notifySwitch.isOpened) // muted, as reopening shows

        // A block that can't reach the server takes the spinner down again.
        offline {
            chatSettings("200001").binding.blockText.performClick()
            assertTrue(loadingShown())
            waitUntil { !loadingShown() }
        }
    }

    @Test
    fun blockedUsersAreListedFromMessageSettingsAndUnblocked() {
        val me = signIn().userId.toInt()
        server.user(me).blacklist.putAll(mapOf(200001 to 1L, 200003 to 2L))
        val home = launch(HomeActivity::class.java)
        messagesTab(home).findViewById<View>(R.id.setting).performClick()
        val settings = Robolectric.buildActivity(MessageSettingActivity::class.java, nextScreen(home)).setup().get()
        settings.binding.textView.performClick()
        val blocked = Robolectric.buildActivity(BaddieActivity::class.java, nextScreen(settings)).setup().get()
        val list = blocked.binding.recyclerView
        waitUntil { listOf("Maya", "Priya").all { it in texts(list) } }

        blocked.binding.titleBar.getOperateView().performClick() // Remove: choose the rows
        list.children.first { "Maya" in texts(it) }.performClick()
        passDebounce() // the title button takes a tap again after its debounce time
        blocked.binding.titleBar.getOperateView().performClick() // Complete: unblock them
        waitUntil { "Maya" !in texts(list) && "Priya" in texts(list) }
        assertEquals(setOf(200003), server.user(me).blacklist.keys)
    }

    private fun chatSettings(userId: String): ChatSetActivity = launch(ChatSetActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChatSetActivity::class.java).putExtra("userId", userId))
}
