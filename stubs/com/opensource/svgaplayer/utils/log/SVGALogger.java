// Stand-in for the SVGA player's log switch (not served here).
package com.opensource.svgaplayer.utils.log;

public final class SVGALogger {
    private static boolean logEnabled;

    private SVGALogger() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
