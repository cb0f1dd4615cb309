/*
 * Binds CaptureEntity rows directly, with no EntryItem in between. The URL is on the first line,
 * and method, status and local time are on the second. A null list starts the adapter empty, and a
 * given list is copied into a mutable one.
 */
package com.alletro.interceptor.internal.ui

import android.view.ViewGroup
import android.widget.TextView
import com.alletro.interceptor.internal.db.CaptureEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The newest captured call of each URL, one row each (URL, method, status and time). */
internal class SingleAdapter(entries: List<CaptureEntity>?) :
    BaseQuickAdapter<CaptureEntity, BaseViewHolder>(0, entries?.toMutableList()) {

    /**
     * Rows come from captureRow rather than from the layout id 0 given to the base adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
        createBaseViewHolder(captureRow(parent.context))

    /**
     * Null fields print as empty text.
     */
    override fun convert(holder: BaseViewHolder, item: CaptureEntity) {
        (holder.itemView as TextView).text =
            "${item.requestUrl.orEmpty()}\n${item.requestMethod.orEmpty()}  ${item.responseStatus.orEmpty()}  ${timeOf(item.timestamp)}"
    }
}
