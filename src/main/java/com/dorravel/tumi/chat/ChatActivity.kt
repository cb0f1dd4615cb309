/*
 * Hosts a one-to-one chat screen for the id passed as the "targetId" extra, which is kept in the
 * view model's searchText and used by every later step. handleIntent stores that id. onInit then
 * clears its unread count, adds a ChatFragment carrying the same id, and either shows the fixed
 * team title or fills the header from the stored user while a profile fetch runs. Header clicks
 * open chat settings or send a friend request built from the locally stored user.
 */
package com.dorravel.tumi.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.chat.ChatFragment
import app.chat.database.ChatDBManager
import app.chat.database.DBManager
import app.databinding.PageLayoutBinding
import app.session.UserTask
import app.tasks.FriendTask
import app.viewmodel.VoiceMessageViewModel
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.ChatSetActivity
import io.common.base.BaseBindingAdaptActivity
import core.common.coroutine.CoroutineUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FragmentUtils

class ChatActivity : BaseBindingAdaptActivity<PageLayoutBinding>(R.layout.activity_conversation),
    View.OnClickListener {
    private val viewModel: VoiceMessageViewModel by viewModels()
    override fun handleIntent(intent: Intent) {
        // A missing extra leaves searchText unchanged, so later steps use whatever value the view
        // model already held.
        intent.getStringExtra("targetId")?.let { viewModel.searchText = it }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Unread messages are cleared on open and again in onRelease, so messages that arrive
        // while the screen is showing end up cleared as well.
        ChatDBManager.clearUnReadMessage(viewModel.searchText)
        FragmentUtils.add(
            supportFragmentManager, ChatFragment().apply {
                arguments =
                    bundleOf("targetId" to this@ChatActivity.viewModel.searchText)
            }, R.id.fragment_content
        )
        // Official team conversation
        if (viewModel.searchText == "100001") {
            mBinding.badgeView.setText(R.string.tumi_team)
            mBinding.setSelected(true)
        } else {
            mBinding.setSelected(false)
            // The observer runs on every change to the stored user; a null user sets the header
            // fields to null.
            DBManager.getUserLiveData(viewModel.searchText).observe(this) { user ->
                mBinding.badgeView.text = user?.nickName
                mBinding.setPercent(user?.status)
                mBinding.setUnit(user?.playerType)
                mBinding.setTitle(user?.vip)
                mBinding.setPrice(user?.friend)
                mBinding.setSubtitle(user?.otherFriend)
                // "0" shows the add icon and "1" the completed icon; any other value, including
                // null, shows the requested icon.
                when (user?.friend) {
                    "0" -> mBinding.iconView.setImageResource(R.drawable.chat_friend_add)
                    "1" -> mBinding.iconView.setImageResource(R.drawable.chat_friend_complete)
                    else -> mBinding.iconView.setImageResource(R.drawable.chat_friend_requested)
                }
            }
            CoroutineUtils.launch(lifecycleScope) {
                UserTask.getUserProfile(viewModel.searchText)
            }

            // These listeners are attached only in the non-team branch, so the team conversation's
            // header views get no click handling here.
            ClickUtils.applySingleDebouncing(mBinding.arrowView, this)
            ClickUtils.applySingleDebouncing(mBinding.iconView, this)
            ClickUtils.applySingleDebouncing(mBinding.actionView, this)
        }
    }

    override fun onRelease() {
        super.onRelease()
        ChatDBManager.clearUnReadMessage(viewModel.searchText)
    }


    override fun onClick(v: View) {
        when (v) {
            mBinding.arrowView -> {
                startActivity(
                    ChatSetActivity::class.java, bundleOf("userId" to viewModel.searchText)
                )
            }

            mBinding.iconView, mBinding.actionView -> {
                CoroutineUtils.launch(lifecycleScope) {
                    // The request is built only from the locally stored user; if there is none,
                    // nothing is sent.
                    val user = DBManager.getUserSync(viewModel.searchText) ?: return@launch
                    FriendTask.requireFriend(
                        user.id.toString(),
                        runCatching { user.friend?.toInt() ?: 0 }.onFailure {
                            it.printStackTrace()
                        }.getOrDefault(0), user.nickName ?: ""
                    )
                }
            }
        }
    }
}
