/*
 * Serves as the lazy initializer for AppConfigStore.localConfigHolder: it reads the JSON stored
 * under localConfig and parses it into AppSettings.
 */
package app.bootstrap;

import app.session.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.data.converter.json.JsonHelper;

public final class LocalConfigLoader extends Lambda<AppSettings> implements Function0<AppSettings> {
    public static final LocalConfigLoader INSTANCE = new LocalConfigLoader();

    public LocalConfigLoader() {
        super(0);
    }

    @Override
    public final AppSettings invoke() {
        String string = AppConfigStore.INSTANCE.getMmkv().getString("localConfig", "");
        Object parsed = null;
        if (string != null) {
            // Any parse exception is swallowed, and a null or failed parse yields a new default
            // AppSettings, so this never returns null.
            try {
                parsed = JsonHelper.fromJson(string, new LocalConfigToken().getType());
            } catch (Exception ignored) {
            }
        }
        AppSettings appSettings = (AppSettings) parsed;
        return appSettings == null ? new AppSettings() : appSettings;
    }
}
