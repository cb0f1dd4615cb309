package io.common.widget.state

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import io.common.widget.LoadingView

/**
 * Shows a page's content (its children) or, in their place, a loading, empty or error view. A tap
 * on the error view runs the retry listener, one on the empty view the empty listener.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_LOADING = 1
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3
    }

    var currentState = STATE_CONTENT
        private set

    @LayoutRes
    private var emptyResource = 0
    private var stateView: View? = null
    private var retryListener: Runnable? = null
    private var loadingOnRetry = true
    private var emptyListener: Runnable? = null

    fun setEmptyResource(@LayoutRes layoutRes: Int) {
        emptyResource = layoutRes
        if (currentState == STATE_EMPTY) showEmpty()
    }

    fun setOnRetryClickListener(listener: Runnable?) = setOnRetryListener(listener, true)

    /** [showLoading] says whether a retry first switches to the loading view. */
    fun setOnRetryListener(listener: Runnable?, showLoading: Boolean) {
        retryListener = listener
        loadingOnRetry = showLoading
    }

    fun setOnEmptyClickListener(listener: Runnable?) {
        emptyListener = listener
    }

    /** Runs the retry listener, as a tap on the error view does. */
    fun retry() {
        if (loadingOnRetry) showLoading()
        retryListener?.run()
    }

    fun showContent() = show(STATE_CONTENT, null)

    fun showLoading() = show(STATE_LOADING, LoadingView(context).apply { start() }.let { spinner ->
        FrameLayout(context).apply {
            val size = (36 * resources.displayMetrics.density).toInt()
            addView(spinner, LayoutParams(size, size, Gravity.CENTER))
        }
    })

    fun showEmpty() {
        val view = if (emptyResource != 0) LayoutInflater.from(context).inflate(emptyResource, this, false)
        else message(context.getString(com.dorravel.tumi.R.string.state_no_data))
        view.setOnClickListener { emptyListener?.run() }
        show(STATE_EMPTY, view)
    }

    fun showError() = showError(context.getString(com.dorravel.tumi.R.string.state_load_failed))

    fun showNetworkError() = showError(context.getString(com.dorravel.tumi.R.string.state_network_error))

    /** Leaves the error (or any other) state for the content. */
    fun hideError() = showContent()

    fun loading() = showLoading()
    fun content() = showContent()
    fun empty() = showEmpty()
    fun error() = showError()

    private fun showError(text: String) {
        show(STATE_ERROR, message(text).apply { setOnClickListener { retry() } })
    }

    private fun message(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
    }

    private fun show(state: Int, view: View?) {
        currentState = state
        stateView?.let { removeView(it) }
        stateView = view
        for (i in 0 until childCount) getChildAt(i).visibility = if (view == null) View.VISIBLE else View.INVISIBLE
        view?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }
}
