// Stand-in for the Google Mobile Ads SDK (no network): its internal error logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzaym {
    private zzaym() {
    }

    public static void zzc(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
