/*
 * Kotlin Function0 singleton that returns the RechargeManager obtained for the "subs" key.
 * SubscriptionViewModel hands it to LazyKt.lazy.
 */
package app.viewmodel;

import app.billing.RechargeManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BillingProvider extends Lambda<RechargeManager> implements Function0<RechargeManager> {
    public static final BillingProvider INSTANCE = new BillingProvider();

    public BillingProvider() {
        super(0);
    }

    @Override
    public final RechargeManager invoke() {
        return RechargeManager.Companion.getInstance("subs");
    }
}
