// Stand-in for the Play Billing client (no Play Store): the store that BillingClient answers from.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts empty: no products, no purchases, connections succeed.
 * registerProduct(sku, type, description): offers a product (type BillingClient.SkuType.SUBS or
 * INAPP); querySkuDetailsAsync lists the registered products asked for.
 * addPurchase(sku): for tests only; the user now owns that registered product, so queryPurchases
 * and queryPurchaseHistoryAsync of its type report it. A purchase flow never adds one.
 * setSetupResponseCode(code): every later startConnection answers with that
 * BillingClient.BillingResponseCode (e.g. BILLING_UNAVAILABLE) until it is set back to OK.
 * reset(): back to the start.
 */
public final class PlayStoreStandIn {
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static int setupResponseCode = BillingClient.BillingResponseCode.OK;

    private PlayStoreStandIn() {
    }

    public static synchronized void registerProduct(String sku, String type, String description) {
        products.put(sku, new SkuDetails(sku, type, description));
    }

    public static synchronized void addPurchase(String sku) {
        SkuDetails product = products.get(sku);
        if (product == null) throw new IllegalArgumentException("No product registered as " + sku);
        purchases.add(new Purchase(sku, product.type));
    }

    public static synchronized void setSetupResponseCode(int responseCode) {
        setupResponseCode = responseCode;
    }

    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        setupResponseCode = BillingClient.BillingResponseCode.OK;
    }

    static synchronized int getSetupResponseCode() {
        return setupResponseCode;
    }

    static synchronized List<Purchase> purchases(String type) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.type.equals(type)) result.add(purchase);
        }
        return result;
    }

    static synchronized List<SkuDetails> products(List<String> skus, String type) {
        List<SkuDetails> result = new ArrayList<>();
        for (SkuDetails product : products.values()) {
            if (skus.contains(product.getSku()) && product.type.equals(type)) result.add(product);
        }
        return result;
    }
}
