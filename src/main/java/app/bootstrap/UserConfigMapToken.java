/*
 * Captures HashMap<String, ChatTokens> for Gson parsing of the per-user config map.
 */
package app.bootstrap;

import com.google.gson.reflect.TypeToken;

import app.session.ChatTokens;

import java.util.HashMap;

public final class UserConfigMapToken extends TypeToken<HashMap<String, ChatTokens>> {
}
