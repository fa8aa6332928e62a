// Stand-in for the Play Billing client (no Play Store): one past purchase.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    final String sku;

    PurchaseHistoryRecord(String sku) {
        this.sku = sku;
    }
}
