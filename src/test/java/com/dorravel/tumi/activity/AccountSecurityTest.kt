/*
 * Drives the account security screens against the backend server and checks both the server's
 * account record and the local UserSession afterwards. Each test signs in, launches a screen and
 * taps its bound views. Where an action first shows a dialog, confirm picks the button. A screen
 * reached by a tap is built from the intent the previous activity started, so open relies on that
 * click starting the class it names. Results arrive off the main thread, so each check waits on
 * server state, a toast or the screen finishing. The negative cases check that the stored phone or
 * password did not change.
 */
package com.dorravel.tumi.activity

import android.app.Activity
import android.view.View
import app.session.UserSession
import backend.Account
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Log out, delete the account, bind another phone, change the password. */
class AccountSecurityTest : AppHarness() {

    /**
     * The cast to T rests on the caller naming the class that the click really opens; the started
     * intent's component is not compared with type here.
     */
    private fun <T : Activity> open(from: Activity, view: View, type: Class<T>): T {
        view.performClick()
        return Robolectric.buildActivity(type, nextScreen(from)).setup().get()
    }

    /**
     * The latest dialog is looked up twice, so no other dialog may appear in between. text is a
     * string resource id, resolved with the dialog's own context, and the view showing that string
     * is tapped.
     */
    private fun confirm(text: Int) = tapText(ShadowDialog.getLatestDialog().window!!.decorView, ShadowDialog.getLatestDialog().context.getString(text))

    @Test
    fun logoutFromSettingsEndsTheSession() {
        val user = signIn()
        val settings = launch(SettingActivity::class.java)
        settings.binding.saveButton.performClick()
        confirm(R.string.log_out)

        assertEquals(PrepareLoginActivity::class.java.name, nextScreen(settings).component!!.className)
        assertNull(UserSession.getOrLoadUser())
        // Logging out must also mark the account OFFLINE on the server, not only clear the local
        // session.
        assertEquals(Account.OFFLINE, server.user(user.userId.toInt()).status)
    }

    @Test
    fun expiredLoginReturnsToLoginPreparation() {
        val user = signIn()
        // With the server's login expired, launching home alone must send the user back to login
        // preparation and clear the stored user.
        server.expireLogin(user.userId.toInt())
        val home = launch(HomeActivity::class.java)
        assertEquals(PrepareLoginActivity::class.java.name, nextScreen(home).component!!.className)
        assertNull(UserSession.getOrLoadUser())
    }

    @Test
    fun deletedAccountIsGoneFromTheServer() {
        val user = signIn()
        val security = launch(AccountSecurityActivity::class.java)
        security.binding.captionView.performClick()
        confirm(R.string.delete)

        assertEquals(PrepareLoginActivity::class.java.name, nextScreen(security).component!!.className)
        assertNull(server.user(user.userId.toInt()))
        assertNull(UserSession.getOrLoadUser())
    }

    @Test
    fun oldPhoneVerifiedThenNewOneBound() {
        // 5550100 is the old number; its SMS code must pass VerifyPhoneActivity before
        // BindPhoneActivity can be opened.
        val user = signIn(phone = "5550100")
        val security = launch(AccountSecurityActivity::class.java)
        val verify = open(security, security.binding.frameContent, VerifyPhoneActivity::class.java)
        verify.binding.sendCodeView.performClick()
        waitUntil { server.smsCode("5550100") != null }
        verify.binding.codeInput.setText(server.smsCode("5550100"))
        val bind = open(verify, verify.binding.nextButton, BindPhoneActivity::class.java)

        // The server keys SMS codes by the full number: the area code shown by areaCheck followed
        // by the digits typed into emailInput, so the code for this number is read and then
        // entered into nameInput.
        val newPhone = bind.binding.areaCheck.areaCode + "5550199"
        bind.binding.emailInput.setText("5550199")
        bind.binding.sendCodeButton.performClick()
        waitUntil { server.smsCode(newPhone) != null }
        bind.binding.nameInput.setText(server.smsCode(newPhone))
        bind.binding.confirmButton.performClick()

        // The server and the session are checked only once binding has finished the screen.
        waitUntil { bind.isFinishing }
        assertEquals(newPhone, server.user(user.userId.toInt()).phone)
        assertEquals(newPhone, UserSession.getOrLoadUser()!!.userTel)
    }

    @Test
    fun newPhoneWithoutCodeIsNotBound() {
        val user = signIn(phone = "5550100")
        val bind = launch(BindPhoneActivity::class.java)
        bind.binding.emailInput.setText("5550199")
        bind.binding.confirmButton.performClick()
        // Without a code, the bind stops at the hint toast, and the account keeps its old phone.
        waitUntil { toastText() == bind.getString(R.string.enter_verification_code_hint) }
        assertEquals("5550100", server.user(user.userId.toInt()).phone)
    }

    @Test
    fun passwordIsChanged() {
        val user = signIn()
        val security = launch(AccountSecurityActivity::class.java)
        val modify = open(security, security.binding.hintView, ModifyPwdActivity::class.java)
        modify.binding.firstInput.setText("secret1")
        modify.binding.secondInput.setText("secret2")
        modify.binding.submitText.performClick()

        // secret1 goes into firstInput and secret2 into secondInput; after the screen finishes,
        // the server must hold secret2.
        waitUntil { modify.isFinishing }
        assertEquals("secret2", server.user(user.userId.toInt()).password)
    }

    @Test
    fun passwordWithoutNewOneIsKept() {
        val user = signIn()
        val modify = launch(ModifyPwdActivity::class.java)
        modify.binding.firstInput.setText("secret1")
        modify.binding.submitText.performClick()
        // With only firstInput filled, the screen asks for the new password again. The stored
        // password stays secret1, the value typed into firstInput.
        waitUntil { toastText() == modify.getString(R.string.input_new_password_again) }
        assertEquals("secret1", server.user(user.userId.toInt()).password)
    }
}
