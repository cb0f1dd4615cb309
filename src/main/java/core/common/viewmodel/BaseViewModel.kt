package core.common.viewmodel

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import core.base.dialog.LoadingManager

/**
 * The app's base view model: a loading state that screens may observe; showLoading and
 * hideLoading also show and hide the loading dialog over the top activity. Layouts that bind it
 * register for its property changes, as data binding does for an Observable variable.
 */
open class BaseViewModel : ViewModel(), Observable {

    private val propertyCallbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        propertyCallbacks.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        propertyCallbacks.remove(callback)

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
