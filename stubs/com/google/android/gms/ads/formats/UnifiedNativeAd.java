// Stand-in for the Google Mobile Ads SDK (no network): a native ad; the test ads have only a headline.
package com.google.android.gms.ads.formats;

/**
 * Abstract in the SDK; constructed directly here.
 */
public class UnifiedNativeAd {
    private final String headline;

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
