/*
 * Checks the mine tab of the home screen against the harness's server: the header's counts, name
 * and id, and which screen each entry opens. The first test makes the user follow one account and
 * gain two followers, then clicks each entry in turn and reads the intent it started. The second
 * runs verification from the tab's entry through the camera result to the server's certification
 * value. mineTab grants the camera and storage permissions before launching, so no permission
 * prompt comes between a click and the next screen.
 */
package app.call.home

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.view.View
import app.ui.dialog.VipDialogFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.activity.CameraActivity
import com.dorravel.tumi.activity.FollowAndFansActivity
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.activity.ProfileActivity
import com.dorravel.tumi.activity.ProfileEditActivity
import com.dorravel.tumi.activity.RechargeActivity
import com.dorravel.tumi.activity.ScoreActivity
import com.dorravel.tumi.activity.SettingActivity
import com.dorravel.tumi.activity.VerifyActivity
import com.dorravel.tumi.R
import io.library.picture.models.album.entity.Photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The mine tab, and verification with a camera photo from the tab's entry. */
class MineFragmentTest : AppHarness() {

    private fun mineTab(): Pair<HomeActivity, MineFragment> {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = launch(HomeActivity::class.java)
        // Tab index 4 of the home screen is the mine page.
        return home to homeTab(home, 4) as MineFragment
    }

    @Test
    fun mineTabShowsOwnHeaderAndCountsAndOpensItsEntries() {
        val me = signIn(nickName = "Ana")
        val id = me.userId.toInt()
        server.user(id).follows.add(200001)
        server.user(200002).follows.add(id)
        server.user(200005).follows.add(id)
        val (home, mine) = mineTab()
        val b = mine.binding

        // titleText shows the two followers and priceText the one followed account; waiting on the
        // first value lets the profile load before the other fields are read.
        waitUntil { b.titleText.text.toString() == "2" }
        assertEquals("1", b.priceText.text.toString())
        assertEquals("Ana", b.actionButton.text.toString())
        assertEquals("ID:$id", b.hintText.text.toString())
        b.iconImage.performClick()
        // Tapping the icon copies the user's id to the clipboard.
        assertEquals(me.userId, ClipboardUtils.getText().toString())

        val entries = listOf<Pair<View, Class<*>>>(b.badgeImage to ProfileEditActivity::class.java,
            b.warningImage to SettingActivity::class.java, b.shapedAvatar to ProfileActivity::class.java,
            b.checkImage to ScoreActivity::class.java, b.secondLayer to FollowAndFansActivity::class.java,
            b.firstLayer to FollowAndFansActivity::class.java, b.rightImage to RechargeActivity::class.java)
        // Each click is read at once with nextScreen, so the started intents line up with the
        // entries one for one.
        val opened = entries.map { (view, _) -> view.performClick(); nextScreen(home) }
        assertEquals(entries.map { it.second.name }, opened.map { it.component!!.className })
        assertEquals(me.userId, opened[2].getStringExtra("id"))
        // The two follow entries open the same screen and differ only in the type extra: 0 for
        // secondLayer, 1 for firstLayer.
        assertEquals(listOf(0, 1), opened.slice(4..5).map { it.getIntExtra("type", -1) })
        b.leftImage.performClick()
        // leftImage starts its screen by an intent action rather than by class.
        assertEquals("com.meiqia.meiqiasdk.CONVERSATION", nextScreen(home).action)
        b.deleteImage.performClick()
        waitUntil { mine.childFragmentManager.fragments.any { it is VipDialogFragment } }
        b.arrowImage.performClick()
        // arrowImage switches the home pager to page 1.
        waitUntil { home.binding.fragmentPager.currentItem == 1 }
    }

    @Test
    fun verificationSendsTheCameraPhotoAndAPendingOneIsOnlyNoticed() {
        val me = signIn()
        val (home, mine) = mineTab()
        mine.binding.pickImage.performClick()
        val verify = Robolectric.buildActivity(VerifyActivity::class.java, nextScreen(home)).setup().get()
        verify.binding.actionView.performClick()
        val camera = shadowOf(verify).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)

        // The camera hands back the photo it took (CameraX needs a real camera).
        val file = File(verify.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The result carries the file's path in a Photo under the photo extra, the same way
        // CameraActivity hands it back.
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("photo", Photo(file.path)))
        waitUntil { verify.isFinishing }
        // Once the photo is sent the user's certification is "0"; with that value, the next tap on
        // the entry only shows the applying toast.
        assertEquals("0", server.user(me.userId.toInt()).certification)

        passDebounce() // a second tap on the entry counts after its debounce time
        mine.binding.pickImage.performClick()
        waitUntil { toastText() == home.getString(R.string.verify_is_appling_tip) }
    }
}
