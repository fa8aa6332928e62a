/*
 * Gives activities a reusable runtime-permission gate that calls a delegate's onAllow once every
 * listed permission is granted. checkPermissionAndProcess saves the list and delegate in fields
 * and requests only the permissions still missing. onRequestPermissionsResult then either re-runs
 * that check, which ends in onAllow, or shows a blocking dialog that retries, ends the process, or
 * opens the app's settings screen. Returning from settings re-runs the check through
 * onActivityResult, and every callback reads the saved fields, so a newer call replaces what an
 * older request will see.
 */
package com.meldelio.ym.activitys

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.meldelio.ym.R
import com.meldelio.ym.enums.RuntimePermissionResultValue

open class BaseActitivy : AppCompatActivity() {

    private var checkPermitionDelegat: CheckPermissionDelegat? = null
    private val REQUEST_STORAGE_PERMITION = 101
    private var arrPermissions: ArrayList<String> = ArrayList()
    private val SETTING_REQUEST = 102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-checks on return from settings whatever the resultCode, since the settings screen
        // reports no grant result; permissions still missing are requested again.
        if (requestCode == SETTING_REQUEST) {
            checkPermissionAndProcess(arrPermissions,checkPermitionDelegat)
        }
    }

    fun checkPermissionAndProcess(
        arrListOfPermission:ArrayList<String>,
        checkPermitionDelegat: CheckPermissionDelegat?) {
        this@BaseActitivy.checkPermitionDelegat = checkPermitionDelegat
        this.arrPermissions = arrListOfPermission
        // Below Android 6.0 permissions are granted at install time, so the delegate is called
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionsNeeded: MutableList<String> = ArrayList()
            if (arrListOfPermission.size > 0) {
                var iCnt = 0
                while (iCnt < arrListOfPermission.size) {
                    if (ContextCompat.checkSelfPermission(this,
                            arrListOfPermission.get(iCnt)) != PackageManager.PERMISSION_GRANTED) permissionsNeeded.add(arrListOfPermission.get(iCnt))
                    iCnt++
                }
            }
            // With nothing missing onAllow runs at once; a null delegate makes the call do
            // nothing.
            if (!permissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissionsNeeded.toTypedArray(), REQUEST_STORAGE_PERMITION)
            } else checkPermitionDelegat?.onAllow()
        } else {
            if (checkPermitionDelegat != null) {
                checkPermitionDelegat.onAllow()
            }
        }
    }

    interface CheckPermissionDelegat {
        fun onAllow()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        if (requestCode == REQUEST_STORAGE_PERMITION) {
            // Starts every saved permission as granted because ones already held were not part of
            // this request: with [CAMERA, STORAGE] saved and only STORAGE requested and denied,
            // the map ends CAMERA = granted, STORAGE = denied.
            val mapPermisstion: MutableMap<String, Int> = HashMap()
            var iCnt = 0
            while (iCnt < arrPermissions.size) {
                mapPermisstion[arrPermissions[iCnt]] = PackageManager.PERMISSION_GRANTED
                iCnt++
            }
            // An empty result array, which arrives when the request is interrupted, ends here
            // without a dialog or a delegate call.
            if (grantResults.size > 0) {
                var i = 0
                while (i < permissions.size) {
                    mapPermisstion[permissions[i]] = grantResults[i]
                    i++
                }
                // Succeeds only when every requested permission is granted; an empty list counts as not granted
                var isSucess = false
                var iCnts = 0
                while (iCnts < arrPermissions.size) {
                    if (mapPermisstion.get(arrPermissions.get(iCnts)) == PackageManager.PERMISSION_GRANTED) {
                        isSucess = true
                    } else {
                        isSucess = false
                        break
                    }
                    iCnts++
                }
                if (!isSucess) {
                    // Deny only if a rationale can be shown for every denied permission, otherwise never ask again
                    var valuePermission = RuntimePermissionResultValue.PERMISSION_NAVER_ASK_AGAIN
                    var iCnt = 0
                    // Example: with A denied but a rationale available and B granted, both steps
                    // set PERMISSION_DENY; if B were denied with no rationale, the loop stops on
                    // it with PERMISSION_NAVER_ASK_AGAIN.
                    while (iCnt < arrPermissions.size) {
                        if (mapPermisstion[arrPermissions[iCnt]] != PackageManager.PERMISSION_GRANTED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this,
                                arrPermissions[iCnt])) {
                            valuePermission = RuntimePermissionResultValue.PERMISSION_NAVER_ASK_AGAIN
                            break
                        } else {
                            valuePermission = RuntimePermissionResultValue.PERMISSION_DENY
                        }
                        iCnt++
                    }
                    val builder: AlertDialog.Builder
                    if (valuePermission == RuntimePermissionResultValue.PERMISSION_DENY) {
                        builder = AlertDialog.Builder(this)
                        // Yes asks again through checkPermissionAndProcess; Cancel kills this
                        // app's process.
                        builder.setMessage(getString(R.string.this_permission_is_required)).setCancelable(false).setPositiveButton(
                            getString(R.string.yes)) { dialog, id ->
                            checkPermissionAndProcess(arrPermissions,checkPermitionDelegat)
                        }.setNegativeButton(
                            getString(R.string.cancel)) { dialog, id -> android.os.Process.killProcess(android.os.Process.myPid()) }
                    } else {
                        builder = AlertDialog.Builder(this)
                        // This dialog has only Yes, which opens the app's details screen in
                        // Settings; its return lands in onActivityResult under SETTING_REQUEST.
                        builder.setMessage(getString(R.string.this_permission_is_mandatory)).setCancelable(
                            false).setPositiveButton(
                            getString(R.string.yes)) { dialogInterface, i ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", this@BaseActitivy.packageName, null)
                            startActivityForResult(intent, SETTING_REQUEST)
                        }
                    }
                    val alert = builder.create()
                    alert.show()
                } else {
                    // All granted, so this re-run finds nothing missing and ends in onAllow.
                    checkPermissionAndProcess(arrPermissions,checkPermitionDelegat)
                }
            }
        }
    }
}
