/*
 * Shows two subscription offers, one month and one year, and starts a purchase for whichever the
 * user taps, using the BillingClient owned by the host MainActivity. onCreateView inflates the
 * layout, calls checkForIAP to connect the billing client behind a loading overlay, and wires the
 * two buttons. After a successful connection, showBillingList queries SKU details for both IDs and
 * stores the matches in monthSkuDetails and yearSkuDetails, which the click handlers read. Until a
 * match arrives, a tap does nothing. A failed setup or a disconnect shows a toast and backs out of
 * the fragment.
 */
package com.meldelio.ym.fragments.iapfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.meldelio.ym.R
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.databinding.FragmentIAPBinding
import com.meldelio.ym.utils.DelegateHelper
import com.meldelio.ym.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IAPFragment : Fragment() {
    companion object {
        /**
         * Creates the fragment with no arguments; a lifecycle listener is attached separately
         * through setLifecycle.
         */
        @JvmStatic
        fun newInstance() = IAPFragment()
    }

    private lateinit var binding: FragmentIAPBinding
    /**
     * Optional listener notified from onDestroy; it stays null unless setLifecycle is called.
     */
    private var fragmentLifrcycle: DelegateHelper.FragmentLifecycle? = null

    /**
     * These product IDs are sent in the SKU query and matched against each returned sku to decide
     * which button to fill.
     */
    private val forOneMonthId = "remove_ads_1_month"
    private val forOneYearId = "remove_ads_1_year"
    /**
     * Set from the SKU query callback and null until then, so the matching click handler does
     * nothing before a result arrives.
     */
    var monthSkuDetails: SkuDetails? = null
    var yearSkuDetails: SkuDetails? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must exist before checkForIAP runs, because that method and its callbacks
        // write to binding views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_i_a_p, container, false)

        checkForIAP()
        binding.txtRemoveAdMonth.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                // The purchase flow starts only once details for this SKU are stored; the cast
                // assumes the host activity is MainActivity.
                monthSkuDetails?.let {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(it)
                        .build()
                    val responseCode = (activity as MainActivity).getBillingClient()?.launchBillingFlow(requireActivity(), flowParams)?.responseCode
                }
            }
        })
        binding.txtRemoveAdYear.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                yearSkuDetails?.let {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(it)
                        .build()
                    val responseCode = (activity as MainActivity).getBillingClient()?.launchBillingFlow(requireActivity(), flowParams)?.responseCode
                }
            }
        })


        return binding.root
    }

    override fun onDestroy() {
        // The listener is notified before the framework teardown in super.onDestroy.
        fragmentLifrcycle?.onDestroy()
        super.onDestroy()
    }

    fun setLifecycle(fragmentLifrcycle: DelegateHelper.FragmentLifecycle) {
        this.fragmentLifrcycle = fragmentLifrcycle
    }

    private fun checkForIAP() {
        // The overlay stays visible until onBillingSetupFinished hides it; on a disconnect it is
        // left shown because the fragment closes.
        binding.frameLoading.visibility = View.VISIBLE
        (activity as MainActivity).getBillingClient()?.startConnection(object: BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                errorAndCloseFragment()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                binding.frameLoading.visibility = View.GONE
                // Only OK moves on to the SKU query; any other response code takes the error path.
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    showBillingList()
                } else {
                    errorAndCloseFragment()
                }
            }
        })
    }

    private fun errorAndCloseFragment() {
        Utils.Instance()!!.showToast(requireActivity(), getString(R.string.something_wrong_try_again))
        // Leaves the fragment through the activity's back handling; the safe call skips this if
        // the fragment has no activity.
        activity?.onBackPressed()
    }

    private fun showBillingList() {
        // A fresh Job per call scopes this coroutine, and it is completed once the query has been
        // issued.
        val job = Job()
        CoroutineScope(Dispatchers.IO + job).launch {
            val skuList = ArrayList<String>()
            skuList.add(forOneMonthId)
            skuList.add(forOneYearId)
            val params = SkuDetailsParams.newBuilder()
            // Both IDs are requested as subscriptions in a single query.
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            withContext(Dispatchers.IO) {
                // Skips the query if the fragment has lost its activity by the time the coroutine
                // runs.
                activity?.let {
                    (it as MainActivity).getBillingClient()!!.querySkuDetailsAsync(
                        params.build(),
                        object : SkuDetailsResponseListener {
                            override fun onSkuDetailsResponse(
                                billingResult: BillingResult,
                                skuDetailsList: MutableList<SkuDetails>?
                            ) {
                                val description = billingResult.debugMessage
                                val errorCode = billingResult.responseCode

                                // A null list leaves both buttons hidden and both details null.
                                // Each entry is checked against both IDs, so list order does not
                                // matter, and a repeated sku overwrites the earlier match.
                                skuDetailsList?.let {
                                        for (i in 0 until it.size) {
                                            if (it[i].sku == forOneMonthId) {
                                                // A button shows its SKU description and becomes
                                                // visible only when that SKU is returned.
                                                binding.txtRemoveAdMonth.text = it[i].description
                                                binding.txtRemoveAdMonth.visibility = View.VISIBLE
                                                monthSkuDetails = it[i]
                                            }
                                            if (it[i].sku == forOneYearId) {
                                                binding.txtRemoveAdYear.text = it[i].description
                                                binding.txtRemoveAdYear.visibility = View.VISIBLE
                                                yearSkuDetails = it[i]
                                            }
                                        }

                                }
                            }
                        })
                }
                job.complete()
            }
        }
    }
}
