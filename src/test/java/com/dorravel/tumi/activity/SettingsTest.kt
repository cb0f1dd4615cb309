package com.dorravel.tumi.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.call.home.MineFragment
import app.update.UpdateDialog
import backend.Account
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The settings switches, the update check, the cache, feedback and the policy pages. */
class SettingsTest : AppHarness() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The settings screen, opened from the mine tab's entry. */
    private fun openSettings(): SettingActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = launch(HomeActivity::class.java)
        (homeTab(home, 4) as MineFragment).binding.warningImage.performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, nextScreen(home)).setup().get()
    }

    /**
     * Checks that the started intent names the expected activity before building it, so a wrong
     * target fails on the name rather than later.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = nextScreen(from)
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Taps the view showing the given string in the window of the most recent dialog.
     */
    private fun dialogTap(text: Int) = tapText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(text))

    @Test
    fun switchesChangeTheSettingsTheServerKeeps() {
        val me = signIn()
        val account = server.user(me.userId.toInt())
        val b = openSettings().binding
        // Starting state: the push, save and email switches are on, and the name switch is off.
        assertTrue(b.pushSwitch.isOpened && b.saveSwitch.isOpened && b.emailSwitch.isOpened && !b.nameSwitch.isOpened)

        b.pushSwitch.performClick()
        // Each wait needs both the server's field and the switch's state to change, so every
        // toggle must make the round trip through the server.
        waitUntil { account.showLocal == "n" && !b.pushSwitch.isOpened }
        b.nameSwitch.performClick()
        waitUntil { account.matchAutoConfirm && b.nameSwitch.isOpened }
        b.emailSwitch.performClick()
        waitUntil { !account.autoFriend && !b.emailSwitch.isOpened }
        b.saveSwitch.performClick()
        // Turning the save switch off asks for confirmation first.
        dialogTap(R.string.confirm)
        waitUntil { !account.showDistance && !b.saveSwitch.isOpened }
        b.phoneSwitch.performClick()
        // The phone switch turns on only after the dialog's turn-on choice, and it sets the status
        // to do-not-disturb.
        dialogTap(R.string.turn_on)
        waitUntil { account.status == Account.DO_NOT_DISTURB && b.phoneSwitch.isOpened }
        assertEquals(listOf("n", true, false, false), listOf(account.showLocal, account.matchAutoConfirm, account.autoFriend, account.showDistance))
    }

    /** The device has an app store that opens this app's page. */
    private fun installStore() {
        // Registers a resolver for the store's view intent for this package. The app then finds
        // the store, and the update tap yields a started intent carrying that page.
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)).setPackage("com.android.vending")
        shadowOf(app.packageManager).addResolveInfoForIntent(page, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
    }

    /** A second tap on an entry counts once its debounce time (on the device's clock) has passed. */
    private fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun updateCheckTellsUpToDateOffersTheStoreAndForcesAnOldVersion() {
        signIn()
        installStore()
        val settings = openSettings()
        val check = settings.binding.footerContainer
        check.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains(app.getString(R.string.latest_version_tip)))
        ShadowDialog.getLatestDialog().dismiss()

        server.setVersions("1.1.0", "1.0.0")
        // Without waiting out the debounce, the second tap on the entry would be ignored.
        afterDebounce()
        check.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // With these versions the dialog offers cancel, and its update choice opens the store
        // page.
        assertTrue(dialogTexts().contains(app.getString(R.string.text_cancel)))
        dialogTap(R.string.update)
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)

        server.setVersions("2.0.0", "1.1.0")
        afterDebounce()
        check.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // With these versions the dialog has no cancel text and is not cancelable, so the update
        // is forced.
        assertFalse(dialogTexts().contains(app.getString(R.string.text_cancel)))
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
    }

    @Test
    fun serverCodeForAnOldVersionShowsTheForcedUpdateDialog() {
        signIn()
        installStore()
        val settings = openSettings()
        server.setVersions("2.0.0", "1.1.0")
        // The phone switch's request brings back the old-version code here. The app answers it
        // with an UpdateDialog fragment that cannot be cancelled.
        settings.binding.phoneSwitch.performClick()
        dialogTap(R.string.turn_on)
        waitUntil { settings.supportFragmentManager.fragments.any { it is UpdateDialog } }
        val dialog = settings.supportFragmentManager.fragments.first { it is UpdateDialog } as UpdateDialog
        assertFalse(dialog.isCancelable)
        dialog.binding.label1.performClick()
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun clearingTheCacheEmptiesItAndItsSize() {
        signIn()
        val cached = File(app.externalCacheDir, "clip.tmp").apply { writeBytes(ByteArray(2048)) }
        val settings = openSettings()
        // 2048 bytes in the external cache show as 2.0KB, since 2048 / 1024 = 2.0.
        assertEquals("2.0KB", settings.binding.phoneText.text.toString())
        settings.binding.phoneContainer.performClick()
        assertFalse(cached.exists())
        assertEquals(app.getString(R.string.clear_cache_success), toastText())
        // After clearing, the file is gone and the size reads 0.0B.
        assertEquals("0.0B", settings.binding.phoneText.text.toString())
    }

    @Test
    fun feedbackGoesOutWithTextContactAndPicture() {
        val me = signIn()
        val settings = openSettings()
        settings.binding.emailText.performClick()
        val feedback = next(settings, FeedbackActivity::class.java)
        val b = feedback.binding
        assertEquals(listOf(R.id.guide_start, R.id.guide_end), listOf(b.guideStart.id, b.guideEnd.id))
        b.contentInput.setText("Calls drop after a minute")
        b.contactInput.setText("ana@example.org")
        // The first holder is bound asynchronously. Its tap starts an activity whose result is fed
        // back below.
        waitUntil { b.photoList.findViewHolderForAdapterPosition(0) != null }
        b.photoList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val photo = File(app.cacheDir, "screen.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The picked picture comes back as a file Uri in a RESULT_OK result, which raises the list
        // to 2 entries.
        shadowOf(feedback).receiveResult(shadowOf(feedback).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertEquals(2, b.photoList.adapter!!.itemCount)
        b.submitButton.performClick()

        waitUntil { feedback.isFinishing }
        val sent = server.feedback.single()
        assertEquals(listOf(me.userId.toInt(), "Calls drop after a minute", "ana@example.org"), listOf(sent["userId"], sent["content"], sent["contact"]))
        // The picture is uploaded before sending, so imgs holds its oss/ address.
        assertTrue((sent["imgs"] as String).startsWith(server.baseUrl + "oss/"))
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        signIn()
        val feedback = launch(FeedbackActivity::class.java)
        // Whitespace-only text counts as empty: a toast appears, the screen stays open and nothing
        // reaches the server.
        feedback.binding.contentInput.setText("  ")
        feedback.binding.submitButton.performClick()
        waitUntil { toastText() == app.getString(R.string.input_feedback) }
        assertFalse(feedback.isFinishing)
        assertTrue(server.feedback.isEmpty())
    }

    @Test
    fun aboutPagesOpenTheirAddresses() {
        signIn()
        val settings = openSettings()
        settings.binding.nameText.performClick()
        val about = next(settings, AboutActivity::class.java)
        val b = about.binding()
        val pages = listOf(b.dateText to R.string.terms_of_use, b.contentText to R.string.privacy_policy, b.authorText to R.string.tumi_policies)
        // Each entry opens its own WebActivity. The title bar's first text and the web view's last
        // loaded URL are collected for each page.
        val shown = pages.map { (entry, _) ->
            entry.performClick()
            val web = next(about, WebActivity::class.java)
            texts(web.binding.titleBar).first() to shadowOf(web.binding.webView).lastLoadedUrl
        }
        assertEquals(pages.map { about.getString(it.second) }, shown.map { it.first })
        // Only the last path segment of each URL is compared, not the server address.
        assertEquals(listOf("terms", "privacy", "community"), shown.map { it.second.substringAfterLast('/') })
    }
}
