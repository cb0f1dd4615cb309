package app.call.home

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AppNavigator
import app.chat.ConversationListAdapter
import app.databinding.ProfileBinding
import app.viewmodel.VoiceMessageViewModel
import com.dorravel.tumi.R
import common.ext.setupRecyclerView
import core.common.coroutine.CoroutineUtils
import kotlinx.coroutines.flow.collectLatest
import lib.common.base.BaseFragment

/**
 * The messages tab of HomeActivity: the conversations, pinned ones first, then the latest; a tap
 * opens the chat, a long press offers pin and remove.
 */
class MessageFragment : BaseFragment<ProfileBinding>(R.layout.fragment_message) {
    private val viewModel: VoiceMessageViewModel by viewModels()

    private val adapter by lazy { ConversationListAdapter(requireContext()) }

    override fun init(savedInstanceState: Bundle?) {
        binding.recyclerView.setupRecyclerView()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, conversation -> AppNavigator.openChat(conversation.targetId) }
        CoroutineUtils.launch(viewLifecycleOwner.lifecycleScope) {
            viewModel.conversationPagingData.collectLatest { adapter.submitData(it) }
        }
    }
}
