/*
 * Runs the club screens as a signed-in man against the harness's server, with the geocoder
 * shadowed. openClubs launches the home screen, taps bottom tab 2, and waits for the club fragment
 * and the items of its first category. Pages are then found by their "f" + index tags in the child
 * fragment manager. The tests check list order and gender filtering, a filter carrying over to the
 * next category, the nearby page's permission flow, the timed recommendation dialog, and adding a
 * friend from a card's avatar.
 */
package app.club

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.call.home.ClubListFragment
import app.call.home.LocationPermissionFragment
import app.ui.dialog.FilterDialog
import app.ui.dialog.RecommendDialog
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.NewYorkGeocoder
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.ClubActivity
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.chat.content.TipsMessage
import io.rong.imlib.IMServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Clubs by category, filter and location (the tab and ClubActivity); the recommended-caller pop-up; add a friend from a card. */
@Config(shadows = [NewYorkGeocoder::class])
class ClubFragmentTest : AppHarness() {

    /**
     * Set by openClubs and used by later steps to read strings.
     */
    private lateinit var home: HomeActivity

    /** A signed-in man on the clubs tab, its first category's list loaded. */
    private fun openClubs(): ClubFragment {
        signIn(nickName = "Bob", sex = "1")
        home = launch(HomeActivity::class.java)
        (home.getBottomTab(2) as RadioButton).performClick()
        var club: ClubFragment? = null
        // ViewPager2 tags its fragments "f" plus the item id, so "f2" is the third page; it is
        // looked up on each poll because it is not there yet at the first one.
        waitUntil { club = home.supportFragmentManager.findFragmentByTag("f2") as? ClubFragment; club?.isResumed == true }
        waitUntil { page(club!!, 0)?.getItems()?.isNotEmpty() == true }
        return club!!
    }

    private fun page(club: ClubFragment, index: Int) =
        club.childFragmentManager.findFragmentByTag("f$index") as? ClubListFragment

    private fun names(list: ClubListFragment) = list.getItems().map { it.nickName }

    @Test
    fun categoriesListTheirMembersByGender() {
        val club = openClubs()
        assertEquals(listOf("Popular", "New", "Nearby"), texts(club.binding.indicator))
        val popular = page(club, 0)!!
        // A man sees the women of the category, those online first.
        assertEquals(listOf("Maya", "Ana", "Sari", "Lena"), names(popular))
        // Items arrive before the rows are laid out, so the row views are waited on separately.
        waitUntil { popular.binding.recyclerView.childCount > 0 }
        assertTrue(texts(popular.binding.recyclerView).contains("Maya"))

        club.binding.shareView.performClick()
        var filter: FilterDialog? = null
        waitUntil { filter = club.childFragmentManager.fragments.filterIsInstance<FilterDialog>().firstOrNull(); (filter?.binding?.list?.childCount ?: 0) > 0 }
        filter!!.binding.list.getChildAt(0).performClick() // both
        // Choosing both genders adds the man to the same list, placed by the list's order rather
        // than at the end.
        waitUntil { "Tom" in names(popular) }
        assertEquals(listOf("Maya", "Ana", "Sari", "Tom", "Lena"), names(popular))

        club.binding.pager.currentItem = 1
        waitUntil { page(club, 1)?.getItems()?.isNotEmpty() == true }
        // The next category keeps the filter.
        assertEquals(listOf("Maya", "Jake", "Tom", "Priya", "Lena"), names(page(club, 1)!!))
    }

    @Test
    fun nearbyAsksForLocationThenListsTheNearestFirst() {
        val club = openClubs()
        // Without location permission, page 2 first shows the denied state.
        club.binding.pager.currentItem = 2
        var nearby: LocationPermissionFragment? = null
        waitUntil { nearby = page(club, 2) as? LocationPermissionFragment; nearby?.view != null }
        waitUntil { texts(nearby!!.binding.stateLayout).contains(home.getString(R.string.state_location_denied)) }

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7; longitude = -74.0; time = System.currentTimeMillis() })
        // With permission now granted and a location set at 40.7, -74.0, clicking the state
        // layout's last child brings the list.
        nearby!!.binding.stateLayout.getChildAt(nearby!!.binding.stateLayout.childCount - 1).performClick()
        // Online first, then the nearest: Sari (online), Lena (New York), Priya (Mumbai).
        waitUntil { names(nearby!!) == listOf("Sari", "Lena", "Priya") }
    }

    @Test
    fun recommendedCallerPopsUpAfterTheConfiguredTime() {
        val club = openClubs()
        // Advances the main looper by 16 seconds, past the delay the dialog waits for before it
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        var dialog: RecommendDialog? = null
        waitUntil { dialog = club.childFragmentManager.fragments.filterIsInstance<RecommendDialog>().firstOrNull(); dialog?.dialog?.isShowing == true }
        waitUntil { texts(dialog!!.binding.root).contains("Maya") }
        // arrowIcon moves the dialog on to the next recommended member.
        dialog!!.binding.arrowIcon.performClick()
        waitUntil { texts(dialog!!.binding.root).contains("Ana") }
        // rightIcon closes the dialog and removes the fragment.
        dialog!!.binding.rightIcon.performClick()
        waitUntil { dialog?.isAdded != true }
    }

    @Test
    fun avatarOnACardAddsTheMemberAsFriend() {
        val club = openClubs()
        // Looks up the signed-in user on the server by the key 5550100 to get the numeric id that
        // the friend lists use.
        val me = server.user("5550100")!!.id
        val popular = page(club, 0)!!
        // Waits until the first card is bound, so its avatar view exists.
        waitUntil { popular.findViewHolder(0)?.dataBinding != null }
        popular.findViewHolder(0)!!.dataBinding!!.avatarView.performClick() // Maya, who accepts everyone
        waitUntil { server.user(me).friends.contains(200001) }
        assertTrue(server.user(200001).friends.contains(me))
        // Becoming friends also puts a tips message into the chat with 200001.
        waitUntil { IMServer.messages("200001").any { it.content is TipsMessage } }
    }

    @Test
    fun clubScreenSentItsIntentListsTheCategoriesAndFilters() {
        // ClubActivity shows the same categories and filter without the home screen; its pages
        // live in the activity's own fragment manager, tagged f0 onward.
        signIn(nickName = "Bob", sex = "1")
        val screen = launch(ClubActivity::class.java)
        waitUntil { texts(screen.findViewById(R.id.indicator)) == listOf("Popular", "New", "Nearby") }
        var popular: ClubListFragment? = null
        waitUntil { popular = screen.supportFragmentManager.findFragmentByTag("f0") as? ClubListFragment; popular?.getItems()?.isNotEmpty() == true }
        assertEquals(listOf("Maya", "Ana", "Sari", "Lena"), names(popular!!))

        screen.findViewById<android.view.View>(R.id.filter).performClick()
        var filter: FilterDialog? = null
        waitUntil { filter = screen.supportFragmentManager.fragments.filterIsInstance<FilterDialog>().firstOrNull(); (filter?.binding?.list?.childCount ?: 0) > 0 }
        filter!!.binding.list.getChildAt(0).performClick() // both
        waitUntil { "Tom" in names(popular!!) }
    }
}
