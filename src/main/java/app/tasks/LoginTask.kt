package app.tasks

import app.api.ApiClient
import app.base.TumiAppHolder
import app.bootstrap.AppConfigStore
import app.cache.PreferenceStore
import com.dorravel.tumi.im.RCloudManager
import app.session.User
import app.session.UserSession
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.DeviceUtils
import core.common.util.withIo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method suspends and runs its API call off the main thread; login, otherUserLogin, addUser
 * and fullUserProfile also store the returned User in UserSession before returning it.
 */
class LoginTask {
    /**
     * 登陆
     */
    suspend fun login(phone: String, password: String, code: String): User {
        return withContext(Dispatchers.IO) {
            // The fixed literals and the device id are sent as given; if the call throws, the
            // exception leaves login before anything is saved or logged.
            val fetch = ApiClient.instance.apiService.pwdLogin(phone, password, "b", "tel", DeviceUtils.getUniqueDeviceId())
            UserSession.saveUser(fetch)
            // Called only after the user has been saved to the session.
            RCloudManager.autoConnect()
            // Only the phone login stores phone, password and code here; the other methods keep no
            // credentials.
            AppConfigStore.INSTANCE.saveAccount(phone, password, code)
            AppsFlyerLib.getInstance().logEvent(TumiAppHolder.getApp(), "af_login", mapOf("af_param_1" to "phone"));
            fetch
        }
    }

    suspend fun otherUserLogin(loginName: String, openId: String, token: String, type: String): User {
        return withContext(Dispatchers.IO) {
            val fetch = ApiClient.instance.apiService.otherUserLogin(
                loginName,
                openId,
                token,
                type, "d", DeviceUtils.getUniqueDeviceId()
            )
            UserSession.saveUser(fetch)
            RCloudManager.autoConnect()
            // In the third-party login, PreferenceStore.refresh takes the place of the account
            // save done in login.
            PreferenceStore.refresh()
            // The event parameter is the caller's login type, where the phone login always sends
            // the fixed value phone.
            AppsFlyerLib.getInstance().logEvent(TumiAppHolder.getApp(), "af_login", mapOf("af_param_1" to type));
            fetch
        }
    }

    /**
     * 注册
     */
    suspend fun addUser(phone: String, password: String, code: String): User {
        return withContext(Dispatchers.IO) {
            // Unlike the two login methods, registration saves the user but neither connects nor
            // logs an event.
            val fetch = ApiClient.instance.apiService.addUser(phone, password, code, "a", "tel", DeviceUtils.getUniqueDeviceId())
            UserSession.saveUser(fetch)
            fetch
        }
    }

    /**
     * 获取验证码
     */
    suspend fun getCode(phone: String, type: String) {
        withContext(Dispatchers.IO) {
            // The request's result is discarded, so the caller learns of failure only through an
            // exception.
            ApiClient.instance.apiService.getLoginCode(
                phone,
                type
            )
        }
    }

    suspend fun updatePassword(phone: String, password: String, code: String): User {
        return withContext(Dispatchers.IO) {
            // The returned User is handed back without being saved to UserSession.
            ApiClient.instance.apiService.updatePassword(
                phone,
                password,
                code, "c", "tel", DeviceUtils.getUniqueDeviceId()
            )
        }
    }

    suspend fun fullUserProfile(name: String, gender: String, birthday: String, city: String): User {
        return withIo {
            val fetch = ApiClient.instance.apiService.completeUserProfile(
                UserSession.getUserId(),
                name,
                gender,
                birthday,
                city
            )
            // Replaces the session user with the completed profile from the server.
            UserSession.saveUser(fetch)
            fetch
        }
    }
}
