/*
 * Builds, shows and returns the app's dialogs behind the DialogService interface: a list bottom
 * sheet, an alert, a loading dialog, a balance dialog, a progress dialog and an age picker. Most
 * builders inflate a layout, find their views and attach 1000 ms debounced click handlers that
 * dismiss the dialog before running the caller's callback. A missing context or top activity makes
 * them return early without showing anything. Loading state lives in LoadingManager, so
 * showLoading and dismiss only forward to it.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppNavigator
import com.aigestudio.wheelpicker.WheelPicker
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorravel.tumi.R
import com.dorravel.tumi.dialog.ProgressDialog
import com.dorravel.tumi.dialog.TumiAlertDialog
import core.base.dialog.AppDialog
import core.base.dialog.DialogService
import core.base.dialog.LoadingManager
import core.base.util.stringOf
import core.base.util.topActivity

/**
 * 应用层弹窗服务实现。
 * 统一封装 BottomSheet、Alert、Loading、年龄选择与余额不足弹窗，供底层接口调用。
 */
object AppDialogs : DialogService {

    /**
     * Gives one row per array entry and returns the shown sheet, or null for a null context. The
     * selection callback receives the sheet and the tapped item's position in the array.
     */
    override fun showListSheet(
        context: Context?,
        arrays: Array<CharSequence>,
        onItemSelected: ((DialogInterface, Int) -> Unit)?
    ): Dialog? {
        context ?: return null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null)
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val recycler = view.findViewById<RecyclerView>(R.id.items)
        val close = view.findViewById<View>(R.id.close)
        // The mutable copy feeds the adapter's rows, while the original array is kept to map a
        // tapped item back to its index.
        recycler.adapter =
            BottomSheetItemAdapter(dialog, onItemSelected, arrays, arrays.toMutableList())
        try {
            // A second tap within one second is ignored. If wiring the handler throws, the error
            // is printed and the sheet is still shown.
            ClickUtils.applySingleDebouncing(close, 1000L) { dialog.dismiss() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dialog.setContentView(view)
        // With hiding disabled, the sheet cannot be dragged down to close.
        dialog.behavior.isHideable = false
        dialog.show()
        return dialog
    }

    /**
     * Returns null for a null context. The confirm and cancel callbacks are passed straight to the
     * alert's buttons.
     */
    override fun showAlert(
        context: Context?,
        title: String?,
        content: CharSequence?,
        positiveText: String,
        negativeText: String,
        onConfirm: ((DialogInterface) -> Unit)?,
        onCancel: ((DialogInterface) -> Unit)?
    ): AppDialog? {
        context ?: return null
        val dialog = TumiAlertDialog(context).apply {
            create()
            setTitle(title)
            setContent(content)
            setConfirmButton(positiveText, onConfirm)
            setCancelButton(negativeText, onCancel)
        }
        dialog.show()
        return dialog
    }

    override fun showLoading(context: Context?, message: String?): Dialog? {
        return LoadingManager.show(context, message)
    }

    /**
     * Closes only the loading dialog held by LoadingManager, not sheets or alerts opened here.
     */
    override fun dismiss() {
        LoadingManager.dismiss()
    }

    /**
     * Needs a top activity and returns null without one. The two buttons swap roles depending on
     * whether the content equals the default insufficient-balance text.
     */
    fun showBalanceDialog(
        content: String = stringOf(R.string.insufficient_balance_content),
        vipPrivilege: VipDialogFragment.VipPrivilege = VipDialogFragment.VipPrivilege.MonthCoinIncome,
        onAction: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ): Dialog? {
        val activity = ActivityUtils.getTopActivity() ?: return null
        val dialog = Dialog(activity, R.style.ios_dialog)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_balance_not_enough, null)

        val close = contentView.findViewById<View>(R.id.close)
        // The content id is read from io.agora.R, not from the app's R class.
        val tvContent = contentView.findViewById<TextView>(io.agora.R.id.content)
        val tvAction = contentView.findViewById<TextView>(R.id.charge)
        val tvPrivilege = contentView.findViewById<TextView>(R.id.buy_vip)

        // This is a plain text comparison, so a caller who passes that same text explicitly gets
        // the same behavior as one who relies on the default.
        val insufficientContent = content == stringOf(R.string.insufficient_balance_content)

        if (insufficientContent) {
            // The labels are swapped here to match the swapped click handlers below, so each label
            // still describes what its button does.
            tvAction.text = stringOf(R.string.become_vip)
            tvPrivilege.text = stringOf(R.string.purchase_diamonds)
        }

        // 关闭：关闭弹窗，执行取消回调
        try {
            ClickUtils.applySingleDebouncing(close, 1000L) {
                dialog.dismiss()
                // The dialog is dismissed before onCancel runs.
                onCancel?.invoke()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 设置内容文本
        tvContent.text = content

        // 充值按钮：余额不足文案时打开VIP弹窗，否则跳转充值
        try {
            // The VIP fragment receives both callbacks, while the recharge path receives only
            // onAction.
            ClickUtils.applySingleDebouncing(tvAction, 1000L) {
                dialog.dismiss()
                if (insufficientContent) {
                    // 余额不足场景：先开通VIP
                    VipDialogFragment(vipPrivilege.code, onAction, onCancel).open()
                } else {
                    // 其他文案：充值
                    AppNavigator.openRechargeThen(onAction)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 购买VIP按钮：余额不足文案时跳转充值，否则打开VIP弹窗
        try {
            ClickUtils.applySingleDebouncing(tvPrivilege, 1000L) {
                dialog.dismiss()
                if (insufficientContent) {
                    // 余额不足场景：购买钻，跳充值页
                    AppNavigator.openRechargeThen(onAction)
                } else {
                    // 其他文案：开通VIP
                    VipDialogFragment(vipPrivilege.code, onAction, onCancel).open()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Back presses and outside taps are ignored, so the dialog can only be left through close,
        // action or privilege, and each of those runs its own path.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setContentView(contentView)
        dialog.show()
        return dialog
    }

    /**
     * Passes the same values as showBalanceDialog's defaults, so it always takes the
     * insufficient-balance branch.
     */
    fun showInsufficientBalance(onAction: (() -> Unit)?, onCancel: (() -> Unit)?): Dialog? {
        return showBalanceDialog(
            content = stringOf(R.string.insufficient_balance_content),
            vipPrivilege = VipDialogFragment.VipPrivilege.MonthCoinIncome,
            onAction = onAction,
            onCancel = onCancel
        )
    }

    /**
     * Returns null without a top activity. Only outside-touch cancelling is switched off here.
     */
    fun showProgress(): ProgressDialog? {
        val activity = topActivity() ?: return null
        val dialog = ProgressDialog(activity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }


    /**
     * Returns nothing. A null context makes it return silently without showing a picker.
     */
    fun showAgePicker(context: Context?, age: Int, action: (String) -> Unit) {
        context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_age, null)
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog.behavior.isHideable = false
        dialog.setContentView(view)

        val picker = view.findViewById<WheelPicker>(R.id.wheel_picker)
        val cancel = view.findViewById<View>(R.id.cancel)
        val confirm = view.findViewById<View>(R.id.confirm)

        val ages = mutableListOf<String>()
        var startAge = 18
        // The counter is compared before it is incremented, which is why minus(1) is added. The
        // first pass checks 18, adds "18 Years old" and leaves 19. The last pass checks 100 and
        // adds 100. That gives 83 entries, where position p stands for age p+18.
        while (startAge++ <= 100) {
            ages.add("${startAge.minus(1)} Years old")
        }

        picker.setData(ages)
        // Ages below 18 select the first entry. For example, age 25 selects position 7.
        picker.selectedItemPosition = (age - 18).takeIf { it >= 0 } ?: 0

        try {
            ClickUtils.applySingleDebouncing(cancel, 1000L) {
                dialog.dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(confirm, 1000L) {
                dialog.dismiss()
                // Turns the position back into an age, so position 7 gives "25". The action
                // receives only the number, not the "Years old" label.
                val selected = picker.currentItemPosition + 18
                action(selected.toString())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dialog.show()
    }

    /**
     * Binds each entry to a row. Tapping a row dismisses the sheet and reports the entry's index.
     */
    class BottomSheetItemAdapter(
        private val dialog: BottomSheetDialog,
        private val onItemSelected: ((DialogInterface, Int) -> Unit)?,
        private val items: Array<CharSequence>,
        data: MutableList<CharSequence>
    ) : BaseQuickAdapter<CharSequence, BaseViewHolder>(
        R.layout.dialog_adapter_bottom_sheet,
        data = data
    ) {
        override fun convert(
            holder: BaseViewHolder,
            item: CharSequence
        ) {
            // Assumes the root view of the row layout is itself a TextView.
            holder.itemView
                .let { it as TextView }
                .run {
                    this.text = item
                    try {
                        ClickUtils.applySingleDebouncing(this, 1000L) {
                            dialog.dismiss()
                            // Array.indexOf returns the first equal entry, so for duplicate labels
                            // the earliest index is always reported.
                            onItemSelected?.invoke(dialog, items.indexOf(item))
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
        }
    }

}
