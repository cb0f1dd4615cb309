/*
 * A Kotlin no-argument function object whose invoke returns the shared RechargeManager instance.
 * PurchaseViewModel hands INSTANCE to LazyKt.lazy, so the manager is fetched on its first use.
 */
package app.billing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BillingClientFactory extends Lambda<RechargeManager> implements Function0<RechargeManager> {
    public static final BillingClientFactory INSTANCE = new BillingClientFactory();

    public BillingClientFactory() {
        super(0);
    }

    @Override
    public final RechargeManager invoke() {
        // The SKU type takes its default (in-app).
        return RechargeManager.Companion.getInstance();
    }
}
