/*
 * Robolectric tests drive the short-video player, opened from a club card or from the user's own
 * video list, against the harness's fake server. Each test seeds users, coins and videos through
 * `server`, launches screens and then polls with waitUntil until the UI or server state matches,
 * because loading, uploads and playback finish later. The helpers find the player's current page,
 * take the next screen the Application starts, reach a layout's private pull listener by
 * reflection and tap views by their text. Screens are chained by hand: an Intent taken from one
 * screen is built into the next activity, and results are passed back with receiveResult.
 */
package com.dorravel.tumi.activity

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.api.ApiClient
import app.call.home.ClubListFragment
import app.club.ClubFragment
import app.club.VideoPlayAdapter
import app.databinding.AdapterVideoPlayBindingImpl
import app.model.VideoItem
import app.ui.dialog.GiftPanelDialog
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.call.activity.FaceActivity
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import xyz.doikki.videoplayer.player.VideoView

/** Watch short videos from a club card; manage my videos (ShortVideoActivity). */
@Config(shadows = [ProfileTest.TwelveSecondVideos::class])
class VideoTest : AppHarness() {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Checks that the intent targets VideoPlayActivity before building it, so a wrong destination
     * fails as a class-name mismatch. setup() then runs the activity through create, start and
     * resume.
     */
    private fun player(intent: Intent): VideoPlayActivity {
        assertEquals(VideoPlayActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
    }

    /**
     * Takes the pager's first child as its RecyclerView and returns the bound holder at
     * currentItem. The !! throws if that page is not bound yet.
     */
    private fun page(player: VideoPlayActivity) =
        (player.binding.viewPager.getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(player.binding.viewPager.currentItem)!!.itemView

    /**
     * Nicknames in the adapter's data, in order, with repeats kept; the tests compare the plain
     * size with the distinct size.
     */
    private fun names(player: VideoPlayActivity) = (player.binding.viewPager.adapter as VideoPlayAdapter).data.map { it.nickName }

    /** The app's next screen (it starts them from the Application), past system permission prompts. */
    private fun appNext(): Intent {
        // Each poll pops one started intent. Intents with no component are dropped and polling
        // goes on, which is how the system prompts the doc mentions are skipped.
        var next: Intent? = null
        waitUntil { next = shadowOf(app).nextStartedActivity; next?.component != null }
        return next!!
    }

    /** The listener a pull on [layout] calls, as its gesture would. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> listener(layout: View, field: String): T =
        generateSequence<Class<*>>(layout.javaClass) { it.superclass }.first { c -> c.declaredFields.any { it.name == field } }
            .getDeclaredField(field).apply { isAccessible = true }.get(layout) as T

    /** Taps the list entry that shows [text]. */
    private fun tapItem(root: View, text: String) {
        // A depth-first search in child order that returns the first TextView whose text equals
        // [text] exactly.
        fun find(v: View): View? = if (v is TextView && v.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(root)!!
        // Climbs to the nearest clickable ancestor, because the row, not its label, takes the tap.
        // If no clickable ancestor exists, the cast fails at the top of the tree.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** Taps [text] in the newest showing dialog that has it. */
    private fun dialogTap(text: String) {
        var root: View? = null
        waitUntil {
            // Among dialogs that are still showing, lastOrNull picks the newest one that contains
            // [text]. Polling covers dialogs that open after asynchronous work.
            root = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }?.window?.decorView
            root != null
        }
        tapText(root!!, text)
    }

    @Test
    fun clubCardVideoPlaysPagesAndFollowsGiftsCallsAndReports() {
        val me = signIn(nickName = "Bob", sex = "1")
        val account = server.user(me.userId.toInt())
        // The later rose costs 10 coins, so the balance check waits for 1000 - 10 = 990.
        server.setCoins(account.id, 1000)
        // 20 more women of the category with a video: the club list's first page holds 20 members.
        for (n in 1..20) {
            server.signUp("55501$n", "secret1", "W$n", "0")
            // Each seeded woman gets category 1 and a video URL on the fake server and is set
            // offline. That keeps her after online members such as Maya in the club list.
            server.user("55501$n")!!.apply { classifies.add(1); video = server.baseUrl + "oss/seed/w$n.mp4"; server.setOnline(id, false) }
        }
        // Granted before Home starts, since the path later opens the call screen, which uses the
        // camera and microphone.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        val home = launch(HomeActivity::class.java)
        (home.getBottomTab(2) as RadioButton).performClick()
        var list: ClubListFragment? = null
        waitUntil {
            // The club tab and its list are found by the tags "f2" and "f0", which carry their
            // pager positions. Polling continues until the list's first card has a binding.
            val club = home.supportFragmentManager.findFragmentByTag("f2") as? ClubFragment
            list = club?.childFragmentManager?.findFragmentByTag("f0") as? ClubListFragment
            list?.findViewHolder(0)?.dataBinding != null
        }
        assertEquals("Maya", list!!.getItems()[0].nickName) // online members first
        // Tapping the card starts the player from the Application context, so appNext reads the
        // Application's started intents.
        list!!.findViewHolder(0)!!.dataBinding!!.cardLayout.performClick()
        val player = player(appNext())
        // The lambda looks up the current page on every call, so it follows the page that is
        // showing now.
        val video = { (page(player).findViewById<ViewGroup>(R.id.container).getChildAt(0) as VideoView) }
        waitUntil { texts(page(player)).contains("Maya") && video().isPlaying }
        // Pins the player's starting list size before load-more runs.
        assertEquals(19, names(player).size)

        // Pulled up (its load-more listener), the player pages on through the club's members.
        listener<OnLoadMoreListener>(player.binding.refreshLayout, "mLoadMoreListener").onLoadMore(player.binding.refreshLayout)
        // onLoadMore is called directly with the layout, as the pull-up gesture would call it. The
        // wait ends once a second page has arrived.
        waitUntil { names(player).size > 19 }
        // Distinct names are counted, so the total is 23 however many entries repeat.
        assertEquals(23, names(player).distinct().size)

        // Re-reads the binding of the current page's view on every call.
        val holder = { DataBindingUtil.getBinding<AdapterVideoPlayBindingImpl>(page(player))!! }
        holder().avatarImage.performClick()
        // Following is confirmed in two places: on the server's follows set and by the avatar's
        // follow control being hidden.
        waitUntil { 200001 in account.follows && holder().avatarImage.visibility == View.GONE }
        // The follow state also reaches the club list fragment behind the player, so only Maya's
        // entry has follow set.
        assertEquals(listOf("200001"), list!!.getItems().filter { it.follow }.map { it.userId }) // the club list marks Maya alone
        holder().backgroundImage.performClick()
        var gifts: GiftPanelDialog? = null
        // The gift panel is a fragment of the player. The poll waits until its view is created.
        waitUntil { gifts = player.supportFragmentManager.fragments.filterIsInstance<GiftPanelDialog>().firstOrNull(); gifts?.view != null }
        // Waits until the gift list has loaded and shows a price of 10.
        waitUntil { texts(gifts!!.requireView()).contains("10") }
        tapItem(gifts!!.requireView(), "10") // the rose's price
        waitUntil { server.user(account.id).coins == 990 }

        holder().badgeIcon.performClick()
        // The badge opens a dialog. Its add action makes Maya a friend and starts a call with her.
        dialogTap(player.getString(R.string.add))
        val call = appNext()
        assertEquals(FaceActivity::class.java.name, call.component!!.className)
        assertTrue(200001 in account.friends)

        player.binding.rightImage.performClick()
        dialogTap(player.getString(R.string.report))
        val report = appNext()
        // Compares the screen class and the targetId extra together as a pair.
        assertEquals(ReportActivity::class.java.name to "200001", report.component!!.className to report.getStringExtra("targetId"))
    }

    @Test
    fun myVideoIsAddedPreviewedSetAsCallBackgroundAndDeleted() {
        val account = server.user(signIn().userId.toInt())
        val screen = launch(ShortVideoActivity::class.java)
        // The title bar's operate button opens a dialog of sources.
        screen.mBinding.titleBar.findViewById<View>(R.id.tv_operate).performClick()
        dialogTap(screen.getString(R.string.choose_from_album))
        // A small local file with the bytes 0 to 63 serves as the picked clip.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers the picker intent with RESULT_OK and the file's Uri, as an album app would.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        val previewIntent = nextScreen(screen)
        val preview = Robolectric.buildActivity(PreviewVideoActivity::class.java, previewIntent).setup().get()
        preview.binding.thumbView.performClick()
        waitUntil { preview.isFinishing }
        // Passes the finished preview's result back to the list screen, as the system would on
        // return.
        shadowOf(screen).receiveResult(previewIntent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        // Polls the API directly until the upload appears in the user's own videos.
        waitUntil { runBlocking { ApiClient.instance.apiService.getMyVideo(1, 10) }.isNotEmpty() }

        // Reviewed, the video is listed when the list is pulled down.
        server.approveVideos(account.id)
        // Reads SwipeRefreshLayout's private listener field and calls onRefresh, as a pull-down
        // would.
        listener<SwipeRefreshLayout.OnRefreshListener>(screen.binding.refreshLayout, "mListener").onRefresh()
        waitUntil { screen.getItems().size == 1 && screen.mBinding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val url = screen.getItems()[0].url
        // The uploaded file is served from the fake server's oss path.
        assertTrue(url.startsWith(server.baseUrl + "oss/"))

        screen.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val playerIntent = nextScreen(screen)
        val player = player(playerIntent)
        player.binding.rightImage.performClick()
        dialogTap(player.getString(R.string.calling_background))
        // Setting the call background stores this video's URL as the user's video on the server.
        waitUntil { server.user(account.id).video == url }
        // Advances the main looper by one second so the menu's debounce lets the next tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the menu's debounce time
        player.binding.rightImage.performClick()
        dialogTap(player.getString(R.string.remove_the_video))
        // Removing asks for confirmation, so delete is tapped in a second dialog.
        dialogTap(player.getString(R.string.delete))
        waitUntil { player.isFinishing }
        // Deleting also clears the user's call-background video on the server.
        assertEquals("", server.user(account.id).video)
        // Returns the finished player's result to the list screen, which empties its list.
        shadowOf(screen).receiveResult(playerIntent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        assertTrue(screen.getItems().isEmpty())
        assertTrue(runBlocking { ApiClient.instance.apiService.getMyVideo(1, 10) }.isEmpty())
    }

    @Test
    fun aVideoUnderReviewCanOnlyBeRemovedAndAPlayerWithoutVideosCloses() {
        val me = signIn()
        // Opens the player directly with a list of videos and the isFromMyVideo flag, bypassing
        // the list screen.
        fun open(vararg videos: VideoItem) = launch(VideoPlayActivity::class.java,
            Intent(app, VideoPlayActivity::class.java).putExtra("videos", arrayListOf(*videos)).putExtra("isFromMyVideo", true))
        // With an empty list the player finishes straight away.
        assertTrue(open().isFinishing)
        // A single item whose owner is the signed-in user.
        val player = open(VideoItem("7", server.baseUrl + "oss/file/a.mp4", me.userId, "", "", "y", false, 1, "0", "Ana"))
        player.binding.rightImage.performClick()
        dialogTap(player.getString(R.string.remove_the_video))
        // Only remove is offered: no shown dialog contains the call-background option.
        assertFalse(ShadowDialog.getShownDialogs().any { player.getString(R.string.calling_background) in texts(it.window!!.decorView) })
    }
}
