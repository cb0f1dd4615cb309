package lib.core.dialog

/** The binding dialog fragment; one class, [lib.base.ui.BaseDialog]. */
typealias FragmentLauncher<B> = lib.base.ui.BaseDialog<B>
