/*
 * Keeps one process-wide holder of ad state, reached through Instance(), that screens share. It
 * holds two native-ad lists capped at five, one for the status list and one for the saved list,
 * and two interstitials that reload themselves after each close. It also holds the two
 * detail-screen counters and the promo banner list. Native ads are reported to whichever listener
 * is registered when each ad arrives. Promo banners are swapped in on the main thread before their
 * listener is told. The check and show methods do nothing useful until the matching load method
 * has been called and its ad has finished loading.
 */
package com.meldelio.ym.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.meldelio.ym.model.PromoBannerModel;
import com.meldelio.ym.servicehelper.ServiceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the app's ads: native ads for the status list and the saved list, the save and delete
 * interstitials, the detail screen's save/delete counters and the promo banners.
 */
public class CustomAdHalper {
    private static final String TAG = "CustomAdHalper";
    private static final int NATIVE_AD_COUNT = 5;
    /**
     * volatile so the double-checked lock in Instance() never publishes a partly built object.
     */
    private static volatile CustomAdHalper instance;

    /**
     * The getters hand out these lists themselves, so screens see ads as they are added. ArrayList
     * is not synchronized, so adding and reading must happen on the same thread.
     */
    private final ArrayList<UnifiedNativeAd> addLoadedAdsForMainScreen = new ArrayList<>();
    private final ArrayList<UnifiedNativeAd> addLoadedAdsForSaved = new ArrayList<>();
    /**
     * One listener per screen. Setting another replaces the old one, and with null set, arrivals
     * are only stored.
     */
    private DelegateHelper.NewAdFoundDelegate refrashListerForMainScreen;
    private DelegateHelper.NewAdFoundDelegate refrashListerForSaved;
    private InterstitialAd interstitialAdForSavedStatus;
    private InterstitialAd interstitialAdForDeleteStatus;
    /**
     * Only the setters change these counters; callers do the counting.
     */
    private int detailCount;
    private int detailCountForDelete;
    private final ArrayList<PromoBannerModel> arrPromoBanner = new ArrayList<>();
    private DelegateHelper.PromoBannerLoadedListerner promoBannerListerner;

    public static CustomAdHalper Instance() {
        // The unlocked first check skips synchronization once the instance exists. The locked
        // second check stops two threads from both creating it.
        if (instance == null) {
            synchronized (CustomAdHalper.class) {
                if (instance == null) instance = new CustomAdHalper();
            }
        }
        return instance;
    }

    public ArrayList<UnifiedNativeAd> getAddLoadedAdsForMainScreen() {
        return addLoadedAdsForMainScreen;
    }

    public ArrayList<UnifiedNativeAd> getAddLoadedAdsForSaved() {
        return addLoadedAdsForSaved;
    }

    public void setRefrashListerForMainScreen(DelegateHelper.NewAdFoundDelegate listener) {
        refrashListerForMainScreen = listener;
    }

    public void setRefrashListerForSaved(DelegateHelper.NewAdFoundDelegate listener) {
        refrashListerForSaved = listener;
    }

    public void loadGoogleAdForMainScreen(Activity activity) {
        loadNativeAds(activity, Const.Companion.Instance().getGoogleNativeStatusList(), addLoadedAdsForMainScreen, false);
    }

    public void loadGoogleAdForSaved(Activity activity) {
        loadNativeAds(activity, Const.Companion.Instance().getGoogleNativeSavedList(), addLoadedAdsForSaved, true);
    }

    /**
     * Asks for the ads the list still lacks; each arrival is added and reported to the screen's
     * listener of that moment, and allAdsLoaded follows once the list holds five.
     */
    private void loadNativeAds(Activity activity, String adUnitId, ArrayList<UnifiedNativeAd> ads, boolean forSaved) {
        // For example, with 3 ads already held, missing is 2 and only two are requested; with 5
        // held, nothing is requested.
        int missing = NATIVE_AD_COUNT - ads.size();
        if (missing <= 0) return;
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(ad -> {
                    // Guards against overfill when load calls overlap. If two calls each ask for 2
                    // while 3 are held, four ads may arrive, but only the first two are kept.
                    if (ads.size() >= NATIVE_AD_COUNT) return;
                    ads.add(ad);
                    // The listener is read at arrival, not at request time, so a screen that
                    // registers after calling load still receives later ads.
                    DelegateHelper.NewAdFoundDelegate listener = forSaved ? refrashListerForSaved : refrashListerForMainScreen;
                    if (listener != null) {
                        listener.newAddFound(ad);
                        // Fires only on the arrival that makes the count exactly five, and only if
                        // a listener is set at that moment. If the fifth ad arrives with no
                        // listener, allAdsLoaded is never sent for that list.
                        if (ads.size() == NATIVE_AD_COUNT) listener.allAdsLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.w(TAG, "Native ad failed: " + adError.getMessage());
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), missing);
    }

    public void loadInterstitialAdForSavedStatus(Activity activity) {
        // Each call builds a new InterstitialAd and replaces the field, discarding any previous
        // one even if it had finished loading.
        interstitialAdForSavedStatus = loadInterstitialAd(activity, Const.Companion.Instance().getGooglenterstitialSavedStatus());
    }

    public void loadInterstitialAdForDeleteStatus(Activity activity) {
        interstitialAdForDeleteStatus = loadInterstitialAd(activity, Const.Companion.Instance().getGooglenterstitialDeleteStatus());
    }

    /**
     * Once the ad is closed the same InterstitialAd loads the next one.
     */
    private InterstitialAd loadInterstitialAd(Activity activity, String adUnitId) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close keeps an ad coming for the next show without the caller
                // loading again. A failed load is only logged and is not retried here.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.w(TAG, "Interstitial failed: " + adError.getMessage());
            }
        });
        // The first load starts at once. isLoaded stays false until it completes, so check returns
        // false in the meantime.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    public boolean checkInterstitialAdForSavedStatus() {
        // False before the load method has ever been called, while a load is in flight, and after
        // a failed load.
        return interstitialAdForSavedStatus != null && interstitialAdForSavedStatus.isLoaded();
    }

    public boolean checkInterstitialAdForDeleteStatus() {
        return interstitialAdForDeleteStatus != null && interstitialAdForDeleteStatus.isLoaded();
    }

    public void showInterstitialAdForSavedStatus() {
        // Silently does nothing when no ad is ready, so callers that need a different path must
        // use the check method first.
        if (checkInterstitialAdForSavedStatus()) interstitialAdForSavedStatus.show();
    }

    public void showInterstitialAdForDeleteStatus() {
        if (checkInterstitialAdForDeleteStatus()) interstitialAdForDeleteStatus.show();
    }

    public int getDetailCount() {
        return detailCount;
    }

    public void setDetailCount(int detailCount) {
        this.detailCount = detailCount;
    }

    public int getDetailCountForDelete() {
        return detailCountForDelete;
    }

    public void setDetailCountForDelete(int detailCountForDelete) {
        this.detailCountForDelete = detailCountForDelete;
    }

    public ArrayList<PromoBannerModel> getArrPromoBanner() {
        return arrPromoBanner;
    }

    public void setonPromobannerListerner(DelegateHelper.PromoBannerLoadedListerner listener) {
        promoBannerListerner = listener;
    }

    /**
     * Fetches promo.json (a JSON array of {link, image, bgColor}); a good answer replaces the
     * banners on the main thread and tells the listener, anything else leaves them as they were.
     */
    public void loadPromoBanner() {
        ServiceHelper.Companion.Instance().PromoBannerApi().promoBanenr().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // A non-success status or an empty body returns early, leaving the current banners
                // and the listener untouched.
                if (!response.isSuccessful() || body == null) return;
                final ArrayList<PromoBannerModel> banners = new ArrayList<>();
                try {
                    // body.string() reads the whole body. A read error or malformed JSON both end
                    // in the catch below.
                    JSONArray array = new JSONArray(body.string());
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws if any element is not an object, which abandons the
                        // whole batch rather than skipping that item.
                        JSONObject item = array.getJSONObject(i);
                        PromoBannerModel model = new PromoBannerModel();
                        // isNull is true for a missing key as well as for a JSON null, and either
                        // case leaves the field null; getString alone would throw on a missing
                        // key.
                        model.setLink(item.isNull("link") ? null : item.getString("link"));
                        model.setImage(item.isNull("image") ? null : item.getString("image"));
                        model.setBgColor(item.isNull("bgColor") ? null : item.getString("bgColor"));
                        banners.add(model);
                    }
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "Promo banners not read", e);
                    return;
                }
                // Parsing fills a separate list, and only the swap and notification are posted to
                // the main looper. An empty array still clears the banners and notifies the
                // listener.
                new Handler(Looper.getMainLooper()).post(() -> {
                    arrPromoBanner.clear();
                    arrPromoBanner.addAll(banners);
                    if (promoBannerListerner != null) promoBannerListerner.onPromoBannerLoaded();
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only logged. The banners keep their previous contents, and
                // the listener is not called.
                Log.w(TAG, "Promo banners not loaded", t);
            }
        });
    }
}
