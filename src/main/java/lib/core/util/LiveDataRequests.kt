package lib.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import core.common.util.withIo
import core.util.liveData
import kotlinx.coroutines.CoroutineScope

/** A LiveData fed by a request [block] that may take up to [timeoutInMs]; a failure emits nothing. */
fun <T> requestLiveData(timeoutInMs: Long, block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> =
    liveData(timeoutInMs, block = block)

fun <T> createLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block = block)

/** Runs a server call on the IO dispatcher. */
suspend fun <T> runRequest(block: suspend CoroutineScope.() -> T): T = withIo(block)
