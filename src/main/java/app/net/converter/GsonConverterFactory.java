/*
 * Supplies Retrofit with Gson-backed converters. For each declared request or response type, it
 * asks the one shared Gson instance for a TypeAdapter and wraps it in a GsonRequestBodyConverter
 * or a GsonResponseBodyConverter. As a result, every converter built by one factory uses the same
 * Gson configuration.
 */
package app.net.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.POST;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Rejects a null Gson with a NullPointerException whose message is "gson == null"; the public
     * constructor makes no such check.
     */
    public static GsonConverterFactory create(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        // Logs only annotations whose type is exactly POST; the loop has no effect on the
        // converter that is returned.
        for(Annotation annotation:methodAnnotations){
            if(annotation.annotationType()== POST.class)
                Log.e("GsonConverterFactory", "requestBodyConverter: "+annotation.toString() );
        }

        Log.e("GsonConverterFactory", "requestBodyConverter: "+methodAnnotations.toString() );
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        StringBuilder annotationBuilder = new StringBuilder();
        // Nothing is appended to the builder, so the suffix handed to the response converter is
        // always the empty string.
        return new GsonResponseBodyConverter<>(gson, type, adapter, annotationBuilder.toString());
    }
}
