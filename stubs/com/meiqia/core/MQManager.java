// Stand-in for the Meiqia SDK's manager (not served here): keeps the debug switch.
package com.meiqia.core;

public final class MQManager {
    private static boolean debugMode;

    private MQManager() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
