package lib.common.dialog

/** The binding dialog fragment; one class, [lib.base.ui.BaseDialog]. */
typealias BindingDialog<B> = lib.base.ui.BaseDialog<B>
