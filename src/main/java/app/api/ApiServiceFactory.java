/*
 * Zero-argument Kotlin function that ApiClient's lazy holder calls to build the ApiService. It
 * uses the current base URL, the app's Gson converter and a fresh client from ApiClient.
 * validateEagerly(false) defers checking each interface method until its first call.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.net.converter.GsonConverterFactory;

import retrofit2.Retrofit;

public final class ApiServiceFactory extends Lambda<ApiService> implements Function0<ApiService> {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public ApiServiceFactory() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return new Retrofit.Builder().baseUrl(ApiClient.getBaseUrl()).addConverterFactory(GsonConverterFactory.create()).validateEagerly(false).client(ApiClient.getClient(ApiClient.instance)).build().create(ApiService.class);
    }
}
