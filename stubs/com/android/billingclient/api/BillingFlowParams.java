// Stand-in for Play Billing 3.x (not served here): the product a purchase flow is for.
package com.android.billingclient.api;

public final class BillingFlowParams {
    SkuDetails skuDetails;
    String oldSku;
    String oldPurchaseToken;
    int prorationMode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class ProrationMode {
        public static final int IMMEDIATE_WITHOUT_PRORATION = 3;

        private ProrationMode() {
        }
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int mode) {
            params.prorationMode = mode;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            params.oldPurchaseToken = purchaseToken;
            return this;
        }

        /**
         * This stub builds without any check, unlike Play Billing, which throws
         * IllegalArgumentException when no SkuDetails was set.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
