/*
 * Holds Android helpers reached through one shared instance: sharing a file via a chooser, judging
 * video files by name, converting between px and dp with the system display density, showing
 * toasts and checking installed packages. The only state is the last toast, kept so that a new one
 * can cancel it.
 */
package com.meldelio.ym.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast

import java.io.File
import java.net.URLConnection

class Utils {
    private var toast: Toast? = null

    companion object {

        @Volatile
        private var instance: Utils? = null

        fun Instance(): Utils? {
            if (instance == null) {
                synchronized(Utils::class.java) {
                    instance = Utils()
                }
            }
            return instance
        }
    }

    fun shareFile(context: Context, shareFile: File, isVideo: Boolean, pakageName: String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        if (isVideo) sharingIntent.type = "video/*" else sharingIntent.type = "image/*"
        val screenshotUri = Uri.fromFile(shareFile)
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
        if (!pakageName.isNullOrEmpty()) sharingIntent.setPackage(pakageName)
        context.startActivity(Intent.createChooser(sharingIntent, "Share with"))
    }

    fun isVideoFile(path: String): Boolean {

        // Only the file name's extension is looked at, not the content; an unknown extension gives
        // null and so false.
        val mimeType = URLConnection.guessContentTypeFromName(path)
        return mimeType != null && mimeType.startsWith("video")
    }

    /**
     * Truncates toward zero: at density 2.0, 300 px gives 150 and 3 px gives 1.
     */
    fun pxToDp(px: Int): Int {
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    fun dpToPx(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * The previous toast is cancelled even when the message is null or empty, so such a call just
     * clears it.
     */
    fun showToast(context: Context, message: String?) {
        if(toast!=null){
            toast?.cancel()
        }
        if (message != null && message.length > 0) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    fun appInstalledOrNot(context: Context, pakageName: String): Boolean {
        val pm: PackageManager = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which maps
            // to false.
            pm.getPackageInfo(pakageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
