/*
 * Drives MainActivity through the storage permission prompt under Robolectric. Each test opens the
 * activity with one status file waiting, answers the pending WRITE_EXTERNAL_STORAGE request as
 * denied, and follows the dialog that comes back. The shadow package manager's rationale flag
 * picks the message and the path. With a rationale, the user can ask again or quit. Without one,
 * the app's settings page opens and the permission is checked again on return. Harness.reset runs
 * before each test, so the request made while opening is the one answered.
 */
package com.meldelio.ym

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.meldelio.ym.activitys.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val perm = Manifest.permission.WRITE_EXTERNAL_STORAGE

    @Before
    fun setUp() = Harness.reset()

    private fun open(): MainActivity {
        Harness.place(Harness.waDir, "a.jpg")
        // setup() runs the activity up to resumed. Waiting on Harness.list covers a list screen
        // that is added after that.
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Harness.idleUntil { Harness.list(a) != null }
        return a
    }

    private fun rows(a: MainActivity) = Harness.rows(Harness.list(a)!!).adapter!!.itemCount

    /** Denies the pending request; returns the dialog shown and checks its message. */
    private fun deny(a: MainActivity, rationale: Boolean, message: Int): AlertDialog {
        // This is set before the result is delivered because the activity reads the flag while
        // handling the denial. The flag chooses between the required and the mandatory message.
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(perm, rationale)
        val r = shadowOf(a).lastRequestedPermission!!
        // Every requested entry is marked denied, whatever the request held, so a request for
        // several permissions is refused as a whole.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
            IntArray(r.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Harness.idle()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(message), d.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // With storage refused nothing is listed, even though a.jpg was placed.
        assertEquals(0, rows(a))
        return d
    }

    @Test
    fun deniedWithRationaleYesAsksAgainAndCancelEnds() {
        val a = open()
        val first = shadowOf(a).lastRequestedPermission
        deny(a, true, R.string.this_permission_is_required).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Harness.idle()
        // A new request object shows that the positive button asked the system again.
        assertNotSame(first, shadowOf(a).lastRequestedPermission)
        val d = deny(a, true, R.string.this_permission_is_required)
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Harness.idle()
        // The negative button ends the app: the shadow records a kill of the app's own process,
        // and the dialog is gone.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(d.isShowing)
    }

    @Test
    fun deniedBesideAnAlreadyGrantedPermissionStillOffersToAskAgain() {
        val a = open()
        val read = Manifest.permission.READ_EXTERNAL_STORAGE
        // Only WRITE gets a rationale flag in deny, and READ's flag stays at the shadow's default.
        // The required message is still expected, so the granted READ must not steer the activity
        // to the for-good branch.
        shadowOf(Harness.app as Application).grantPermissions(read)
        a.checkPermissionAndProcess(arrayListOf(read, perm), null)
        deny(a, true, R.string.this_permission_is_required)
    }

    @Test
    fun deniedForGoodOpensAppSettingsAndChecksAgainOnReturn() {
        val a = open()
        // No rationale means the user refused for good. The mandatory message is shown, and its
        // positive button leads to the system settings rather than a new request.
        deny(a, false, R.string.this_permission_is_mandatory).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Harness.idle()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.action)
        assertEquals("package:com.meldelio.ym", started.intent.dataString)
        shadowOf(Harness.app as Application).grantPermissions(perm)
        // Granting before the result arrives lets the check on return succeed, and the list then
        // loads the one placed file.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null)
        Harness.idleUntil { rows(a) == 1 }
    }
}
