package app.data.converter.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads and writes JSON with one shared Gson.
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    /** Parses json into type; null json gives null. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
