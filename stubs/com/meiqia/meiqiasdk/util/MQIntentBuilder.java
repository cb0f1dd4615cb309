// Stand-in for the Meiqia customer-service SDK (not served here): builds the Intent of its chat
// screen, which is not part of this build, carrying the client's id and details as extras.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public final class MQIntentBuilder {
    public static final String ACTION_CONVERSATION = "com.meiqia.meiqiasdk.CONVERSATION";
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(ACTION_CONVERSATION).setPackage(context.getPackageName());
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra("clientInfo", clientInfo);
        return this;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
