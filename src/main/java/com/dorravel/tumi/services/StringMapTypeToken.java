/*
 * Carries the string-map generic type that Gson needs to parse FCM extras.
 */
package com.dorravel.tumi.services;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
