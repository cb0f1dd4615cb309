package lib.common.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Lives as long as the process, on the main thread; one failing child does not cancel the others. */
private val processScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

fun globalScope(): CoroutineScope = processScope

/** Launches [block]; what it throws is printed instead of crashing the app. */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launchCatching(EmptyCoroutineContext, block, null, null)

/**
 * Launches [block] and catches what it throws: [catchBlock] gets the error (without one the error is
 * printed), and [completeBlock] runs last either way.
 */
fun CoroutineScope.launchSafely(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: (suspend CoroutineScope.(Throwable) -> Unit)? = null,
    completeBlock: (suspend CoroutineScope.() -> Unit)? = null,
): Job = launchCatching(EmptyCoroutineContext, block, catchBlock, completeBlock)

private fun CoroutineScope.launchCatching(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: (suspend CoroutineScope.(Throwable) -> Unit)?,
    completeBlock: (suspend CoroutineScope.() -> Unit)?,
): Job = launch(context) {
    try {
        block()
    } catch (e: Throwable) {
        if (catchBlock != null) catchBlock(e) else e.printStackTrace()
    } finally {
        completeBlock?.invoke(this)
    }
}

/** Runs [block] after [delayTimeMillis]; cancelling the job before then skips it. */
fun CoroutineScope.launchDelayed(delayTimeMillis: Long, block: suspend CoroutineScope.() -> Unit): Job =
    launchSafely({
        delay(delayTimeMillis)
        block()
    })

fun CoroutineScope.launchJob(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block)

fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block)

/** Like [launchSafely], on the IO dispatcher. */
fun CoroutineScope.launchIO(block: suspend CoroutineScope.() -> Unit): Job =
    launchCatching(Dispatchers.IO, block, null, null)

/** Runs [block] on the IO dispatcher and gives its result, or null when it fails. */
suspend fun <T> pResponse(block: suspend CoroutineScope.() -> T): T? =
    try {
        core.common.util.withIo(block)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
