/*
 * Drives Home's match tab and the match screens against the test server, checking paid filters,
 * the matched card and the calls it leads to. Each test must call matchTab() before shown() or
 * matchedCard(), because matchTab() sets home and they read it. matchedCard() taps match, builds
 * MatchActivity from the intent Home started, and waits for its MatchSuccessFragment. confirm()
 * taps that card and returns the intent the match screen starts next. The call tests build that
 * intent into a call screen themselves, then drive it to connect and exit.
 */
package com.dorravel.tumi.call.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.call.home.HomeFragment
import app.ui.dialog.FilterDialog
import app.ui.dialog.ForbidMatchDialog
import app.ui.dialog.MatchCountryDialog
import app.ui.dialog.SubscriptionDialog
import call.ui.MatchSuccessFragment
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.HomeActivity
import io.agora.rtc.RtcServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Match options and their gates, random matching, the matched video and voice calls. */
class MatchActivityTest : AppHarness() {

    /**
     * Assigned by matchTab(). shown() and matchedCard() read it, so calling either first fails
     * with an uninitialized-property error.
     */
    private lateinit var home: HomeActivity

    /** Home's match tab, for a signed-in user who lets the app use camera and microphone. */
    private fun matchTab(): HomeFragment {
        // Granted before launch, so the tab can start its camera and microphone work with no
        // permission prompt in the way.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        home = launch(HomeActivity::class.java)
        // The tab is found by the tag "f0" and is only used once it is resumed, so its binding is
        // ready for clicks.
        waitUntil { home.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        return home.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
    }

    /** The dialog of that type once it shows, in any fragment of Home. */
    private fun <T : DialogFragment> shown(type: Class<T>): T {
        // Walks every fragment and its children depth-first, because a dialog may sit in a child
        // fragment manager and not in the activity's.
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var found: T? = null
        // Each pass rescans the whole tree. Only a resumed instance counts, so a dialog that is
        // still being added is not returned.
        waitUntil { found = all(home.supportFragmentManager).filterIsInstance(type).firstOrNull { it.isResumed }; found != null }
        return found!!
    }

    /** Taps the row of the dialog's list that shows [text]. */
    private fun tapRow(dialog: DialogFragment, text: String) {
        val list = findList(dialog.requireView())
        var row: android.view.View? = null
        waitUntil {
            // Zero specs mean unspecified. Measuring and laying out at a fixed 1080x1920 on every
            // pass makes the list bind its rows, so only rows that fit in that height can be
            // found.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // A row matches when texts() of that row contains [text]. The first such row is taken.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            row != null
        }
        row!!.performClick()
    }

    /**
     * Returns the view itself if it is a RecyclerView, else the first one found depth-first under
     * its child groups. A subtree without one throws, and runCatching turns that into null. If no
     * child holds a list, firstNotNullOf throws NoSuchElementException.
     */
    private fun findList(v: android.view.View): RecyclerView = v as? RecyclerView
        ?: (0 until (v as android.view.ViewGroup).childCount).firstNotNullOf {
            (v.getChildAt(it) as? android.view.ViewGroup)?.let { c -> runCatching { findList(c) }.getOrNull() }
        }

    /** Taps match on the tab and follows to the matched card. */
    private fun matchedCard(tab: HomeFragment): Pair<ActivityController<MatchActivity>, MatchSuccessFragment> {
        tab.binding.matchButton.performClick()
        // setup() takes the screen built from Home's started intent through create, start and
        // resume.
        val screen = Robolectric.buildActivity(MatchActivity::class.java, nextScreen(home)).setup()
        waitUntil { screen.get().supportFragmentManager.findFragmentByTag("MatchSuccessFragment")?.isResumed == true }
        return screen to screen.get().supportFragmentManager.findFragmentByTag("MatchSuccessFragment") as MatchSuccessFragment
    }

    /** Confirms the matched card; answers the call screen's intent, the match screen closed. */
    private fun confirm(match: Pair<ActivityController<MatchActivity>, MatchSuccessFragment>): Intent {
        // Tapping the header text is what confirms the match on this card.
        match.second.binding.headerText.performClick()
        // nextScreen is read from the match screen, so the caller gets the intent for the call
        // screen.
        return nextScreen(match.first.get())
    }

    @Test
    fun optionsVoiceGirlsAndACountryWeekMatchAGirlOfThatCountry() {
        val me = signIn()
        server.setCoins(me.userId.toInt(), 200)
        app.session.UserSession.refresh()
        // The session is refreshed and awaited, so the paid gates see the 200 coins and not a
        // stale balance.
        waitUntil { app.session.UserSession.getUserMoneyOrZero() == 200 }
        val tab = matchTab()
        tab.binding.callTypeGroup.check(R.id.rb_voice)
        tab.binding.filterView.findViewById<TextView>(R.id.filter_text).performClick()
        tapRow(shown(FilterDialog::class.java), "Girls")
        tab.binding.filterView.findViewById<TextView>(R.id.country_text).performClick()
        val countries = shown(MatchCountryDialog::class.java)
        tapRow(countries, "Brazil")
        // Another country without VIP: the country week is offered, and bought with coins.
        shown(SubscriptionDialog::class.java).binding.primaryButton.performClick()
        // The label changes only once the country is granted, so waiting on it orders the match
        // after the purchase.
        waitUntil { tab.binding.filterView.findViewById<TextView>(R.id.country_text).text == "Brazil" }

        val card = matchedCard(tab).second
        assertTrue(texts(card.requireView()).toString(), "Ana" in texts(card.requireView()))
        // From 200 coins, one charge of 100 and one of 9 must leave exactly 91. Any other charge
        // along the way fails the test.
        assertEquals(200 - 100 - 9, server.user(me.userId.toInt()).coins)
    }

    @Test
    fun randomMatchShowsTheCardAndConfirmingOpensTheCall() {
        val me = signIn()
        val match = matchedCard(matchTab())
        // The card's first text must be the matched name.
        assertEquals("Maya", texts(match.second.requireView())[0])
        val call = confirm(match)
        // Without choosing voice, confirming must lead to MatchFaceActivity.
        assertEquals(MatchFaceActivity::class.java.name, call.component!!.className)
        // The server must hold exactly one match record, for 200001.
        waitUntil { server.matchRecords(me.userId.toInt()) == listOf<Any>(200001) }
    }

    @Test
    fun matchedVideoCallConnectsAndExitEndsIt() {
        val me = signIn()
        val match = matchedCard(matchTab())
        // The call screen is built from the confirmed intent. The match screen is then destroyed,
        // so only the call screen stays live.
        val screen = Robolectric.buildActivity(MatchFaceActivity::class.java, confirm(match)).setup()
        match.first.pause().stop().destroy()
        val face = screen.get()
        face.binding.callAccept.performClick()
        // A non-empty duration text is taken as the sign that the accepted call is connected.
        waitUntil { face.binding.durationText.text.isNotEmpty() }
        assertTrue("Maya" in texts(face.binding.root))
        // Exactly one remote video view must be attached to the container.
        assertEquals(1, face.binding.remoteContainer.childCount)
        face.binding.followView.performClick()
        // Following from inside the call must reach the server's follow list.
        waitUntil { 200001 in server.user(me.userId.toInt()).follows }

        // The call token is the key the server keeps call state under. It is read before exit
        // because the screen is destroyed next.
        val channel = face.callViewModel.callToken!!
        face.binding.exit.performClick()
        screen.pause().stop().destroy()
        waitUntil { server.callState(channel) == "ended" }
        // After the call ends, no RTC channel may still be joined locally.
        assertNull(RtcServer.localChannel())
    }

    @Test
    fun matchedVoiceCallConnectsAndExitEndsIt() {
        signIn()
        val tab = matchTab()
        tab.binding.callTypeGroup.check(R.id.rb_voice)
        val match = matchedCard(tab)
        val call = confirm(match)
        assertEquals(MatchAudioActivity::class.java.name, call.component!!.className)
        val screen = Robolectric.buildActivity(MatchAudioActivity::class.java, call).setup()
        match.first.pause().stop().destroy()
        val audio = screen.get()
        // Here the call screen's views are looked up by id, not through binding.
        audio.findViewById<android.view.View>(R.id.call_accept).performClick()
        // isConnected plays the part here that the duration text plays in the video test.
        waitUntil { audio.callViewModel.isConnected }
        assertTrue("Maya" in texts(audio.binding.root))
        val channel = audio.callViewModel.callToken!!
        audio.findViewById<android.view.View>(R.id.exit).performClick()
        screen.pause().stop().destroy()
        waitUntil { server.callState(channel) == "ended" }
    }

    @Test
    fun aUserBarredFromMatchingSeesForbidMatchDialog() {
        val me = signIn()
        // The ban length of 3 is what the dialog must later show as "3 days".
        server.banFromMatching(me.userId.toInt(), 3)
        val tab = matchTab()
        tab.binding.matchButton.performClick()
        // The first tap still opens the match screen; the refusal arrives from there.
        val match = Robolectric.buildActivity(MatchActivity::class.java, nextScreen(home)).setup().get()
        // The server refuses (111002): the app goes home and reloads the user, who is now barred.
        waitUntil { app.session.UserSession.getOrLoadUser()?.restrictMatch?.isNotBlank() == true }
        // Waits until the match screen either finishes or starts another screen.
        waitUntil { match.isFinishing || shadowOf(match).nextStartedActivity != null }
        // passDebounce() comes before the second tap on the same button, so this tap is not
        // dropped as a repeat.
        passDebounce()
        tab.binding.matchButton.performClick()
        val dialog = shown(ForbidMatchDialog::class.java)
        // On failure the message lists every text in the dialog.
        assertTrue(texts(dialog.requireView()).toString(), texts(dialog.requireView()).any { "3 days" in it })
    }

    @Test
    fun genderAndCountryFiltersNeedCoinsVipOrACountryWeek() {
        val me = signIn()
        val tab = matchTab()
        val filterText = tab.binding.filterView.findViewById<TextView>(R.id.filter_text)
        // The label is saved so the test can show that a refused filter leaves it unchanged.
        val before = filterText.text.toString()
        filterText.performClick()
        tapRow(shown(FilterDialog::class.java), "Girls")
        // No coins were set, so picking "Girls" must raise a dialog and not apply the filter.
        val balance = ShadowDialog.getLatestDialog()
        assertTrue(balance.isShowing)
        assertEquals(before, filterText.text.toString())

        // A country week costs coins the user lacks: the server answers 111101, the balance prompt.
        balance.dismiss()
        tab.binding.filterView.findViewById<TextView>(R.id.country_text).performClick()
        val countries = shown(MatchCountryDialog::class.java)
        tapRow(countries, "Brazil")
        shown(SubscriptionDialog::class.java).binding.primaryButton.performClick()
        // The identity check against the dismissed dialog makes sure a new prompt is showing, not
        // the old one.
        waitUntil { ShadowDialog.getLatestDialog() !== balance && ShadowDialog.getLatestDialog()?.isShowing == true }
        // matchWeek stays 0: no country week was granted.
        assertEquals(0L, server.user(me.userId.toInt()).matchWeek)
        assertTrue(tab.binding.filterView.findViewById<TextView>(R.id.country_text).text != "Brazil")
    }
}
