package lib.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Runs [block] every [intervalMillis], first after one interval, until the job is cancelled. */
fun CoroutineScope.repeatLaunch(intervalMillis: Long, block: suspend CoroutineScope.() -> Unit): Job = launch {
    while (isActive) {
        delay(intervalMillis)
        block()
    }
}
