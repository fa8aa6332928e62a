/*
 * Checks the promo banners end to end against a local PromoServer, which serves the JSON under
 * stubs.dir/promo on the port given as promo.port. The expected banners are read from that same
 * promo.json, so what the list shows and what CustomAdHalper parses can be compared with it field
 * by field. One test follows a banner from its list row to the view intent. The other loads
 * banners directly, then swaps in a bad body to check that a failed load keeps the earlier
 * banners.
 */
package com.meldelio.ym

import android.content.Intent
import android.graphics.Color
import androidx.cardview.widget.CardView
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.model.PromoBannerModel
import com.meldelio.ym.utils.CustomAdHalper
import com.meldelio.ym.utils.DelegateHelper
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import promoserver.PromoServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PromoTest {
    private val port = System.getProperty("promo.port").toInt()
    private val promo = File(System.getProperty("stubs.dir"), "promo")
    /**
     * This is a var because the second test stops the server and starts another on the same port;
     * tearDown stops whichever one is current.
     */
    private var server = PromoServer.start(port, promo)
    /**
     * {base} is replaced with the server's own address, so the expected links and images name this
     * server.
     */
    private val banners = JSONArray(File(promo, "promo.json").readText().replace("{base}", server.baseUrl))
        .let { a -> List(a.length()) { a.getJSONObject(it) } }

    @Before
    fun setUp() = Harness.reset()

    @After
    fun tearDown() = server.stop()

    @Test
    fun nonPremiumListShowsOnePromoRowOnItsColourThatOpensItsLink() {
        Harness.place(Harness.waDir, "a.jpg")
        Harness.network(true)
        val rows = Harness.rows(Harness.list(Harness.launch())!!)
        // Two rows means the promo row has joined the row for a.jpg.
        Harness.idleUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(ItemType.ITEM_PROMO.value(), rows.adapter!!.getItemViewType(0))
        Harness.idle()
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        val colour = row.findViewById<CardView>(R.id.cardAd).cardBackgroundColor.defaultColor
        // Any of the banners may be shown, so it is found by its card colour. single fails if no
        // banner, or more than one, has that colour.
        val banner = banners.single { Color.parseColor(it.getString("bgColor")) == colour }
        row.performClick()
        val intent = shadowOf(Harness.app as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(banner.getString("link"), intent.dataString)
    }

    @Test
    fun promoJsonFillsTheBannersAndABadBodyLeavesThem() {
        var loaded = 0
        val ads = CustomAdHalper.Instance()!!
        ads.setonPromobannerListerner(object : DelegateHelper.PromoBannerLoadedListerner {
            override fun onPromoBannerLoaded() { loaded++ }
        })
        ads.loadPromoBanner()
        Harness.idleUntil { loaded == 1 }
        fun fields(b: PromoBannerModel) = listOf(b.link, b.image, b.bgColor)
        val expected = banners.map { listOf(it.getString("link"), it.getString("image"), it.getString("bgColor")) }
        assertEquals(expected, ads.arrPromoBanner.map(::fields))
        server.stop()
        val bad = Files.createTempDirectory("promo").toFile()
        // The body is an object where a list is expected, so parsing fails while the server still
        // answers.
        File(bad, "promo.json").writeText("{\"link\": \"x\"}")
        server = PromoServer.start(port, bad)
        ads.loadPromoBanner()
        Harness.idleUntil { ShadowLog.getLogsForTag("CustomAdHalper").any { it.msg == "Promo banners not read" } }
        // This lets any late listener call run before loaded is checked.
        Harness.idle()
        assertEquals(1, loaded)
        // A failed load leaves the banners from the first load in place.
        assertEquals(expected, ads.arrPromoBanner.map(::fields))
        bad.deleteRecursively()
    }
}
