/*
 * Sends logout, settings and status requests to the API. updateSetting and changeStatus then copy
 * the resulting values into the cached user through UserSession.modifyCurrentUser. The default
 * arguments of updateSetting are read from the session on each call, so any omitted setting
 * resends its current cached value.
 */
package app.tasks

import app.api.ApiClient
import app.session.UserSession
import core.common.coroutine.CoroutineUtils

class SettingTask {
companion object {
    suspend fun logout() {
        CoroutineUtils.execute { ApiClient.instance.apiService.logout() }
    }


    /**
     * 更新设置
     *
     * @param city 当前城市
     * @param showLocal 是否公开城市
     * @param showDistance 是否显示距离
     * @param matchAutoConfirm 是否匹配自动确认
     * @param autoFriend 是否自动添加好友
     */
    suspend fun updateSetting(
        city: String = UserSession.appConfig?.city.orEmpty(),
        showLocal: String = UserSession.getOrLoadUser()?.showLocal ?: "y",
        showDistance: Boolean = UserSession.getOrLoadUser()?.showDistance ?: true,
        matchAutoConfirm: Boolean = UserSession.getOrLoadUser()?.matchAutoConfirm
            ?: false,
        autoFriend: Boolean = UserSession.getOrLoadUser()?.autoFriend ?: false
    ) {
        // The service takes these arguments in a different order from this function's parameters,
        // so any reordering must match the service signature.
        CoroutineUtils.execute {
            ApiClient.instance.apiService.updateSetting(
                city, matchAutoConfirm, showDistance,
                autoFriend, showLocal
            )
        }

        // This line is reached only after execute returns. Inside with, the unqualified names
        // resolve to the function parameters, which take precedence over the receiver's members,
        // while this names the user.
        UserSession.modifyCurrentUser { with(it) {
            this.matchAutoConfirm = matchAutoConfirm
            this.showDistance = showDistance
            this.city = city
            this.showLocal = showLocal
            this.autoFriend = autoFriend
        } }
    }

    suspend fun changeStatus(): String {

        // The same fetched value is saved on the cached user and returned, so the caller and the
        // session hold the same status.
        var status = CoroutineUtils.execute {
            ApiClient.instance.apiService.getDisturb()
        }
        UserSession.modifyCurrentUser { it.status = status }

        return status
    }

}
}
