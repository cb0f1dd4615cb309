package core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import lib.common.ext.globalScope

/**
 * A LiveData fed by [block], started when it is first observed. A request that fails, or runs past
 * [timeoutInMs], does not crash the app: the error goes to [exceptionBlock] (printed when there is
 * none), which may still emit a fallback value.
 */
fun <T> liveData(
    timeoutInMs: Long = Long.MAX_VALUE,
    exceptionBlock: (suspend (Throwable, LiveDataScope<T>) -> Unit)? = null,
    block: suspend LiveDataScope<T>.() -> Unit,
): LiveData<T> = BlockLiveData { scope ->
    try {
        withTimeout(timeoutInMs) { scope.block() }
    } catch (e: Throwable) {
        if (exceptionBlock != null) exceptionBlock(e, scope) else e.printStackTrace()
    }
}

private class BlockLiveData<T>(private val run: suspend (LiveDataScope<T>) -> Unit) : MediatorLiveData<T>() {
    private var started = false

    private val scope = object : LiveDataScope<T> {
        override val latestValue: T? get() = value

        override suspend fun emit(value: T) = withContext(Dispatchers.Main.immediate) { setValue(value) }

        override suspend fun emitSource(source: LiveData<T>): DisposableHandle =
            withContext(Dispatchers.Main.immediate) {
                addSource(source) { setValue(it) }
                DisposableHandle { globalScope().launch(Dispatchers.Main.immediate) { removeSource(source) } }
            }
    }

    override fun onActive() {
        super.onActive()
        if (started) return
        started = true
        globalScope().launch(Dispatchers.Main.immediate) { run(scope) }
    }
}
