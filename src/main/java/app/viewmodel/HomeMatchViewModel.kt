/*
 * Holds the chosen match gender, region and call media for the home match screen, starts a filter
 * load when created, and reports a tracker event.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.bootstrap.AdjustTracker
import app.bootstrap.GlobalVar
import app.model.Country
import app.tasks.CallTask
import app.tasks.FilterType
import core.common.viewmodel.BaseViewModel
import core.common.coroutine.CoroutineUtils

class HomeMatchViewModel(
) : BaseViewModel() {

    init {
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        CoroutineUtils.launchTask(viewModelScope) {
            GlobalVar.getMatchFilter(false)
        }
    }

    /** 匹配类型 男/女/全部 **/
    var matchType = FilterType.Both
    /** 匹配地区 **/
    var matchFilter = Country.createDefault()
    /** 电话/视频 **/
    var mediaType = CallTask.CallType.Video

    fun trackEvent() {
        AdjustTracker.trackEvent("in2rvj")
    }
}
