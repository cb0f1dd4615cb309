// Stand-in for the Facebook SDK (not served here): keeps its settings.
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stores the settings only; nothing reads them or sets anything up.
 */
public final class FacebookSdk {
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);
    private static boolean initialized;
    private static boolean debugEnabled;

    private FacebookSdk() {
    }

    public static synchronized void fullyInitialize() {
        initialized = true;
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
