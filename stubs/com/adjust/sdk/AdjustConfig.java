// Stand-in for the Adjust SDK's AdjustConfig (not served here).
package com.adjust.sdk;

import android.content.Context;

/**
 * Keeps the token, environment and log level and ignores the context and allowSuppressLogLevel,
 * whereas Adjust needs that flag true before SUPRESS can silence its logs.
 */
public final class AdjustConfig {
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;

    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
