/*
 * Serializes a value into a JSON request body. The value is written through the Gson TypeAdapter
 * into an in-memory Okio buffer, encoded as UTF-8 and labelled application/json.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE =
            MediaType.Companion.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public final Gson gson;

    public final TypeAdapter<T> adapter;

    @Override
    public RequestBody convert(T value) throws IOException {
        // The whole serialized body is held in memory before the RequestBody is created from its
        // bytes.
        okio.Buffer buffer = new okio.Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this step could miss characters still held by the writer.
        jsonWriter.close();
        return RequestBody.Companion.create(buffer.readByteString(), MEDIA_TYPE);
    }
}
