/*
 * Runs login, password update and sign-up on `repository` inside CoroutineUtils.liveData blocks,
 * and each block emits the resulting User to its observer. The account string is a prefix argument
 * followed by the shared areaCode field. The areaCode, password and code ObservableFields are read
 * when a block runs, so they must already be filled, for example by loadUserInfo from the stored
 * account. After a call, results are kept through PreferenceStore, AppConfigStore or UserSession.
 * getPolicyText builds the login notice with tappable terms and privacy labels.
 */
package app.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bootstrap.AnalyticsTracker
import app.bootstrap.AppConfigStore
import app.bootstrap.AppNavigator
import app.cache.PreferenceStore
import com.dorravel.tumi.im.RCloudManager
import app.session.LoginRequest
import app.session.User
import app.session.UserSession
import com.dorravel.tumi.R
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import lib.common.util.TextClickSpan

class LoginViewModel : OtherLoginViewModel() {

    val areaCode = ObservableField<String>()
    val password = ObservableField<String>()
    val code = ObservableField<String>()
    val userInfo = MutableLiveData<LoginRequest>()

    fun login(code : String, locale: String): LiveData<User> {
        return CoroutineUtils.liveData {
            // The prefix comes first: code "86" with an areaCode field of "13800000000" gives
            // "8613800000000". A null field is appended as the text "null".
            var account = code+areaCode.get()
            // A missing password is sent as an empty string rather than ending the block, so login
            // always reaches the repository.
            val pass = password.get() ?: ""
            val user = repository.login(account, pass, locale)
            PreferenceStore.commit()
            emit(user)
        }
    }

    fun updatePassword(newPassword: String, areaCode: String, locale: String): LiveData<User> {
        return CoroutineUtils.liveData {
            var account = areaCode+this@LoginViewModel.areaCode.get()
            // If the password or verification code field is null, the block returns without
            // emitting, and observers receive no value.
            val pass = password.get() ?: return@liveData
            val verifyCode = code.get() ?: return@liveData
            val user = repository.updatePassword(account, pass, verifyCode)
            RCloudManager.autoConnect()
            AppConfigStore.INSTANCE.saveAccount(areaCode+this@LoginViewModel.areaCode.get(), newPassword, locale)
            UserSession.saveUser(user)
            emit(user)
        }
    }

    fun isProfileComplete(user:User?): Boolean {
        if (user == null) return false
        // A field counts as missing only when it is non-null and empty. A null field counts as
        // filled, so a user with nickName null and the other fields set passes, but nickName ""
        // fails.
        return !(user.userHeader?.isEmpty()?:false || user.nickName?.isEmpty()?:false || user.age?.isEmpty()?:false  || user.sex?.isEmpty()?:false )
    }

    fun createAccount(areaCode: String, locale: String): LiveData<User> {
        return CoroutineUtils.liveData {
            var account = areaCode+this@LoginViewModel.areaCode.get()
            val pass = password.get() ?: return@liveData
            val verifyCode = code.get() ?: return@liveData
            val user = repository.addUser(account, pass, verifyCode)
            // The user is emitted before the commit, the analytics event and the account save, so
            // the observer can react before those steps finish.
            emit(user)
            PreferenceStore.commit()
            AnalyticsTracker.INSTANCE.logSignUp("phone")
            AppConfigStore.INSTANCE.saveAccount(account, password.get()!!, locale)
        }
    }

    fun loadUserInfo() {
        // Without a stored account, the method returns early and leaves all fields and userInfo
        // unchanged.
        val info = AppConfigStore.INSTANCE.getCurrentAccount() ?: return
        userInfo.value = info
        // The stored account value goes into the areaCode field, the same field the account
        // builders append after their prefix.
        areaCode.set(info.account)
        password.set(info.password)
    }

    fun getPolicyText(): SpannableStringBuilder {
        val termsText = Logger.getString(R.string.terms)
        val privacyText = Logger.getString(R.string.privacy)
        val text = Logger.getString(R.string.guide_login_policy, termsText, privacyText)
        val ssb = SpannableStringBuilder(text)

        // Each block finds the first occurrence of its label inside the formatted notice and spans
        // exactly that many characters with a link to the matching web page.
        run {
            val start = ssb.indexOf(termsText)
            val end = start + termsText.length
            ssb.setSpan(object : TextClickSpan() {
                override fun onClick(v: View) {
                    AppNavigator.openWeb(
                        Logger.getString(R.string.terms_of_use),
                        "https://api.service.example/app/index/about/terms"
                    )
                }

                // Only the colour is set here, so the default click-span styling, such as
                // underline, does not apply.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = Logger.getColor(R.color.colorPrimary)
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        run {
            val start = ssb.indexOf(privacyText)
            val end = start + privacyText.length
            ssb.setSpan(object : TextClickSpan() {
                override fun onClick(v: View) {
                    AppNavigator.openWeb(
                        Logger.getString(R.string.privacy_policy),
                        "https://api.service.example/app/index/about/privacy"
                    )
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = Logger.getColor(R.color.colorPrimary)
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return ssb
    }

}
