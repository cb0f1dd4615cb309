package common.dialog

/** The binding dialog fragment; one class, [lib.base.ui.BaseDialog]. */
typealias BaseBindingDialog<B> = lib.base.ui.BaseDialog<B>
