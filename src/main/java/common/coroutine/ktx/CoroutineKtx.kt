package common.coroutine.ktx

import core.common.util.withIo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import lib.common.ext.launchSafely

/** Launches [block]; what it throws is printed instead of crashing the app. */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block)

/** Waits for [block], run on the IO dispatcher. */
suspend fun <T> awaitTask(block: suspend CoroutineScope.() -> T): T = withIo(block)
