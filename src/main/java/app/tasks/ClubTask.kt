/*
 * Fetches club categories and club search results through the API inside withIo, and returns the
 * service's nullable lists unchanged.
 */
package app.tasks

import app.api.ApiClient
import app.model.Club
import app.model.ClubClassify
import core.common.util.withIo
import app.session.UserSession
import com.blankj.utilcode.util.StringUtils
import com.dorravel.tumi.R

/**
 * 群组数据
 */
class ClubTask {

    companion object {

        /**
         * 搜索 |群类型
         */
        suspend fun getClassify(): MutableList<ClubClassify>? = withIo {
            ApiClient.instance.apiService.getClubClassify(StringUtils.getString(R.string.app_name))
        }

        /**
         * 搜索 | 群 |根据类型与key搜索
         */
        suspend fun getClassifyUser(
            classify: Int,
            key: String,
            offset: Int,
            limit: Int
        ): MutableList<Club>? = withIo {
            // When appConfig is null, latitude, longitude and country code are all sent as null
            // and the search still runs.
            UserSession.instance.appConfig.let { ApiClient.instance.apiService.getClubClassifyUser(classify, key, offset, limit, it?.latitude, it?.longitude, it?.countryCode) }
        }

    }

}
