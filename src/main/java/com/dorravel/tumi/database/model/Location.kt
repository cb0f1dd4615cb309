/*
 * Serializable, mutable latitude and longitude pair, both defaulting to 0.0.
 */
package com.dorravel.tumi.database.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Location(var lat: Double = 0.0, var lon: Double = 0.0) : Serializable
