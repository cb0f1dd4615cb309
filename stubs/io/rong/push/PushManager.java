// Stand-in for RongCloud push's io.rong.push.PushManager: takes the news of a new push token; no
// push service is reached.
package io.rong.push;

import android.content.Context;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void onTokenRefresh(Context context, PushType type) {
    }
}
