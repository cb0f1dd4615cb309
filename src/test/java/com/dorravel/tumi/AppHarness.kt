package com.dorravel.tumi

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.api.ApiClient
import app.base.AppLazyInitializer
import app.base.TumiAppHolder
import app.model.Country
import app.session.User
import app.session.UserSession
import backend.BackendServer
import com.dorravel.tumi.activity.HomeActivity
import com.android.billingclient.api.BillingStandIn
import io.agora.rtc.RtcServer
import io.rong.imlib.IMServer
import lib.common.cache.MessageCacheManager
import lib.common.util.GsonUtils
import io.common.widget.LoadingView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/**
 * What every app test shares: the backend replacement up on loopback with ApiClient.baseUrl
 * pointed at it, the stand-ins and the app's static state reset, a signed-in user on demand, and
 * ways to wait for work that runs off the main thread (network, database).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHarness {
    protected val server: BackendServer get() = BackendServer.server()

    @Before
    fun resetWorld() {
        ApiClient.baseUrl = BackendServer.start()
        server.reset()
        IMServer.reset()
        RtcServer.reset()
        BillingStandIn.reset()
        // The device plays any media it is given (Robolectric's player needs to be told).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        UserSession.currentUser = null
        UserSession.appConfig = null // the location of an earlier test
        Country.all.code = null; Country.all.name = null
        // TumiAppHolder keeps the Application it first met for the process; each test has its own.
        with(TumiAppHolder.appLazy) {
            javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(this, AppLazyInitializer.INSTANCE)
            javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(this, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
        MessageCacheManager.getActivities().forEach { MessageCacheManager.removeActivity(it) }
        // A chat write whose main-thread resume the last test's end dropped keeps this lock for good.
        chatWrites.run { if (isLocked) unlock() }
    }

    private val chatWrites get() = app.chat.database.ChatDBManager::class.java.getDeclaredField("writes")
        .apply { isAccessible = true }.get(app.chat.database.ChatDBManager) as kotlinx.coroutines.sync.Mutex

    /**
     * Ends every screen a test left open, as the system would: statics outlive the test, and a
     * live screen of an earlier test would still answer its events in the next one.
     */
    @After
    fun endScreens() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        MessageCacheManager.getActivities().asReversed().forEach { activity ->
            val state = (activity as? LifecycleOwner)?.lifecycle?.currentState ?: return@forEach
            runCatching {
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity)
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity)
                if (state != Lifecycle.State.DESTROYED) instrumentation.callActivityOnDestroy(activity)
            }
        }
        // The chat writes the ended screens start (unread counts) and the HTTP calls in flight
        // (OkHttp names its thread after the call's URL) finish within this test: a late answer,
        // such as a 001000 logout, would act in the next one.
        fun busy() = chatWrites.isLocked || Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }
        val end = System.currentTimeMillis() + 5000
        shadowOf(Looper.getMainLooper()).idle()
        while (busy() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A signed-up user with a complete profile, stored as the app stores it after a login. */
    protected fun signIn(phone: String = "5550100", nickName: String = "Ana", sex: String = "0"): User {
        val user = GsonUtils.fromJson(server.signUp(phone, "secret1", nickName, sex), User::class.java)!!
        UserSession.saveUser(user)
        return user
    }

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Home's tab at [index] (3 messages, 4 mine), once shown. */
    protected fun homeTab(home: HomeActivity, index: Int): Fragment {
        (home.binding.bottomTabs.getChildAt(index) as RadioButton).performClick()
        var tab: Fragment? = null
        waitUntil { tab = home.supportFragmentManager.findFragmentByTag("f$index")?.takeIf { it.isResumed }; tab != null }
        return tab!!
    }

    /** Home's messages tab. */
    protected fun messagesTab(home: HomeActivity): View = homeTab(home, 3).requireView()

    /** Runs the main looper and waits (up to [seconds]) until [done] holds. */
    protected fun waitUntil(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(50)
        }
    }

    /** Lets the app's one-second tap debounce pass: it reads the clock that the main looper keeps. */
    protected fun passDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /** The next screen [activity] opens, waiting for work off the main thread. */
    protected fun nextScreen(activity: Activity, seconds: Int = 20): Intent {
        var next: Intent? = null
        waitUntil(seconds) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** Taps the visible [text] under [view] (a list entry, a dialog button), once it shows. */
    protected fun tapText(view: View, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        waitUntil { find(view) != null }
        find(view)!!.performClick()
    }

    /** The text of the latest toast (the app's toasts carry it in a view of their own). */
    protected fun toastText(): String? =
        ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

    /** Runs [block] with the backend down (requests fail to connect), then brings it up again on its port. */
    protected fun offline(block: () -> Unit) {
        val port = java.net.URI(server.baseUrl).port
        server.stop()
        try {
            block()
        } finally {
            BackendServer.start(port)
        }
    }

    /** Whether a loading spinner (a dialog holding a LoadingView) is on screen. */
    protected fun loadingShown(): Boolean {
        fun View.holds(): Boolean = this is LoadingView || this is ViewGroup && (0 until childCount).any { getChildAt(it).holds() }
        return ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView.holds() }
    }

    /** The visible texts under [view], in layout order. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The device's geocoder for the tests that name it as a shadow: it places every fix in New York. */
@Implements(Geocoder::class)
class NewYorkGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply {
            this.latitude = latitude; this.longitude = longitude
            locality = "New York"; countryName = "United States"; countryCode = "US"
        })
}
