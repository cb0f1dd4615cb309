package common.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gives the list a vertical layout unless it has one already. */
fun RecyclerView.setupRecyclerView() {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
}
