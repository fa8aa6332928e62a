/*
 * Robolectric tests of where ads show: a native ad row after each six statuses, a native banner
 * under a short list, an interstitial after a bulk download, and nothing for premium users. Each
 * screen test seeds status files, sets the premium flag and network through Harness, launches
 * MainActivity and drives the status list fragment. The last test feeds the two list view models
 * directly.
 */
package com.meldelio.ym

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.ads.nativetemplates.TemplateView
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.fragments.savedfragment.SavedViewModel
import com.meldelio.ym.fragments.statuslistfragment.StatusListViewModel
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.utils.DelegateHelper
import com.meldelio.ym.utils.MyPreference
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = Harness.reset()

    /**
     * Status s0 is the newest at 10 minutes, and each later one is a minute older. Premium runs
     * get no network, so the billing check cannot clear the stored premium flag; other runs get a
     * network so ads can load.
     */
    private fun launch(statuses: Int, premium: Boolean): Fragment {
        repeat(statuses) { Harness.place(Harness.waDir, "s$it.jpg", 10L + it) }
        Harness.premium(premium)
        Harness.network(!premium)
        return Harness.list(Harness.launch())!!
    }

    private fun headline(v: View) = ((v as TemplateView).getChildAt(0) as TextView).text.toString()

    @Test
    fun nonPremiumListGetsFilledAdRowsAndBulkDownloadShowsTheInterstitial() {
        val list = launch(7, false)
        val rows = Harness.rows(list)
        // Seven statuses plus one ad row after the sixth make 8 rows, and the banner stays hidden
        // once an ad row exists.
        assertEquals(8, rows.adapter!!.itemCount)
        assertEquals(View.GONE, Harness.view<View>(list, R.id.lowListAd).visibility)
        rows.scrollToPosition(6)
        // Scrolling binds the ad row, and 600 ms of clock lets its native ad fill.
        Harness.idle(600)
        val ad = rows.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<View>(R.id.my_template)
        assertEquals("Test ad: YOUR_NATIVE_STATUS_LIST_AD_UNIT_ID", headline(ad))
        rows.scrollToPosition(0)
        Harness.idle()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        Harness.idle()
        Harness.view<View>(list, R.id.imgDownloadSelected).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById(R.id.txtAds))
        val shown = { ShadowLog.getLogsForTag("Ads").map { it.msg }.filter { it.startsWith("Interstitial shown") } }
        assertEquals(listOf<String>(), shown())
        // The interstitial is logged only after the dialog has been up for about 500 ms of clock,
        // and the dialog is gone once it shows.
        Harness.idle(500)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("Interstitial shown: YOUR_INTERSTITIAL_SAVED_STATUS_AD_UNIT_ID"), shown())
        Harness.idleUntil { Harness.view<View>(list, R.id.clMultipleOption).visibility == View.GONE }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Harness.idle(200)
        // Opening a status from the list puts exactly one ad view into the detail screen's rlAds.
        assertEquals(1, Harness.view<ViewGroup>(Harness.top(list.requireActivity() as MainActivity), R.id.rlAds).childCount)
    }

    @Test
    fun shortListGetsTheBannerAndPremiumUsersGetNoAds() {
        var list = launch(2, false)
        val banner = Harness.view<View>(list, R.id.lowListAd)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Test ad: YOUR_NATIVE_STATUS_LIST_AD_UNIT_ID", headline(banner))
        // Reset drops the ad helper singleton and wipes storage, so the premium run sees only its
        // own seven files.
        Harness.reset()
        list = launch(7, true)
        assertEquals(7, Harness.rows(list).adapter!!.itemCount)
        assertEquals(View.GONE, Harness.view<View>(list, R.id.lowListAd).visibility)
        Harness.rows(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Harness.idle(200)
        val detail = Harness.top(list.requireActivity() as MainActivity)
        fun guide(id: Int) = (Harness.view<View>(detail, id).layoutParams as ConstraintLayout.LayoutParams).guidePercent
        // For a premium user the ad guideline sits at the bottom edge, leaving no room for an ad,
        // and the ad holder stays empty.
        assertEquals(1.0f, guide(R.id.guidAd))
        assertEquals(0.91f, guide(R.id.guidOptions))
        assertEquals(0, Harness.view<ViewGroup>(detail, R.id.rlAds).childCount)
    }

    @Test
    fun adRowsFollowEachSixStatusesInBothLists() {
        MyPreference.Instance()!!.initPref(Harness.app)
        val click = object : DelegateHelper.RecyclerStatusDelegate {
            override fun onClick(pos: Int) {}
            override fun onSelection(isActive: Boolean, b: Int) {}
        }
        // Maps a status count to the expected ad row indices. An ad goes in only when another
        // status follows a group of six, so 12 statuses give one ad and 13 give two, at 6 and 13
        // (s0–s5, ad, s6–s11, ad, s12), 15 rows in all.
        val expected = mapOf(5 to listOf(), 6 to listOf(), 7 to listOf(6), 12 to listOf(6), 13 to listOf(6, 13), 14 to listOf(6, 13))
        val list = StatusListViewModel().apply { setStatusAdapter(Harness.app, click) }
        val saved = SavedViewModel().apply { setStatusAdapter(Harness.app, click) }
        for ((vm, shown) in listOf(list to { list.displayStatus }, saved to { saved.getDisplayStatus() })) {
            // Fills the private full list by reflection, so no files are needed; filtering by
            // ITEM_NONE then rebuilds the shown list from it.
            @Suppress("UNCHECKED_CAST")
            val all = vm.javaClass.getDeclaredField("arrAllStatusList").apply { isAccessible = true }.get(vm) as ArrayList<StatusModel>
            for ((n, ads) in expected) {
                all.clear()
                repeat(n) { all.add(StatusModel(ItemType.ITEM_IMAGE.value())) }
                if (vm is StatusListViewModel) vm.setFilterBySelectedValue(ItemType.ITEM_NONE.value(), true)
                else (vm as SavedViewModel).setFilterBySelectedValue(ItemType.ITEM_NONE.value(), true)
                assertEquals("$n", ads, shown().indices.filter { shown()[it].itemType == ItemType.ITEM_AD.value() })
                assertEquals(n + ads.size, shown().size)
            }
        }
    }
}
