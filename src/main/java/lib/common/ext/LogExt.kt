/*
 * Top-level shortcuts that pass each message to the Logger object.
 */
package lib.common.ext

import lib.common.util.Logger

fun log(message: String?) = Logger.log(message)

fun logDebug(message: String?) = Logger.debug(message)

fun logInfo(message: String?) = Logger.info(message)
