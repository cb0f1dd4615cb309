/*
 * Invite data with nullable channel name and call type; endType defaults to null.
 */
package com.dorravel.tumi.model

import androidx.annotation.Keep

@Keep
data class InviteInfo(val channelName: String?, val callType: String?, val endType: String? = null)
