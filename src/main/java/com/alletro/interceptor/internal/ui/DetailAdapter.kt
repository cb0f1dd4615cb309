/*
 * Shows a list of (title, text) pairs, one selectable TextView row each, built by captureRow. A
 * null list shows no rows, and a null text leaves an empty line under its title.
 */
package com.alletro.interceptor.internal.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The parts of one captured call: each a bold title over its text. */
internal class DetailAdapter(private val items: List<Pair<String, String?>>?) :
    RecyclerView.Adapter<DetailAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(captureRow(parent.context).apply { setTextIsSelectable(true) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (title, value) = items?.get(position) ?: return
        holder.textView.text = SpannableStringBuilder(title).apply {
            // The bold span covers only the title's characters; being exclusive at both ends, it
            // does not spread onto the appended text.
            setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append('\n').append(value.orEmpty())
        }
    }

    override fun getItemCount() = items?.size ?: 0
}
