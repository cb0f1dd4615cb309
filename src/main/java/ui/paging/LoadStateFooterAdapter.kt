/*
 * Builds the footer that a paging list shows below its pages, in code with no layout file: a 48dp
 * frame holding a centred 24dp spinner and a full-size retry text. The paging library creates the
 * holder when the footer first appears and binds it on each load-state change. Binding shows the
 * spinner only while loading and the retry line only after an error, so a NotLoading state leaves
 * the row blank. Tapping the retry line calls retry() on the adapter given to the constructor.
 */
package ui.paging

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import io.common.widget.LoadingView

/** The row under a paged list while its next page loads: a spinner, or after a failure a tap-to-retry line. */
class LoadStateFooterAdapter(private val adapter: PagingDataAdapter<*, *>) :
    LoadStateAdapter<LoadStateFooterAdapter.FooterHolder>() {

    class FooterHolder(val root: FrameLayout, val spinner: LoadingView, val retry: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context).apply {
            // Sizes are dp times the display density, truncated to whole pixels: at density 2.75
            // the row is 132 px high and the spinner 66 px square.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
        }
        val spinner = LoadingView(context)
        root.addView(spinner, FrameLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt(), Gravity.CENTER))
        val retry = TextView(context).apply {
            text = context.getString(com.dorravel.tumi.R.string.state_load_failed)
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
            setOnClickListener { adapter.retry() }
        }
        root.addView(retry, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return FooterHolder(root, spinner, retry)
    }

    /** The list's concat adapter shares view types with the page rows (type 0): the footer has its own. */
    override fun getStateViewType(loadState: LoadState) = VIEW_TYPE

    override fun onBindViewHolder(holder: FooterHolder, loadState: LoadState) {
        val loading = loadState is LoadState.Loading
        holder.spinner.visibility = if (loading) android.view.View.VISIBLE else android.view.View.GONE
        // Start and stop follow the visibility on every bind, because the same holder is rebound
        // for each new state.
        if (loading) holder.spinner.start() else holder.spinner.stop()
        holder.retry.visibility = if (loadState is LoadState.Error) android.view.View.VISIBLE else android.view.View.GONE
    }

    private companion object {
        /**
         * Negative, so it can never equal the page rows' type 0.
         */
        const val VIEW_TYPE = -0x10ad
    }
}
