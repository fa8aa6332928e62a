/*
 * Gathers the app's store link, folder name and ad unit IDs as fixed strings, reached through one
 * lazily created shared instance.
 */
package com.meldelio.ym.utils

class Const {

    /**
     * Despite its name, this is a direct store page link.
     */
    val BIT_LY_LINK = "https://play.google.com/store/apps/details?id=com.meldelio.ym"

    val APP_DIR = "Status Downloader"


    val googleBannerDetailBanner = "YOUR_BANNER_DETAIL_AD_UNIT_ID"


    //list native
    val googleNativeStatusList = "YOUR_NATIVE_STATUS_LIST_AD_UNIT_ID"
    val googleNativeSavedList = "YOUR_NATIVE_SAVED_LIST_AD_UNIT_ID"

    //interstitial
    val googlenterstitialSavedStatus = "YOUR_INTERSTITIAL_SAVED_STATUS_AD_UNIT_ID"
    val googlenterstitialDeleteStatus = "YOUR_INTERSTITIAL_DELETE_STATUS_AD_UNIT_ID"


    companion object {
        @Volatile
        private var _instance: Const? = null
        /**
         * Declared nullable, but never returns null.
         */
        fun Instance(): Const? {
            // The first call creates the instance under the class lock, and later calls return
            // that same object.
            if (_instance == null) {
                synchronized(Const::class.java) { _instance = Const() }
            }
            return _instance
        }
    }
}
