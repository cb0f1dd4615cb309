package lib.common.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The plain row holder that hand-made adapters extend. */
open class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
