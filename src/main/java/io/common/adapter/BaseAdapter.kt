package io.common.adapter

/** The binding list adapter; one class, [lib.common.base.BaseBindingAdapter]. */
typealias BaseAdapter<T, VB> = lib.common.base.BaseBindingAdapter<T, VB>
