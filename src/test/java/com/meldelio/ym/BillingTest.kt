/*
 * Robolectric tests of the remove-ads subscriptions against PlayStoreStandIn, whose products,
 * purchases and setup response code the tests set. Network presence, store setup and recorded
 * purchases decide the stored premium flag, the IAP icon on the list and the toasts shown. The
 * repository test calls MainActivityRepo directly and records each showIAP value its callback
 * receives.
 */
package com.meldelio.ym

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.activitys.mainactivity.MainActivityRepo
import com.meldelio.ym.fragments.iapfragment.IAPFragment
import com.meldelio.ym.utils.MyPreference
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val month = "remove_ads_1_month"
    private val year = "remove_ads_1_year"

    @Before
    fun setUp() {
        // Reset runs first so products and purchases from an earlier test are gone; the two
        // subscriptions are then the only products the remove-ads screen can list.
        Harness.reset()
        PlayStoreStandIn.registerProduct(month, BillingClient.SkuType.SUBS, "One month without ads")
        PlayStoreStandIn.registerProduct(year, BillingClient.SkuType.SUBS, "One year without ads")
    }

    private fun iap(a: MainActivity) =
        Harness.view<View>(Harness.list(a)!!, R.id.imgIAP).visibility

    private fun toast(id: Int) = assertEquals(Harness.app.getString(id), ShadowToast.getTextOfLatestToast())

    @Test
    fun withoutNetworkOrStoreTheAppGoesOnAndWarnsOnlyAFormerPremiumUser() {
        Harness.network(false)
        Harness.launch()
        // With no network and no stored premium, the app starts without any toast.
        assertNull(ShadowToast.getTextOfLatestToast())
        Harness.premium(true)
        assertEquals(View.GONE, iap(Harness.launch()))
        // A stored premium user without a network gets no IAP icon but is told to connect to check
        // premium.
        toast(R.string.check_internet_for_premium)
        Harness.network(true)
        PlayStoreStandIn.setSetupResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        Harness.launch()
        // With a network but a failed store setup, the warning changes to the generic premium
        // error.
        toast(R.string.something_went_wrong_with_premium)
    }

    @Test
    fun purchasesDecidePremiumAndTheIapIcon() {
        Harness.network(true)
        Harness.premium(true)
        assertEquals(View.VISIBLE, iap(Harness.launch()))
        // A stored premium flag with no matching purchase is cleared once the store answers, and
        // the icon comes back.
        assertFalse(Harness.isPremium())
        PlayStoreStandIn.addPurchase(year)
        assertEquals(View.GONE, iap(Harness.launch()))
        assertTrue(Harness.isPremium())
    }

    @Test
    fun recheckOnAConnectedClientFollowsThePurchases() {
        Harness.network(true)
        MyPreference.Instance()!!.initPref(Harness.app)
        val shown = mutableListOf<Boolean>()
        val delegate = object : MainActivityRepo.OnBillingJobCompleteDelegate {
            override fun onComplete(showIAP: Boolean) { shown.add(showIAP) }
        }
        val repo = MainActivityRepo()
        repo.setUpBillingClient(Harness.app, delegate)
        Harness.idleUntil { shown.size == 1 }
        PlayStoreStandIn.addPurchase(month)
        // A second check on the already connected client picks up the new month purchase, so the
        // callback sees true and then false.
        repo.checkForSubOrNot(delegate, false)
        Harness.idleUntil { shown.size == 2 }
        assertEquals(listOf(true, false), shown)
        assertTrue(Harness.isPremium())
    }

    @Test
    fun removeAdsScreenListsTheSubscriptionsAndAPurchaseEndsUnpaid() {
        Harness.network(true)
        val a = Harness.launch()
        Harness.view<View>(Harness.list(a)!!, R.id.imgIAP).performClick()
        Harness.idle()
        val screen = Harness.top(a)
        assertTrue(screen is IAPFragment)
        val txtMonth = Harness.view<TextView>(screen, R.id.txtRemoveAdMonth)
        val txtYear = Harness.view<TextView>(screen, R.id.txtRemoveAdYear)
        Harness.idleUntil { txtYear.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, txtMonth.visibility)
        assertEquals("One month without ads", txtMonth.text.toString())
        assertEquals("One year without ads", txtYear.text.toString())
        txtMonth.performClick()
        Harness.idle()
        // The purchase flow here ends with the subscription error toast, and premium is never set.
        toast(R.string.subscription_error)
        assertFalse(Harness.isPremium())
    }

    @Test
    fun removeAdsScreenGoesBackWhenTheStoreDoesNotConnect() {
        Harness.network(true)
        val a = Harness.launch()
        PlayStoreStandIn.setSetupResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        Harness.view<View>(Harness.list(a)!!, R.id.imgIAP).performClick()
        Harness.idle()
        toast(R.string.something_wrong_try_again)
        // When setup fails after launch, tapping the icon shows a toast and leaves no IAPFragment
        // in the frame.
        assertTrue(Harness.screens(a).none { it is IAPFragment })
    }
}
