/*
 * Starts the Adjust SDK and reports named events to it. The static init and trackEvent wrappers
 * forward to the shared Companion, and initAdjust must run before any event is tracked.
 */
package app.bootstrap;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import app.base.TumiAppHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdjustTracker {
    public static final Companion Companion = new Companion(null);

    public static void init() { Companion.initAdjust(); }

    public static void trackEvent(String action) { Companion.trackEvent(action); }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void trackEvent(String action) {
            Intrinsics.checkNotNullParameter(action, "action");
            // The action string is used directly as the Adjust event token.
            Adjust.trackEvent(new AdjustEvent(action));
        }

        public final void initAdjust() {
            // Builds the config against the application context with the "production" environment,
            // so events are reported as live traffic.
            AdjustConfig adjustConfig = new AdjustConfig(TumiAppHolder.getApp(), "YOUR_ADJUST_APP_TOKEN", "production", true);
            adjustConfig.setLogLevel(LogLevel.SUPRESS);
            Adjust.onCreate(adjustConfig);
        }

    }
}
