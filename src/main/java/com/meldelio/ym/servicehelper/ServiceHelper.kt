/*
 * Keeps one shared instance that loads the native library and builds a Retrofit client whose base
 * URL comes from native code. PromoBannerApi turns that client into an ExtraServices proxy whose
 * call fetches promo.json, relative to that URL, as a raw body. priUrl calls native code again on
 * every read.
 */
package com.meldelio.ym.servicehelper

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

class ServiceHelper {
    var promoBannerRetrofit: Retrofit
    fun PromoBannerApi(): ExtraServices {
        return promoBannerRetrofit.create(ExtraServices::class.java)
    }

    interface ExtraServices {
        @GET(GET_PROMO_BANNER)
        fun promoBanenr(): Call<ResponseBody>
    }

    val priUrl: String
        get() = getPri()

    companion object {
        @Volatile
        private var _instance: ServiceHelper? = null
        private const val GET_PROMO_BANNER = "promo.json"
        // Declared nullable, but never returns null.
        fun Instance(): ServiceHelper? {
            if (_instance == null) {
                synchronized(ServiceHelper::class.java) { _instance = ServiceHelper() }
            }
            return _instance
        }
    }

    private external fun getPromo(): String
    private external fun getPri(): String

    init {
        // Must run before getPromo, since the external methods are bound from this library.
        System.loadLibrary("native-lib")
        promoBannerRetrofit = Retrofit.Builder().baseUrl(getPromo()).build()
    }
}
