/*
 * OkHttp interceptor whose behaviour depends on static settings that configure writes, and
 * ApiClient.createClient calls configure before adding it. Each call is passed through unchanged.
 * When enableCache is true, the method, URL, headers and bodies of the request and response are
 * copied into a CaptureEntity row.
 */
package app.api;

import com.alletro.interceptor.internal.db.CaptureEntity;
import com.alletro.interceptor.internal.db.DBManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class CacheInterceptor implements Interceptor {
    
    public static Listener listener;
    public static boolean enableCache;
    public static boolean forceCache;
    public static WeakHashMap<String, ?> pendingRequests = new WeakHashMap();
    public static WeakHashMap<String, WeakReference<Call>> responseCache = new WeakHashMap();

    /**
     * Used to decode the request body bytes into text.
     */
    public static Charset charset = Charset.forName("UTF-8");

    public interface Listener {
    }

    /**
     * Overwrites all three settings together; they are static, so every CacheInterceptor instance
     * sees the new values.
     */
    public static void configure(boolean forceCache2, boolean enableCache2, Listener listener2) {
        enableCache = enableCache2;
        listener = listener2;
        forceCache = forceCache2;
    }

    /**
     * Passes the call on unchanged. While enableCache is set, the request and its response are
     * stored in the NetCache database that the capture screen lists.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CaptureEntity capture = new CaptureEntity();
        // Taken before proceed, so the timestamp marks when the call started, not when the
        // response arrived.
        capture.timestamp = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // Checked after the response returns, so a configure call made while the request was in
        // flight still decides whether this call is stored.
        if (enableCache) {
            capture.requestMethod = request.method();
            capture.requestUrl = request.url().toString();
            capture.requestHeader = request.headers().toString();
            // Requests without a body, such as a plain GET, leave requestParams unset.
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                capture.requestParams = buffer.readString(charset);
            }
            capture.responseStatus = String.valueOf(response.code());
            capture.responseHeader = response.headers().toString();
            // peekBody copies the bytes without consuming the response, so the caller can still
            // read the body. Long.MAX_VALUE sets no size cap, so the whole body is buffered in
            // memory.
            capture.responseBody = response.peekBody(Long.MAX_VALUE).string();
            // Runs on the calling thread, so the response is returned only after the row is
            // inserted.
            DBManager.getInstance().getNetCacheDao().insert(capture);
        }
        return response;
    }
}
