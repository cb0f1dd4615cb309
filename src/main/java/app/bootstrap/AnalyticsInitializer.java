/*
 * Brings up the Facebook SDK in one step: the static init forwards to Companion.init, which fully
 * initializes the SDK, turns debug mode off and adds App Events logging behaviour.
 */
package app.bootstrap;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnalyticsInitializer {
    public static final Companion Companion = new Companion(null);

    public static void init() { Companion.init(); }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void init() {
            initSdk();
        }

        public final void initSdk() {
            FacebookSdk.fullyInitialize();
            FacebookSdk.setIsDebugEnabled(false);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

    }
}
