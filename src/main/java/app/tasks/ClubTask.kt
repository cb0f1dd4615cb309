package app.tasks

import app.api.ApiClient
import app.model.Club
import app.model.ClubClassify
import core.common.util.withIo

/**
 * 群组数据
 */
class ClubTask {

    companion object {

        /**
         * 搜索 |群类型
         */
        suspend fun getClassify(): MutableList<ClubClassify>? = withIo {
            ApiClient.apiService.getClubClassify()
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
            // offset and limit go to the service as given; this method does no paging arithmetic.
            ApiClient.apiService.getClassifyUser(classify, key, offset, limit)
        }

    }

}
