// Stand-in for the Meiqia customer-service SDK's settings (not served here): kept, and the app key
// registered at once; the chat screen that would use them is not in the build.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public final class MQConfig {
    private static String appKey;

    private MQConfig() {
    }

    public static void init(Context context, String key, OnInitCallback callback) {
        appKey = key;
        if (callback != null) {
            callback.onSuccess(context.getPackageName());
        }
    }

    /** The chat screen's look. */
    public static final class ui {
        public static MQTitleGravity titleGravity = MQTitleGravity.LEFT;
        public static int titleBackgroundResId;
        public static int titleTextColorResId;
        public static int rightChatBubbleColorResId;
        public static int rightChatTextColorResId;
        public static int leftChatBubbleColorResId;
        public static int leftChatTextColorResId;

        private ui() {
        }

        public enum MQTitleGravity {
            LEFT,
            CENTER
        }
    }
}
