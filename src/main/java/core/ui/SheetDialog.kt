package core.ui

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import lib.base.ui.BaseDialog

/** A [BaseDialog] that slides up from the bottom of the screen. */
abstract class SheetDialog<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseDialog<B>(layoutId) {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
