/*
 * Gives static access to the TumiApplication, which is fetched on the first getApp call and cached
 * after that.
 */
package app.base;

import com.dorravel.tumi.base.TumiApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TumiAppHolder {

    public static final Lazy appLazy = LazyKt.lazy(AppLazyInitializer.INSTANCE);

    public static final TumiApplication getApp() {
        return (TumiApplication) appLazy.getValue();
    }
}
