/*
 * Holds app-wide state in a singleton: the server configuration, the country list, the match
 * filter, recommended callers and UI counters exposed as LiveData. The setters for index, count,
 * mode and dark pass each new value on to LiveData observers or to the persisted local config, so
 * both stay in step with the field. getCountry and getMatchFilter make the same fetch and fill
 * both caches, so whichever runs first also loads the other's data. The configuration is fetched
 * once, then served from memory until updateConfiguration replaces it.
 */
package app.bootstrap

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.model.CallerInfo
import app.model.ClubSetting
import app.model.Country
import app.tasks.BaseTask
import lib.common.dialog.DialogHelper
import core.common.coroutine.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList

object GlobalVar {

    /**
     * Maps each filter id to its price; null or empty means not loaded yet, and both fetch methods
     * treat that as a cache miss.
     */
    private var matchFilter: LinkedHashMap<Int, Int>? = null

    private val configurationData: MutableLiveData<ClubSetting> by lazy { MutableLiveData() }

    var intent: Intent? = null

    private val indexData = MutableLiveData<Int>()

    private val countData = MutableLiveData<Int>()

    val indexLiveData: LiveData<Int>
        get() = indexData
    val countLiveData: LiveData<Int>
        get() = countData

    var index = 0
        set(value) {
            field = value
            // postValue lets this be set from any thread; observers get the value later on the
            // main thread, and quick successive sets may reach them only as the last one.
            indexData.postValue(value)
        }

    var count = 0
        set(value) {
            field = value
            countData.postValue(value)
        }

    private var countries: List<Country>? = null

    var ready = false

    @Volatile
    var active = true

    var mode = AppConfigStore.localConfig().keyBoardHeight
        set(value) {
            field = value
            AppConfigStore.INSTANCE.updateLocalConfig { it.keyBoardHeight = value }
        }

    private var configuration: ClubSetting? = null

    private val matchStateData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            // Starts as the inverse of isClubShowed: 1 when hidden, 0 when shown, the same mapping
            // the dark setter uses.
            postValue(if (!AppConfigStore.localConfig().isClubShowed) 1 else 0)
        }
    }

    val matchStateLiveData: MutableLiveData<Int>
        get() = matchStateData

    var dark = AppConfigStore.localConfig().isClubShowed
        set(value) {
            // Setting an equal value returns early, so observers get no post and the config is not
            // written again.
            if (field == value) return
            field = value
            matchStateLiveData.postValue(if (!value) 1 else 0)
            AppConfigStore.INSTANCE.updateLocalConfig { it.isClubShowed = value }
        }

    private val recommends = LinkedList<CallerInfo>()

    suspend fun getAppConfiguration(): ClubSetting {
        // On a cache miss it fetches on the IO dispatcher, and setConfiguration both caches and
        // posts the result; a failed call throws and leaves the cache empty.
        return configuration ?: withContext(Dispatchers.IO) {
            val response = ApiClient.instance.apiService.getConfiguration("android", com.blankj.utilcode.util.AppUtils.getAppVersionName(), com.blankj.utilcode.util.AppUtils.getAppPackageName())
            GlobalVar.setConfiguration(response)
            response
        }
    }

    suspend fun getCountry(force: Boolean = false): List<Country> {
        val temp = countries
        // An empty cached list counts as missing and causes a refetch.
        return if (temp.isNullOrEmpty()) {
            if (force) {
                DialogHelper.show()
            }
            val response = try {
                BaseTask().fetchMatchIndex()
            } catch (e: Throwable) {
                // Hides the dialog before rethrowing, so a failed fetch does not leave it on
                // screen.
                DialogHelper.hide()
                throw e
            }
            val filter = LinkedHashMap<Int, Int>()
            response.matchFilter?.forEach { filter[it.id] = it.price }
            val list = response.country
                ?.filter { it.code != Country.defaultCountry.code }
                ?.toMutableList()
                ?: ArrayList()
            matchFilter = filter
            countries = list
            DialogHelper.hide()
            list
        } else {
            // Returns a new filtered list, so callers can change it without touching the cache.
            temp.filter { it.code != Country.defaultCountry.code }.toMutableList()
        }
    }

    suspend fun getMatchFilter(force: Boolean = false): LinkedHashMap<Int, Int> {
        val temp = matchFilter
        if (!temp.isNullOrEmpty()) {
            return temp
        }
        if (force) {
            DialogHelper.show()
        }
        val response = try {
            BaseTask().fetchMatchIndex()
        } finally {
            DialogHelper.hide()
        }
        val filter = LinkedHashMap<Int, Int>()
        response.matchFilter?.forEach { filter[it.id] = it.price }
        matchFilter = filter
        countries = response.country
            ?.filter { it.code != Country.defaultCountry.code }
            ?.toMutableList()
            ?: ArrayList()
        return filter
    }

    suspend fun loadRecommends(): LinkedList<CallerInfo> =
        CoroutineUtils.execute {
            // Fetches only while the list is empty, so an empty result leads to another fetch on
            // the next call; the shared list itself is returned.
            if (recommends.isEmpty()) {
                BaseTask().fetch().run {
                    recommends.clear()
                    recommends.addAll(this)
                }
            }
            recommends
        }

    private fun setConfiguration(value: ClubSetting) {
        this.configuration = value
        mutableConfigurationLiveData.postValue(value)
    }

    val mutableConfigurationLiveData: MutableLiveData<ClubSetting>
        get() = configurationData

    val configurationLiveData: LiveData<ClubSetting>
        get() = mutableConfigurationLiveData

    val matchState: LiveData<Int>
        get() = matchStateLiveData

    fun updateConfiguration(configuration: ClubSetting) {
        setConfiguration(configuration)
    }
}
