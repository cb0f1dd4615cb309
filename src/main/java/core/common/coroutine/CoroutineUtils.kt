package core.common.coroutine

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import core.common.util.withIo as ioCall
import core.util.liveData as safeLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import lib.common.ext.globalScope as processScope
import lib.common.ext.launchDelayed as delayedLaunch
import lib.common.ext.launchSafely as safeLaunch

/**
 * The coroutine helpers that screens, view models and tasks call under many names: launches that
 * catch what their block throws, IO calls, and LiveData built from a suspending block.
 */
object CoroutineUtils {

    private val defaultScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /** The process-wide scope, on the main thread. */
    val applicationScope: CoroutineScope get() = processScope()

    fun scope(): CoroutineScope = processScope()
    fun mainScope(): CoroutineScope = processScope()
    fun globalScope(): CoroutineScope = processScope()
    fun appScope(): CoroutineScope = processScope()
    fun defaultScope(): CoroutineScope = defaultScope

    /** Launches [block] in [scope]; what it throws is printed. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

    /** Launches [block] in [scope]; an error goes to [onError] (printed without one), then [onComplete] runs. */
    fun launch(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
        onError: (suspend CoroutineScope.(Throwable) -> Unit)? = null,
        onComplete: (suspend CoroutineScope.() -> Unit)? = null,
    ): Job = scope.safeLaunch(block, onError, onComplete)

    /** Launches [block] in [scope] after [delayMillis]. */
    fun launch(scope: CoroutineScope, delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job =
        scope.delayedLaunch(delayMillis, block)

    fun launch2(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)

    fun launch2(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(Throwable) -> Unit,
    ): Job = launch(scope, block, onError)

    fun launchCatching(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(Throwable) -> Unit,
    ): Job = launch(scope, block, onError)

    fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)
    fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)
    fun launchMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)
    fun launchIn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)
    fun launchOnce(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)
    fun launchOn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)
    fun launchRequest(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)

    fun launchDelayed(scope: CoroutineScope, delayMillis: Long, task: suspend CoroutineScope.() -> Unit): Job =
        scope.delayedLaunch(delayMillis, task)

    fun launchAfter(scope: CoroutineScope, delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job =
        scope.delayedLaunch(delayMillis, block)

    /** Runs [block] on the IO dispatcher and returns its result. */
    suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T = ioCall(block)
    suspend fun <T> execute(block: suspend CoroutineScope.() -> T): T = ioCall(block)
    suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T = ioCall(block)
    suspend fun <T> runSuspend(block: suspend CoroutineScope.() -> T): T = ioCall(block)
    suspend fun <T> runOnIo(io: suspend CoroutineScope.() -> T): T = ioCall(io)
    suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T = ioCall(block)
    suspend fun <T> withScope(block: suspend CoroutineScope.() -> T): T = ioCall(block)
    suspend fun <T> switchContext(block: suspend CoroutineScope.() -> T): T = ioCall(block)
    suspend fun <T> awaitResult(block: suspend CoroutineScope.() -> T): T = ioCall(block)

    /** A LiveData fed by [block]; a failure is printed and emits nothing. */
    fun <T> liveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = safeLiveData(block = block)
    /** Like [liveData], for a request run under the screen's loading dialog, which closes when [block] ends. */
    fun <T> loadLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> =
        liveData { try { block() } finally { core.base.dialog.LoadingManager.dismiss() } }
    fun <T> requestLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block)
    fun <T> liveDataAsync(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block)
    fun <T> launchLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block)
    fun <T> emitSource(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block)
}
