/*
 * Exercises selection, saving and deletion on the status list and on the saved screen, using real
 * files that Harness places in the WhatsApp and saved folders. Files placed with a smaller last
 * argument come first in a list, so s0 is row 0 in the selection test. Detail screens are reached
 * by tapping a row. They are checked to delete their file, update the list behind them and hand
 * control back to the saved list.
 */
package com.meldelio.ym

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.fragments.savedfragment.SavedFragment
import com.meldelio.ym.fragments.statusdetailfragment.StatusDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedTest {
    @Before
    fun setUp() = Harness.reset()

    /**
     * Scrolling comes first because a row off screen has no view holder; the short idle lets the
     * layout pass place it.
     */
    private fun row(rows: RecyclerView, pos: Int): View {
        rows.scrollToPosition(pos)
        Harness.idle(100)
        return rows.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun tap(f: Fragment, id: Int) {
        Harness.view<View>(f, id).performClick()
        Harness.idle()
    }

    private fun yes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Visibility of the selection bar and the tab bar, in that order: VISIBLE, GONE while
     * selecting and GONE, VISIBLE otherwise.
     */
    private fun modes(f: Fragment) = listOf(R.id.clMultipleOption, R.id.clTabs).map { Harness.view<View>(f, it).visibility }

    private fun saved() = Harness.savedDir.list()!!.toSet()

    /**
     * Reaches the saved screen through the menu. It waits for the expected row count, ad rows
     * included, because the list loads after the fragment is on top.
     */
    private fun openSaved(a: MainActivity, count: Int): Fragment {
        val list = Harness.list(a)!!
        tap(list, R.id.imgMenu)
        tap(list, R.id.txtSaved)
        Harness.idleUntil { Harness.top(a) is SavedFragment && Harness.rows(Harness.top(a)).adapter!!.itemCount == count }
        return Harness.top(a)
    }

    @Test
    fun listSelectionTogglesClearsSelectsAllAndSavesTheSelectedFiles() {
        (0..2).forEach { Harness.place(Harness.waDir, "s$it.jpg", 10L + it) }
        val a = Harness.launch()
        val list = Harness.list(a)!!
        val rows = Harness.rows(list)
        // The saved folder is cleared first, so the set compared afterwards holds only this
        // download; the selection bar going away marks its end.
        fun download(vararg names: String) {
            Harness.savedDir.deleteRecursively()
            tap(list, R.id.imgDownloadSelected)
            Harness.idleUntil { modes(list)[0] == View.GONE }
            assertEquals(names.toSet(), saved())
        }
        row(rows, 0).performLongClick()
        Harness.idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), modes(list))
        // A plain click in selection mode toggles a row. Here s2 is selected, then everything is
        // dropped by the clear button.
        row(rows, 2).performClick()
        tap(list, R.id.imgClearSelection)
        assertEquals(listOf(View.GONE, View.VISIBLE), modes(list))
        row(rows, 1).performLongClick()
        Harness.idle()
        row(rows, 2).performClick()
        // The second click deselects s2 again, so only s1, selected by the long click, is saved.
        row(rows, 2).performClick()
        download("s1.jpg")
        row(rows, 0).performLongClick()
        Harness.idle()
        // Select all takes every file row, so all three names are saved.
        tap(list, R.id.imgSelectAll)
        download("s0.jpg", "s1.jpg", "s2.jpg")
        row(rows, 0).performLongClick()
        Harness.idle()
        // Removing the source of the selected s0 makes the copy fail: an error toast appears and
        // selection mode stays on.
        File(Harness.waDir, "s0.jpg").delete()
        tap(list, R.id.imgDownloadSelected)
        Harness.idleUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.something_wrong_try_again) }
        assertEquals(listOf(View.VISIBLE, View.GONE), modes(list))
    }

    @Test
    fun savedScreenListsOldFilesFiltersDeletesSelectedAndItsDetailLeavesWhenTheLastIsDeleted() {
        // Ages of 5000, 3000 and 10 order the rows c.jpg, b.mp4, a.jpg. Saved files are listed
        // however old they are.
        listOf("a.jpg" to 5000L, "b.mp4" to 3000L, "c.jpg" to 10L).forEach { Harness.place(Harness.savedDir, it.first, it.second) }
        val a = Harness.launch()
        val s = openSaved(a, 3)
        val rows = Harness.rows(s)
        tap(s, R.id.txtVideo)
        assertEquals(1, rows.adapter!!.itemCount)
        tap(s, R.id.txtAll)
        assertEquals(3, rows.adapter!!.itemCount)
        row(rows, 0).performLongClick()
        Harness.idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), modes(s))
        tap(s, R.id.imgSelectAll)
        // After select all, clicking row 1 deselects b.mp4, so the delete removes a.jpg and c.jpg.
        row(rows, 1).performClick()
        tap(s, R.id.imgDelete)
        yes()
        Harness.idleUntil { rows.adapter!!.itemCount == 1 }
        assertEquals(setOf("b.mp4"), saved())
        assertEquals(listOf(View.GONE, View.VISIBLE), modes(s))

        // Row 0 is now b.mp4, the last saved file. Deleting it from the detail leaves nothing to
        // show, so the detail closes back to the saved list, which shows its empty state.
        row(rows, 0).performClick()
        Harness.idle(500)
        val d = Harness.top(a)
        assertTrue(d is StatusDetailFragment)
        Harness.idleUntil { Harness.view<View>(d, R.id.imgDelete).visibility == View.VISIBLE }
        tap(d, R.id.imgDelete)
        yes()
        Harness.idleUntil { Harness.top(a) === s }
        assertEquals(emptySet<String>(), saved())
        Harness.idleUntil { Harness.view<View>(s, R.id.frameError).visibility == View.VISIBLE }
    }

    @Test
    fun savedDetailOpenedPastAnAdRowDeletesThatFileFromThePagerAndReloadsTheList() {
        (0..7).forEach { Harness.place(Harness.savedDir, "s$it.jpg", 10L + it) }
        val a = Harness.launch()
        val s = openSaved(a, 9)
        val rows = Harness.rows(s)
        // Eight files make nine rows, with an ad row at position 6. Files s0 to s5 take rows 0 to
        // 5, and s6 and s7 take rows 7 and 8.
        assertEquals(ItemType.ITEM_AD.value(), rows.adapter!!.getItemViewType(6))
        row(rows, 8).performClick()
        Harness.idle(500)
        val d = Harness.top(a) as StatusDetailFragment
        val pager = Harness.view<RecyclerView>(d, R.id.recyclerDetailStatus).adapter!!
        // The pager holds only the eight files. Row 8 maps to s7, past the ad row, and s7 is the
        // file removed below.
        assertEquals(8, pager.itemCount)
        Harness.idleUntil { Harness.view<View>(d, R.id.imgDelete).visibility == View.VISIBLE }
        tap(d, R.id.imgDelete)
        yes()
        Harness.idleUntil { rows.adapter!!.itemCount == 8 }
        assertEquals((0..6).map { "s$it.jpg" }.toSet(), saved())
        // Both lists drop s7: the saved list reloads to seven files plus the ad row, and the pager
        // to seven pages.
        assertEquals(7, pager.itemCount)
    }
}
