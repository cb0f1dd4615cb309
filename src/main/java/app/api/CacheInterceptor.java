package app.api;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Interceptor;

public class CacheInterceptor implements Interceptor {
    
    /**
     * These settings are static, so every instance shares them.
     */
    public static Listener listener;
    public static boolean enableCache;
    public static boolean forceCache;
    /**
     * Keys are held weakly: an entry drops out once nothing else holds its String key. Cached
     * calls are also held only through WeakReference.
     */
    public static WeakHashMap<String, ?> pendingRequests = new WeakHashMap();
    public static WeakHashMap<String, WeakReference<Call>> responseCache = new WeakHashMap();

    public static Charset charset = Charset.forName("UTF-8");

    public interface Listener {
    }

    public static void configure(boolean forceCache2, boolean enableCache2, Listener listener2) {
        enableCache = enableCache2;
        listener = listener2;
        forceCache = forceCache2;
    }
}
