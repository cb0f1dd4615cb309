/*
 * Exposes the score and wallet API calls as suspend functions. Each one runs its service call
 * through CoroutineUtils.execute and returns that result to the caller. The functions share no
 * state and need no call order.
 */
package app.tasks

import app.api.ApiClient
import app.model.TaskRecord
import app.model.TransactionRecord
import app.model.UserWallet
import core.common.coroutine.CoroutineUtils

class ScoreTask {
    companion object {

        //积分兑换
        suspend fun exchangeScore(score: Int): UserWallet {
            return CoroutineUtils.execute { ApiClient.instance.apiService.dealScore(score) }
        }

        //用户的钱包
        suspend fun getScore(): UserWallet {
            return CoroutineUtils.execute { ApiClient.instance.apiService.getUserWallet() }
        }

        //积分记录
        suspend fun scoreRecord(type: String = "a", page: Int, pageSize: Int): MutableList<TransactionRecord> {
            // The type, page and pageSize arguments go to getScoreRecord unchanged, so paging
            // rules come from the service.
            return CoroutineUtils.execute {
                ApiClient.instance.apiService.getScoreRecord(type, page, pageSize)
            }
        }

        suspend fun scoreTask(): TaskRecord {
            return CoroutineUtils.execute {
                ApiClient.instance.apiService.getTask()
            }
        }
    }
}
