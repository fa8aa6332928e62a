/*
 * Holds one MainActivityRepo for the view model's lifetime and forwards the billing check and the
 * billing-client lookup to it, so the repository outlives activity configuration changes.
 */
package com.meldelio.ym.activitys.mainactivity

import android.content.Context
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient

class MainViewModel :ViewModel(){
    private val mainActivityRepo: MainActivityRepo
    init {
        mainActivityRepo= MainActivityRepo()
    }
    fun getBillingClient(): BillingClient ?{
        return mainActivityRepo.getBillingClient()
    }
    fun checkForIAP(context: Context, billingJobDelegate: MainActivityRepo.OnBillingJobCompleteDelegate){
        mainActivityRepo.setUpBillingClient(context,billingJobDelegate)

    }
}
