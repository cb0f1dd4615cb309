package io.message.chat.db.manager;

import android.net.Uri;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.rong.imlib.model.MessageContent;

/**
 * Room type converter that stores a message body as the JSON of its fields, with its class name
 * under "@class" so that it is read back as the same kind. Uris are kept as their strings.
 */
public final class ContentConverter {
    private static final String CLASS_KEY = "@class";

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new TypeAdapter<Uri>() {
                @Override
                public void write(JsonWriter out, Uri value) throws IOException {
                    out.value(value == null ? null : value.toString());
                }

                @Override
                public Uri read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return Uri.parse(in.nextString());
                }
            })
            .create();

    @TypeConverter
    public String encode(MessageContent content) {
        if (content == null) return null;
        JsonObject json = GSON.toJsonTree(content).getAsJsonObject();
        json.addProperty(CLASS_KEY, content.getClass().getName());
        return json.toString();
    }

    /** A body whose class is gone or does not parse gives null. */
    @TypeConverter
    public MessageContent decode(String text) {
        if (text == null) return null;
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            Class<?> type = Class.forName(json.remove(CLASS_KEY).getAsString());
            return (MessageContent) GSON.fromJson(json, type);
        } catch (RuntimeException | ClassNotFoundException e) {
            return null;
        }
    }
}
