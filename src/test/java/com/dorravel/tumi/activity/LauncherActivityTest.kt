/*
 * Checks where LauncherActivity routes. Without a stored user it goes to PrepareLoginActivity.
 * After signIn it goes to HomeActivity, where the test clicks each bottom tab in turn and records
 * the class of the fragment resumed on that page.
 */
package com.dorravel.tumi.activity

import android.widget.RadioButton
import androidx.fragment.app.Fragment
import app.call.home.HomeFragment
import app.call.home.MessageFragment
import app.call.home.MineFragment
import app.club.ClubFragment
import call.ui.MatchRecordFragment
import com.dorravel.tumi.AppHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Both tests read the route from the intent the launcher starts; only the home case builds the
 * next activity.
 */
class LauncherActivityTest : AppHarness() {

    @Test
    fun withoutStoredUserOpensLoginPreparation() {
        val launcher = launch(LauncherActivity::class.java)
        assertEquals(PrepareLoginActivity::class.java.name, nextScreen(launcher).component!!.className)
    }

    @Test
    fun completeUserOpensHomeWithFiveTabs() {
        signIn()
        val launcher = launch(LauncherActivity::class.java)
        val next = nextScreen(launcher)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val tabs = home.binding.bottomTabs
        val shown = mutableListOf<Class<out Fragment>?>()
        for (i in 0 until tabs.childCount) {
            (tabs.getChildAt(i) as RadioButton).performClick()
            // Each click must move the pager to index i before its fragment is looked up.
            waitUntil { home.binding.fragmentPager.currentItem == i }
            // Fragments are found by tag "f" plus index, for example "f3" for the fourth tab.
            // Waiting for the resumed state means the recorded class is the page being shown.
            waitUntil { home.supportFragmentManager.findFragmentByTag("f$i")?.isResumed == true }
            // A missing fragment adds null, so the final comparison shows which tab failed.
            shown += home.supportFragmentManager.findFragmentByTag("f$i")?.javaClass
        }
        assertEquals(
            listOf(HomeFragment::class.java, MatchRecordFragment::class.java, ClubFragment::class.java,
                MessageFragment::class.java, MineFragment::class.java),
            shown
        )
    }
}
