/*
 * Fetches the certification application and emits true when its status is "0" or "1", otherwise
 * false.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.api.ApiClient
import core.common.viewmodel.BaseViewModel
import core.common.coroutine.CoroutineUtils

class MineViewModel : BaseViewModel() {

    fun queryVerifyStatus(): LiveData<Boolean> {
        return CoroutineUtils.liveData {
            val response = CoroutineUtils.awaitResult {
                ApiClient.instance.apiService.getCertificationApply()
            }
            emit(response.status == "0" || response.status == "1")
        }
    }
}
