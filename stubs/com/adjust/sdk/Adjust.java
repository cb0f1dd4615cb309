// Stand-in for the Adjust attribution SDK (not served here): events and sessions go to the log,
// unless the config's log level is SUPRESS; nothing is sent anywhere.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static AdjustConfig config;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        log("started in " + adjustConfig.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        log("event " + event);
    }

    public static void onResume() {
        log("session resumed");
    }

    public static void onPause() {
        log("session paused");
    }

    private static synchronized void log(String message) {
        if (config != null && config.logLevel != LogLevel.SUPRESS) {
            Log.d("Adjust", message);
        }
    }
}
