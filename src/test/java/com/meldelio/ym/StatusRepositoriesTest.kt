/*
 * Calls StatusRepositories directly and checks what it reports for the folders Harness creates.
 * load turns the asynchronous getSelectedTypeStatus into a return value by waiting for the loading
 * flag to drop, while the folder check answers before it returns. repo and loading are fresh in
 * each test, as JUnit builds a new instance for every test method.
 */
package com.meldelio.ym

import androidx.lifecycle.MutableLiveData
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.enums.WATypes
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.repositories.StatusRepositories
import com.meldelio.ym.utils.DelegateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StatusRepositoriesTest {
    private val repo = StatusRepositories()
    private val loading = MutableLiveData(true)

    @Before
    fun setUp() = Harness.reset()

    /** Loads [type] through the repository: file names with item types, or null on failure. */
    private fun load(type: WATypes): List<Pair<String, Int>>? {
        var out: List<Pair<String, Int>>? = null
        // The flag is set back to true before each call, so the wait below sees this load end and
        // not an earlier one.
        loading.value = true
        repo.getSelectedTypeStatus(type.value(), loading, object : DelegateHelper.SetStatusListDelegate<StatusModel> {
            override fun onSuccess(arrData: ArrayList<StatusModel>) {
                // out stays null when onFailed runs, so a failed load returns null.
                out = arrData.map { File(it.filePath!!).name to it.itemType }
            }
            override fun onFailed() {}
        })
        Harness.idleUntil { loading.value == false }
        return out
    }

    @Test
    fun keepsTheLastDaysStatusesAndSavedFilesOfAnyAgeAndTellsVideosFromImages() {
        // Right after reset there is no WhatsApp folder, as the first assertion of the second test
        // shows, so this load fails.
        assertNull(load(WATypes.WA_ONLY))
        Harness.place(Harness.waDir, "day.jpg", 23 * 60)
        // Reading the last argument of place as minutes of age, 23*60 is under a day and kept,
        // while 26*60 is over it and dropped.
        Harness.place(Harness.waDir, "stale.jpg", 26 * 60)
        Harness.place(Harness.waDir, "clip.mp4", 60)
        Harness.place(Harness.businessDir, "biz.mp4", 10)
        Harness.place(Harness.savedDir, "kept.jpg", 26 * 60)
        val img = ItemType.ITEM_IMAGE.value()
        val vid = ItemType.ITEM_VIDEO.value()
        // Newest comes first: clip.mp4 at 60 precedes day.jpg at 23*60. The .mp4 file is typed as
        // video and the .jpg as image.
        assertEquals(listOf("clip.mp4" to vid, "day.jpg" to img), load(WATypes.WA_ONLY))
        assertEquals(listOf("biz.mp4" to vid), load(WATypes.BUSINESS_ONLY))
        // kept.jpg is as old as stale.jpg but is still listed, so saved files have no age limit.
        assertEquals(listOf("kept.jpg" to img), load(WATypes.FROM_SAVED))
    }

    @Test
    fun statusTypeFollowsWhichFoldersExist() {
        fun type(): Int {
            var t = -1
            loading.value = true
            repo.getSelectedStatis(object : DelegateHelper.SetStatusCheckerDelegate {
                override fun onSuccess(types: Int) { t = types }
            }, loading)
            // This is checked without idling, so getSelectedStatis reports its type and clears the
            // flag before it returns.
            assertEquals(false, loading.value)
            return t
        }
        // Neither folder exists after reset, which gives ALL. Each folder alone gives its own
        // type, and both together give WA_WITH_BUSINESS.
        assertEquals(WATypes.ALL.value(), type())
        Harness.businessDir.mkdirs()
        assertEquals(WATypes.BUSINESS_ONLY.value(), type())
        Harness.waDir.mkdirs()
        assertEquals(WATypes.WA_WITH_BUSINESS.value(), type())
        Harness.businessDir.deleteRecursively()
        assertEquals(WATypes.WA_ONLY.value(), type())
    }
}
