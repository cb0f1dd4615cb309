/*
 * Sends analytics events to several SDKs through the INSTANCE singleton. Plain actions go to
 * Facebook App Events and Firebase, while sign-ups go to Firebase and AppsFlyer with the
 * registration method attached.
 */
package app.bootstrap;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.TumiAppHolder;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"MissingPermission"})
public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public final void logEvent(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // A new logger is created on each call, and the same action name is then sent to Firebase
        // with no parameters.
        AppEventsLogger.Companion.newLogger(TumiAppHolder.getApp()).logEvent(action);
        FirebaseAnalytics.getInstance(TumiAppHolder.getApp()).logEvent(action, (Bundle) null);
    }

    public final void logSignUp(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Bundle bundle = new Bundle();
        // The same sign-up type becomes Firebase's method parameter and AppsFlyer's
        // af_registration_method value.
        bundle.putString("method", type);
        FirebaseAnalytics.getInstance(TumiAppHolder.getApp()).logEvent("sign_up", bundle);
        AppsFlyerLib.getInstance().logEvent(TumiAppHolder.getApp(), "af_complete_registration", MapsKt.mapOf(TuplesKt.to("af_registration_method", type)));
    }
}
