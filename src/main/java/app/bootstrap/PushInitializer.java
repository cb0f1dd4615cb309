/*
 * Sets up push delivery at startup: JPush first, then Firebase, through the static init and
 * Companion.initAll. Each service's device identifier is stored in PreferenceStore once it is
 * available. The JPush id is stored at once, and the FCM token later, from an asynchronous
 * completion callback.
 */
package app.bootstrap;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorravel.tumi.R;

import app.base.TumiAppHolder;
import app.cache.PreferenceStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PushInitializer {
    public static final Companion Companion = new Companion(null);

    public static void init() { Companion.initAll(); }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void initAll() {
            initJPush();
            initFirebase();
        }

        public final void initJPush() {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(TumiAppHolder.getApp());
            // Replaces the default notification builder so JPush notifications show the app's
            // notify_icon in the status bar.
            BasicPushNotificationBuilder basicPushNotificationBuilder = new BasicPushNotificationBuilder(TumiAppHolder.getApp());
            basicPushNotificationBuilder.statusBarDrawable = R.drawable.notify_icon;
            basicPushNotificationBuilder.notificationFlags = 17;
            basicPushNotificationBuilder.notificationDefaults = 7;
            JPushInterface.setDefaultPushNotificationBuilder(basicPushNotificationBuilder);
            String registrationId = JPushInterface.getRegistrationID(TumiAppHolder.getApp());
            // A null id throws here, which also stops initAll before initFirebase runs.
            Intrinsics.checkNotNullExpressionValue(registrationId, "registrationID");
            // A blank registration id means none is available yet, so the stored id is left as it
            // is rather than overwritten with blank.
            if (!StringsKt.isBlank(registrationId)) {
                PreferenceStore.INSTANCE.setJPushId(registrationId);
            }
        }

        public final void initFirebase() {
            // Any failure in Firebase setup is caught and only printed, so startup carries on
            // without Firebase.
            try {
                FirebaseApp.initializeApp(TumiAppHolder.getApp());
                FirebaseAnalytics.getInstance(TumiAppHolder.getApp()).setAnalyticsCollectionEnabled(true);
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(it -> handleTokenResult(it));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Runs when the token fetch completes; on failure nothing is stored and any FCM token
         * saved earlier stays.
         */
        public static final void handleTokenResult(Task<String> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (!it.isSuccessful()) {
                return;
            }
            String token = it.getResult();
            PreferenceStore.INSTANCE.setFcmToken(token);
        }

    }
}
