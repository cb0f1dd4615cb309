/*
 * A dialog that lets the user pick a country from a list. The list is built from
 * GlobalVar.getCountry() with Country.regionalFree put at index 0 and Country.all at index 1. Item
 * clicks move the isSelected flag, store the choice in selectedCountry and may open a
 * SubscriptionDialog. The title-text confirm calls block either directly or after a
 * SubscriptionDialog. Every path that calls block clears notifyOnDestroy before dismissing, so
 * onDestroyView calls onDismiss only when the dialog closes without a delivered choice.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing.LocationViewModel
import app.bootstrap.GlobalVar
import app.databinding.ItemListBinding
import app.databinding.ItemStatusBinding
import app.model.Country
import app.model.LocationModel
import app.session.UserLiveEvents
import app.session.UserSession
import com.dorravel.tumi.R
import lib.common.base.BaseBindingAdapter
import common.dialog.BaseBindingDialog
import lib.common.ext.dp
import kotlinx.coroutines.launch
import common.ext.setupRecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.common.widget.roundview.RTextView
import io.common.widget.shape.view.ShapedTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 国家选择对话框
 * 显示国家列表，提供"区域免费"和"全部"选项
 */
class MatchCountryDialog(
    currentCountry: Country,
    val onDismiss: ((DialogFragment) -> Unit)?,
    val block: (Country) -> Unit
) : BaseBindingDialog<ItemListBinding>(R.layout.dialog_match_country) {

    /**
     * Scoped to this dialog's own ViewModelStore, so the LocationViewModel lives only as long as
     * this fragment.
     */
    private val viewModel by ViewModelLazy(
        LocationViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    private val countryAdapter by lazy { CountryAdapter() }

    /**
     * Starts as the constructor's currentCountry and is replaced on each item click; the confirm
     * and subscription callbacks read it when they run.
     */
    private var selectedCountry = currentCountry

    /**
     * Read in onDestroyView; cleared just before each dismiss that also hands the choice to block,
     * so the caller gets block or onDismiss, not both.
     */
    private var notifyOnDestroy = true

    override fun init(view: View, savedInstanceState: Bundle?) {

        UserLiveEvents.observeUser(this) {
            mBinding.setItem(it)
        }

        // If the dialog has no activity, init returns here and none of the observers, listeners or
        // list setup below are installed.
        viewModel.requestLocation(activity ?: return, false)

        // 监听位置变化，刷新"全部"选项并移除其后重复的"全部"项
        viewModel.stateLiveData.observe(this) {
            onSelectionChanged(it)
        }

        mBinding.itemList.setupRecyclerView()

        // 确定按钮点击事件：发送选中的国家并关闭对话框
        val onConfirmClick: (ShapedTextView) -> Unit = confirm@{
            // 选中"区域免费"或无需显示订阅弹框时，直接确认
            if (
                selectedCountry == Country.regionalFree ||
                UserSession.hasVipText() ||
                UserSession.getOrLoadUser()?.isMatchWeekReached() != true
            ) {
                // Must be false before dismiss leads to onDestroyView reading it.
                notifyOnDestroy = false
                dismiss()
                block(selectedCountry)
            } else {
                // 否则先显示订阅弹框，确认后再关闭并回调
                val subscriptionDialog = SubscriptionDialog {
                    notifyOnDestroy = false
                    dismiss()
                    block(selectedCountry)
                }
                // With no activity the subscription dialog is not shown and the confirm click does
                // nothing.
                subscriptionDialog.show(activity?.supportFragmentManager ?: return@confirm)
            }
        }
        try {
            // Taps within 1000 ms of each other count once; the cast assumes titleText is a
            // ShapedTextView, and any throw during setup is only printed, leaving the button
            // without a listener.
            ClickUtils.applySingleDebouncing(mBinding.titleText, 1000L, View.OnClickListener { onConfirmClick(it as ShapedTextView) })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.rightButton, 1000L, View.OnClickListener {
                RegionalFreeClickAction.onRegionalFreeClick(it as RTextView)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 使用协程加载国家列表和设置适配器
        lifecycleScope.launch {
            // Clears the flag on every fetched item before the two special entries are inserted
            // ahead of them.
            val list = GlobalVar.getCountry().toMutableList().onEach {
                it.isSelected = false
            }
            // 添加特殊选项："区域免费"和"全部"
            list.add(0, Country.regionalFree)
            list.add(1, Country.all)

            // 按当前选中项标记选中状态
            val countries = list.onEach {
                // Matches with ==, so selection follows Country equality; for example, a
                // selectedCountry equal to Country.all marks index 1.
                it.isSelected = it == selectedCountry
            }.toMutableList()

            // 将国家数据提交给适配器更新UI
            countryAdapter.setList(countries)
            // 滚动到选中的国家
            mBinding.itemList.post { scrollToFirstSelected(countries) }

            mBinding.itemList.adapter = countryAdapter

            // 设置列表项点击事件
            countryAdapter.setOnItemClick { country, _, _ ->
                lifecycleScope.launch {
                    selectedCountry = country
                    var oldIndex = -1
                    var newIndex = -1
                    // The flags change on the main thread; the notify calls run after withContext
                    // returns.
                    withContext(Dispatchers.Main.immediate) {
                        // 更新国家列表的选中状态
                        countryAdapter.data.forEachIndexed { index, it ->
                            if (it.isSelected) {
                                oldIndex = index
                            }
                            // Uses identity (===), unlike the == at setup, so only the exact
                            // clicked instance is flagged; oldIndex ends as the last row that was
                            // flagged before.
                            it.isSelected = it === country
                            if (it.isSelected) {
                                newIndex = index
                            }
                        }
                    }
                    // 刷新新旧选中项
                    if (oldIndex != -1) countryAdapter.notifyItemChanged(oldIndex)
                    // Only the rows whose flag changed are redrawn; clicking the already selected
                    // row gives equal indexes and refreshes that row twice.
                    if (newIndex != -1) countryAdapter.notifyItemChanged(newIndex)

                    // 当选择其他国家时，检查匹配周是否已到，如到则显示订阅弹框
                    // 选择"区域免费"时不显示弹框
                    if (
                        selectedCountry != Country.regionalFree &&
                        UserSession.getOrLoadUser()?.isMatchWeekReached() == true
                    ) {
                        // Unlike the confirm path, this check ignores hasVipText, and the
                        // selection stays changed even if the subscription dialog is not
                        // confirmed.
                        SubscriptionDialog {
                            notifyOnDestroy = false
                            dismiss()
                            block(selectedCountry)
                        }.show()
                    }
                }
            }
        }
    }

    /**
     * 区域列表适配器
     * 显示国家/区域名称，支持选中状态显示
     */
    class CountryAdapter :
        BaseBindingAdapter<Country, ItemStatusBinding>(R.layout.adapter_country_select, null) {

        init {
            setDiffCallback(CountryDiffCallback())
        }

        override fun convert(holder: BaseDataBindingHolder<ItemStatusBinding>, item: Country) {
            holder.dataBinding?.setSettings(item)
            val itemLayout = holder.dataBinding?.itemLayout ?: return
            val lp = (itemLayout.layoutParams as RecyclerView.LayoutParams)
            // Rows are 60dp when both code and name are non-blank; otherwise only Country.all
            // collapses to 0, so "all" stays hidden until it has a code and a name.
            lp.height = when {
                !item.code.isNullOrBlank() && !item.name.isNullOrBlank() -> dp(60)
                // 代码或名称为空时，仅隐藏"全部"项
                item != Country.all -> dp(60)
                else -> 0
            }
            itemLayout.layoutParams = lp
            // The regionalFree row alone gets the bottom-line drawable, which sets it apart from
            // the rows below.
            itemLayout.background = when (item) {
                Country.regionalFree -> com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.bottom_line_drawable)
                else -> ColorDrawable(Color.WHITE)
            }
        }

        class CountryDiffCallback : DiffUtil.ItemCallback<Country>() {

            override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean {
                // Also compares isSelected, so a changed flag counts as changed content and the
                // row is rebound.
                return oldItem == newItem && oldItem.isSelected == newItem.isSelected
            }

            override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean {
                // Identity is by code, so two entries sharing a code, such as a repeated "all",
                // count as the same item.
                return oldItem.code == newItem.code
            }
        }
    }

    private fun scrollToFirstSelected(countries: List<Country>) {
        // 寻找选中的国家，滚动至该位置
        val selectedIndex = countries.indexOfFirst { it.isSelected }
        // Scrolls to the first flagged row, which after setup is the entry equal to
        // selectedCountry.
        mBinding.itemList.scrollToPosition(selectedIndex)
    }

    private fun onSelectionChanged(location: LocationModel) {
        // The location value is not read; any new state only refreshes the row equal to
        // Country.all.
        countryAdapter.notifyItemChanged(countryAdapter.data.indexOf(Country.all))

        // If a later row shares Country.all's code, it is removed; e.g. "all" at 1 and a copy at
        // 40 removes 40, one duplicate per update.
        val lastSelected = countryAdapter.data.indexOfLast { it.code == Country.all.code }
        if (lastSelected != -1 && lastSelected > countryAdapter.data.indexOf(Country.all)) {

            val size = countryAdapter.data.size
            if (lastSelected < size) {
                countryAdapter.removeAt(lastSelected)
            }
        }
    }

    override fun onDestroyView() {
        // Fires onDismiss on any teardown that did not go through a block-calling path.
        super.onDestroyView()
        // 触发对话框销毁时的回调
        if (notifyOnDestroy) onDismiss?.invoke(this)
    }

    /**
     * 区域免费点击事件处理
     * 显示VIP对话框
     */
    private object RegionalFreeClickAction {
        fun onRegionalFreeClick(view: RTextView) {
            // Opens the VIP dialog with the RegionalFree privilege code; the clicked view itself
            // is not used.
            VipDialogFragment(VipDialogFragment.VipPrivilege.RegionalFree.code).show()
        }
    }
}
