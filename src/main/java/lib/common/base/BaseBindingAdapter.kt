package lib.common.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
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

    /**
     * Each row's holder binds its view, whatever the subclass's generic signature. The header and
     * footer containers are no binding layouts: they get an empty binding, which binds nothing.
     */
    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<VB> {
        if (view.tag !is String && DataBindingUtil.getBinding<ViewDataBinding>(view) == null) ContainerBinding(view)
        return BaseDataBindingHolder(view)
    }

    private class ContainerBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
        init {
            setRootTag(root)
        }

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun executeBindings() = Unit
        override fun invalidateAll() = Unit
        override fun hasPendingBindings() = false
    }
}
