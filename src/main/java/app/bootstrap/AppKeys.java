/*
 * Holds two fixed string keys assigned in the static block; the Companion exposes only appCode
 * through getAppCode, and apiKey is reachable solely as the public static field.
 */
package app.bootstrap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppKeys {
    public static final Companion Companion = new Companion(null);
    public static final String apiKey;
    public static final String appCode;

    static {
        apiKey = "YOUR_API_SECRET";
        appCode = "YOUR_APP_KEY";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getAppCode() {
            return AppKeys.appCode;
        }

    }
}
