package com.dorravel.tumi

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.activity.LauncherActivity
import com.dorravel.tumi.activity.LoginActivity
import com.dorravel.tumi.activity.PrepareLoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The way in from the start, walked by touch on a phone of 360 by 740 dp: on each screen it
 * reaches, every control that shows something has a size, lies on the screen (or in a list or
 * pager that scrolls it there) and is the one a touch at its middle lands on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest : AppHarness() {

    @Test
    fun signInEveryHomeTabAndTheFilterAreUsableByTouch() {
        val prepare = open(nextScreen(launch(LauncherActivity::class.java))) as PrepareLoginActivity
        checkControls(prepare.window.decorView)
        val login = open(touchFor(prepare, prepare.binding.googleText)) as LoginActivity
        checkControls(login.window.decorView)

        server.signUp(login.binding.areaCheck.areaCode + "5550100", "secret1", "Ana", "0")
        login.binding.phoneInput.setText("5550100")
        login.binding.nameInput.setText("secret1")
        val home = open(touchFor(login, login.binding.submit)) as HomeActivity
        for (tab in 0 until home.binding.bottomTabs.childCount) {
            touch(home.binding.bottomTabs.getChildAt(tab))
            waitUntil { home.binding.fragmentPager.currentItem == tab && home.binding.fragmentPager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
            waitUntil { home.supportFragmentManager.findFragmentByTag("f$tab")?.isResumed == true }
            checkControls(home.window.decorView)
            if (tab == 0) { // the match filter, a dialog over the home tab
                touch(home.findViewById(R.id.filter_text))
                waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
                checkControls(ShadowDialog.getLatestDialog().window!!.decorView)
                ShadowDialog.getLatestDialog().dismiss()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    private fun touchFor(screen: Activity, control: View): Intent {
        passDebounce()
        touch(control)
        return nextScreen(screen)
    }

    /** The part of [view] that shows: its rectangle in the window, cut to the lists and pagers around it. */
    private fun shownPart(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val rect = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        var parent = view.parent as? View
        while (parent != null) {
            if (parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1) ||
                parent.canScrollVertically(1) || parent.canScrollVertically(-1)) {
                val p = IntArray(2).also { parent!!.getLocationInWindow(it) }
                if (!rect.intersect(p[0], p[1], p[0] + parent.width, p[1] + parent.height)) rect.setEmpty()
            }
            parent = parent.parent as? View
        }
        return rect
    }

    /** Touches [control] at the middle of its shown part, once it is seen to lie there and get the touch. */
    private fun touch(control: View) {
        checkTouchable(control)
        val part = shownPart(control)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            control.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, part.exactCenterX(), part.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The clickable view a touch at [x], [y] goes to: the topmost one under it. */
    private fun hit(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (view.visibility != View.VISIBLE || !Rect(at[0], at[1], at[0] + view.width, at[1] + view.height).contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable }
    }

    /** Every shown control under [root] that shows something (a word, a picture, a shape). */
    private fun checkControls(root: View) {
        fun shows(v: View): Boolean = v.background != null || (v is TextView && !v.text.isNullOrBlank()) ||
            (v is ImageView && v.drawable != null) || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        fun visit(v: View) {
            if (v.visibility != View.VISIBLE) return
            val laidOut = if (v.width == 0 || v.height == 0) (v.parent as? View)?.let { !shownPart(it).isEmpty } ?: true else !shownPart(v).isEmpty
            if (v.isClickable && shows(v) && laidOut) checkTouchable(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
    }

    private fun checkTouchable(control: View) {
        val root = control.rootView
        val part = shownPart(control)
        val name = "${control.javaClass.simpleName} ${if (control.id != View.NO_ID) control.resources.getResourceEntryName(control.id) else ""}"
        assertTrue("$name has no size", control.width > 0 && control.height > 0)
        assertTrue("$name is off the screen at $part", !part.isEmpty && Rect(0, 0, root.width, root.height).contains(part))
        val target = hit(root, part.centerX(), part.centerY())
        assertTrue("$name is covered by $target", generateSequence(target) { it.parent as? View }.any { it === control })
    }
}
