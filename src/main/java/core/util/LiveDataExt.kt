package core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import androidx.lifecycle.liveData as lifecycleLiveData

/**
 * androidx's liveData builder for a request that must not crash the app: when [block] fails, or
 * runs past [timeoutInMs], the error goes to [exceptionBlock] (printed when there is none), which
 * may still emit a fallback value.
 */
fun <T> liveData(
    timeoutInMs: Long = Long.MAX_VALUE,
    exceptionBlock: (suspend (Throwable, LiveDataScope<T>) -> Unit)? = null,
    block: suspend LiveDataScope<T>.() -> Unit,
): LiveData<T> = lifecycleLiveData {
    try {
        withTimeout(timeoutInMs) { block() }
    } catch (e: Throwable) {
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        if (exceptionBlock != null) exceptionBlock(e, this) else e.printStackTrace()
    }
}
