/*
 * Application class that keeps a static instance, tracks the device locale, and sets up app-wide
 * libraries only in the main process. onCreate assigns the instance and initial locale first, runs
 * lightweight setup on the main thread, then launches a coroutine for heavier setup and an HTTP
 * response cache. A locale change is posted on "languageChange" and forces a locale upload, with
 * localeUploadPending set false on success and true on failure. AppStatusCallbacks posts
 * foreground and background status, stops or starts CallService, and on foreground replays a
 * stored intent if its wait window has not passed.
 */
package com.dorravel.tumi.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.http.HttpResponseCache
import androidx.core.os.ConfigurationCompat
import app.base.ActivityLifecycleTracker
import app.base.TumiAppHolder
import app.ui.dialog.AppDialogs
import app.ring.ConnectionManager
import app.ring.NotificationHelper
import com.dorravel.tumi.im.RCloudManager
import app.bootstrap.AdjustTracker
import app.bootstrap.AnalyticsInitializer
import app.bootstrap.GlobalVar
import app.bootstrap.PushInitializer
import app.bootstrap.ThemeInitializer
import app.tasks.TranslateRepository
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.dorravel.tumi.services.CallService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ProcessUtils
import io.FURenderer
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.io.File
import java.util.Locale
import core.common.coroutine.CoroutineUtils
import lib.common.dialog.DialogHelper
import lib.common.event.EventBusHelper
import lib.common.model.AppStatus
import lib.common.model.CommonConfig
import lib.common.cache.MessageCacheManager
import lib.common.widget.LoadMoreView

class TumiApplication : Application() {
    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException,
         * since it is lateinit.
         */
        private lateinit var instance: TumiApplication
        @JvmStatic
        fun requireInstance(): TumiApplication {
            return instance
        }
    }


    /**
     * Starts true so the first non-forced uploadUserLocale call still uploads; it becomes false
     * only after a successful upload.
     */
    var localeUploadPending = true

    /** Set by the home screen once its tabs are in place. */
    private var homeReady = false
    fun isHomeReady() = homeReady
    fun setHomeReady(ready: Boolean) {
        homeReady = ready
    }

    fun preInit() {

    }

    private var currentLocale: Locale? = null

    fun getLanguageCode(): String {
        // Falls back to "en" while no locale is known.
        return currentLocale?.language ?: "en"
    }

    /**
     * force skips the pending check, which onConfigurationChanged uses so that every detected
     * locale change is sent.
     */
    fun uploadUserLocale(force: Boolean) {
        if (localeUploadPending || force) {
            CoroutineUtils.launch2(CoroutineUtils.scope(), {
                TranslateRepository.uploadLocale()
                localeUploadPending = false
            }, {
                localeUploadPending = true
            })
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the first locale of the new configuration counts, and listeners are notified only
        // when it differs from the stored one.
        val locale = ConfigurationCompat.getLocales(newConfig)[0]
        if (locale != currentLocale) {
            currentLocale = locale
            LiveEventBus.get("languageChange", String::class.java).post(getLanguageCode())
            uploadUserLocale(true)
        }
    }

    override fun onCreate() {
        preInit()
        super.onCreate()
        instance = this
        // Reads the system-wide configuration, not this app's resources, for the starting locale.
        currentLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        // Other processes of the app skip all setup below, though instance and currentLocale are
        // already set for them.
        if (ProcessUtils.isMainProcess()) {
            DialogHelper.setDialogProvider(AppDialogs)
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            AppUtils.registerAppStatusChangedListener(AppStatusCallbacks())
            MMKV.initialize(this)
            com.previewlibrary.ZoomMediaLoader.getInstance().init(CommonConfig())
            LiveEventBus.config().enableLogger(false).autoClear(true)
                .lifecycleObserverAlwaysActive(false)
            EventBusHelper.init()
            NotificationHelper.init(this)
            Utils.init(this)
            AdjustTracker.init()
            ToastUtils.getDefaultMaker().setMode("dark")
            com.chad.library.adapter.base.module.LoadMoreModuleConfig.defLoadMoreView = LoadMoreView()
            com.vanniktech.emoji.EmojiManager.install(com.vanniktech.emoji.google.GoogleEmojiProvider())
            ConnectionManager.init()
            ViewPump.init(ViewPump.builder().addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder().build())).build())
            // This setup runs in a coroutine rather than on the main thread; a failure in
            // FURenderer is printed and does not stop the later steps.
            CoroutineUtils.launch(CoroutineUtils.scope()) {
                CoroutineUtils.withScope {
                    try {
                        FURenderer.initFURenderer(TumiAppHolder.getApp())
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    RCloudManager.initRongCloud()
                    PushInitializer.init()
                    ThemeInitializer.init()
                    AnalyticsInitializer.init()
                    var cache: HttpResponseCache? = null
                    val cacheDir = instance.cacheDir
                    val file = File(cacheDir, "gift")
                    com.opensource.svgaplayer.utils.log.SVGALogger.setLogEnabled(false)
                    try {
                        // Cache lives in cacheDir/gift with a limit of 128 × 1024 × 1024 =
                        // 134,217,728 bytes; if installing fails, cache stays null and startup
                        // continues.
                        cache = HttpResponseCache.install(file, 1024 * 1024 * 128L)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    cache
                }
            }
        }
    }

    class AppStatusCallbacks : Utils.OnAppStatusChangedListener {

        override fun onForeground(activity: Activity) {
            LiveEventBus.get("AppStatusChange", AppStatus::class.java).post(AppStatus.Foreground)
            // Returning to the foreground stops CallService; onBackground starts it again only
            // when MessageCacheManager reports a connection.
            CallService.stop()
            val intent: Intent? = GlobalVar.intent
            if (intent != null) {
                val now = System.currentTimeMillis()
                // Missing extras default to a 5000 ms window and a creation time of now, which
                // passes the check with the full 5000 ms remaining.
                val waitTime = intent.getIntExtra("waitTime", 5000)
                val createTime = intent.getLongExtra("createTime", now)
                // If the intent was created 2000 ms ago with waitTime 5000, the difference is
                // under 5000 and the extra becomes 3000 before the launch; at 6000 ms the intent
                // is dropped.
                if (Math.abs(createTime - now) < waitTime) {
                    val delay = waitTime - (now - createTime).toInt()
                    intent.putExtra("waitTime", delay)
                    // NEW_TASK is added because the activity is started from the application
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    TumiAppHolder.getApp().startActivity(intent)
                    GlobalVar.intent = null
                    return
                }
                // The stored intent is cleared on both paths, so it is replayed at most once.
                GlobalVar.intent = null
            }
        }

        override fun onBackground(activity: Activity) {
            if (MessageCacheManager.isConnected()) {
                CallService.start()
            }
            LiveEventBus.get("AppStatusChange", AppStatus::class.java).post(AppStatus.Background)
        }
    }
}
