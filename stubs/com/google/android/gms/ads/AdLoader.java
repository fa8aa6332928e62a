// Stand-in for the Google Mobile Ads SDK (no network): every native ad load is answered on the
// main thread with a test ad whose headline is "Test ad: <ad unit id>".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Answers with count ads, each in its own main-thread message.
     */
    public void loadAds(AdRequest request, int count) {
        // Every load succeeds here, and any count is answered; the SDK may call onAdFailedToLoad
        // and returns at most five ads.
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            handler.post(() -> {
                UnifiedNativeAd ad = new UnifiedNativeAd("Test ad: " + adUnitId);
                Log.i("Ads", "Native ad loaded: " + adUnitId);
                if (nativeAdListener != null) nativeAdListener.onUnifiedNativeAdLoaded(ad);
                if (adListener != null) adListener.onAdLoaded();
            });
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
