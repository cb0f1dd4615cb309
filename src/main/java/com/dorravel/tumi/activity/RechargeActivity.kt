/*
 * Shows a two-column grid of recharge gears loaded from RechargeViewModel and lets the user act on
 * each one. When UserSession reports the daily bean as not yet taken, a free entry goes at the
 * top, and a VIP entry is placed before the "com.dorravel.tumi.005" gear. GearAdapter picks one of
 * three providers for each Recharge by its payDesc: regular gears start a purchase, the VIP entry
 * opens VipDialogFragment, and the free entry calls dayGetBean and removes itself when that result
 * arrives. The title bar, the side panels and the balance subtitle are wired to navigation,
 * dialogs and UserLiveEvents, while purchaseState drives the loading indicator.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.EmptyBaseBinding
import app.databinding.ItemTipBinding
import app.databinding.ListPageBinding
import app.databinding.PriceBinding
import app.ui.dialog.ShareDialog
import app.ui.dialog.VipDialogFragment
import app.model.Recharge
import app.session.UserLiveEvents
import app.session.UserSession
import app.bootstrap.AdjustTracker
import app.bootstrap.AppNavigator
import app.viewmodel.RechargeViewModel
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorravel.tumi.R
import io.common.base.BaseBindingAdaptActivity
import lib.common.ext.addGridSpacing
import lib.common.ext.dp

class RechargeActivity : BaseBindingAdaptActivity<ListPageBinding>(R.layout.activity_recharge) {
    private val viewModel by viewModels<RechargeViewModel>()
    override fun onInit(savedInstanceState: Bundle?) {
        AdjustTracker.trackEvent("n8pg86")
        mBinding.listView.addGridSpacing(2, dp(18), true)
        mBinding.titleBar.setOnOperateListener { launch(ExpensesRecordActivity::class.java) }
        try {
            ClickUtils.applySingleDebouncing(mBinding.leftPanel, 1000L) { AppNavigator.openCustomerService() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Each money update from UserLiveEvents is passed straight to the binding's subtitle while
        // this activity is the lifecycle owner.
        UserLiveEvents.observeUserMoney(this) { mBinding.setSubtitle(it) }
        try {
            ClickUtils.applySingleDebouncing(mBinding.rightPanel, 1000L) { ShareDialog().show(supportFragmentManager) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        UserSession.refresh()

        viewModel.getChargeConfig().observe(this) {
            // The free entry is a Recharge with only payDesc set to "free", the marker getItemType
            // maps to type 2; index 0 makes it the first cell.
            if (!UserSession.isDayGetBean()) it.add(0, Recharge().apply { payDesc = "free" })
            // the VIP entry is placed right before the "005" gear
            it.indexOfFirst { f -> f.payDesc == "com.dorravel.tumi.005" }.let { index ->
                it.add(index, Recharge().apply { payDesc = "com.dorravel.tumi.v1" })
            }
            // A new adapter is built on every emission from the edited list, so the inserted
            // entries are part of its data; for example [g1, 005, g3] becomes [free, g1, v1, 005,
            // g3] when the daily bean is not taken.
            mBinding.listView.adapter = GearAdapter(it)
        }
        viewModel.purchaseState.observe(this) {
            // The purchaseState value is passed to setLoading unchanged.
            setLoading(it)
        }
    }

    override fun onBackPressed() {
        back()
    }

    override fun onPause() {
        super.onPause()
        // Any loading indicator shown through purchaseState is cleared whenever the screen is
        // paused.
        hideLoading()
    }

    /**
     * Inner class, so every provider can reach viewModel, supportFragmentManager and the activity
     * as a lifecycle owner.
     */
    inner class GearAdapter(data: MutableList<Recharge>) :
        BaseProviderMultiAdapter<Recharge>(data) {
        init {
            addItemProvider(BalanceItemProvider())
            addItemProvider(VipBalanceItemProvider())
            addItemProvider(FreeBalanceItemProvider())
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Binding the item view here lets each provider's getBinding call find a data binding
            // for it in convert.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        // 1 = VIP entry, 2 = free entry, 0 = regular gear
        override fun getItemType(data: List<Recharge>, position: Int): Int {
            return if (data[position].payDesc == "com.dorravel.tumi.v1") 1 else if (data[position].payDesc == "free") 2 else 0
        }

        inner class BalanceItemProvider : BaseItemProvider<Recharge>() {

            /**
             * Each provider's itemViewType must equal the value getItemType returns for its
             * entries: 0 regular, 1 VIP, 2 free.
             */
            override val itemViewType: Int = 0
            override val layoutId: Int = R.layout.adapter_balance

            override fun convert(helper: BaseViewHolder, item: Recharge) {
                helper.getBinding<ItemTipBinding>()?.run {
                    setTipInfo(item)
                    try {
                        ClickUtils.applySingleDebouncing(root, 1000L) {
                            // A gear whose payDesc is null does nothing when tapped.
                            item.payDesc?.let {
                                viewModel.purchase(getActivity(), it)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        inner class VipBalanceItemProvider : BaseItemProvider<Recharge>() {

            override val itemViewType: Int = 1
            override val layoutId: Int = R.layout.adapter_vip_balance
            override fun convert(helper: BaseViewHolder, item: Recharge) {
                helper.getBinding<PriceBinding>()?.run {
                    setPriceInfo(item)
                    try {
                        ClickUtils.applySingleDebouncing(root, 1000L) {
                            VipDialogFragment().show(supportFragmentManager)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        inner class FreeBalanceItemProvider : BaseItemProvider<Recharge>() {

            override val itemViewType: Int = 2
            override val layoutId: Int = R.layout.adapter_free_balance

            override fun convert(helper: BaseViewHolder, item: Recharge) {
                helper.getBinding<EmptyBaseBinding>()?.run {
                    try {
                        ClickUtils.applySingleDebouncing(root, 1000L) {
                            // Each tap starts a new observation of dayGetBean; when it emits, this
                            // free entry is removed from the adapter's list.
                            viewModel.dayGetBean().observe(this@RechargeActivity) {
                                this@GearAdapter.remove(item)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                }
            }
        }

    }

}
