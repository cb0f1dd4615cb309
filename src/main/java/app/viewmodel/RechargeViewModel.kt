package app.viewmodel

import androidx.lifecycle.LiveData
import app.api.ApiClient
import app.billing.PurchaseViewModel
import app.model.Recharge
import app.session.UserSession
import core.common.coroutine.CoroutineUtils

class RechargeViewModel : PurchaseViewModel() {

    fun dayGetBean(): LiveData<Boolean> = CoroutineUtils.liveDataAsync {
        val user = ApiClient.getApiService().getDayBean()
        UserSession.updateUserInfo {
            userMoney = user.userMoney
            // Both fields come from the same getDayBean response, so balance and flag stay in
            // step.
            dayGetBean = user.isDayBeanGranted()
        }
        emit(true)
    }

    fun getChargeConfig(showLoading: Boolean = true): LiveData<List<Recharge>> = CoroutineUtils.liveData {
        // Loading is optional, but hideLoading() is always called after the config is emitted.
        if (showLoading) {
            this@RechargeViewModel.showLoading()
        }
        val config = CoroutineUtils.withIo {
            ApiClient.getApiService().getBeanConfig()
        }
        emit(config)
        hideLoading()

    }
}
