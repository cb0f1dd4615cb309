/*
 * A view model that wraps the RechargeManager for purchases. Building it fetches the manager,
 * starts its data source and keeps the manager's loading LiveData as purchaseState. purchase
 * launches an in-app flow for one SKU, and onCleared disconnects billing.
 */
package app.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import core.common.viewmodel.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public class PurchaseViewModel extends BaseViewModel {
    public final Lazy billingClient = LazyKt.lazy(BillingClientFactory.INSTANCE);

    public final LiveData<Boolean> purchaseState;

    public final void releaseBilling() {
        getBillingClient().disconnectBilling();
    }

    public PurchaseViewModel() {
        // The lazy is resolved here, in the constructor, so the data source is running before the
        // loading LiveData is taken from that same manager.
        getBillingClient().startDataSource();
        purchaseState = getBillingClient().getLoadingLiveData();
    }

    public final RechargeManager getBillingClient() {
        return (RechargeManager) billingClient.getValue();
    }

    public final LiveData<Boolean> getPurchaseState() {
        return purchaseState;
    }

    /**
     * 发起内购
     * @param activity Activity
     * @param skuId String
     */
    public final void purchase(Activity activity, String skuId) {
        getBillingClient().launchInAppPurchase(activity, skuId);
    }

    /**
     * @param enable Boolean
     */
    public final void setDebugMode(boolean enable) {
        getBillingClient().setPendingDisconnect(enable);
    }

    @Override
    public void onCleared() {
        releaseBilling();
        super.onCleared();
    }


}
