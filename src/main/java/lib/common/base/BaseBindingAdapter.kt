package lib.common.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * A list adapter whose rows are the data-binding layout [layoutResId], bound in convert. A mutable
 * [data] list is shown as it is, any other is copied.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBindingAdapter<T, VB : ViewDataBinding> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: List<T>? = null
) : BaseQuickAdapter<T, BaseDataBindingHolder<VB>>(layoutResId, data as? MutableList<T> ?: data?.toMutableList()) {

    /** A tap on a row hands [listener] the row's item, its position and its view. */
    fun setOnItemClick(listener: (T, Int, View) -> Unit) {
        setOnItemClickListener { _, view, position -> listener(getItem(position), position, view) }
    }

    fun setItemClickListener(listener: (T, Int, View) -> Unit) = setOnItemClick(listener)

    /** Each row's holder binds its view, whatever the subclass's generic signature. */
    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<VB> = BaseDataBindingHolder(view)
}
