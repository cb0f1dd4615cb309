package lib.base.ext

import lib.common.util.Logger

/** The string resource with this id. */
fun Int.toResString(): String = Logger.getString(this)

/** The colour of the colour resource with this id. */
fun Int.toColor(): Int = Logger.getColor(this)
