// Stand-in for the Google Mobile Ads SDK (no network): initialising only records the settings.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    /**
     * Calls the listener on the main thread, as the SDK does once it is ready.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // The context is ignored, and the listener gets no InitializationStatus, unlike in the
        // SDK.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
