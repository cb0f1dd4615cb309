// Stand-in for the Play Store behind Play Billing 3.x (not served here): the SKU catalogue and the
// purchases this device owns, shared by every BillingClient of the process. Nothing is ever paid
// on its own: a purchase flow ends USER_CANCELED unless a test's own call to pay(sku) came first.
package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingStandIn {
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final Set<String> payments = new HashSet<>();
    /** Owned purchases by token, each with its SKU type. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final Map<String, String> ownedTypes = new LinkedHashMap<>();
    private static int orders;
    static String packageName = "";

    private BillingStandIn() {
    }

    /** Test hook: puts a product (type BillingClient.SkuType.*) in the store's catalogue. */
    public static synchronized void addSku(String type, String sku, String price) {
        try {
            catalogue.put(sku, new SkuDetails(new JSONObject().put("productId", sku).put("type", type)
                    .put("price", price).toString()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test hook: the next purchase flow for this catalogue SKU is paid. */
    public static synchronized void pay(String sku) {
        payments.add(sku);
    }

    /** Test hook: this device already owns the product, bought and not yet acknowledged. */
    public static synchronized Purchase own(String type, String sku) {
        try {
            String token = UUID.randomUUID().toString();
            Purchase purchase = signed(new JSONObject()
                    .put("orderId", String.format("GPA.0000-%04d", ++orders))
                    .put("packageName", packageName).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("acknowledged", false).toString());
            owned.put(token, purchase);
            ownedTypes.put(token, type);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: empties the catalogue, the pending payments and the owned purchases. */
    public static synchronized void reset() {
        catalogue.clear();
        payments.clear();
        owned.clear();
        ownedTypes.clear();
    }

    /** The store stand-in signs with no key: its signature is the Base64 SHA-256 digest of the JSON. */
    private static Purchase signed(String json) throws JSONException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return new Purchase(json, Base64.getEncoder().encodeToString(digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<SkuDetails> details(String type, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && details.getType().equals(type)) {
                found.add(details);
            }
        }
        return found;
    }

    static synchronized boolean inCatalogue(String sku) {
        return catalogue.containsKey(sku);
    }

    static synchronized boolean takePayment(String sku) {
        return payments.remove(sku);
    }

    static synchronized boolean owns(String sku) {
        for (Purchase purchase : owned.values()) {
            if (purchase.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /** Test hook too: the purchases of this SKU type the device owns (consumed ones are gone). */
    public static synchronized List<Purchase> owned(String type) {
        List<Purchase> found = new ArrayList<>();
        for (Map.Entry<String, Purchase> entry : owned.entrySet()) {
            if (type.equals(ownedTypes.get(entry.getKey()))) {
                found.add(entry.getValue());
            }
        }
        return found;
    }

    /** A consumed purchase is owned no more, so it can be bought again. */
    static synchronized boolean consume(String token) {
        ownedTypes.remove(token);
        return owned.remove(token) != null;
    }

    static synchronized boolean acknowledge(String token) {
        Purchase purchase = owned.get(token);
        if (purchase == null) {
            return false;
        }
        try {
            owned.put(token, signed(new JSONObject(purchase.getOriginalJson()).put("acknowledged", true).toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
