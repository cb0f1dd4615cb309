/*
 * Tests editing the user's own profile and acting on another user's profile.
 * MediaMetadataRetriever is shadowed, so picked videos read as twelve-second portrait clips. File
 * pickers and screens that return results are simulated: pickFile hands back a file URI as the
 * result of the last started screen, and answer runs a child screen until it finishes and feeds
 * its result back to the caller. The checks then read the server account and its uploaded oss
 * URLs, the video list, the view model and the server's reports.
 */
package com.dorravel.tumi.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClient
import app.session.UserTask
import app.viewmodel.ProfileViewModel
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import com.aigestudio.wheelpicker.WheelPicker
import com.chad.library.adapter.base.BaseQuickAdapter
import io.library.picture.models.album.entity.Photo
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.ChatActivity
import com.dorravel.tumi.database.TumiRoomDatabase
import io.rong.imlib.IMServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Edit the own profile, another user's profile, and its report. */
@Config(shadows = [ProfileTest.TwelveSecondVideos::class])
class ProfileTest : AppHarness() {

    /** The device's media reader: every video lasts twelve seconds, in portrait. */
    @Implements(MediaMetadataRetriever::class)
    class TwelveSecondVideos {
        /**
         * Takes any path without opening it, so the 64-byte files written by pickFile are never
         * parsed as media.
         */
        @Implementation
        fun setDataSource(path: String) = Unit

        /**
         * Returns a duration of 12000 ms at 720 by 1280, taller than wide. Any other key reads as
         * null.
         */
        @Implementation
        fun extractMetadata(key: Int): String? = when (key) {
            MediaMetadataRetriever.METADATA_KEY_DURATION -> "12000"
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> "720"
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> "1280"
            else -> null
        }

        /**
         * Nothing was opened, so there is nothing to release.
         */
        @Implementation
        fun release() = Unit
    }

    /**
     * A getter, so the application context is fetched at each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Each pair becomes a string extra on an explicit intent for type, for example "id" to the
     * user's id.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T =
        launch(type, Intent(app, type).apply { extras.forEach { putExtra(it.first, it.second) } })

    /** Hands [caller]'s last started screen the result a file picked on the device gives. */
    private fun pickFile(caller: Activity, name: String) {
        // 64 bytes with values 0 to 63, written to the cache directory. The content only has to
        // exist for the upload to run.
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // nextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // pick answers one started screen, in order.
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(file)))
    }

    /** Runs [screen] started for a result by [caller], [act] on it, and hands its result back. */
    private fun <T : Activity> answer(caller: Activity, type: Class<T>, act: (T) -> Unit) {
        // The started screen must be of type before it is built, so a wrong route fails here and
        // not inside act.
        val intent = nextScreen(caller)
        assertEquals(type.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        act(screen)
        waitUntil { screen.isFinishing }
        // The result code and intent are read from the finished screen and delivered to caller as
        // if the system returned them.
        shadowOf(caller).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * tv_operate is the action view inside the title bar that saves or submits on these screens.
     */
    private fun operate(titleBar: View) = titleBar.findViewById<View>(R.id.tv_operate).performClick()

    @Test
    fun editedProfileIsSavedWithUploadedAvatarPhotosAndVideo() {
        val me = signIn(nickName = "Ana")
        // The own profile is stored by an earlier load (age 25); the server's copy then changes.
        runBlocking { UserTask.getUserProfile(me.userId) }
        // The DAO call is suspending, so it runs under runBlocking inside the waited condition
        // until the row is stored.
        waitUntil { runBlocking { TumiRoomDatabase.getInstance().userInfoDao.getUser(me.userId.toInt()) } != null }
        // The server's copy moves to 27 after the local row exists. Seeing 27 on screen shows that
        // the edit screen loads from the server and not only from the database.
        server.user(me.userId.toInt()).age = "27"
        val edit = open(ProfileEditActivity::class.java, "id" to me.userId)
        val b = edit.binding
        // The screen's own profile load lands before the edits, as for a user (it would undo them).
        waitUntil { b.ageText.text.toString() == "27" && b.nameText.text.toString() == "Ana" }

        b.nameLayer.performClick()
        answer(edit, NicknameActivity::class.java) {
            it.binding.searchInput.setText("Ana Maria")
            operate(it.binding.titleBar)
        }
        b.headerImage.performClick()
        pickFile(edit, "avatar.jpg")
        // The avatar upload must finish before the next pick, because each pickFile answers
        // whichever screen was started next.
        waitUntil { ViewModelProvider(edit)[ProfileViewModel::class.java].avatarUrl.contains("/oss/image/") }
        (b.albumList.adapter as BaseQuickAdapter<*, *>).footerLayout!!.getChildAt(0).performClick()
        // The first child of the album footer is the add tile, so picking beach.jpg adds one
        // photo.
        pickFile(edit, "beach.jpg")
        b.ageLayer.performClick()
        // The test expects wheel position 12 to read as age 30 once confirmed.
        ShadowDialog.getLatestDialog().findViewById<WheelPicker>(R.id.wheel_picker).selectedItemPosition = 12
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertEquals("30", b.ageText.text.toString())
        (b.videoList.adapter as BaseQuickAdapter<*, *>).footerLayout!!.getChildAt(0).performClick()
        // The video footer offers a source; choosing camera starts the screen that pickFile then
        // answers with clip.mp4.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, edit.getString(R.string.camera))
        pickFile(edit, "clip.mp4")
        // The picked clip opens PreviewVideoActivity, and tapping thumbView finishes it with the
        // result the edit screen needs.
        answer(edit, PreviewVideoActivity::class.java) { it.binding.thumbView.performClick() }

        operate(b.titleBar)
        waitUntil { edit.isFinishing }
        val account = server.user(me.userId.toInt())
        assertEquals("Ana Maria", account.nickName)
        assertEquals("30", account.age)
        assertTrue(account.userHeader.startsWith(server.baseUrl + "oss/image/"))
        // A URL under oss/image with no comma means exactly one photo was saved: the uploaded
        // beach.jpg.
        assertTrue(account.userImgs.startsWith(server.baseUrl + "oss/image/") && !account.userImgs.contains(","))
        val videos = runBlocking { ApiClient.instance.apiService.getMyVideo(1, 10) }
        // Exactly one video must be listed, stored under oss/file.
        assertEquals(listOf(true), videos.map { it.url.startsWith(server.baseUrl + "oss/file/") })
    }

    @Test
    fun photosAreReorderedByDragAndTheAddTileStays() {
        val me = signIn()
        // The two photos are seeded as comma-joined URLs, so the adapter holds two items with the
        // add tile after them at position 2.
        server.user(me.userId.toInt()).userImgs = "${server.baseUrl}oss/image/a.jpg,${server.baseUrl}oss/image/b.jpg"
        val edit = open(ProfileEditActivity::class.java, "id" to me.userId)
        val list = edit.binding.albumList
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseQuickAdapter<Photo, *>
        waitUntil { adapter.data.size == 2 }
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create view holders;
        // without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val drag = edit.ItemDragCallback()
        // Zero movement flags mean the add tile at position 2 cannot be dragged.
        assertEquals(0, drag.getMovementFlags(list, list.findViewHolderForAdapterPosition(2)!!)) // the add tile
        // Moving position 0 onto 1 must swap a.jpg and b.jpg in both the adapter and the view
        // model's photos.
        drag.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        val order = listOf("b.jpg", "a.jpg")
        assertEquals(order, adapter.data.map { it.path.substringAfterLast('/') })
        assertEquals(order, ViewModelProvider(edit)[ProfileViewModel::class.java].photos.map { it.path.substringAfterLast('/') })
    }

    @Test
    fun nicknameAndBioReturnTheirTextOnlyWhenNotBlank() {
        signIn()
        val nick = open(NicknameActivity::class.java, "name" to "Ana")
        nick.binding.searchInput.setText("  ")
        operate(nick.binding.titleBar)
        // Blank input of two spaces is refused, so the nickname screen stays open.
        assertFalse(nick.isFinishing)
        val bio = open(AboutMeActivity::class.java, "about" to "Hi")
        // The counter reads the current length over the limit: "Hi" gives 2/160.
        assertEquals("2/160", bio.binding.counterText.text.toString())
        bio.binding.inputEdit.setText("Tea and books")
        operate(bio.binding.titleBar)
        // Text that is not blank is returned as the "about" extra of the result intent.
        assertEquals("Tea and books", shadowOf(bio).resultIntent.getStringExtra("about"))
    }

    @Test
    fun profileFollowsAddsFriendBlocksAndOpensChatAndReport() {
        val me = signIn()
        val account = server.user(me.userId.toInt())
        val profile = open(ProfileActivity::class.java, "id" to "200001")
        val b = profile.binding
        // Taps wait until user 200001, shown as Maya, has loaded.
        waitUntil { texts(b.root).contains("Maya") }

        b.editButton.performClick()
        // Following must reach the server and also select the button.
        waitUntil { 200001 in account.follows && b.editButton.isSelected }
        b.avatarImage.performClick()
        waitUntil { 200001 in account.friends }
        b.badgeIcon.performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, profile.getString(R.string.block))
        // The menu offers unblocking once the screen has the server's answer.
        waitUntil { 200001 in account.blacklist && IMServer.blocks(me.userId, "200001") && ViewModelProvider(profile)[ProfileViewModel::class.java].blocked }
        passDebounce() // the menu opens again after its debounce time
        b.badgeIcon.performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, profile.getString(R.string.unblock))
        // After unblocking, the blacklist must be empty again.
        waitUntil { account.blacklist.isEmpty() }

        b.moreIcon.performClick()
        val chat = nextScreen(profile)
        // Compares the target class and the targetId extra together as one pair.
        assertEquals(ChatActivity::class.java.name to "200001", chat.component!!.className to chat.getStringExtra("targetId"))
        // The menu needs the debounce time again before it reopens for the report.
        passDebounce()
        b.badgeIcon.performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, profile.getString(R.string.report))

        // The report with its reason and text reaches the server.
        val report = Robolectric.buildActivity(ReportActivity::class.java, nextScreen(profile)).setup().get()
        // Option report3 must be sent as type "3". The server must hold exactly one report: user
        // 200001, that type and the typed detail.
        report.binding.optionGroup.check(R.id.report3)
        report.binding.inputEdit.setText("Rude in chat")
        operate(report.binding.titleBar)
        waitUntil { report.isFinishing }
        assertEquals(listOf(listOf(200001, "3", "Rude in chat")), server.reports.map { listOf(it["userId"], it["type"], it["detail"]) })
    }
}
