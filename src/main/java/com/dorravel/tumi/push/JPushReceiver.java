/*
 * Receives JPush events and acts on four of them. Custom JSON messages trigger an action chosen by
 * their messageType. Arriving notifications for call invitations have their ids saved in IdCache.
 * Opened notifications bring an already running app to the front, and the registration id is
 * stored in PreferenceStore.
 */
package com.dorravel.tumi.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.AppUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.billing.RechargeManager;
import app.cache.IdCache;
import app.cache.PreferenceStore;
import app.model.UserStatus;
import app.session.UserTask;
import app.session.UserSession;

import lib.common.cache.MessageCacheManager;
import lib.common.event.EventBusHelper;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

public final class JPushReceiver extends JPushMessageReceiver {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onMessage(Context context, CustomMessage message) {
        // Logs the raw message before parsing, so malformed payloads still appear in the log.
        EventBusHelper.tag("JPushReceiver").a(message.toString());
        String content = message.message;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Messages without messageType, or with a type not handled below, do nothing.
            if (jsonObject.has("messageType")) {
                String type = jsonObject.getString("messageType");
                if (type != null) {
                    switch (type) {
                        case "renew_vip": {
                            // Gets the manager for "subs" and sets pending disconnect on it before
                            // starting its data source, so the flag is already in place when the
                            // data source starts.
                            RechargeManager manager = RechargeManager.Companion.getInstance("subs");
                            manager.setPendingDisconnect(true);
                            manager.startDataSource();
                            break;
                        }
                        case "userDataChange": {
                            UserTask.Companion.refreshUser();
                            break;
                        }
                        case "userStatusDisturb": {
                            // Updates the stored user to do-not-disturb first and only then posts
                            // the same status value as a string on the UserStatusDisturb channel.
                            UserSession.updateUserWith(UpdateUserInfoAction.INSTANCE);
                            LiveEventBus.get("UserStatusDisturb")
                                    .post(String.valueOf(UserStatus.DoNotDisturb.INSTANCE.getValue()));
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed and the message is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage cpushMessage) {
        super.onNotifyMessageArrived(context, cpushMessage);
        int notificationId = cpushMessage.notificationId;

        Log.d("JPushReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
        String message = cpushMessage.notificationContent;
        // Only non-empty notification texts announcing a video invitation or a voice invitation
        // are tracked.
        if (!TextUtils.isEmpty(message)) {
            if (StringsKt.contains(message, "发来一条视频邀请", false)
                    || StringsKt.contains(message, "发来一条语音邀请", false)) {
                // Adds the id to IdCache.ids, the same store FcmServices adds its notification ids
                // to.
                IdCache.ids.add(notificationId);
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage cpushMessage) {
        Log.d("JPushReceiver", "[MyReceiver] 用户点击打开了通知");

        try {
            // With the app in the foreground the open is consumed here and the default handling in
            // super is skipped.
            if (MessageCacheManager.isForeground()) {
                return;
            }
            // A running app in the background is brought up through its launch intent in a new
            // task; when the app is not running, or a check throws, super handles the open.
            if (MessageCacheManager.isRunning()) {
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(AppUtils.getAppPackageName());
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(launchIntent);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onNotifyMessageOpened(context, cpushMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        EventBusHelper.tag("JPushReceiver").a("onRegister: " + s);
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        // Saves the registration id given by JPush into PreferenceStore.
        preferenceStore.setJPushRegistrationId(s);
    }

    /**
     * Empty holder; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
