// Stand-in for Play Billing 3.x (not served here): the BillingClientStateListener callback.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
