// Stand-in for Play Billing 3.x's BillingClient (not served here): connects at once, answers from
// BillingStandIn's catalogue and owned purchases, and delivers every answer on the main thread.
// A purchase flow is paid only when a test called BillingStandIn.pay for its SKU; otherwise it
// ends USER_CANCELED (ITEM_UNAVAILABLE for a SKU the catalogue lacks).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;
    /** Bumped by each start and end, so a setup still queued after endConnection is dropped. */
    private int connection;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        BillingStandIn.packageName = context.getPackageName();
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        int started = ++connection;
        main.post(() -> {
            if (started == connection) {
                ready = true;
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        connection++;
        ready = false;
    }

    /**
     * Answers OK for every feature name once ready, whereas Play Billing reports
     * FEATURE_NOT_SUPPORTED where the device or account lacks the feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return ready ? result(BillingResponseCode.OK, "") : disconnected();
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return ready ? new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), BillingStandIn.owned(skuType))
                : new Purchase.PurchasesResult(disconnected(), null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        main.post(() -> {
            if (ready) {
                detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""),
                        BillingStandIn.details(params.skuType, params.skus));
            } else {
                detailsListener.onSkuDetailsResponse(disconnected(), null);
            }
        });
    }

    /**
     * Returns OK at once and ignores the activity: no purchase screen is shown, and the outcome
     * arrives only through the posted listener call.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            main.post(() -> listener.onPurchasesUpdated(disconnected(), null));
            return disconnected();
        }
        String sku = params.skuDetails.getSku();
        BillingResult outcome;
        Purchase purchase = null;
        if (!BillingStandIn.inCatalogue(sku)) {
            outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
        } else if (BillingStandIn.owns(sku)) {
            outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
        } else if (BillingStandIn.takePayment(sku)) {
            if (params.oldPurchaseToken != null && !params.oldPurchaseToken.isEmpty()) {
                BillingStandIn.consume(params.oldPurchaseToken);
            }
            purchase = BillingStandIn.own(params.skuDetails.getType(), sku);
            outcome = result(BillingResponseCode.OK, "");
        } else {
            outcome = result(BillingResponseCode.USER_CANCELED, "User canceled the purchase");
        }
        Purchase bought = purchase;
        main.post(() -> listener.onPurchasesUpdated(outcome,
                bought == null ? null : Collections.singletonList(bought)));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        main.post(() -> consumeListener.onConsumeResponse(!ready ? disconnected()
                : BillingStandIn.consume(params.purchaseToken) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned"), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(!ready ? disconnected()
                : BillingStandIn.acknowledge(params.purchaseToken) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned")));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Accepts a null listener, where Play Billing's builder throws. A null listener here fails
         * only later, when a purchase result is posted to it.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
