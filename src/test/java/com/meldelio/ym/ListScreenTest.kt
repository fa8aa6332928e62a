package com.meldelio.ym

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.fragments.savedfragment.SavedFragment
import com.meldelio.ym.fragments.statuslistfragment.StatusListFragment
import com.meldelio.ym.fragments.statuslistfragment.StatusListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ListScreenTest {
    @Before
    fun setUp() = Harness.reset()

    /**
     * Reads the activity's StatusListViewModel and skips rows with no file path, so only statuses
     * are named.
     */
    private fun names(a: MainActivity) = ViewModelProvider(a)[StatusListViewModel::class.java]
        .displayStatus.mapNotNull { it.filePath?.let { p -> File(p).name } }

    private fun <T : View> v(a: MainActivity, id: Int): T = Harness.view(Harness.list(a)!!, id)

    private fun click(a: MainActivity, id: Int) = v<View>(a, id).performClick().also { Harness.idle() }

    private fun row(a: MainActivity, pos: Int): View =
        Harness.rows(Harness.list(a)!!).findViewHolderForAdapterPosition(pos)!!.itemView

    /** Pulls to refresh (the layout's own listener) and waits for the load to end. */
    private fun pull(a: MainActivity): SwipeRefreshLayout {
        val s = v<SwipeRefreshLayout>(a, R.id.strStatusList)
        // Instead of a simulated drag, the layout's private mListener is fetched by reflection and
        // called, as a finished pull would.
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(s) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Harness.idleUntil { v<View>(a, R.id.framLoading).visibility == View.GONE }
        Harness.idle()
        return s
    }

    @Test
    fun listShowsTodaysStatusesNewestFirstWithVideoBadgeAndPullToRefreshReloads() {
        // A .nomedia file and a subfolder are not statuses, so the error frame shows and the list
        // is hidden.
        Harness.place(Harness.waDir, ".nomedia")
        File(Harness.waDir, "sub").mkdirs()
        val a = Harness.launch()
        Harness.idle()
        assertEquals(View.VISIBLE, v<View>(a, R.id.frameError).visibility)
        assertEquals(View.INVISIBLE, v<View>(a, R.id.strStatusList).visibility)
        assertFalse(pull(a).isRefreshing)

        Harness.place(Harness.waDir, "old.jpg", 60)
        Harness.place(Harness.waDir, "new.mp4", 5)
        assertFalse(pull(a).isRefreshing)
        // new.mp4 is 5 minutes old and old.jpg is 60, so the newer file comes first.
        assertEquals(listOf("new.mp4", "old.jpg"), names(a))
        assertEquals(View.GONE, v<View>(a, R.id.frameError).visibility)
        assertEquals(View.VISIBLE, row(a, 0).findViewById<View>(R.id.imgIsVideo).visibility)
        assertEquals(View.GONE, row(a, 1).findViewById<View>(R.id.imgIsVideo).visibility)
        // The WhatsApp/Business switch card stays hidden while only the WhatsApp folder exists.
        assertEquals(View.INVISIBLE, v<View>(a, R.id.cardWaOption).visibility)
    }

    @Test
    fun filterTabsShowOnlyThatKindAndHighlightTheChosenTab() {
        Harness.place(Harness.waDir, "a.jpg", 30)
        Harness.place(Harness.waDir, "b.mp4", 20)
        Harness.place(Harness.waDir, "c.png", 10)
        val a = Harness.launch()
        val on = a.getColor(R.color.app_color)
        // The chosen tab has an app_color background and the others are transparent.
        fun bg(id: Int) = (v<View>(a, id).background as ColorDrawable).color
        click(a, R.id.txtVideo)
        assertEquals(listOf("b.mp4"), names(a))
        assertEquals(listOf(Color.TRANSPARENT, Color.TRANSPARENT, on), listOf(bg(R.id.txtAll), bg(R.id.txtImage), bg(R.id.txtVideo)))
        pull(a)
        // The video filter still applies after a refresh.
        assertEquals(listOf("b.mp4"), names(a))
        click(a, R.id.txtImage)
        // c.png (10 minutes) comes before a.jpg (30 minutes), and b.mp4 is left out.
        assertEquals(listOf("c.png", "a.jpg"), names(a))
        assertEquals(listOf(Color.TRANSPARENT, on, Color.TRANSPARENT), listOf(bg(R.id.txtAll), bg(R.id.txtImage), bg(R.id.txtVideo)))
        click(a, R.id.txtAll)
        assertEquals(listOf("c.png", "b.mp4", "a.jpg"), names(a))
        assertEquals(listOf(on, Color.TRANSPARENT, Color.TRANSPARENT), listOf(bg(R.id.txtAll), bg(R.id.txtImage), bg(R.id.txtVideo)))
    }

    @Test
    fun roundCardSwitchesBetweenWhatsAppAndBusiness() {
        Harness.place(Harness.waDir, "wa.jpg")
        Harness.place(Harness.businessDir, "biz.jpg")
        val a = Harness.launch()
        val title = v<TextView>(a, R.id.txtTitle)
        assertEquals(View.VISIBLE, v<View>(a, R.id.cardWaOption).visibility)
        assertEquals(listOf("wa.jpg"), names(a))
        assertEquals(a.getString(R.string.home_title), title.text.toString())
        click(a, R.id.cardWaOption)
        // Switching folders reloads in the background, so the test waits for the new names.
        Harness.idleUntil { names(a) == listOf("biz.jpg") }
        assertEquals(a.getString(R.string.business_title), title.text.toString())
        click(a, R.id.cardWaOption)
        Harness.idleUntil { names(a) == listOf("wa.jpg") }
        assertEquals(a.getString(R.string.home_title), title.text.toString())
    }

    @Test
    fun backLeavesSelectionThenClosesDrawerThenPopsTheScreenThenFinishes() {
        Harness.place(Harness.waDir, "a.jpg")
        val a = Harness.launch()
        // A long press turns on selection and shows the multiple-option bar.
        row(a, 0).performLongClick()
        Harness.idle()
        assertEquals(View.VISIBLE, v<View>(a, R.id.clMultipleOption).visibility)
        // The first back press only ends multi-selection and leaves the screen in place.
        a.onBackPressed()
        Harness.idle()
        assertEquals(View.GONE, v<View>(a, R.id.clMultipleOption).visibility)

        val drawer = v<DrawerLayout>(a, R.id.drawerLayout)
        click(a, R.id.imgMenu)
        Harness.slide(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        a.onBackPressed()
        Harness.slide(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // Tapping the Saved item opens SavedFragment over the list, and back pops it without
        // finishing.
        click(a, R.id.txtSaved)
        assertTrue(Harness.top(a) is SavedFragment)
        a.onBackPressed()
        Harness.idle()
        assertTrue(Harness.top(a) is StatusListFragment)
        assertFalse(a.isFinishing)
        // Back on the bottom list screen finishes the activity.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backBeforeTheSubscriptionCheckEndsClosesTheApp() {
        Harness.network(true)
        // The activity is only created, not started, so the subscription check has not ended when
        // back is pressed.
        val a = Robolectric.buildActivity(MainActivity::class.java).create().get()
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
