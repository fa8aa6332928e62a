// Stand-in for the Play Billing client (no Play Store): a product on sale.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    final String type;
    private final String description;

    /**
     * The library's SkuDetails is built from a JSON string; this stub takes three plain fields.
     */
    SkuDetails(String sku, String type, String description) {
        this.sku = sku;
        this.type = type;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public String getDescription() {
        return description;
    }
}
