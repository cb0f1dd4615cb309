package lib.recycler.adapter.base.view.holder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** A row holder that binds its view; [binding] is null when the view is no data-binding layout. */
open class BaseViewHolder<VB : ViewDataBinding>(view: View) :
    com.chad.library.adapter.base.viewholder.BaseViewHolder(view) {
    /** Named apart from BaseViewHolder.getBinding() on the JVM. */
    @get:JvmName("getViewBinding")
    val binding: VB? = try { DataBindingUtil.bind<VB>(view) } catch (e: IllegalArgumentException) { null }
}
