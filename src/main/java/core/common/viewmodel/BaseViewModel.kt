package core.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import core.base.dialog.LoadingManager

/**
 * The app's base view model: a loading state that screens may observe; showLoading and
 * hideLoading also show and hide the loading dialog over the top activity.
 */
open class BaseViewModel : ViewModel() {

    val loading = MutableLiveData(false)

    val loadingLive: LiveData<Boolean> get() = loading

    fun loading(): LiveData<Boolean> = loading

    fun showLoading() {
        loading.value = true
        LoadingManager.show(ActivityUtils.getTopActivity(), null)
    }

    fun hideLoading() {
        loading.value = false
        LoadingManager.dismiss()
    }
}
