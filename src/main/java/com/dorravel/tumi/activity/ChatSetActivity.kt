/*
 * Settings screen for a private chat with the user whose id arrives as the "userId" intent extra.
 * The block control asks the RongIM client for that user's blacklist status and sends a derived
 * status string to the backend through changeState. The notify switch is first synced from the
 * conversation's notification status, and each tap writes the switch's state back to the RongIM
 * client. All three click handlers are debounced so that only one click per 1000 ms is handled.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.bootstrap.AppNavigator
import app.databinding.BlockSettingBaseBinding
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import kotlinx.coroutines.launch
import core.common.util.withIo
import io.common.base.BaseBindingAdaptActivity
import io.common.widget.SwitchView
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ChatSetActivity : BaseBindingAdaptActivity<BlockSettingBaseBinding>(R.layout.activity_chat_set) {
    /**
     * Read once in initView. It stays null when the extra is absent: the profile click then does
     * nothing, and the RongIM calls and changeState receive null or an empty string.
     */
    private var userId: String? = null

    override fun initView(savedInstanceState: Bundle?) {

        userId = intent.extras?.getString("userId")
        try {
            ClickUtils.applySingleDebouncing(mBinding.reportText, 1000L) {
                // Returns early when no user id was supplied, so the non-null assertion on the
                // next line only runs with a value.
                userId?:return@applySingleDebouncing
                AppNavigator.openProfile(userId!!)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 屏蔽
        try {
            ClickUtils.applySingleDebouncing(mBinding.blockText, 1000L) {
                showLoading()
                RongIMClient.getInstance().getBlacklistStatus(userId, object :
                    RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    override fun onSuccess(blacklistStatus: RongIMClient.BlacklistStatus?) {
                        // NOT_IN_BLACK_LIST maps to "1", and any other status, including a null
                        // result, maps to "0". For example, a user who is not yet blocked produces
                        // "1".
                        changeState(if (blacklistStatus == RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST) "1" else "0")
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        // If the status lookup fails, the code sends "1", the same value it sends
                        // for a user who is not on the blacklist.
                        changeState("1")
                    }
                })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 免打扰
        RongIMClient.getInstance().getConversationNotificationStatus(
            Conversation.ConversationType.PRIVATE,
            userId,
            object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus?) {
                    // A null status leaves the switch as it is. Only DO_NOT_DISTURB turns it on.
                    conversationNotificationStatus?.let {
                        mBinding.notifySwitch.isOpened = it == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                    }
                }

                // Errors are ignored, so the switch keeps its layout default.
                override fun onError(errorCode: RongIMClient.ErrorCode) {

                }
            })
        try {
            // Reads the switch's isOpened state at click time. The null callback means the result
            // of the write is never observed.
            ClickUtils.applySingleDebouncing(mBinding.notifySwitch, 1000L) { v ->
                RongIMClient.getInstance().setConversationNotificationStatus(
                    Conversation.ConversationType.PRIVATE,
                    userId,
                    if ((v as SwitchView).isOpened) Conversation.ConversationNotificationStatus.DO_NOT_DISTURB else Conversation.ConversationNotificationStatus.NOTIFY,
                    null
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun changeState(status: String) {
        // The coroutine is bound to the activity lifecycle, so the request is cancelled if the
        // screen is destroyed.
        lifecycleScope.launch {
            showLoading()
            try {
                withIo {
                    // Runs on the IO dispatcher. A null user id is sent as an empty string, and
                    // the response is not read.
                    ApiClient.instance.apiService.updateBlackUser(userId ?: "", status)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on both success and failure, so the loading indicator is always dismissed.
                hideLoading()
            }
        }
    }
}
