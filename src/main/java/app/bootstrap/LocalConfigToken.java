/*
 * Captures the AppSettings type for the JSON parsing in LocalConfigLoader.
 */
package app.bootstrap;

import com.google.gson.reflect.TypeToken;

import app.session.AppSettings;

public final class LocalConfigToken extends TypeToken<AppSettings> {
}
