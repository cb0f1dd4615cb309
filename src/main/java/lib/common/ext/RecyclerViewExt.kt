package lib.common.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a list: [horizontal] after each item but the last in a row list,
 * [vertical] below each item but the last, and [edge] before the first and after the last.
 */
@JvmOverloads
fun RecyclerView.addSpacing(horizontal: Int, vertical: Int, edge: Int = 0) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val last = (parent.adapter?.itemCount ?: 0) - 1
            if (position == RecyclerView.NO_POSITION) return
            outRect.right = if (position < last) horizontal else if (horizontal > 0) edge else 0
            outRect.bottom = if (position < last) vertical else edge
            if (position == 0) {
                if (horizontal > 0) outRect.left = edge
                if (vertical > 0) outRect.top = edge
            }
        }
    })
}

/** A [height] px line of [color] between the rows, [inset] px in from both sides. */
fun RecyclerView.addDivider(inset: Int, height: Int, @ColorInt color: Int) {
    val paint = Paint().apply { this.color = color }
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = height
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val last = (parent.adapter?.itemCount ?: 0) - 1
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // No line under the final row; a visible row above it gets its line.
                if (parent.getChildAdapterPosition(child) == last) continue
                val top = child.bottom.toFloat()
                canvas.drawRect(
                    (parent.paddingLeft + inset).toFloat(), top,
                    (parent.width - parent.paddingRight - inset).toFloat(), top + height, paint
                )
            }
        }
    })
}

/** Even [spacing] between the cells of a [spanCount] column grid; [includeEdge] also pads its outside. */
fun RecyclerView.addGridSpacing(spanCount: Int, spacing: Int, includeEdge: Boolean) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val column = position % spanCount
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) outRect.top = spacing
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) outRect.top = spacing
            }
        }
    })
}

/** Lays the items out in a [spanCount] column grid with [spacing] between them. */
fun RecyclerView.grid(spanCount: Int, spacing: Int, includeEdge: Boolean) {
    layoutManager = GridLayoutManager(context, spanCount)
    addGridSpacing(spanCount, spacing, includeEdge)
}
