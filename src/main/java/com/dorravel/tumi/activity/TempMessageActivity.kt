/*
 * Shows a paged list of conversations and opens a chat when one is tapped. init attaches the
 * adapter, feeds it each paging snapshot from the view model, and then registers the click
 * handler.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AppNavigator
import app.chat.ConversationListAdapter
import app.databinding.ListBaseBinding
import app.viewmodel.VoiceMessageViewModel
import com.dorravel.tumi.R
import common.coroutine.ktx.launchTask
import io.common.base.BaseBindingAdaptActivity
import kotlinx.coroutines.flow.collectLatest

class TempMessageActivity : BaseBindingAdaptActivity<ListBaseBinding>(R.layout.activity_temp_message) {

    private val viewModel by viewModels<VoiceMessageViewModel>()

    private val adapter by lazy { ConversationListAdapter(this, false) }

    override fun init(savedInstanceState: Bundle?) {
        binding.listView.adapter = adapter

        lifecycleScope.launchTask {
            // collectLatest cancels a still-running submitData when a newer snapshot arrives, so
            // the list ends up showing the latest data.
            viewModel.searchPagingData.collectLatest {
                adapter.submitData(it)
            }
        }

        adapter.setOnItemClickListener { view, conversation ->
            lifecycleScope.launchTask {
                // Navigation runs inside a coroutine, so openChat may suspend without blocking the
                // click.
                AppNavigator.openChat(
                    targetId = conversation.targetId,
                    flag = false,
                )
            }
        }
    }

}
