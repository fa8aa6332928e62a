// Stand-in for the Play Billing client (no Play Store): an owned product.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    final String sku;
    final String type;

    Purchase(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    /**
     * Purchases exist here only once paid.
     */
    public int getPurchaseState() {
        // This is a fixed value here; the library's Purchase can also report PENDING.
        return PurchaseState.PURCHASED;
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
