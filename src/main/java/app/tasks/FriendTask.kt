/*
 * Reads friendship codes and runs friend requests: the server call, the local relation record and
 * the tip message shown in chat. A relation may be a string or an int. In both forms, 0 means
 * stranger, 1 means friend and 2 means requested. requireFriend is the entry point: it shows a
 * toast when a request is pending or the users are already friends, and otherwise adds the friend
 * behind a loading dialog. updateFriendShip answers an incoming request.
 */
package app.tasks

import app.api.ApiClient
import app.bootstrap.AdjustTracker
import app.call.notify.sendContent
import app.chat.database.ChatDBManager
import app.chat.database.DBManager
import app.chat.database.insertMessage
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.FriendMessage
import com.dorravel.tumi.chat.content.TipsMessage
import lib.common.dialog.DialogHelper
import lib.common.util.Logger
import core.common.util.withIo
import io.message.chat.db.model.Message

/**
 * FriendShip.
 */
class FriendTask {

    companion object {
        fun isFriend(relation: Int): Boolean = relation == 1

        fun isFriendStatus(status: String?): Boolean = status == "1"

        @JvmStatic
        fun isStranger(status: String?): Boolean = status.isNullOrBlank() || status == "0"

        fun isStrangerCode(status: Int): Boolean = status == 0

        @JvmStatic
        fun isRequested(status: String?): Boolean = status == "2"

        fun isRequestedCode(status: Int): Boolean = status == 2

        /**
         * 添加好友
         */
        suspend fun addFriend(friendId: String): String = withIo {
            // The tracking event fires before the request, so it is reported even if the request
            // throws.
            AdjustTracker.trackEvent("793dri")
            val relation = ApiClient.instance.apiService.addFriendship(friendId)
            // Local database and message errors are only printed, so the server's relation is
            // still returned. Only an exception from the API call reaches the caller.
            try {
                DBManager.updateFriendShip(friendId, relation)
                when {
                    isFriendStatus(relation) -> {
                        TipsMessage.obtain(
                            StringUtils.getString(R.string.become_friends_success)
                        ).sendContent(friendId)
                    }
                    // A "1" reply sends the tip to the friend, while a "2" reply only inserts it
                    // into the local chat.
                    isRequestedCode(Integer.parseInt(relation)) -> {
                        val tipsMessage =
                            TipsMessage.obtain(StringUtils.getString(R.string.request_friend))
                        tipsMessage.insertMessage(friendId)
                    }

                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return@withIo relation
        }

        /**
         * 通过及拒绝添加好友
         */
        suspend fun updateFriendShip(relationId: String, id: String, status: Int) {
            // Only the server call runs inside withIo. An exception from it skips the tip and the
            // local updates below.
            withIo {
                ApiClient.instance.apiService.updateFriendship(id, status)
            }

            // Status 1 means accepted. Any other status only informs the server.
            if (status == 1) {
                TipsMessage.obtain(StringUtils.getString(R.string.become_friends_success)).sendContent(relationId)
                DBManager.saveRelation(relationId)
                DBManager.updateFriendShip(relationId, "1")
            }

        }

        suspend fun updateFriendMessage(status: String, createTime: Long) {
            // If no message matches createTime, the null-safe calls below do nothing.
            val message: Message? = ChatDBManager.getMessageByCreateTime(createTime)
            val friendMessage: FriendMessage? = message?.content as? FriendMessage
            friendMessage?.status = status
            message?.content = friendMessage
            message?.insertMessage()
        }

        /**
         * 添加/接受好友
         */
        suspend fun requireFriend(friendId: String, relation: Int, relationId: String?) {
            when {
                isRequestedCode(relation) -> {
                    ToastUtils.showShort(
                        Logger.getString(R.string.tip_friend_is_requested),
                        relationId
                    )
                }
                isFriend(relation) -> {
                    ToastUtils.showShort(
                        Logger.getString(R.string.tip_already_friends)
                    )
                }
                else -> {
                    DialogHelper.showLoading()
                    // finally dismisses the loading dialog even when addFriend throws, and the
                    // exception still passes to the caller.
                    try {
                        addFriend(friendId)
                    } finally {
                        DialogHelper.dismissLoading()
                    }
                }
            }
        }


    }


}
