/*
 * Robolectric tests of the side drawer and the privacy policy screen. Each drawer item is reached
 * by opening the drawer, stepping its slide, tapping the item and stepping the slide again.
 * Results are read from started intents, the latest dialog or the top screen.
 */
package com.meldelio.ym

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.meldelio.ym.fragments.privacypolicyfragment.PrivacyPolicyFragment
import com.meldelio.ym.fragments.savedfragment.SavedFragment
import com.meldelio.ym.servicehelper.ServiceHelper
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Before
    fun setUp() = Harness.reset()

    private fun open(list: Fragment, id: Int) {
        val drawer = Harness.view<DrawerLayout>(list, R.id.drawerLayout)
        Harness.view<View>(list, R.id.imgMenu).performClick()
        // The item is tapped only after the drawer reports open, and the slide is stepped again
        // afterwards.
        Harness.slide(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        Harness.view<View>(list, id).performClick()
        Harness.slide(drawer)
    }

    private fun started() = shadowOf(Harness.app as android.app.Application).nextStartedActivity

    @Test
    fun drawerRatesSharesExplainsAndOpensPrivacyAndSaved() {
        Harness.place(Harness.waDir, "a.jpg")
        val a = Harness.launch()
        val list = Harness.list(a)!!
        val web = "https://play.google.com/store/apps/details?id=com.meldelio.ym"
        open(list, R.id.txtRate)
        val rate = started()
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Robolectric does not check intents by default, so the market link is started as it is.
        assertEquals("market://details?id=com.meldelio.ym", rate.dataString)
        open(list, R.id.txtShare)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        // The shared text is the app message, a newline, then the store web URL.
        assertEquals(a.getString(R.string.share_app_message) + "\n" + web, send.getStringExtra(Intent.EXTRA_TEXT))
        // With activity checks on and only the web page resolvable, the market link fails and rate
        // falls back to the Play Store web URL.
        shadowOf(a.application).checkActivities(true)
        shadowOf(a.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "b"; name = "b.B" } })
        open(list, R.id.txtRate)
        assertEquals(web, started().dataString)
        open(list, R.id.txtHowToUse)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.txtOkay).performClick()
        assertFalse(dialog.isShowing)
        open(list, R.id.txtPrivacyPolicy)
        assertTrue(Harness.top(a) is PrivacyPolicyFragment)
        open(list, R.id.txtSaved)
        assertTrue(Harness.top(a) is SavedFragment)
    }

    @Test
    fun privacyPolicyLoadsThePageAndHandsPhoneLinksToOtherApps() {
        val a = Harness.launch()
        open(Harness.list(a)!!, R.id.imgPrivacyPolicy)
        val page = Harness.top(a)
        val webView = Harness.view<WebView>(page, R.id.webViewPolicy)
        // The page URL comes from ServiceHelper and points at the local promo server on the test
        // port.
        val url = ServiceHelper.Instance()!!.priUrl
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("http://127.0.0.1:" + System.getProperty("promo.port") + "/privacy.html", url)
        val client = shadowOf(webView).webViewClient
        // The app handles tel, sms and mailto links itself, starting each as an ACTION_VIEW intent
        // with the same URI.
        for (link in listOf("tel:123", "sms:123", "mailto:a@b.c")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, link))
            val intent = started()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(link, intent.dataString)
        }
        shadowOf(Harness.app as android.app.Application).checkActivities(true)
        // With activity checks on and no app for tel, the link is still reported as handled rather
        // than passed back to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"))
        val loading = Harness.view<View>(page, R.id.framLoading)
        assertEquals(View.VISIBLE, loading.visibility)
        client.onPageFinished(webView, url)
        // The loading overlay covers the WebView until onPageFinished is called.
        assertEquals(View.GONE, loading.visibility)
    }
}
