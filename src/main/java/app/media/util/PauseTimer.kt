/*
 * Measures how long the screen stays active across resume() and pause() calls. Once that total
 * reaches a threshold, it loads recommendations and shows RecommendDialog while the lifecycle is
 * resumed. resume() stamps the start time and posts a main-thread runnable for the remaining time.
 * pause() removes that runnable and adds the span to the total. The threshold starts at 15 seconds
 * and is replaced in the background from the app configuration; once a tick runs, paused stays
 * true and resume() stops timing.
 */
package app.media.util

import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.bootstrap.GlobalVar
import app.ui.dialog.RecommendDialog
import core.common.coroutine.CoroutineUtils
import lib.common.event.EventBusHelper

class PauseTimer(
    private val lifecycleScope: LifecycleCoroutineScope, private val fragmentMgr: FragmentManager
) {
    private var running = false
    private var startTime = 0L
    private var elapsedTime = 0L
    private var paused = false
    /**
     * Milliseconds of accumulated time before a tick; a configured recommendSecond of 20 gives
     * 20000.
     */
    private var delayMillis = 15_000L
    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }
    private val handler: Handler by handlerLazy
    private val recommendRunnable = Runnable {
        onRecommendTick()
    }

    init {
        CoroutineUtils.launchSafely(lifecycleScope) {
            val clubSetting = GlobalVar.getAppConfiguration()
            delayMillis = clubSetting.recommendSecond * 1000L
        }
    }

    private fun onRecommendTick() {
        if (paused) {
            return
        }
        // 在这么长的一段时间里，去检索一下最新的推荐
        paused = true
        CoroutineUtils.launchSafely(lifecycleScope) {
            val recommends = GlobalVar.loadRecommends()
            // A null or empty list leaves paused true, so no dialog is shown and timing does not
            // restart.
            if (recommends.isNullOrEmpty()) {
                return@launchSafely
            }
            lifecycleScope.launchWhenResumed {
                RecommendDialog().show(fragmentMgr)
            }
        }
    }

    @UiThread
    fun pause() {
        handler.removeCallbacks(recommendRunnable)
        if (paused) {
            return
        }
        running = false
        val endTime = System.currentTimeMillis()
        val currentTime = endTime - startTime
        elapsedTime += currentTime
        EventBusHelper.tag(TAG).debug("durationTime = $elapsedTime")
        // Example: with a 15000 ms threshold and 16000 ms accumulated, cancel() blocks resume();
        // on the next resumed state paused is cleared and the tick runs at once.
        if (elapsedTime >= delayMillis) {
            cancel()
            lifecycleScope.launchWhenResumed {
                paused = false
                recommendRunnable.run()
            }
        }
    }

    @UiThread
    fun resume() {
        if (paused) {
            return
        }
        if (running) {
            return
        }
        running = true
        startTime = System.currentTimeMillis()
        // With 15000 ms as the threshold and 9000 ms already counted, the runnable fires after
        // 6000 ms.
        val delayTime = delayMillis - elapsedTime
        EventBusHelper.tag(TAG).debug("delayTime = $delayTime")
        handler.postDelayed(recommendRunnable, delayTime)
    }

    fun cancel() {
        running = false
        paused = true
    }

    companion object {
        private const val TAG = "PauseTimer"
    }
}
