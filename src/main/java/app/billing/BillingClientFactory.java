package app.billing;

import i.d0.c.a_2;
import i.d0.d.n_2;

/**
 * Supplies the RechargeManager returned by its companion's getInstance with default arguments.
 */
public final class BillingClientFactory extends n_2<RechargeManager> implements a_2<RechargeManager> {
    public static final BillingClientFactory INSTANCE = new BillingClientFactory();

    public BillingClientFactory() {
        super(0);
    }

    @Override
    public final RechargeManager invoke() {
        // Mask 1 makes the first parameter take its default, so the null passed is ignored.
        return RechargeManager.Companion.getInstance$default(RechargeManager.Companion, null, 1, null);
    }
}
