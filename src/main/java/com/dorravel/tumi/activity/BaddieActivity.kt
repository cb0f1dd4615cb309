/*
 * Shows a paged list of blocked users and lets the user unblock several at once. The title bar's
 * operate button switches between browsing and editing, kept in the editing flag and pushed into
 * each row binding when rows are rebound. While editing, taps mark rows through isChecked.
 * Pressing the button again collects the marked rows, sends their ids to the server in one call,
 * drops them from the adapter and returns to browsing. If nothing is marked, the press just leaves
 * editing mode.
 */
package com.dorravel.tumi.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.bootstrap.AppNavigator
import app.databinding.ToggleItemBinding
import app.model.Baddie
import com.dorravel.tumi.R
import com.dorravel.tumi.base.MutableListActivity
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import lib.common.ext.addSpacing
import lib.common.ext.dp
import lib.common.ext.launchSafely
import core.common.util.withIo

class BaddieActivity : MutableListActivity<Baddie, ToggleItemBinding>() {
    /**
     * Read by convertItem, the click handler and the title bar listener; each change is followed
     * by notifyDataSetChanged so every row rebinds with the new value.
     */
    private var editing = false

    /**
     * Two rows count as the same user when their userId values are equal, which includes both
     * being null.
     */
    override fun isSameItem(oldItem: Baddie, newItem: Baddie) = oldItem.userId == newItem.userId

    override suspend fun fetchData(page: Int, pageSize: Int): List<Baddie> {
        return ApiClient.instance.apiService.getBlackUsers(page, 20)
    }

    override fun getItemLayout() = R.layout.adapter_baddie

    override fun convertItem(holder: BaseDataBindingHolder<ToggleItemBinding>, item: Baddie, binding: ToggleItemBinding?) {
        holder.dataBinding?.setSelectedItem(item)
        holder.dataBinding?.setFlag(editing)

        // The position is captured at bind time, and the click handler notifies this stored
        // position rather than looking it up when clicked.
        val h = holder.layoutPosition
        val root = holder.dataBinding?.root ?: return
        // Debounced click: toggles selection while editing, otherwise opens the user's profile
        try {
            ClickUtils.applySingleDebouncing(root, 1000L, View.OnClickListener {
                if (editing) {
                    // isChecked serves as the selection mark that the title button filters on.
                    item.isChecked = !item.isChecked
                    adapter.notifyItemChanged(h)
                } else {
                    AppNavigator.openProfile(item.userId)
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun removeBlack(removeItems: List<Baddie>) {
        lifecycleScope.launchSafely({
            showLoading()
            withIo {
                // Ids are joined with commas, so users "7" and "9" give "7,9"; a null userId adds
                // an empty entry.
                val ids = removeItems.joinToString(",") { it.userId ?: "" }
                ApiClient.instance.apiService.updateBlackUser(ids, "0")
            }
            // The local list is trimmed only after the server call in withIo has completed.
            adapter.data.removeAll(removeItems)
            binding.titleBar.setOperateText(getString(R.string.remove))
            // The empty state appears only when the removal left no rows; otherwise the remaining
            // users stay listed.
            if (adapter.data.isNullOrEmpty()) {
                binding.stateView.showEmpty()
            }
            // Editing ends here because the title listener returns early on this path without
            // resetting the flag itself.
            editing = false
            adapter.notifyDataSetChanged()
        }, completeBlock = { dismissLoading() })
    }

    override fun init() {
        binding.titleBar.setTitle(getString(R.string.blocked_list))
        binding.recyclerView.addSpacing(0, 36.dp)
        binding.titleBar.setOperateText(getString(R.string.remove))
        val top = 10.dp
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            top,
            binding.recyclerView.paddingRight,
            binding.recyclerView.paddingBottom
        )
        // With clipping off, rows scroll through the 10dp top padding instead of being cut at its
        // edge.
        binding.recyclerView.setClipToPadding(false)
        binding.titleBar.setOnOperateListener {
            // The button's current text stands for the mode: the remove label means browsing, so a
            // press enters editing and relabels the button as complete.
            val set = if (binding.titleBar.getOperateView().text.toString() == getString(R.string.remove)) {
                binding.titleBar.setOperateText(getString(R.string.complete))
                true
            } else {
                val removeItems = adapter.data.filter { it.isChecked }
                // When rows are marked, removeBlack takes over resetting the label, the flag and
                // the refresh after the server call, so the listener returns before assigning
                // editing.
                if (removeItems.isNotEmpty()) {
                    removeBlack(removeItems)
                    return@setOnOperateListener
                }
                binding.titleBar.setOperateText(getString(R.string.remove))
                false
            }
            editing = set
            adapter.notifyDataSetChanged()
        }
    }
}
