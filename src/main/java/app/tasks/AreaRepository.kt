package app.tasks

import app.model.ListSection
import com.dorravel.tumi.database.AreaDBManager
import core.common.coroutine.CoroutineUtils

/**
 * The dialling codes of the Area.db asset as a list in sections: a header row per first letter
 * (header), then that letter's areas (title: English name, subtitle: tel code, note: locale).
 */
class AreaRepository {

    suspend fun loadAreas(): List<ListSection> = CoroutineUtils.execute {
        val list = ArrayList<ListSection>()
        AreaDBManager.Companion.areaDao().getArea(1).groupBy { it.en.orEmpty().take(1).uppercase() }
            .forEach { (letter, areas) ->
                list.add(ListSection(true, letter))
                areas.forEach { area ->
                    list.add(ListSection().apply {
                        header = letter
                        title = area.en
                        subtitle = area.tel
                        note = area.locale
                    })
                }
            }
        list
    }

    /** The letters of the header rows, for the side bar. */
    fun extractNames(list: List<ListSection>?): List<String> =
        list.orEmpty().filter { it.isHeader }.map { it.header }

    /** The areas whose name contains [name] (all of them for a blank name). */
    fun search(name: String, list: List<ListSection>?): List<ListSection> =
        if (name.isBlank()) list.orEmpty()
        else list.orEmpty().filter { !it.isHeader && it.title.orEmpty().contains(name.trim(), ignoreCase = true) }
}
