/*
 * Shows captured network requests in a drawer screen, with a list of captures in the drawer and
 * one capture's details in the main pane. Two drawer tabs each observe a different capture query
 * from the DAO and swap the list's adapter between EntryAdapter and SingleAdapter. Switching tabs
 * removes the other query's observers first. Tapping an item calls loadDetail, which reads one
 * record by id, fills the toolbar and detail list, and closes the drawer. onCreate ends with a
 * simulated click so the single tab is active on start.
 */
package com.alletro.interceptor.internal.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.alletro.interceptor.R
import com.alletro.interceptor.internal.db.CaptureEntity
import com.alletro.interceptor.internal.db.DBManager
import com.alletro.interceptor.internal.model.EntryItem
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("NotifyDataSetChanged")
internal class CaptureActivity : AppCompatActivity(R.layout.activity_capture) {
    /**
     * Both query LiveData objects are created by lazy on first use, so each tab keeps one LiveData
     * for the activity's lifetime.
     */
    private val recentEntries by lazy(RecentEntriesProvider)

    private val allEntries by lazy(AllEntriesProvider)

    /**
     * The lazy initializer calls this at most once, so the query is built only the first time its
     * tab is clicked.
     */
    private object AllEntriesProvider : () -> LiveData<List<CaptureEntity>> {
        override fun invoke(): LiveData<List<CaptureEntity>> =
            DBManager.getInstance().netCacheDao.allCaptures()
    }

    private object RecentEntriesProvider : () -> LiveData<List<CaptureEntity>> {
        override fun invoke(): LiveData<List<CaptureEntity>> =
            DBManager.getInstance().netCacheDao.recentCaptures()
    }

    /**
     * Back moves the whole task to the background instead of finishing the activity, so the
     * activity and its observers are kept.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 菜单
        val menuLayout = findViewById<LinearLayout>(R.id.drawer)
        // The drawer takes 70% of the screen width and sits below the status bar
        menuLayout.layoutParams?.let {
            val point = Point()
            windowManager?.defaultDisplay?.getSize(point)
            // For example, a 1080 px wide display gives a drawer 756 px wide.
            it.width = (point.x * 0.7).toInt()
            (it as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        }
        // Assigning the params object back makes the view lay itself out again with the new width
        // and margin.
        menuLayout.layoutParams = menuLayout.layoutParams

        // 界面
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer starts open so the capture list is the first thing shown.
        drawerLayout.openDrawer(Gravity.START)
        // With a transparent scrim, the detail pane is not dimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT)
        drawerLayout.setStatusBarBackgroundColor(resources.getColor(R.color.colorPrimaryDark))

        // Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toggle =
            ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_description,
                R.string.drawer_description,
            )
        // Syncs the toggle's icon with the drawer already opened above.
        toggle.syncState()
        drawerLayout.addDrawerListener(toggle)
        // Tinted after the toggle is built, since the toggle supplies this navigation icon.
        toolbar.navigationIcon?.setTint(Color.WHITE) // 导航栏图标变白色

        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_back) {
                onBackPressed()
                true
            } else if (item.itemId == R.id.action_clear) {
                // Clear empties the capture table and closes the drawer, but the detail pane keeps
                // whatever it showed.
                DBManager.getInstance().netCacheDao.clear()
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                true
            } else {
                false
            }
        }
        // This listener replaces the toggle's own navigation click handling, so the drawer is
        // opened and closed here by hand.
        toolbar.setNavigationOnClickListener {
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START)
            } else {
                drawer.openDrawer(Gravity.START)
            }
        }

        val recentTabLayout = findViewById<FrameLayout>(R.id.recent_tab)
        recentTabLayout.setOnClickListener {
            // Stops the recent query first so only one source feeds the list.
            recentEntries.removeObservers(this)
            // Returning when EntryAdapter is already set avoids adding a second observer on repeat
            // clicks.
            if (findViewById<RecyclerView>(R.id.list).adapter is EntryAdapter) {
                return@setOnClickListener
            }
            allEntries.observe(this) { entries ->
                val recyclerView = findViewById<RecyclerView>(R.id.list)
                val currentAdapter = recyclerView.adapter
                // A null emission becomes an empty list.
                val newItems = entries?.map(::EntryItem)?.toMutableList() ?: mutableListOf()
                if (currentAdapter != null && currentAdapter is EntryAdapter) {
                    val currentItems = currentAdapter.data.filterIsInstance<EntryItem>()
                    // Equal item lists skip the reset and full redraw.
                    if (newItems == currentItems) return@observe
                    currentAdapter.setNewInstance(newItems)
                    currentAdapter.notifyDataSetChanged()
                    return@observe
                }
                // The first emission installs the adapter, passing loadDetail as the click
                // callback.
                recyclerView.adapter = EntryAdapter(this, entries.map(::EntryItem).toMutableList(), ::loadDetail)
            }
        }

        val singleTabLayout = findViewById<FrameLayout>(R.id.single_tab)
        singleTabLayout.setOnClickListener {
            // Same pattern as the other tab: drop the other source, then skip if this adapter is
            // already set.
            allEntries.removeObservers(this)
            if (findViewById<RecyclerView>(R.id.list).adapter is SingleAdapter) {
                return@setOnClickListener
            }
            recentEntries.observe(this) { entries ->
                val recyclerView = findViewById<RecyclerView>(R.id.list)
                if (recyclerView.adapter != null && recyclerView.adapter is SingleAdapter) {
                    (findViewById<RecyclerView>(R.id.list).adapter as SingleAdapter).setNewInstance(
                        entries.toMutableList(),
                    )
                    findViewById<RecyclerView>(R.id.list).adapter?.notifyDataSetChanged()
                    return@observe
                }
                // Clicks read the CaptureEntity at the clicked position and open its details.
                recyclerView.adapter = SingleAdapter(entries).apply {
                    setOnItemClickListener { adapter, _, position ->
                        val entry = adapter.data[position] as CaptureEntity
                        loadDetail(entry.id)
                    }
                }
            }
        }
        // Triggers the single-tab handler at startup so the list starts filled from the recent
        // query.
        singleTabLayout.performClick()
    }

    /**
     * Pretty-prints with a 4-space indent, choosing the parser by the first character. Text that
     * starts with neither brace, or fails to parse, is returned unchanged.
     */
    private fun formatJson(json: String): String {
        try {
            return when {
                json.startsWith("{") -> JSONObject(json).toString(4)
                json.startsWith("[") -> JSONArray(json).toString(4)
                else -> json
            }
        } catch (e: Exception) {
        }
        return json
    }

    val statusBarHeight: Int
        get() {
            // Looks up the platform's status-bar height dimension by name and converts it to
            // pixels.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

    private fun loadDetail(id: Long) {
        val captureLiveData = DBManager.getInstance().netCacheDao.findById(id)
        captureLiveData.observe(this) {
            // Removing observers inside the first callback makes this a one-shot read; each call
            // builds a new LiveData.
            captureLiveData.removeObservers(this)
            if (it != null) {
                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                // The title is the last path segment, e.g. "a/b/user" gives "user". A trailing
                // slash gives an empty title.
                toolbar.title = it.requestUrl?.split("/")?.lastOrNull().orEmpty()
                findViewById<Toolbar>(R.id.toolbar).subtitle =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
                        .format(it.timestamp)
                val recyclerView = findViewById<RecyclerView>(R.id.content)
                val detailInfo =
                    listOf(
                        "请求URL" to it.requestUrl,
                        "请求Header" to it.requestHeader,
                        "请求参数" to it.requestParams,
                        "响应状态" to it.responseStatus,
                        "响应体" to formatJson(it.responseBody),
                    )
                recyclerView.adapter = DetailAdapter(detailInfo)
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
            } else {
                findViewById<Toolbar>(R.id.toolbar).title = ""
                findViewById<Toolbar>(R.id.toolbar).subtitle = ""
                val recyclerView = findViewById<RecyclerView>(R.id.content)
                recyclerView.adapter = DetailAdapter(null)
            }
        }
    }
}
