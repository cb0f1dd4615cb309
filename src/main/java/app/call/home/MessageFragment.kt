package app.call.home

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AppNavigator
import app.bootstrap.GlobalVar
import app.chat.ConversationListAdapter
import app.databinding.ProfileBinding
import app.viewmodel.VoiceMessageViewModel
import com.blankj.utilcode.util.ClickUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.FriendActivity
import com.dorravel.tumi.activity.MessageSettingActivity
import com.dorravel.tumi.call.activity.CallRecordActivity
import common.ext.setupRecyclerView
import core.common.coroutine.CoroutineUtils
import kotlinx.coroutines.flow.collectLatest
import lib.common.base.BaseFragment
import lib.common.ext.visible

/**
 * The messages tab of HomeActivity: the conversations, pinned ones first, then the latest; a tap
 * opens the chat, a long press offers pin and remove. Above them are the friends and message
 * settings buttons, the system account's chat and the call history with its missed calls.
 */
class MessageFragment : BaseFragment<ProfileBinding>(R.layout.fragment_message) {
    private val viewModel: VoiceMessageViewModel by viewModels()

    private val adapter by lazy { ConversationListAdapter(requireContext()) }

    override fun init(savedInstanceState: Bundle?) {
        binding.recyclerView.setupRecyclerView()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, conversation -> AppNavigator.openChat(conversation.targetId) }
        adapter.addOnPagesUpdatedListener { binding.nameView.visible(adapter.itemCount == 0) }
        ClickUtils.applySingleDebouncing(binding.coverImage) { openPage(FriendActivity::class.java) }
        ClickUtils.applySingleDebouncing(binding.vipIcon) { openPage(MessageSettingActivity::class.java) }
        ClickUtils.applySingleDebouncing(binding.actionLayout) { AppNavigator.openChat("100001") }
        ClickUtils.applySingleDebouncing(binding.infoLayout) { openPage(CallRecordActivity::class.java) }
        val showMissedCalls = { count: Int ->
            binding.followButton.text = count.toString()
            binding.followButton.visible(count > 0)
        }
        showMissedCalls(GlobalVar.count)
        GlobalVar.countLiveData.observe(viewLifecycleOwner) { showMissedCalls(it) }
        CoroutineUtils.launch(viewLifecycleOwner.lifecycleScope) {
            viewModel.conversationPagingData.collectLatest { adapter.submitData(it) }
        }
    }
}
