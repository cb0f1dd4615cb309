/*
 * Claims the daily bean grant and loads recharge options, updating the cached user's balance and
 * daily-grant flag after a claim.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.api.ApiClient
import app.billing.PurchaseViewModel
import app.model.Recharge
import app.session.UserSession
import core.common.coroutine.CoroutineUtils

class RechargeViewModel : PurchaseViewModel() {

    fun dayGetBean(): LiveData<Boolean> = CoroutineUtils.liveDataAsync {
        val user = ApiClient.instance.apiService.getDayBean()
        UserSession.updateUserWith { with(it) {
            userMoney = user.userMoney
            dayGetBean = user.isDayBeanGranted()
        } }
        emit(true)
    }

    fun getChargeConfig(showLoading: Boolean = true): LiveData<MutableList<Recharge>> = CoroutineUtils.liveData {
        // Passing false skips showing the indicator, but hideLoading still runs after the config
        // is emitted.
        if (showLoading) {
            this@RechargeViewModel.showLoading()
        }
        val config = CoroutineUtils.withIo {
            ApiClient.instance.apiService.getBeanConfig()
        }
        emit(config)
        hideLoading()

    }
}
