package lib.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts [count] ticks of [intervalMillis]: [onTick] gets 0, 1, ... count - 1 right away and after each
 * interval, and [onComplete] runs once the last interval has passed. Cancelling the job stops both.
 */
fun CoroutineScope.launchCountDown(
    intervalMillis: Long,
    count: Int,
    onTick: (Int) -> Unit,
    onComplete: () -> Unit,
): Job = launch {
    for (tick in 0 until count) {
        onTick(tick)
        delay(intervalMillis)
    }
    onComplete()
}
