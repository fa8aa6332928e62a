/*
 * Checks through the Play Billing library whether the user holds a subscription, and reports to a
 * delegate a flag saying whether to show in-app purchase. setUpBillingClient works on an IO
 * coroutine: with no network it warns and reports false; otherwise it builds the client, connects,
 * and on success calls checkForSubOrNot. That check combines cached purchases with a history
 * query, stores the premium flag in MyPreference and reports the result. The client's purchase
 * listener reruns the check after a successful purchase and restarts the app when a subscription
 * is found.
 */
package com.meldelio.ym.activitys.mainactivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.IntentCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.meldelio.ym.ApplicationClass
import com.meldelio.ym.R
import com.meldelio.ym.utils.MyPreference
import com.meldelio.ym.utils.Utils
import java.util.Objects
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainActivityRepo {
    private lateinit var billingClient: BillingClient
    public interface OnBillingJobCompleteDelegate{
        fun onComplete(showIAP: Boolean)
    }

    /**
     * An OK result reruns the subscription check with restart enabled, so a new subscriber
     * relaunches the app. Any other response code shows an error toast, but only when the
     * application instance exists.
     */
    private val purchaseUpdateListener: PurchasesUpdatedListener=object : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                checkForSubOrNot(null,true)
            }
            else{
                ApplicationClass.instance?.let {
                    Utils.Instance()!!.showToast(it,ApplicationClass.instance!!.getString(R.string.subscription_error)) }

            }
        }
    }

     /**
      * queryPurchases reads the cached subscription purchases synchronously, and the history
      * query's response code then gates the decision. OK plus a PURCHASED entry stores premium
      * true, then restarts if shouldRestart, else calls onComplete(false). Every other case stores
      * false and calls onComplete(true). A null delegate, as passed from the purchase listener,
      * simply skips reporting.
      */
     fun checkForSubOrNot(billingJobDelegate: OnBillingJobCompleteDelegate?, shouldRestart: Boolean){
         var purchasesResult=billingClient.queryPurchases("subs")
         val preference:MyPreference?= MyPreference.Instance()
         billingClient.queryPurchaseHistoryAsync("subs",object :PurchaseHistoryResponseListener {
             override fun onPurchaseHistoryResponse(
                 billingResult: BillingResult,
                 list: List<PurchaseHistoryRecord>?
             ) {
                 var isPremuim=false;
                 if(billingResult.responseCode== BillingClient.BillingResponseCode.OK) {
                     // requireNonNull throws if the cached result carries no purchase list.
                     val purchasesList=Objects.requireNonNull(purchasesResult.purchasesList);
                     if (purchasesList.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                         isPremuim=true;
                         if(preference!=null) {
                             preference!!.putBooleanPref(MyPreference.Instance()!!.PREF_IS_PREMIUM, true)
                         }
                         if(shouldRestart)
                             restartApp(ApplicationClass.instance!!)
                         else
                             billingJobDelegate?.onComplete(false)
                     }
                 }
                 // This is also reached when the history query fails, so a failed query stores
                 // non-premium and offers purchase.
                 if (!isPremuim) {
                     if(preference!=null)
                         preference!!.putBooleanPref(MyPreference.Instance()!!.PREF_IS_PREMIUM,false)
                      billingJobDelegate?.onComplete(true)
                 }
             }
         })
    }

    /**
     * Starts the launcher's main activity as a new task, then exits the process with status 0, so
     * the app starts over in a fresh process.
     */
    private fun restartApp(context: Context) {
        val mStartActivity = IntentCompat.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER)
        mStartActivity!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(mStartActivity)
        exitProcess(0)
    }


    /**
     * Acts only for users already stored as premium. It keeps their flag true and posts a toast on
     * the UI thread, picking the internet message or the generic one by isInterNetError.
     * Non-premium users see nothing. The context must be a MainActivity because of the cast.
     */
    private fun showErrorMessageAndContinueWithoutPremium(context: Context, isInterNetError:Boolean){
        val preference= MyPreference.Instance()
        if(preference!=null) {
            val isPremium = preference!!.getBooleanvalue(MyPreference.Instance()!!.PREF_IS_PREMIUM, false)
            if (isPremium!!) {
                val text = context.getString(
                    if (isInterNetError)
                        R.string.check_internet_for_premium
                    else R.string.something_went_wrong_with_premium
                )
                preference!!.putBooleanPref(MyPreference.Instance()!!.PREF_IS_PREMIUM, true)
                (context as MainActivity).runOnUiThread {
                    Utils.Instance()!!.showToast(
                        context,
                        text
                    )
                }
            }
        }
    }

    /**
     * billingClient is assigned only when setUpBillingClient found a network; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    fun getBillingClient(): BillingClient? {
        return billingClient
    }

    /**
     * On Android Q and above, a network counts only if the active network has cellular, Wi-Fi or
     * Ethernet transport. Older versions rely on activeNetworkInfo being connected. A null context
     * gives false.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager.apply {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null) {
                    when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
                    }
                }
            }
        } else {
            connectivityManager.apply {
                if (activeNetworkInfo != null && activeNetworkInfo?.isConnected!!) {
                    return true
                }
            }
        }
        return false
    }
    /**
     * Outcomes: offline or a failed setup reports false, meaning no purchase offer, and premium
     * users get a warning. A lost service connection reports true. A successful setup leaves
     * reporting to checkForSubOrNot.
     */
    fun setUpBillingClient(context: Context,billingJobDelegate: OnBillingJobCompleteDelegate) {
        val job = Job()
        CoroutineScope(Dispatchers.IO + job).launch {
            if (isNetworkAvailable(context)) {
                billingClient = BillingClient.newBuilder(context)
                    .setListener(purchaseUpdateListener)
                    .enablePendingPurchases()
                    .build()
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            checkForSubOrNot(billingJobDelegate,false)
                        } else {
                            showErrorMessageAndContinueWithoutPremium(context, false)
                            billingJobDelegate.onComplete(false)
                        }
                        // Marks the coroutine's Job complete once the setup has answered.
                        job.complete()
                    }
                    override fun onBillingServiceDisconnected() {
                        billingJobDelegate.onComplete(true)
                        job.complete()
                    }
                })
            } else {
                showErrorMessageAndContinueWithoutPremium(context, true)
                billingJobDelegate.onComplete(false)
            }
        }
    }
}
