/*
 * Presents a dialog listing the gender match filters and hands the one the user picks to the
 * caller. Options are built by createFilter from the price map in GlobalVar. The list is rebuilt
 * each time the observed user changes, and the money observer keeps the balance text current.
 * Tapping an option runs the price check in FilterAdapter, which either calls block and closes the
 * dialog or shows a balance prompt. The shared shouldNotify flag decides whether onDestroyView
 * calls onDismiss.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.base.TumiAppHolder
import app.bootstrap.GlobalVar
import app.bootstrap.AppNavigator.openRecharge
import app.databinding.ChatSettingsBinding
import app.databinding.FilterListBinding
import app.model.Filter
import app.session.UserSession
import app.session.UserLiveEvents
import app.tasks.FilterType
import app.ui.dialog.VipDialogFragment.VipPrivilege
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import lib.common.base.BaseBindingAdapter
import lib.base.ui.BaseDialog
import lib.common.ext.hide
import kotlinx.coroutines.launch

/**
 * selectedType is the filter code shown as checked. When isFree is true, the recharge container is
 * hidden and every tap passes the price check.
 */
class FilterDialog(
    private val selectedType: Int,
    private val isFree: Boolean = false,
    private val onDismiss: ((DialogFragment) -> Unit)? = null,
    val block: (Filter) -> Unit
) : BaseDialog<FilterListBinding>(R.layout.dialog_filter) {


    private val adapter by lazy { FilterAdapter(null) }
    /**
     * Cleared only after a successful pick, so onDismiss runs for every close except a selection.
     */
    var shouldNotify = true

    override fun init(view: View, savedInstanceState: Bundle?) {


        if (isFree)
            binding.container.hide()

        UserLiveEvents.observeUserMoney(viewLifecycleOwner) {
            binding.rightButton.setText(it)
        }

        // Rebuilding here lets prices follow the current player type, since createFilter zeroes
        // them for non-default types.
        UserLiveEvents.observeUser(viewLifecycleOwner) { user ->
            binding.setFilter(user)
            lifecycleScope.launch {
                adapter.setList(createFilter())
            }
        }

        with(binding.leftButton) {
            try {
                ClickUtils.applySingleDebouncing(this, 1000L) {
                    VipDialogFragment(VipPrivilege.GenderFree.code).show()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // createFilter suspends, so the first list is built in a coroutine and the adapter is
        // attached only after it has data.
        lifecycleScope.launch {
            adapter.setList(createFilter())
            binding.list.adapter = adapter
            val container = binding.container
            try {
                ClickUtils.applySingleDebouncing(container, 1000L) {
                    openRecharge()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (shouldNotify)
            onDismiss?.invoke(this@FilterDialog)
    }

    /**
     * Inner so that each item click can read isFree and reach block, shouldNotify and dismiss on
     * the dialog.
     */
    private inner class FilterAdapter(list: MutableList<Filter>?) :
        BaseBindingAdapter<Filter, ChatSettingsBinding>(R.layout.adapter_filter,list) {
        override fun convert(holder: BaseDataBindingHolder<ChatSettingsBinding>, item: Filter) {
            holder.dataBinding?.setDataModel(item)
            holder.dataBinding?.setEnabled(isFree)
            holder.dataBinding?.setPlayerModel(UserSession.getOrLoadUser())
            val itemView = holder.itemView
            try {
                ClickUtils.applySingleDebouncing(itemView, 1000L) {
                    // The price check uses >=. For example, with a price of 30 and a balance of 30
                    // the pick goes through, while a balance of 20 (no VIP, default player type,
                    // not free) shows the insufficient-balance message with "30" in it.
                    if (isFree || UserSession.isNonDefaultPlayerType()
                        || UserSession.hasValidVip()
                        || UserSession.getUserMoneyOrZero() >= item.price
                    ) {
                        block(item)
                        // Cleared before dismiss() so that onDestroyView, triggered by the
                        // dismissal, skips onDismiss because block has already reported the
                        // result.
                        shouldNotify = false
                        dismiss()
                    } else {
                        val error =
                            getString(R.string.gender_filter_insufficient, item.price.toString())
                        AppDialogs.showBalanceDialog(error,VipPrivilege.GenderFree)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the gender filter options from the match filter prices.
     */
    private suspend fun createFilter(): List<Filter> {
        // Map keys are FilterType codes and values are prices. List order follows the map's
        // iteration order.
        val genderFilter = GlobalVar.getMatchFilter()
        val newList = mutableListOf<Filter>()
        for (it in genderFilter) {
            // Keys that are not Both, Girl or Boy codes are skipped by continue, so at most those
            // three options appear.
            val newModel = when (it.key) {
                FilterType.Both.code -> {
                    // Filter's arguments are icon, label, price (0 for a non-default player type),
                    // code, and whether the option is selected.
                    Filter(
                        ContextCompat.getDrawable(TumiAppHolder.getApp(), R.drawable.filter_all),
                        getString(R.string.both),
                        if (UserSession.isNonDefaultPlayerType()) 0 else it.value,
                        it.key,
                        it.key == selectedType
                    )
                }
                FilterType.Girl.code -> {
                    Filter(
                        ContextCompat.getDrawable(TumiAppHolder.getApp(), R.drawable.filter_female),
                        getString(R.string.girls),
                        if (UserSession.isNonDefaultPlayerType()) 0 else it.value,
                        it.key,
                        it.key == selectedType
                    )
                }
                FilterType.Boy.code -> {
                    Filter(
                        ContextCompat.getDrawable(TumiAppHolder.getApp(), R.drawable.filter_male),
                        getString(R.string.boys),
                        if (UserSession.isNonDefaultPlayerType()) 0 else it.value,
                        it.key,
                        it.key == selectedType
                    )
                }
                else -> {
                    continue
                }
            }

            newList.add(newModel)
        }
        return newList
    }


}
