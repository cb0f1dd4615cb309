/*
 * Gives the UI access to a RechargeManager for subscriptions. It starts the manager's data source,
 * exposes two of its LiveData streams, launches subscription purchases and disconnects billing
 * when the ViewModel is cleared.
 */
package app.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.billing.RechargeManager;

import core.common.viewmodel.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionViewModel extends BaseViewModel {
    public final Lazy billingLazy;
    public final LiveData<Boolean> subscribedLiveData;
    public final MutableLiveData<Boolean> subscribedMutable;

    public SubscriptionViewModel() {
        // The lazy is forced right away, so the manager exists and its data source is started
        // before the LiveData fields are read from it. onCleared can therefore always reach an
        // initialized manager through getBilling.
        Lazy lazyBilling = LazyKt.lazy(BillingProvider.INSTANCE);
        this.billingLazy = lazyBilling;
        ((RechargeManager) lazyBilling.getValue()).startDataSource();
        // subscribedLiveData is the manager's loading stream and subscribedMutable is its pending
        // stream.
        this.subscribedLiveData = ((RechargeManager) lazyBilling.getValue()).getLoadingLiveData();
        this.subscribedMutable = ((RechargeManager) lazyBilling.getValue()).getPendingLiveData();
    }

    public final RechargeManager getBilling() {
        return (RechargeManager) this.billingLazy.getValue();
    }

    public final LiveData<Boolean> getSubscribedLiveData() {
        return this.subscribedLiveData;
    }

    public final MutableLiveData<Boolean> getSubscribedMutable() {
        return this.subscribedMutable;
    }

    public final void purchase(Activity activity, String skuId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        // The activity is passed through because launchSubscriptionPurchase needs it to start the
        // purchase flow.
        getBilling().launchSubscriptionPurchase(activity, skuId);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        getBilling().disconnectBilling();
    }
}
