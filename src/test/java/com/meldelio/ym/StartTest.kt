/*
 * Launches the app with two status files and checks that it opens on the status list, lists both
 * files and shows the in-app purchase icon.
 */
package com.meldelio.ym

import android.view.View
import com.meldelio.ym.fragments.statuslistfragment.StatusListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = Harness.reset()

    @Test
    fun launcherShowsTheStatusListWithTheIapIconForAUserWhoIsNotPremium() {
        Harness.place(Harness.waDir, "a.jpg", 30)
        Harness.place(Harness.waDir, "b.mp4", 20)
        Harness.network(true)

        val activity = Harness.launch()

        val list = Harness.top(activity)
        assertTrue(list is StatusListFragment)
        // Two files give two rows, so no promo or ad row is counted; no promo server is started
        // here.
        assertEquals(2, Harness.rows(list).adapter!!.itemCount)
        assertEquals(View.VISIBLE, Harness.view<View>(list, R.id.imgIAP).visibility)
    }
}
