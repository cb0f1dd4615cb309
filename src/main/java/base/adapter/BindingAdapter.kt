package base.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import lib.common.base.BaseBindingAdapter

/** [BaseBindingAdapter] under the name its Java subclasses extend. */
abstract class BindingAdapter<T, VB : ViewDataBinding> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: List<T>? = null
) : BaseBindingAdapter<T, VB>(layoutResId, data)
