/*
 * Reads the printed rows from StatusListViewModel's displayStatus, the list the screen is given,
 * rather than from its views, and reads the title from txtTitle. The promo server is started first
 * and is stopped in finally, whatever happens in between.
 */
package com.meldelio.ym

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.fragments.statuslistfragment.StatusListViewModel
import com.meldelio.ym.utils.CustomAdHalper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import promoserver.PromoServer
import java.io.File

/**
 * The start command (see README): opens the app from the launcher with the files of the folder
 * given as -Dstatuses in WhatsApp's status folder, storage granted, a network present and the
 * promo stand-in running, then prints what the list screen shows. Not a test: surefire runs it
 * only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val folder = File(System.getProperty("statuses") ?: error("give the folder as -Dstatuses=DIR"))
        val server = PromoServer.start(System.getProperty("promo.port").toInt(), File(System.getProperty("stubs.dir"), "promo"))
        try {
            // Only plain files are copied, replacing any file of the same name. listFiles!! fails
            // when the path is not a readable folder.
            folder.listFiles()!!.filter { it.isFile }.forEach { it.copyTo(File(Harness.waDir, it.name), true) }
            Harness.network(true)
            val activity = Harness.launch()
            // The promo server gets up to 3_000 to deliver banners, so a promo row can be part of
            // the printout.
            Harness.idleUntil(3_000) { CustomAdHalper.Instance()!!.arrPromoBanner.isNotEmpty() }
            // A short extra idle lets the list take in the banners before the rows are read.
            Harness.idle(100)
            val list = Harness.list(activity)!!
            println("Title: " + Harness.view<TextView>(list, R.id.txtTitle).text)
            val rows = ViewModelProvider(activity)[StatusListViewModel::class.java].displayStatus
            if (rows.isEmpty()) println("(no status)")
            for (row in rows) {
                // The kind is the ItemType name without ITEM_, in lower case; ITEM_VIDEO prints as
                // video. Rows without a file, such as promo rows, print the kind alone.
                val kind = ItemType.values().first { it.value() == row.itemType }.name.removePrefix("ITEM_").lowercase()
                println(kind + if (row.filePath != null) "  " + File(row.filePath!!).name else "")
            }
        } finally {
            server.stop()
        }
    }
}
