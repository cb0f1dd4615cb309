package app.cache

import app.api.ApiClient
import app.session.UserSession
import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV
import core.common.coroutine.CoroutineUtils

/**
 * This device's push ids (the JPush registration id and the FCM token), kept in MMKV and sent to
 * the server (user/updatePush) whenever one changes or a user signs in.
 */
object PreferenceStore {

    private val storage: MMKV get() = MMKV.mmkvWithID("push", 2)

    fun setJPushId(id: String?) {
        storage.putString("jpush", id.orEmpty())
        refresh()
    }

    fun setJPushRegistrationId(id: String?) = setJPushId(id)

    fun setFcmToken(token: String?) {
        storage.putString("fcm", token.orEmpty())
        refresh()
    }

    /** Sends each stored id for the signed-in user; nothing without a user. */
    fun refresh() {
        val userId = UserSession.getUserId()
        if (userId.isBlank()) return
        for (type in listOf("fcm", "jpush")) {
            val token = storage.getString(type, "")
            if (token.isNullOrBlank()) continue
            CoroutineUtils.launch(CoroutineUtils.scope()) {
                CoroutineUtils.execute {
                    ApiClient.instance.apiService.updatePush(
                        userId, type, token, UserSession.getOrLoadUser()?.playerType, AppUtils.getAppPackageName()
                    )
                }
            }
        }
    }

    fun commit() = refresh()

    fun update() = refresh()
}
