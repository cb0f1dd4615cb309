package com.dorravel.tumi.activity

import android.app.Activity
import android.content.Intent
import com.dorravel.tumi.AppHarness
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.After
import android.widget.ListView
import app.session.UserSession
import com.dorravel.tumi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The sign-ins, from the app's start. */
class SignInTest : AppHarness() {

    @After
    fun clearStandIns() {
        GoogleSignIn.setStandInAccount(null, null, null)
        LoginManager.setStandInAccount(null, null, null)
    }

    /** The app's start without a stored user: the login preparation screen it opens. */
    private fun prepareLogin(): PrepareLoginActivity =
        Robolectric.buildActivity(PrepareLoginActivity::class.java, nextScreen(launch(LauncherActivity::class.java)))
            .setup().get()

    @Test
    fun googleSignInOfNewUserRegistersAndOpensFillInfo() {
        GoogleSignIn.setStandInAccount("g-42", "Gina", "gina@example.com")
        val screen = prepareLogin()
        screen.binding.rightLayout.performClick()
        val signIn = shadowOf(screen).nextStartedActivity
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, Intent())

        val next = nextScreen(screen)
        assertEquals(FillInfoActivity::class.java.name, next.component!!.className)
        assertEquals("Gina", next.getStringExtra("name"))
        // A new user is registered on the server with thirdParty set to the provider prefix and
        // the Google id.
        val account = server.user(UserSession.getUserId().toInt())
        assertEquals("google:g-42", account.thirdParty)
    }

    @Test
    fun facebookSignInOfKnownUserOpensHome() {
        // The known account is linked to the Facebook id before signing in, so the login finds it.
        server.signUp("5550111", "secret1", "Bo", "1")
        server.user("5550111").thirdParty = "facebook:fb-7"
        LoginManager.setStandInAccount("fb-7", "Bo", "bo@example.com")
        val screen = prepareLogin()
        screen.binding.leftLayout.performClick()

        assertEquals(HomeActivity::class.java.name, nextScreen(screen).component!!.className)
        assertEquals("Bo", UserSession.getOrLoadUser()!!.nickName)
    }

    @Test
    fun phoneLoginOpensHomeAndSavesTheAccountForTheDropdown() {
        val prepare = prepareLogin()
        // googleText opens the phone login screen.
        prepare.binding.googleText.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextScreen(prepare)).setup().get()
        // The server account is keyed by the form's dialling code plus the number, and nameInput
        // takes the password.
        server.signUp(login.binding.areaCheck.areaCode + "5550100", "secret1", "Ana", "0")
        login.binding.phoneInput.setText("5550100")
        login.binding.nameInput.setText("secret1")
        login.binding.submit.performClick()
        assertEquals(HomeActivity::class.java.name, nextScreen(login).component!!.className)

        // The next login picks the saved account from the phone field's dropdown.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Both fields are emptied so that the dropdown, shown when the phone field gets focus, is
        // what fills them.
        again.binding.phoneInput.setText("")
        again.binding.nameInput.setText("")
        again.binding.phoneInput.requestFocus()
        waitUntil { shadowOf(login.application).latestPopupWindow?.isShowing == true }
        val list = shadowOf(login.application).latestPopupWindow.contentView as ListView
        // Picking item 0 fills the saved number and password back in.
        list.performItemClick(null, 0, 0)
        assertEquals(listOf("5550100", "secret1"), listOf(again.binding.phoneInput.text.toString(), again.binding.nameInput.text.toString()))
        again.binding.submit.performClick()
        assertEquals(HomeActivity::class.java.name, nextScreen(again).component!!.className)
    }

    @Test
    fun loginWithoutPasswordShowsItsMessageAndSendsNothing() {
        val login = launch(LoginActivity::class.java)
        login.binding.phoneInput.setText("5550100")
        login.binding.submit.performClick()
        waitUntil { toastText() == login.getString(R.string.input_password) }
        // No screen is started and no user is saved in the session.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(UserSession.getOrLoadUser())
    }
}
