/*
 * Runs user account API calls and applies each result to local state. Phone binding and profile
 * edits update the UserSession user, a password change rewrites the matching saved account, and
 * fetched profiles are written through DBManager. Each network call runs inside
 * CoroutineUtils.execute, and the companion holds no fields, so the methods can be called in any
 * order.
 */
package app.session

import app.api.ApiClient
import app.bootstrap.AppConfigStore
import app.chat.database.DBManager
import com.dorravel.tumi.R
import com.dorravel.tumi.database.model.UserInfo
import core.common.coroutine.CoroutineUtils
import lib.common.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户相关业务操作
 * 职责：手机号绑定、密码修改、用户资料更新等，不持有任何状态，
 *       所有状态均委托给 UserSession / DBManager 处理。
 */
class UserTask {

    companion object {

        /**
         * 绑定手机号
         * @param type 业务类型：为 "f" 时同步更新本地用户手机号
         */
        suspend fun bindPhone(
            code: String,
            newTel: String,
            type: String
        ): User {
            return CoroutineUtils.execute {
                ApiClient.instance.apiService.bindTel(code, newTel, type).also { user ->
                    if (type == "f") {
                        UserSession.updateUserWith { it.userTel = newTel }
                    }
                }
            }
        }

        /**
         * 绑定手机号（默认使用当前用户的手机号）
         */
        suspend fun bindPhoneDefaultType(
            code: String,
            userTel: String = UserSession.getOrLoadUser()?.userTel ?: ""
        ): User = bindPhone(code, userTel, "g")

        /**
         * 修改密码
         * @param oldPwd 旧密码
         * @param newPwd 新密码
         */
        suspend fun changePassword(oldPwd: String, newPwd: String) {
            CoroutineUtils.execute {
                ApiClient.instance.apiService.changePassword(oldPwd, newPwd)
                // The saved account list is read only after the changePassword call returns
                // without throwing, so a failed change leaves the stored password as it was.
                val cache = AppConfigStore.INSTANCE.getAccountList()
                // The cache entry matches only when area code and account joined together equal
                // the user's stored phone number, e.g. "86+" + "138…" against "86+138…".
                cache.firstOrNull { cache -> cache.areaCode + cache.account == UserSession.getOrLoadUser()?.userTel }
                    ?.let { item ->
                        val account = item.account
                        val locale = item.locale
                        // An entry with a null account or locale is skipped, and no credential is
                        // rewritten.
                        if (account != null && locale != null) {
                            AppConfigStore.INSTANCE.saveAccount(account, newPwd, locale)
                        }
                    }
            }
        }

        /**
         * 获取用户资料：系统账号直接构造本地信息，其余从服务器拉取并写入数据库
         */
        suspend fun getUserProfile(userId: String): UserInfo  = withContext(Dispatchers.IO){
            // This id is answered locally, with no network call or database write. A fresh
            // UserInfo gets the numeric id and the bundled system icon as its header.
            if (userId == "100001") {
                UserInfo().also {
                    it.id = "100001".toInt()
                    it.userHeader = GsonUtils.resourceUrl(R.drawable.system_icon)
                }
            } else {
                CoroutineUtils.execute {
                    ApiClient.instance.apiService.getUserProfile(userId)
                }.also {
                    // The fetched profile is stored first and then becomes the withContext result.
                    DBManager.updateUser(it)
                }
            }
        }

        /**
         * 更新用户 Header
         */
        suspend fun uploadHeader(headerUrl: String) {
            CoroutineUtils.execute {
                ApiClient.instance.apiService.uploadHeader(headerUrl, "2").also { user ->
                    UserSession.saveUser(user)
                }
            }
        }

        /**
         * 更新用户性别
         */
        suspend fun updateSex(sex: String) {
            CoroutineUtils.execute {
                ApiClient.instance.apiService.updateSex(sex, "1").also { user ->
                    UserSession.saveUser(user)
                }
            }
        }

        /**
         * 刷新用户信息（从服务器拉取）
         */
        fun refreshUser() {
            // The call is fire-and-forget. It returns at once, the fetched user reaches
            // UserSession later, and callers cannot await it.
            CoroutineUtils.launch(CoroutineUtils.scope()) {
                CoroutineUtils.execute {
                    ApiClient.instance.apiService.getUserData(UserSession.getUserId()).also { user ->
                        UserSession.saveUser(user)
                    }
                }
            }
        }
    }
}
