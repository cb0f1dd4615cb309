package com.alletro.interceptor.internal.model

import com.alletro.interceptor.internal.db.CaptureEntity

/** A captured call as the list shows it; two items are equal when all they show is. */
data class EntryItem(
    val id: Long,
    val method: String?,
    val url: String?,
    val status: String?,
    val timestamp: Long,
) {
    constructor(capture: CaptureEntity) :
        this(capture.id, capture.requestMethod, capture.requestUrl, capture.responseStatus, capture.timestamp)
}
