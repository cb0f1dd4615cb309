/*
 * Mutable type and status strings, with an integer time defaulting to zero.
 */
package com.dorravel.tumi.model

import androidx.annotation.Keep

@Keep
data class Status(var type: String? = null, var status: String? = null, var time: Int = 0)
