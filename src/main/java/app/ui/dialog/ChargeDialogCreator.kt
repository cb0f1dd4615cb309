package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.databinding.BaseItemBinding
import app.databinding.MoneyListBinding
import app.model.Recharge
import app.session.UserLiveEvents
import app.viewmodel.RechargeViewModel
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dorravel.tumi.R
import lib.base.ui.BaseDialog
import lib.common.base.BaseBindingAdapter

/**
 * Recharging from a call screen without leaving it: the balance and the coin packs in a dialog; a
 * pack is bought through the screen's billing, which announces the new balance ("RechargeMoney").
 */
class ChargeDialogCreator(private val activity: FragmentActivity) {

    fun show(manager: FragmentManager) {
        ChargeDialog().show(manager)
    }

    /** Nested, not inner: the fragment manager takes only fragment classes it can re-create. */
    class ChargeDialog : BaseDialog<MoneyListBinding>(R.layout.dialog_recharge) {

        private val viewModel by lazy { ViewModelProvider(requireActivity())[RechargeViewModel::class.java] }

        private val packs = object : BaseBindingAdapter<Recharge, BaseItemBinding>(R.layout.adapter_dialog_recharge) {
            override fun convert(holder: BaseDataBindingHolder<BaseItemBinding>, item: Recharge) {
                holder.dataBinding?.setItem(item)
                ClickUtils.applySingleDebouncing(holder.itemView, 1000L) {
                    item.payDesc?.let { viewModel.purchase(requireActivity(), it) }
                }
            }
        }

        override fun init(view: View, savedInstanceState: Bundle?) {
            mBinding.listView.adapter = packs
            UserLiveEvents.observeUserMoney(viewLifecycleOwner) { mBinding.textView.text = it }
            viewModel.getChargeConfig(false).observe(viewLifecycleOwner) { packs.setList(it) }
        }
    }
}
