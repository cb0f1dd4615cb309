/*
 * A zero-argument function that returns the running TumiApplication from requireInstance.
 * TumiAppHolder hands its shared INSTANCE to a lazy, so the lookup runs only on first access.
 */
package app.base;

import com.dorravel.tumi.base.TumiApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppLazyInitializer extends Lambda<TumiApplication> implements Function0<TumiApplication> {

    public static final AppLazyInitializer INSTANCE = new AppLazyInitializer();

    public AppLazyInitializer() {
        super(0);
    }

    @Override
    public TumiApplication invoke() {
        return TumiApplication.requireInstance();
    }
}
