package lib.common.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import lib.recycler.adapter.base.view.holder.BaseViewHolder

/** A list adapter whose rows are the data-binding layout [layoutResId], held by [BaseViewHolder]. */
abstract class BaseBindAdapter<T, VB : ViewDataBinding> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseViewHolder<VB>>(layoutResId, data) {

    override fun createBaseViewHolder(view: View): BaseViewHolder<VB> = BaseViewHolder(view)
}
