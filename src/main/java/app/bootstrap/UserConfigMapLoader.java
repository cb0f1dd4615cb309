/*
 * Serves as the lazy initializer for AppConfigStore.userConfigMap: it loads the userConfig JSON
 * into a map from user id to ChatTokens.
 */
package app.bootstrap;

import app.session.ChatTokens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lib.common.util.GsonUtils;

import java.util.HashMap;

public final class UserConfigMapLoader extends Lambda<HashMap<String, ChatTokens>> implements Function0<HashMap<String, ChatTokens>> {
    public static final UserConfigMapLoader INSTANCE = new UserConfigMapLoader();

    public UserConfigMapLoader() {
        super(0);
    }

    @Override
    public final HashMap<String, ChatTokens> invoke() {
        String str = "";
        String string = AppConfigStore.INSTANCE.getMmkv().getString("userConfig", str);
        // A missing value becomes an empty string and a null parse result becomes an empty map;
        // unlike LocalConfigLoader, this code does not catch parse exceptions.
        if (string != null) {
            str = string;
        }
        HashMap<String, ChatTokens> hashMap = (HashMap<String, ChatTokens>) GsonUtils.fromJson(str, new UserConfigMapToken().getType());
        return hashMap == null ? new HashMap<>() : hashMap;
    }
}
