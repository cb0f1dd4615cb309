package lib.common.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/** A list adapter whose rows are the data-binding layout [layoutResId], bound in convert. */
abstract class BaseBindingAdapter<T, VB : ViewDataBinding> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseDataBindingHolder<VB>>(layoutResId, data) {

    /** Each row's holder binds its view, whatever the subclass's generic signature. */
    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<VB> = BaseDataBindingHolder(view)
}
