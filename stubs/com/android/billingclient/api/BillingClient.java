// Stand-in for the Play Billing client (no Play Store): answers from PlayStoreStandIn, calling its
// listeners on the main thread. A purchase flow ends without paying (USER_CANCELED).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here; the library's builder uses it to reach the Play Store
        // service.
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(() -> {
            int responseCode = PlayStoreStandIn.getSetupResponseCode();
            ready = responseCode == BillingResponseCode.OK;
            listener.onBillingSetupFinished(new BillingResult(responseCode, ready ? "" : "Billing setup failed"));
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null);
        return new Purchase.PurchasesResult(BillingResponseCode.OK, PlayStoreStandIn.purchases(skuType));
    }

    public void queryPurchaseHistoryAsync(final String skuType, final PurchaseHistoryResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onPurchaseHistoryResponse(disconnected(), null);
                return;
            }
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            for (Purchase purchase : PlayStoreStandIn.purchases(skuType)) {
                records.add(new PurchaseHistoryRecord(purchase.sku));
            }
            listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), records);
        });
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(disconnected(), null);
                return;
            }
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""),
                    PlayStoreStandIn.products(params.getSkusList(), params.getSkuType()));
        });
    }

    /**
     * The flow starts (OK) and the user leaves it without paying.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        if (params.skuDetails == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "SkuDetails must be set");
        }
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The body is empty here, while in the library build throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
