/*
 * Robolectric tests of the status detail pager. They cover opening it from a list position, video
 * playback through JZMediaExo, saving, sharing through a chooser, Instagram or WhatsApp, and
 * deleting a saved copy. Statuses are seeded with Harness and a list row is tapped. The detail
 * screen's views are then clicked while Harness.idleUntil runs the main looper and the background
 * saves.
 */
package com.meldelio.ym

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.custommedia.JZMediaExo
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.fragments.statusdetailfragment.StatusDetailFragment
import com.meldelio.ym.utils.CustomAdHalper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import promoserver.PromoServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    @Before
    fun setUp() {
        Harness.reset()
        // Jzvd keeps the current player and the saved surface in static fields, so both are
        // cleared; otherwise a previous test's player would carry over.
        Jzvd.releaseAllVideos()
        JZMediaInterface.SAVED_SURFACE = null
    }

    /**
     * Scrolls first so the row is bound, then allows 500 ms for the detail screen to open; the
     * cast fails if the top screen is anything else.
     */
    private fun open(a: MainActivity, pos: Int): Fragment {
        val rows = Harness.rows(Harness.list(a)!!)
        rows.scrollToPosition(pos)
        Harness.idle(100)
        rows.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        Harness.idle(500)
        return Harness.top(a) as StatusDetailFragment
    }

    private fun shown(d: Fragment, id: Int) = Harness.view<View>(d, id).visibility == View.VISIBLE

    private fun save(d: Fragment) {
        Harness.view<View>(d, R.id.cardSave).performClick()
        // The save card hides once the copy exists, while a failed save leaves it shown.
        Harness.idleUntil { !shown(d, R.id.cardSave) }
    }

    @Test
    fun detailOpensAtTheTappedStatusPastPromoAndAdRowsPlaysVideoSwipesAndSaves() {
        // The promo server listens on the port and stub folder given as system properties. It is
        // stopped in finally so the port is freed even when an assertion fails.
        val server = PromoServer.start(System.getProperty("promo.port").toInt(), File(System.getProperty("stubs.dir"), "promo"))
        try {
            (0..8).forEach { Harness.place(Harness.waDir, if (it == 6) "s6.mp4" else "s$it.jpg", 10L + it) }
            Harness.network(true)
            val a = Harness.launch()
            Harness.idleUntil { CustomAdHalper.Instance()!!.arrPromoBanner.isNotEmpty() }
            Harness.idle(100)
            val rows = Harness.rows(Harness.list(a)!!).adapter!!
            // rows: promo, s0..s5, ad, s6, s7, s8
            assertEquals(listOf(ItemType.ITEM_PROMO.value(), ItemType.ITEM_AD.value()), listOf(0, 7).map { rows.getItemViewType(it) })
            // List position 8 is s6 once the promo row and the ad row are skipped. The pager holds
            // only the nine statuses, so s6 is at its position 6.
            val d = open(a, 8)
            val pager = Harness.view<RecyclerView>(d, R.id.recyclerDetailStatus)
            assertEquals(9, pager.adapter!!.itemCount)
            val jz = pager.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<JzvdStd>(R.id.jzPlayer)
            // No real surface exists under Robolectric, so one is handed to the media interface by
            // hand before the player's media item is read.
            jz.mediaInterface.onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
            val uri = (jz.mediaInterface as JZMediaExo).player.currentMediaItem!!.playbackProperties!!.uri
            assertEquals(Uri.fromFile(File(Harness.waDir, "s6.mp4")), uri)
            save(d)
            assertEquals(listOf("s6.mp4"), Harness.savedDir.list()!!.toList())
            // The share, Instagram, WhatsApp and delete icons appear once the status is saved.
            listOf(R.id.imgShareStatus, R.id.imgInstaShareStatus, R.id.imgWaShareStatus, R.id.imgDelete).forEach { assertEquals(true, shown(d, it)) }
            // let the player settle first: its focus changes would pull the pager back
            Harness.idleUntil { Harness.idle(50); jz.state != Jzvd.STATE_PREPARING }
            // Swiping one page width reaches s7, which is not saved yet, so its save card shows
            // again.
            pager.smoothScrollBy(pager.width, 0)
            Harness.idle(500)
            Harness.idleUntil { shown(d, R.id.cardSave) }
            save(d)
            assertEquals(setOf("s6.mp4", "s7.jpg"), Harness.savedDir.list()!!.toSet())
        } finally {
            server.stop()
        }
    }

    @Test
    fun savedStatusSharesThroughChooserInstagramOrWhatsappElseToastsAndDeleteDropsTheCopy() {
        Harness.place(Harness.waDir, "a.jpg")
        val a = Harness.launch()
        val d = open(a, 0)
        // The source file is removed before saving, so the copy fails, the error toast appears and
        // the card stays.
        File(Harness.waDir, "a.jpg").delete()
        Harness.view<View>(d, R.id.cardSave).performClick()
        Harness.idleUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.something_wrong_try_again) }
        assertEquals(true, shown(d, R.id.cardSave))
        Harness.place(Harness.waDir, "a.jpg")
        save(d)
        // Drops activities started earlier so that share sees only the chooser its own click
        // starts.
        shadowOf(a).clearNextStartedActivities()
        fun share(id: Int): String? {
            Harness.view<View>(d, id).performClick()
            var chooser: Intent? = null
            Harness.idleUntil { shadowOf(a).nextStartedActivity?.also { chooser = it } != null }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(Uri.fromFile(File(Harness.savedDir, "a.jpg")), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            return send.`package`
        }
        fun toast(id: Int, app: String) {
            Harness.view<View>(d, id).performClick()
            assertEquals("$app is not installed", ShadowToast.getTextOfLatestToast())
        }
        fun install(p: String) = shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = p })
        // The plain share sets no package, while Instagram and WhatsApp only show a toast until
        // their package is installed.
        assertNull(share(R.id.imgShareStatus))
        toast(R.id.imgInstaShareStatus, "Instagram")
        toast(R.id.imgWaShareStatus, "Whatsapp")
        install("com.instagram.android")
        assertEquals("com.instagram.android", share(R.id.imgInstaShareStatus))
        install("com.whatsapp.w4b")
        assertEquals("com.whatsapp.w4b", share(R.id.imgWaShareStatus))
        // With both WhatsApp packages installed, com.whatsapp is chosen over com.whatsapp.w4b.
        install("com.whatsapp")
        assertEquals("com.whatsapp", share(R.id.imgWaShareStatus))

        Harness.view<View>(d, R.id.imgDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete dialog removes the saved copy and brings back the save card.
        Harness.idleUntil { shown(d, R.id.cardSave) }
        assertFalse(File(Harness.savedDir, "a.jpg").exists())
    }
}
