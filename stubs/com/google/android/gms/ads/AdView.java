// Stand-in for the Google Mobile Ads SDK (no network): a banner view; each load is answered on the
// main thread with a text banner "Test ad: <ad unit id>".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The ad size and the ad unit ID can both be set again here; the SDK's AdView throws
     * IllegalStateException on a second set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Every load succeeds in this stub, so onAdFailedToLoad is never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            float density = getResources().getDisplayMetrics().density;
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("Test ad: " + adUnitId);
            removeAllViews();
            addView(text, new LayoutParams((int) (adSize.getWidth() * density),
                    (int) (adSize.getHeight() * density), Gravity.CENTER));
            Log.i("Ads", "Banner ad loaded: " + adUnitId);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /** Drops the banner and its listener; a load still pending then ends unanswered. */
    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
