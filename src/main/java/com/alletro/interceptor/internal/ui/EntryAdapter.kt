package com.alletro.interceptor.internal.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletro.interceptor.internal.model.EntryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Every captured call, one row each (time, method, status and URL); a tap opens its detail. */
internal class EntryAdapter(
    private val hostContext: Context,
    data: MutableList<EntryItem>,
    private val onItemClick: (Long) -> Unit,
) : BaseQuickAdapter<EntryItem, BaseViewHolder>(0, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
        createBaseViewHolder(captureRow(hostContext))

    override fun convert(holder: BaseViewHolder, item: EntryItem) {
        (holder.itemView as TextView).text =
            "${timeOf(item.timestamp)}  ${item.method.orEmpty()}  ${item.status.orEmpty()}\n${item.url.orEmpty()}"
        holder.itemView.setOnClickListener { onItemClick(item.id) }
    }
}

/** A list row of the capture screen: a text view as wide as the list. */
internal fun captureRow(context: Context) = TextView(context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val padding = (12 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding / 2, padding, padding / 2)
    textSize = 13f
}

internal fun timeOf(timestamp: Long): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(timestamp))
