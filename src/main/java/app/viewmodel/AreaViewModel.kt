/*
 * Loads area sections through AreaRepository, publishing the full list and its extracted names,
 * and searches within the last loaded list. mergedAreas relays whichever of the full list or the
 * search results was set most recently. searchArea reads areaList's current value, so a search
 * started before getAreaData has finished passes null to the repository.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.ListSection
import app.tasks.AreaRepository
import common.coroutine.ktx.launchTask
import core.common.viewmodel.BaseViewModel

class AreaViewModel : BaseViewModel() {

    private val repository = AreaRepository()

    private val areaList = MutableLiveData<List<ListSection>>()
    val areaNames = MutableLiveData<List<String>>()

    private val searchResults = MutableLiveData<List<ListSection>>()

    /**
     * Each source's newest value overwrites the mediator's, so a reload after a search replaces
     * the shown results with the full list.
     */
    val mergedAreas = MediatorLiveData<List<ListSection>>().apply {
        addSource(areaList) { value = it }
        addSource(searchResults) { value = it }
    }

    fun getAreaData() {
        viewModelScope.launchTask {
            val response = repository.loadAreas()
            areaList.value = response
            // Names come from the same response object just stored, keeping both lists aligned.
            areaNames.value = repository.extractNames(response)
        }
    }

    /** [searchArea] under the name the area list's search box calls. */
    fun search(name: String) = searchArea(name)

    fun searchArea(name: String) {
        viewModelScope.launchTask {
            searchResults.value = repository.search(name, areaList.value)
        }
    }
}
