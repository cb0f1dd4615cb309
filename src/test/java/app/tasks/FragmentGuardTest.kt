/*
 * Drives HomeActivity for a signed-in user whose headerStatus is set both on the backend record
 * and in the saved session, then follows Home's guard dialog through its correction. Status 2
 * brings HeaderGenderInvalidDialog, whose subtitle opens ModifyGenderDialog. Status 0 brings
 * HeaderInvalidDialog, whose label starts an activity whose result is fed back by hand. Both paths
 * must end with the server record at status 1.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.session.UserSession
import app.ui.dialog.HeaderGenderInvalidDialog
import app.ui.dialog.HeaderInvalidDialog
import app.ui.dialog.ModifyGenderDialog
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Home shows the gender or avatar dialog for a user the server marks so; the fix clears it. */
class FragmentGuardTest : AppHarness() {

    /**
     * Sets the status on both copies, so Home sees the mark whether it reads the session or the
     * server, and returns the id as an Int.
     */
    private fun markedUser(status: Int): Int {
        val me = signIn()
        server.user(me.userId.toInt()).headerStatus = status
        me.headerStatus = status
        UserSession.saveUser(me)
        return me.userId.toInt()
    }

    /**
     * The first fragment of type T the manager holds, or null if there is none.
     */
    private inline fun <reified T> FragmentManager.find(): T? = fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun invalidGenderIsCorrectedFromHome() {
        val me = markedUser(2)
        val home = launch(HomeActivity::class.java)
        var guard: HeaderGenderInvalidDialog? = null
        // Reassigns guard on each pass, so the loop leaves with a reference to the dialog once it
        // shows.
        waitUntil { guard = home.supportFragmentManager.find(); guard?.dialog?.isShowing == true }
        guard!!.binding.subtitle.performClick()
        var gender: ModifyGenderDialog? = null
        waitUntil { gender = home.supportFragmentManager.find(); gender?.dialog?.isShowing == true }
        gender!!.binding.choiceGroup.check(R.id.boy)
        gender!!.binding.actionText.performClick()
        waitUntil { server.user(me).headerStatus == 1 }
        assertEquals("1", server.user(me).sex)
        // Waits both for the session copy to reload with status 1 and for the gender dialog to
        // leave its manager.
        waitUntil { UserSession.getOrLoadUser()?.headerStatus == 1 && gender?.isAdded != true }
    }

    @Test
    fun invalidAvatarIsReplacedFromTheAlbum() {
        val me = markedUser(0)
        val home = launch(HomeActivity::class.java)
        var guard: HeaderInvalidDialog? = null
        waitUntil { guard = home.supportFragmentManager.find(); guard?.dialog?.isShowing == true }
        val old = server.user(me).userHeader
        guard!!.binding.labelView.performClick()
        // Any readable file serves: 64 bytes counting up from 0.
        val picture = File(home.cacheDir, "face.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers the activity the label started with RESULT_OK and the file's Uri, as if that
        // picture had been chosen.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picture)))
        waitUntil { server.user(me).headerStatus == 1 }
        // The upload must have replaced the stored avatar.
        assertNotEquals(old, server.user(me).userHeader)
    }
}
