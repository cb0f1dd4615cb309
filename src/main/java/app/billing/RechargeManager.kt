/*
 * Drives Google Play Billing for one product type and reports progress through LiveData. A caller
 * opens the connection with startDataSource. Once setup succeeds, the purchases already owned are
 * queried and passed to processPurchases, which PurchasesListener also feeds when a purchase flow
 * returns. Unacknowledged purchases are verified with the app server and reported to analytics.
 * In-app items are then consumed and other types acknowledged, with loadingLiveData wrapping the
 * work and resultLiveData or pendingLiveData posted afterwards. oldSku and oldPurchaseToken carry
 * the last seen subscription from processing to launchSubscriptionPurchase, which uses them to
 * replace it.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.base.TumiAppHolder
import app.bootstrap.AdjustTracker
import app.bootstrap.AnalyticsTracker
import app.model.PayVerify
import app.session.UserSession
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.jeremyliao.liveeventbus.LiveEventBus
import common.log.ALogger
import lib.common.ext.globalScope
import lib.common.util.hasItems
import common.util.isValid
import lib.common.ext.launchSafely
import common.coroutine.ktx.launchTask
import lib.common.util.GsonUtils
import core.common.util.withIo
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as its own BillingClientStateListener, so every connection attempt reports back to
 * onBillingSetupFinished or onBillingServiceDisconnected on this instance. skuType decides which
 * purchase list is queried and whether valid purchases are consumed or acknowledged. Any value
 * other than INAPP queries subscriptions.
 */
class RechargeManager(private val skuType: String = BillingClient.SkuType.INAPP) :
    BillingClientStateListener {

    companion object {
        /**
         * Builds a new manager on every call rather than returning a shared one, so each caller
         * gets its own billing client, LiveData and recorded subscription. JvmOverloads lets Java
         * callers omit the type.
         */
        @JvmOverloads
        fun getInstance(skuType: String = BillingClient.SkuType.INAPP): RechargeManager =
            RechargeManager(skuType)
    }

    /**
     * Built on first access, which startDataSource, either launch method or disconnectBilling
     * triggers. Pending purchases are enabled, and purchase updates go to PurchasesListener, which
     * holds this manager only through a weak reference.
     */
    private val playStoreBillingClient: BillingClient by lazy {
        BillingClient.newBuilder(TumiAppHolder.getApp())
            .enablePendingPurchases()
            .setListener(PurchasesListener(this))
            .build()
    }

    // 用户点击购买后显示加载框，等待结果返回后关闭
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        // Starts as false, so an observer that attaches before any purchase sees the indicator
        // hidden.
        MutableLiveData<Boolean>().apply { value = false }
    }

    /**
     * Posted true from the completion block of a consumption run, or when processPurchases finds
     * nothing to handle for INAPP; this class never posts false to it.
     */
    val resultLiveData = MutableLiveData<Boolean>()
    /**
     * Posted true once handleRestoredPurchases has gone through its list.
     */
    val pendingLiveData = MutableLiveData<Boolean>()

    /**
     * When the caller sets this, the connection is ended after a consumption run completes or when
     * processPurchases finds no unacknowledged purchase.
     */
    var pendingDisconnect = false


    /**
     * Bridges consumeAsync to the suspended consumePurchase: OK resumes with true, and any other
     * code resumes with false and logs a warning. A continuation may be resumed only once, so a
     * second callback on the same instance would throw.
     */
    private class ConsumeCallback(private val continuation: Continuation<Boolean>) : ConsumeResponseListener{
        override fun onConsumeResponse(
            billingResult: BillingResult,
            purchaseToken: String
        ) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
                ALogger.tag("RechargeManager")
                    .warn(billingResult.debugMessage)
            }
        }
    }

    /**
     * Ends the Play connection; isReady is then false, so a later connectToPlayBilling starts a
     * new connection attempt.
     */
    fun disconnectBilling() {
        playStoreBillingClient.endConnection()
        Log.d("RechargeManager", "startDataSourceConnections")
    }

    /**
     * Returns true only for OK. A disconnected service triggers a reconnect and reports false, so
     * queryPurchases2 skips subscriptions this time and depends on the next onBillingSetupFinished
     * to query again.
     */
    private fun isSubscriptionSupported2(): Boolean {
        val billingResult =
            playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ->
                // 每次重连检查订阅是否支持
                connectToPlayBilling()
            BillingClient.BillingResponseCode.OK ->
                succeeded = true
            else ->
                ALogger.tag("RechargeManager")
                    .warn("isSubscriptionSupported() error: ${billingResult.debugMessage}")
        }
        return succeeded
    }

    /**
     * Last subscription product and token recorded by processPurchases, handleRestoredPurchases or
     * a successful acknowledgement; onSubsDetails passes them to setOldSku.
     */
    private var oldSku: String? = ""
    private var oldPurchaseToken: String? = ""


    private fun reconnect() {
        connectToPlayBilling()
    }

    /**
     * Reconnects immediately on every disconnect, with no delay or limit on attempts.
     */
    override fun onBillingServiceDisconnected() {
        ALogger.tag("RechargeManager").debug("onBillingServiceDisconnected")
        reconnect()
    }

    /**
     * Only a successful setup queries existing purchases; every failure code is just logged, and
     * nothing here retries.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                ALogger.tag("RechargeManager").debug("onBillingSetupFinished successfully")
                queryPurchases2()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                ALogger.tag("RechargeManager").debug("RechargeManager", billingResult.debugMessage)
            else ->
                ALogger.tag("RechargeManager").debug("RechargeManager", billingResult.debugMessage)
        }
    }

    /**
     * Suspends until ConsumeCallback reports whether Play consumed the purchase token.
     */
    private suspend fun consumePurchase(purchase: Purchase) = suspendCoroutine<Boolean> { continuation ->
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        playStoreBillingClient.consumeAsync(consumeParams, ConsumeCallback(continuation))
    }

    /**
     * Runs the items one after another in a global coroutine. Each is verified with the server on
     * the IO dispatcher, reported to Adjust and to trackRechargeSuccess, then consumed. If
     * verification or tracking throws, the catch skips that item's consume, so it stays
     * unconsumed, and the loop moves on. The completion block then hides loading, applies
     * pendingDisconnect and posts the result.
     */
    private fun consumeInAppPurchasesAsync(purchases: List<Purchase>) {
        ALogger.tag("RechargeManager").debug("handleConsumablePurchasesAsync called")
        globalScope().launchSafely(block = {
            loadingLiveData.postValue(true)
            purchases.forEach { item ->
                ALogger.tag("RechargeManager").debug("handleConsumablePurchasesAsync foreach it is $item")
                try {
                    val payVerifyInfo = withIo {
                        ApiClient.instance.apiService.payVerify(
                            item.signature,
                            item.originalJson, UserSession.getUserId(), AppUtils.getAppPackageName()
                        )
                    }

                    // Revenue comes from the server's payMoney, in USD, falling back to 0.0 when
                    // it is null.
                    val adjustEvent = AdjustEvent("<adjust_consume_event_token>")
                    //calculate revenue
                    adjustEvent.setRevenue(payVerifyInfo.payMoney?.toDouble() ?: 0.0, "USD")
                    adjustEvent.setOrderId(item.orderId)

                    Adjust.trackEvent(adjustEvent)

                    // When payMoney is valid, this sends a second Adjust event with its own token,
                    // so one purchase can produce two Adjust events.
                    trackRechargeSuccess(payVerifyInfo, item.orderId)

                    // Consume the purchase asynchronously.
                    consumePurchase(item)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }, completeBlock = {
            loadingLiveData.postValue(false)
            if (pendingDisconnect) {
                disconnectBilling()
            }
            resultLiveData.postValue(true)
        })
    }

    // 已经提交过1次就不用再提交了
    private fun handleRestoredPurchases(purchases: List<Purchase>?) {
        // Null and empty lists return before the loading indicator is shown.
        if (purchases == null || !purchases.hasItems()) {
            return
        }
        // Only the first purchase updates oldSku and oldPurchaseToken here, and only when it is
        // PURCHASED; each successful acknowledgement below overwrites them again.
        val firstPurchase = purchases.first()
        if (firstPurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            oldSku = firstPurchase.sku
            oldPurchaseToken = firstPurchase.purchaseToken
        }
        loadingLiveData.postValue(true)
        // Items are handled in order. acknowledgeNonConsumablePurchase suspends, so one
        // acknowledgement finishes before the next verification starts, and a throwing
        // verification skips only that item's acknowledgement.
        globalScope().launchTask {
            purchases.forEach {
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged) {
                    // Grant entitlement to the user because they have an active subscription.
                    try {
                        val payVerify = withIo {
                            ApiClient.instance.apiService
                                .payVerify(
                                    it.signature,
                                    it.originalJson, UserSession.getUserId(), AppUtils.getAppPackageName()
                                )
                        }
                        AdjustTracker.trackEvent("<adjust_subscription_event_token>")
                        acknowledgeNonConsumablePurchase(it)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
            }
            // Posted after the loop whatever each item's outcome, then the loading indicator is
            // hidden.
            pendingLiveData.postValue(true)
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Receives the results of flows started by launchInAppPurchase or launchSubscriptionPurchase.
     * The weak reference keeps the client's listener from holding the manager; once the manager is
     * collected, every manager call in these branches is skipped.
     */
    class PurchasesListener(manager: RechargeManager) :
        PurchasesUpdatedListener {
        val managerRef: WeakReference<RechargeManager> = WeakReference(manager)

        override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: List<Purchase>?
        ) {
            ALogger.tag("RechargeManager").debug("收到订单状态变化 code = ${billingResult.responseCode}")
            ALogger.tag("RechargeManager").debug("purchases = ${GsonUtils.toJson(purchases)}")
            when (billingResult.responseCode) {
                // Reconnects and hides the loading indicator; the interrupted purchase is not
                // relaunched here.
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    managerRef.get()?.connectToPlayBilling()
                    managerRef.get()?.loadingLiveData?.postValue(false)
                }
                BillingClient.BillingResponseCode.OK -> {
                    // An OK result with a null list posts nothing. Otherwise, the list becomes a
                    // set so duplicate entries are processed once.
                    if (purchases != null) {
                        managerRef.get()?.processPurchases(purchases.toSet()) ?: return
                    }
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    ALogger.tag("RechargeManager")
                        .debug("ITEM_ALREADY_OWNED ${billingResult.debugMessage}")
                    // Shows Play's debug message to the user as a short toast.
                    ToastUtils.showShort(billingResult.debugMessage)
                    managerRef.get()?.loadingLiveData?.postValue(false)
                }
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    ALogger.tag("RechargeManager")
                        .error("Item is not owned by the user")
                    managerRef.get()?.loadingLiveData?.postValue(false)
                }
                else -> {
                    managerRef.get()?.loadingLiveData?.postValue(false)
                    ALogger.tag("RechargeManager")
                        .warn("billingResult.responseCode = ${billingResult.responseCode}  message = ${billingResult.debugMessage}")
                }
            }
        }
    }


    /**
     * Sorts purchases by state. PURCHASED items that are not yet acknowledged are collected, and
     * acknowledged ones are ignored. PENDING and any other state only record the sku and token,
     * and only when skuType is SUBS. Example: for INAPP with one acknowledged and one
     * unacknowledged PURCHASED item, only the second is consumed.
     */
    private fun processPurchases(purchases: Set<Purchase>) {
        val validPurchases = HashSet<Purchase>(purchases.size)
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    validPurchases.add(purchase)
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                ALogger.tag("RechargeManager_pending").json(GsonUtils.toJson(purchase.sku))
                when (skuType) {
                    BillingClient.SkuType.SUBS -> {
                        // Important. NOTE: Make sure to pass in the `oldSkuPurchaseToken` when handling PENDING subs.
                        oldSku = purchase.sku
                        oldPurchaseToken = purchase.purchaseToken
                    }
                }
            } else {
                when (skuType) {
                    BillingClient.SkuType.SUBS -> {
                        oldSku = purchase.sku
                        oldPurchaseToken = purchase.purchaseToken
                    }
                }
            }
        }

        if (validPurchases.hasItems()) {
            // 消耗品
            when (skuType) {
                BillingClient.SkuType.INAPP -> consumeInAppPurchasesAsync(validPurchases.toList())
                else -> {
                    // Reached only for types other than INAPP. SUBS purchases are acknowledged
                    // only, while any other type is both consumed and passed to
                    // handleRestoredPurchases.
                    if (skuType != BillingClient.SkuType.SUBS) {
                        consumeInAppPurchasesAsync(validPurchases.toList())
                    }
                    handleRestoredPurchases(validPurchases.toList())
                }
            }
        } else {
            // 没有待处理的订单，解绑服务
            if (pendingDisconnect) {
                disconnectBilling()
            }
            // Subscriptions post nothing when there is nothing to acknowledge.
            if (skuType == BillingClient.SkuType.INAPP) {
                // 没有可消耗的商品
                resultLiveData.postValue(true)
            }
        }
    }

    /**
     * Reports a verified recharge. When payMoney passes isValid, the same amount goes to Firebase,
     * AppsFlyer and Adjust in USD, and that check is what the non-null assertions depend on. A
     * firstPay of "y" logs the first-payment event. A repeat of "n" broadcasts userMoney on the
     * RechargeMoney bus and stores it in UserSession; any other repeat value leaves the balance
     * untouched.
     */
    @SuppressLint("MissingPermission")
    private fun trackRechargeSuccess(payVerifyInfo: PayVerify, item: String) {
        if (payVerifyInfo.payMoney.isValid()) {
            FirebaseAnalytics.getInstance(TumiAppHolder.getApp()).logEvent("Recharge_success",
                Bundle().apply {
                    putDouble(FirebaseAnalytics.Param.VALUE, payVerifyInfo.payMoney!!.toDouble())
                    putString(FirebaseAnalytics.Param.CURRENCY, "USD")
                })
            AppsFlyerLib.getInstance().logEvent(
                TumiAppHolder.getApp(), "af_purchase",
                mapOf(
                    "af_currency" to "USD",
                    "af_revenue" to payVerifyInfo.payMoney
                )
            )

            val adjustEvent = AdjustEvent("<adjust_recharge_event_token>")
            //calculate revenue
            adjustEvent.setRevenue(payVerifyInfo.payMoney!!.toDouble(), "USD")
            adjustEvent.setOrderId(item)
            Adjust.trackEvent(adjustEvent)
        }
        if ("y" == payVerifyInfo.firstPay) {
            AnalyticsTracker.INSTANCE.logEvent("First_paid_success")
        }
        if ("n" == payVerifyInfo.repeat) {
            LiveEventBus.get<Int?>("RechargeMoney")
                .post(payVerifyInfo.userMoney)
            UserSession.setUserMoney(payVerifyInfo.userMoney)
        }
    }


    /**
     * Entry point for callers: it opens the connection, and a successful setup then processes the
     * purchases already owned.
     */
    fun startDataSource() {
        Log.d("RechargeManager", "startDataSourceConnections")
        reconnect()
    }


    /**
     * Suspends until Play answers the acknowledgement. On OK the purchase becomes the recorded
     * oldSku and oldPurchaseToken and the coroutine resumes with true; otherwise it resumes with
     * false and logs the debug message.
     */
    private suspend fun acknowledgeNonConsumablePurchase(purchase: Purchase) = suspendCoroutine<Boolean> {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()


        playStoreBillingClient.acknowledgePurchase(
            acknowledgePurchaseParams,
            object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        oldSku = purchase.sku
                        oldPurchaseToken = purchase.purchaseToken
                        // Grant entitlement to the user.
                        it.resume(true)
                    } else {
                        // Handle error response from Google Play
                        it.resume(false)
                        ALogger.tag("RechargeManager")
                            .error("acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}")
                    }
                }
            })
    }

    /**
     * Starts a connection only when the client is not ready and returns true in that case, or
     * false when it is already connected. Exceptions from startConnection are swallowed, so a
     * failed start still returns true.
     */
    private fun connectToPlayBilling(): Boolean {
        ALogger.tag("RechargeManager").debug("connectToPlayBillingService")
        if (!playStoreBillingClient.isReady) {
            try {
                playStoreBillingClient.startConnection(this@RechargeManager)
            } catch (e: Exception) {
            }
            return true
        }
        return false
    }

    /**
     * Launch the billing flow. This will launch an external Activity for a result, so it requires
     * an Activity reference.
     *
     * @param activity active activity to launch our billing flow from
     */
    fun launchInAppPurchase(activity: Activity, skuId: String) {
        val skuList: List<String> = listOf(skuId)
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build()

        // Set through value, so this must run on the main thread. It stays true until a purchase
        // result or the details callback clears it.
        loadingLiveData.value = true
        playStoreBillingClient.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            onInAppDetails(activity, billingResult, skuDetailsList)
        }
    }

    private fun onInAppDetails(
        activity: Activity,
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        // An empty or null details list, or a code other than OK or SERVICE_DISCONNECTED, hides
        // loading at the end. On SERVICE_DISCONNECTED it reconnects and returns without
        // relaunching. On OK the flow uses the first details entry, and loading stays true until
        // PurchasesListener or the consumption run clears it.
        if (skuDetailsList.orEmpty().hasItems()) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                connectToPlayBilling()
                return
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList?.get(0) ?: return)
                    .build()
                playStoreBillingClient.launchBillingFlow(activity, flowParams)
                return
            }
        }
        loadingLiveData.value = false
    }

    /**
     * 开通自动订阅
     */
    fun launchSubscriptionPurchase(activity: Activity, skuId: String) {
        val skuList: List<String> = listOf(skuId)
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS).setSkusList(skuList).build()
        loadingLiveData.value = true
        playStoreBillingClient.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            onSubsDetails(skuId, activity, billingResult, skuDetailsList)
        }
    }

    private fun onSubsDetails(
        skuId: String,
        activity: Activity,
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        // Unlike the in-app path, loading is cleared right after the flow is launched, and a
        // disconnected service is not reconnected here.
        if (skuDetailsList.orEmpty().hasItems() &&
            billingResult.responseCode == BillingClient.BillingResponseCode.OK
        ) {
            // The new subscription replaces the recorded one with IMMEDIATE_WITHOUT_PRORATION.
            // When oldSku equals skuId, both arguments are empty strings; otherwise the recorded
            // sku and token are passed, with null turned into an empty string. Example: oldSku
            // "a", token "t" and skuId "b" give setOldSku("a", "t"), while skuId "a" gives
            // setOldSku("", "").
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList?.get(0) ?: return)
                // Construct new BillingFlowParams for this case
                .setReplaceSkusProrationMode(
                    BillingFlowParams.ProrationMode
                        .IMMEDIATE_WITHOUT_PRORATION
                )
                .setOldSku(
                    if (oldSku == skuId) "" else oldSku
                        ?: "", if (oldSku == skuId) "" else oldPurchaseToken ?: ""
                ).build()
            playStoreBillingClient.launchBillingFlow(activity, flowParams)
        }
        loadingLiveData.value = false
    }


    /**
     * If the client is not ready, this reconnects instead, and the next successful setup calls it
     * again. INAPP reads in-app purchases; every other skuType reads subscriptions only when the
     * feature check passes. processPurchases runs even for an empty set, so INAPP callers still
     * receive resultLiveData and pendingDisconnect still applies.
     */
    private fun queryPurchases2() {
        ALogger.tag("RechargeManager").debug("queryPurchasesAsync called")
        if (!playStoreBillingClient.isReady) {
            reconnect()
            return
        }

        val purchasesResult = HashSet<Purchase>()
        when (skuType) {
            BillingClient.SkuType.INAPP -> {
                val result = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
                ALogger.tag("RechargeManager_INAPP").json(GsonUtils.toJson(result.purchasesList))
                result.purchasesList?.let { purchasesResult.addAll(it) }
            }
            else -> {
                if (isSubscriptionSupported2()) {
                    val result =
                        playStoreBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    result.purchasesList?.let { purchasesResult.addAll(it) }
                    ALogger.tag("RechargeManager_SUBS").json(GsonUtils.toJson(result.purchasesList))
                    // If there are subscriptions supported, we add subscription rows as well
                }
            }
        }
        processPurchases(purchasesResult)
    }

}
