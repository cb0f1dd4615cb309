/*
 * Routes each received IM message by its content type. Recalls stop the call notification and
 * ringing and delete the message; messages from one fixed system target id become notices and
 * friendship updates. Commands start call handling or mark a user online, gifts raise the user's
 * gift count, and text, image, voice, tips, temp and call-status content are stored locally. Work
 * is spread over DBManager, ChatDBManager, the IM client and LiveEventBus channels, and the order
 * of the checks decides which branch claims a message.
 */
package app.call.notify;

import android.widget.RemoteViews;

import androidx.core.os.BundleKt;

import app.base.TumiAppHolder;
import app.bootstrap.GlobalVar;
import app.chat.database.ChatDBManager;
import app.chat.database.DBManager;
import app.chat.database.MessageExtKt;
import app.model.Gift;
import app.ring.NotificationHelper;
import app.ring.RingManager;
import app.session.UserSession;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorravel.tumi.R;
import com.dorravel.tumi.chat.ChatActivity;
import com.dorravel.tumi.chat.content.CallStatusMessage;
import com.dorravel.tumi.chat.content.FriendMessage;
import com.dorravel.tumi.chat.content.GiftMessage;
import com.dorravel.tumi.chat.content.TempMessage;
import com.dorravel.tumi.chat.content.TipsMessage;
import com.dorravel.tumi.im.RCloudManager;

import lib.common.cache.MessageCacheManager;
import lib.common.event.EventBusHelper;
import app.data.converter.json.JsonHelper;
import lib.common.util.GsonUtils;

import kotlin.TuplesKt;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.util.Objects;

/**
 * 接受消息监听
 */
public final class ChatMessageReceiver implements RongIMClient.OnReceiveMessageListener {

    /**
     * Records the message's target id through DBManager.saveRelation; a message without a target
     * id is skipped.
     */
    public final void clearConversation(Message message) {
        String targetId = message.getTargetId();
        if (targetId != null) {
            DBManager.INSTANCE.saveRelation(targetId);
        }
    }

    /**
     * Shows a custom-view notification whose tip text is the friend message content and whose
     * extras carry the message's target id under "targetId".
     */
    public final void showFriendNotification(FriendMessage it, Message message) {
        RemoteViews remoteViews =
                new RemoteViews(
                        TumiAppHolder.getApp().getPackageName(), R.layout.notifycation_remote_view
                );
        remoteViews.setTextViewText(
                R.id.tip,
                it.content
        );
        // Only the remote views, the extras bundle and ChatActivity are given. Every other argument
        // takes its default.
        NotificationHelper.showNotification(null, null, 0, null, null, null, 0,
                null, remoteViews, 0, null, BundleKt.bundleOf(TuplesKt.to("targetId", message.getTargetId())), false,
                true, ChatActivity.class);
    }

    @Override
    public boolean onReceived(Message message, int remaining) {
        // A null message yields null content, which matches no instanceof branch below, so it ends
        // at return false.
        MessageContent content = message == null ? null : message.getContent();
        EventBusHelper.withTag("RCloudMessageListener").log(GsonUtils.toJson(message));

        //系统通知，撤销消息

        if (content instanceof RecallNotificationMessage) {
            // A recall clears the global intent, cancels the notification under the helper's
            // current id and stops ringing. It then deletes the message from both the IM client
            // and the local chat database.
            GlobalVar.INSTANCE.setIntent(null);
            NotificationHelper helper = NotificationHelper.INSTANCE;
            helper.cancelNotification(TumiAppHolder.getApp(), helper.getNotificationId());
            //取消拨号响铃
            RingManager.Companion.getInstance().stopRinging();
            RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            ChatDBManager.INSTANCE.deleteMessage(MessageExtKt.toLocalMessage(message));
            return true;
        }
        // Messages from this fixed target id are stored as notices and return here whatever their
        // content type, so the later type branches never see them.
        if (Objects.equals(message == null ? null : message.getTargetId(), "100001")) {
            NotificationHelper.showNotice(MessageExtKt.toLocalMessage(message));
            MessageExtKt.insertMessage(message, true);
            if (content instanceof FriendMessage) {
                FriendMessage friendMessage = (FriendMessage) content;
                // isFriend sets friendship "1" and marks the user's IM state, and isRefused sets
                // "0". A message that is neither leaves friendship unchanged but is still notified
                // or posted.
                if (friendMessage.isFriend()) {
                    DBManager.INSTANCE.updateFriendShip(friendMessage.userId, "1");
                    DBManager.INSTANCE.updateUser(friendMessage.userId, FriendImStateUpdater.INSTANCE);
                } else if (friendMessage.isRefused()) {
                    DBManager.INSTANCE.updateFriendShip(friendMessage.userId, "0");
                }
                //好友通知
                if (!MessageCacheManager.INSTANCE.isForeground()) {
                    showFriendNotification(friendMessage, message);
                } else {
                    LiveEventBus.get("FriendRequest").post(message);
                }
            }
            return true;
        }
        // The temp and media branches store the message but do not return, so control goes on
        // through the later type checks and, if none match, ends at return false.
        if (content instanceof TempMessage) {
            MessageExtKt.insertMessage(message, true);
            LiveEventBus.get("Call_Chat").post(content);
        }
        if (content instanceof ImageMessage || content instanceof HQVoiceMessage || content instanceof TipsMessage) {
            MessageExtKt.insertMessage(message, true);
        }
        if (content instanceof CommandNotificationMessage) {
            // Call commands go to CallReceiver.Starter and are not stored locally.
            CallReceiver.Starter.start(message);
            return true;
        }
        if (content instanceof CommandMessage) {
            CommandMessage commandMessage = (CommandMessage) content;
            if (Objects.equals(commandMessage.getName(), "imState")) {
                String targetId = message.getTargetId();
                // A command without a target id returns false before the call_praise check runs.
                if (targetId == null) {
                    return false;
                }
                DBManager.INSTANCE.updateUser(targetId, CommandImStateUpdater.INSTANCE);
            }
            if (Objects.equals(commandMessage.getName(), "call_praise")) {
                LiveEventBus.get("call_praise").post(Boolean.TRUE);
            }
            // Any other command name is still reported as handled.
            return true;
        }
        if (content instanceof InformationNotificationMessage) {
            clearConversation(message);
            // A call gift counts against the logged-in user, not the sender, and is deleted from
            // the IM store after it is posted.
            DBManager.INSTANCE.updateUser(UserSession.getUserId(), CallGiftCounter.INSTANCE);
            LiveEventBus.get(RCloudManager.MessageType.CallGiftMessage.name()).post(content);
            RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            return true;
        }
        if (content instanceof GiftMessage) {
            clearConversation(message);
            LiveEventBus.get(RCloudManager.MessageType.NormalGiftMessage.name()).post(message);
            MessageExtKt.insertMessage(message, true);
            String giftJson = ((GiftMessage) content).content;
            Object parsed = null;
            try {
                parsed = JsonHelper.fromJson(giftJson, new GiftResultTypeToken().getType());
            } catch (Exception e) {
                // an unparsable gift payload is treated like a missing one
            }
            Gift gift = (Gift) parsed;
            Integer delayMin = null;
            if (gift != null) {
                delayMin = gift.getDelayMin();
            }
            // delayMin 0 skips the count, and any other value, or a missing or unparsable gift,
            // counts it. For example, delayMin 5 gives giftAll +1, delayMin 0 leaves it unchanged,
            // and bad JSON gives a null gift and so +1.
            if (delayMin == null || delayMin.intValue() != 0) {
                DBManager.INSTANCE.updateUser(UserSession.getUserId(), NormalGiftCounter.INSTANCE);
            }
            return true;
        }
        if (content instanceof TextMessage) {
            clearConversation(message);
            MessageExtKt.insertMessage(message, true);
            return true;
        }

        if (content instanceof CallStatusMessage) {
            MessageExtKt.insertMessage(message, true);
            return true;
        }
        return false;
    }

}
