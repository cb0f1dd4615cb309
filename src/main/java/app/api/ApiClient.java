/*
 * Builds the app's single Retrofit ApiService on first use. The first getApiService call runs
 * ApiServiceFactory under a lock. That factory pairs baseUrl with an OkHttpClient from
 * createClient, and later calls get the cached service back.
 */
package app.api;

import app.net.converter.SignatureInterceptor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ApiClient {
    /**
     * Read only when the lazy service is first built, so a new value set after that does not reach
     * the existing service.
     */
    public static String baseUrl = "https://api.chatapp.example/app/";
    /**
     * In SYNCHRONIZED mode, concurrent first callers wait on one lock, and once the factory
     * returns a value every caller gets that same instance.
     */
    public static final Lazy apiServiceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiServiceFactory.INSTANCE);
    public static final ApiClient instance = new ApiClient();

    public static final OkHttpClient getClient(ApiClient apiClient) {
        return apiClient.createClient();
    }

    public static final String getBaseUrl() {
        return baseUrl;
    }

    public final OkHttpClient createClient() {
        // Sets CacheInterceptor's shared static flags before each client build: capturing on,
        // forcing off.
        configureCache();
        OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // All three timeouts are 10000 ms, or 10 s. CacheInterceptor is added after
        // SignatureInterceptor, so it receives the request as SignatureInterceptor passes it on
        // down the chain.
        return builder.connectTimeout(10000, timeUnit).readTimeout(10000, timeUnit).writeTimeout(10000, timeUnit).addInterceptor(new SignatureInterceptor()).addInterceptor(new CacheInterceptor()).build();
    }

    public final ApiService getApiService() {
        Object value = apiServiceLazy.getValue();
        // Throws if the lazy holder produced null instead of a service.
        Intrinsics.checkNotNullExpressionValue(value, "<get-apiService>(...)");
        return (ApiService) value;
    }

    public final void configureCache() {
        CacheInterceptor.configure(false, true, new DefaultListener());
    }
}
