/*
 * Handles Firebase Cloud Messaging messages. A data payload carrying targetActivity becomes a
 * local notification whose title, body, channel and optional extras come from the payload, and the
 * resulting notification id is added to IdCache. A target starting with the app package is
 * resolved to a class first; if it lies outside the package or cannot be loaded, the notification
 * is built from the target name instead. New tokens are reported to the Rong push manager and
 * stored in PreferenceStore.
 */
package com.dorravel.tumi.services;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorravel.tumi.R;

import app.cache.IdCache;
import app.cache.PreferenceStore;
import app.ring.NotificationHelper;

import common.ext.BundleUtils;
import app.data.converter.json.JsonHelper;
import lib.common.event.EventBusHelper;
import lib.common.util.Logger;

import kotlin.text.StringsKt;

import io.rong.push.PushManager;
import io.rong.push.PushType;

import java.util.Map;

public final class FcmServices extends FirebaseMessagingService {
    public final String tag = "FcmServices";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check data payload of FCM message.
        Map<String, String> data = remoteMessage.getData();
        if (!data.isEmpty()) {
            Bundle extras;
            String body;
            String title;
            NotificationHelper notificationHelper;
            int notificationId;
            String channelId;


            EventBusHelper.tag(tag).a("Message data payload: " + remoteMessage.getData());
            // Data without targetActivity is only logged and shows no notification.
            boolean containsTarget = data.containsKey("targetActivity");
            if (containsTarget) {
                String target = data.get("targetActivity");
                String extraString = data.get("extras");
                if (extraString != null) {
                    Object parsed = null;
                    try {
                        // Extras should be a JSON object of string values; a parse failure leaves
                        // parsed null.
                        parsed = JsonHelper.fromJson(extraString,
                                new StringMapTypeToken().getType());
                    } catch (Exception e) {
                        // Unparsable extras are left out
                    }
                    // A parsed map becomes the extras Bundle; a null map, from JSON null or a
                    // failed parse, means the notification carries no extras.
                    Map<String, String> extraMap = (Map<String, String>) parsed;
                    extras = extraMap != null ? BundleUtils.toBundle(extraMap) : null;
                } else {
                    extras = null;
                }
                if (target != null) {
                    try {
                        String packageName = AppUtils.getAppPackageName();
                        // Classes of this app are opened by class, anything else by its name
                        boolean shown = false;
                        // Class.forName throws for a name that does not load, which leaves shown
                        // false and sends the target to the name-based path.
                        if (StringsKt.startsWith(target, packageName, false)) {
                            try {
                                Class<?> targetClass = Class.forName(target);
                                notificationHelper = NotificationHelper.INSTANCE;
                                Integer smallIcon = R.mipmap.ic_launcher_round;
                                title = data.get("title");
                                body = data.get("body");
                                // The shared counter is raised before each notification, so each
                                // gets a new id; a counter of 5 gives id 6.
                                notificationHelper.setNotificationId(notificationHelper.getNotificationId() + 1);
                                notificationId = notificationHelper.getNotificationId();
                                channelId = data.get("channelId");
                                // A payload without channelId uses the "other" channel.
                                if (channelId == null) {
                                    channelId = "other";
                                }
                                NotificationHelper.showNotification(this, smallIcon,
                                        R.drawable.notify_icon, title, null, body, 1,
                                        null, null,
                                        notificationId, channelId, extras, false, true,
                                        targetClass);
                                // Set only after showNotification returns, so any exception in
                                // this block falls through to the name-based path.
                                shown = true;
                            } catch (Exception e3) {
                                // Falls back to the class name below
                            }
                        }

                        // Reached for targets outside the package and for package targets whose
                        // class load or notification failed; the target string is passed on
                        // unchanged.
                        if (!shown) {
                            notificationHelper = NotificationHelper.INSTANCE;

                            title = data.get("title");
                            body = data.get("body");
                            notificationHelper.setNotificationId(notificationHelper.getNotificationId() + 1);
                            notificationId = notificationHelper.getNotificationId();
                            channelId = data.get("channelId");
                            if (channelId == null) {
                                channelId = "other";
                            }

                            NotificationHelper.showNotificationByName(this,
                                    R.mipmap.ic_launcher_round, R.drawable.notify_icon, title,
                                    null, body,
                                    1, null, null, notificationId, null, channelId, extras,
                                    false, true, target);
                        }
                        // Reads back the counter, which holds the id assigned last, so the id just
                        // shown is the one recorded.
                        IdCache.ids.add(NotificationHelper.INSTANCE.getNotificationId());
                    } catch (Exception e) {
                        // Any failure while building the notification is logged with its message
                        // and dropped.
                        EventBusHelper.d(e.getMessage());
                    }
                }
            }
        }

        // Check is message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.Printer printer = EventBusHelper.tag(tag);
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            printer.a("Message Notification Body: "
                    + (notification == null ? null : notification.getBody()));
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        EventBusHelper.d("new token = " + s);
        // Tells the Rong push manager the FCM token changed, then stores the new token.
        PushManager.getInstance().onTokenRefresh(this, PushType.GOOGLE_FCM);
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        preferenceStore.setFcmToken(s);
    }
}
