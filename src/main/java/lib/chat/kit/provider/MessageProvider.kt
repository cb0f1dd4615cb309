package lib.chat.kit.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.message.chat.db.model.Message

/**
 * Shows one kind of message body (the one its [MessageProviderTag] names) in a chat row. The row
 * holds one provider; its view is inflated from [getLayoutId] on the first [createView] and the
 * same view is handed back after, for [bindView] to fill.
 */
abstract class MessageProvider {
    private var view: View? = null

    abstract fun getLayoutId(): Int

    /** Whether the view takes the row's full width rather than wrapping its content. */
    open fun needsFullWidth(): Boolean = false

    /** Whether messages of this kind are shown at all. */
    open fun isEnabled(): Boolean = true

    fun createView(parent: ViewGroup): View = view ?: LayoutInflater.from(parent.context)
        .inflate(getLayoutId(), parent, false).also {
            if (needsFullWidth()) it.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            view = it
        }

    abstract fun bindView(parent: ViewGroup, message: Message?)
}
