/*
 * Covers account creation and password reset by SMS code, picking a dialling code, and completing
 * an empty profile. Phone numbers are built from the form's shown dialling code plus digits, the
 * same key the harness's server uses for accounts and SMS codes. Each success path waits for the
 * server's code, types it back, and checks the next screen and the stored password or profile.
 * Each failing path checks the toast and that the server is unchanged.
 */
package com.dorravel.tumi.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.call.home.FillHeaderFragment
import app.call.home.FillInfoFragment
import app.model.ListSection
import app.session.User
import app.session.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import lib.common.util.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Create an account, reset a password, pick a dialling code, complete the profile. */
class SignUpTest : AppHarness() {

    private fun login(): LoginActivity = launch(LoginActivity::class.java)

    /**
     * Taps the view, then builds the activity of the given type from the intent that the tap
     * started.
     */
    private fun <T : Activity> open(from: Activity, view: View, type: Class<T>): T {
        view.performClick()
        return Robolectric.buildActivity(type, nextScreen(from)).setup().get()
    }

    @Test
    fun createAccountWithSmsCodeOpensFillInfo() {
        val login = login()
        // The title opens the create-account screen.
        val create = open(login, login.binding.title, CreateAccountActivity::class.java)
        val b = create.binding
        val phone = b.areaCheckView.areaCode + "5550123"
        // The binding's views by their role: passwordInput the phone, phoneInput the code, codeInput the password.
        b.passwordInput.setText("5550123")
        b.sendCodeView.performClick()
        // The code exists only after the send request has reached the server.
        waitUntil { server.smsCode(phone) != null }
        b.phoneInput.setText(server.smsCode(phone))
        b.codeInput.setText("secret1")
        // areaCodeText submits the form here, and on success FillInfo opens.
        b.areaCodeText.performClick()

        assertEquals(FillInfoActivity::class.java.name, nextScreen(create).component!!.className)
        assertEquals("secret1", server.user(phone).password)
    }

    @Test
    fun createAccountWithoutPhoneSendsNoCode() {
        val create = launch(CreateAccountActivity::class.java)
        create.binding.sendCodeView.performClick()
        waitUntil { toastText() == create.getString(R.string.input_phone_number) }
        // With the phone empty, the key would be the dialling code alone, and no code is stored
        // under it.
        assertNull(server.smsCode(create.binding.areaCheckView.areaCode))
    }

    @Test
    fun forgottenPasswordIsResetWithSmsCode() {
        val login = login()
        val phone = login.binding.areaCheck.areaCode + "5550100"
        server.signUp(phone, "secret1", "Ana", "0")
        // The subtitle opens the reset screen.
        val forgot = open(login, login.binding.subtitle, ForgotActivity::class.java)
        val b = forgot.binding
        b.phone.setText("5550100")
        b.sendCodeButton.performClick()
        waitUntil { server.smsCode(phone) != null }
        b.phoneInput.setText(server.smsCode(phone))
        // phoneInput takes the SMS code and codeInput the new password.
        b.codeInput.setText("secret2")
        b.submitButton.performClick()

        assertEquals(HomeActivity::class.java.name, nextScreen(forgot).component!!.className)
        assertEquals("secret2", server.user(phone).password)
    }

    @Test
    fun forgottenPasswordWithoutCodeKeepsThePassword() {
        val forgot = launch(ForgotActivity::class.java)
        val phone = forgot.binding.areaCheck.areaCode + "5550100"
        server.signUp(phone, "secret1", "Ana", "0")
        forgot.binding.phone.setText("5550100")
        forgot.binding.codeInput.setText("secret2")
        forgot.binding.submitButton.performClick()
        // With the code missing, the submit stops at a toast and the old password stays.
        waitUntil { toastText() == forgot.getString(R.string.enter_verification_code) }
        assertEquals("secret1", server.user(phone).password)
    }

    @Test
    fun pickedDiallingCodeComesBackToTheForm() {
        val login = login()
        login.binding.areaCheck.performClick()
        val request = nextScreen(login)
        val area = Robolectric.buildActivity(AreaActivity::class.java, request).setup().get()
        val list = area.binding.contactList
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<ListSection, *>
        // The country list fills later, so the wait needs data before searching it.
        waitUntil { adapter.data.isNotEmpty() }
        // Scrolling to the GB row and then waiting for its holder makes sure the row is bound
        // before the tap.
        val row = adapter.data.indexOfFirst { it.note == "GB" }
        list.scrollToPosition(row)
        waitUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        assertTrue(area.isFinishing)
        // Robolectric does not deliver the picker's result, so its code and intent are passed back
        // to the login screen by hand.
        shadowOf(login).receiveResult(request, shadowOf(area).resultCode, shadowOf(area).resultIntent)
        // The form then shows the picked country's code and locale.
        waitUntil { login.binding.areaCheck.areaCode == "44+" }
        assertEquals("GB", login.binding.areaCheck.locale)
    }

    /** FillInfoActivity as the app opens it for a signed-up user whose profile is still empty. */
    private fun fillInfo(): FillInfoActivity {
        // Signs up with an empty name and sex, then clears age and avatar on both the server and
        // the session user, so the app sees an empty profile.
        val json = server.signUp("5550130", "secret1", "", "")
        server.user("5550130").apply { age = ""; userHeader = "" }
        UserSession.saveUser(GsonUtils.fromJson(json, User::class.java)!!.apply { age = ""; userHeader = "" })
        // The intent that start launched is then read from the application's started activities.
        FillInfoActivity.start("", "", "", "")
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        return Robolectric.buildActivity(FillInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun profileCompletionUploadsTheAvatarAndOpensHome() {
        val fill = fillInfo()
        val header = fill.supportFragmentManager.findFragmentByTag("f0") as FillHeaderFragment
        header.binding.avatarImage.performClick()
        // A real 8 by 8 PNG is written so that the picked file holds a valid image.
        val picture = File(fill.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(fill).receiveResult(shadowOf(fill).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil { !fill.getViewModel().avatar.value.isNullOrEmpty() }
        // badgeText moves on to the f1 info page.
        header.binding.badgeText.performClick()
        waitUntil { (fill.supportFragmentManager.findFragmentByTag("f1") as? FillInfoFragment)?.isResumed == true }

        val info = (fill.supportFragmentManager.findFragmentByTag("f1") as FillInfoFragment).binding
        info.inputEdit.setText("Cleo")
        info.phoneFrame.performClick()
        info.nameFrame.performClick()
        // Confirms the dialog opened by the last frame tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        info.submitText.performClick()

        assertEquals(HomeActivity::class.java.name, nextScreen(fill).component!!.className)
        val account = server.user("5550130")
        assertEquals(listOf("Cleo", "0", "18"), listOf(account.nickName, account.sex, account.age))
        // The stored avatar must equal the uploaded address that the view model held, under
        // oss/image/.
        assertEquals(fill.getViewModel().avatar.value, account.userHeader)
        assertTrue(account.userHeader.startsWith(server.baseUrl + "oss/image/"))
    }

    @Test
    fun profileWithoutNicknameIsNotSent() {
        val fill = fillInfo()
        (fill.supportFragmentManager.findFragmentByTag("f0") as FillHeaderFragment).binding.badgeText.performClick()
        waitUntil { (fill.supportFragmentManager.findFragmentByTag("f1") as? FillInfoFragment)?.isResumed == true }
        (fill.supportFragmentManager.findFragmentByTag("f1") as FillInfoFragment).binding.submitText.performClick()
        // Submitting with no nickname shows its toast and leaves the server's nickname empty.
        waitUntil { toastText() == fill.getString(R.string.complete_info_set_nickname) }
        assertEquals("", server.user("5550130").nickName)
    }
}
