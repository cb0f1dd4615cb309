/*
 * Empty CacheInterceptor.Listener that ApiClient hands to configure; it adds no behaviour.
 */
package app.api;

public final class DefaultListener implements CacheInterceptor.Listener {
    public DefaultListener() {
    }

}
