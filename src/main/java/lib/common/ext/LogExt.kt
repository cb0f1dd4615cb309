package lib.common.ext

import android.util.Log
import lib.common.util.Logger

fun log(message: String?) = Logger.log(message)

fun logDebug(message: String?) = Logger.debug(message)

fun logInfo(message: String?) {
    Log.i("Tumi", message.toString())
}
