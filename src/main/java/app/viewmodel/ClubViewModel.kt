/*
 * Supplies the club screen with its category list and with paged club members, building on the
 * video view model. loadClassify reports Loading, Success or Error through loadState and publishes
 * the categories through classifyResult. fetchClubList returns one page of members for a gender
 * filter.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.call.home.ClubListFragment
import app.model.Club
import app.model.ClubClassify
import app.session.UserSession
import app.tasks.ClubTask
import app.tasks.FilterType
import lib.base.state.LoadState
import core.common.coroutine.CoroutineUtils

class ClubViewModel : VideoViewModel() {

    var clubFilter: ClubListFragment? = null
    val loadState = MutableLiveData<LoadState>()
    // the default option for the club filter
    var genderType: Int = when {
        UserSession.isPaidType() -> FilterType.Girl.value    // 已交费的，只显示女用户
        UserSession.isFreeType() -> FilterType.Boy.value     // 未交费的，只显示男用户
        else -> FilterType.Both.value
    }

    fun loadClassify() {
        CoroutineUtils.launch(viewModelScope, {
            loadState.postValue(LoadState.Loading)
            val data = ClubTask.getClassify()
            loadState.postValue(LoadState.Success)
            classifyLiveData.value = data
        }, {
            // On any failure, classifyResult keeps its previous value.
            loadState.postValue(LoadState.Error)
        })
    }

    val classifyResult: LiveData<List<ClubClassify>>
        get() = classifyLiveData

    private val classifyLiveData: MutableLiveData<List<ClubClassify>> by lazy { MutableLiveData<List<ClubClassify>>() }

    suspend fun fetchClubList(
        genderType: Int,
        state: String,
        page: Int,
        pager: Int
    ): List<Club> {
        // A null response becomes an empty list. Exceptions from ClubTask reach the caller.
        return ClubTask.getClassifyUser(genderType, state, page, pager).orEmpty()
    }
}
