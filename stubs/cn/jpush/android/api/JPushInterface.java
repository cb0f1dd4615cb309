// Stand-in for JPush (not served here): init registers the device at once, with a registration id
// made once and kept in the app's preferences, and tells the app's receiver (ACTION_REGISTRATION_ID
// broadcast to its own package). The actions and extras below are what JPushMessageReceiver reads.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean debugMode;
    private static BasicPushNotificationBuilder notificationBuilder;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = preferences(context);
        if (prefs.getString("registrationId", null) == null) {
            prefs.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
        }
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context)));
    }

    /** Empty until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return preferences(context).getString("registrationId", "");
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
