/*
 * Builds the load-more footer of the list in code and tells the adapter's load-more module which
 * child stands for each state. getRootView stacks four children in one FrameLayout, and the
 * getters return them by index. The order of the addView calls must therefore match indexes 0 to
 * 3.
 */
package lib.common.widget

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.common.widget.LoadingView

/**
 * The list footer while more rows load: a spinner while loading, "No more" at the end, a
 * tap-to-retry line after a failure (the adapter's load-more module retries on the tap).
 */
class LoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        return FrameLayout(context).apply {
            // The footer is a fixed 48 dp high. dp values are turned into pixels by multiplying by
            // the density, so 48 × 2.0 gives 96 px.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
            addView(LoadingView(context).apply { start() }, FrameLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt(), Gravity.CENTER))
            // An empty child at index 1 serves as the view for a completed load.
            addView(View(context))
            addView(label(context, context.getString(com.dorravel.tumi.R.string.load_more_end)))
            addView(label(context, context.getString(com.dorravel.tumi.R.string.state_load_failed)))
        }
    }

    private fun label(context: android.content.Context, text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Assumes that itemView is the FrameLayout built by getRootView.
     */
    private fun child(holder: BaseViewHolder, index: Int) = (holder.itemView as ViewGroup).getChildAt(index)

    override fun getLoadingView(holder: BaseViewHolder) = child(holder, 0)
    override fun getLoadComplete(holder: BaseViewHolder) = child(holder, 1)
    override fun getLoadEndView(holder: BaseViewHolder) = child(holder, 2)
    override fun getLoadFailView(holder: BaseViewHolder) = child(holder, 3)
}
