/*
 * Prepares the application process: multidex is installed in attachBaseContext, ahead of onCreate,
 * and onCreate publishes the running instance, starts the mobile ads SDK with a request
 * configuration naming one test device, and installs a StrictMode VM policy.
 */
package com.meldelio.ym

import android.app.Application
import android.content.Context
import android.os.StrictMode
import androidx.multidex.MultiDex
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class ApplicationClass : Application() {

    companion object {
        @get:Synchronized
         var instance: ApplicationClass? = null

        /**
         * Returns the same object as instance, so it stays null until onCreate has run.
         */
        val context: Context?
            get() = instance

    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MobileAds.initialize(this) {}
        val testDeviceIds = listOf("C8F63646B9F16A7A596793C3138D8892")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)


        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    interface AdLoadedDelegate {
        fun onAdLoaded()
    }
}
