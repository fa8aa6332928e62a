/*
 * Shared fixture for the Robolectric tests that controls external storage, network state, the
 * stored premium flag and the main looper, and drives MainActivity the way a user would. A test
 * calls reset first, seeds files with place, sets network and premium, then launches. Every later
 * step is followed by idle or idleUntil, because work posted to the main looper runs only when the
 * looper is stepped.
 */
package com.meldelio.ym

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PlayStoreStandIn
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.fragments.statuslistfragment.StatusListFragment
import com.meldelio.ym.utils.CustomAdHalper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The host's part of a run: the files on external storage, the network, the user's answers, and
 * the main thread.
 */
object Harness {
    val app: Context get() = RuntimeEnvironment.getApplication()
    val external: File get() = Environment.getExternalStorageDirectory()
    /**
     * These are the status folders the app reads and the folder it saves copies to. All sit under
     * external storage, so reset wipes them.
     */
    val waDir: File get() = File(external, "WhatsApp/Media/.Statuses")
    val businessDir: File get() = File(external, "WhatsApp Business/Media/.Statuses")
    val savedDir: File get() = File(external, "Status Downloader")

    /** Clears what lives in static fields from an earlier test of this sandbox. */
    fun reset() {
        // The static field typed as CustomAdHalper itself holds its singleton, and setting it to
        // null drops ad and promo state left by an earlier test.
        val field = CustomAdHalper::class.java.declaredFields.first { it.type == CustomAdHalper::class.java }
        field.isAccessible = true
        field.set(null, null)
        PlayStoreStandIn.reset()
        // Deleting external storage removes seeded statuses and saved copies alike.
        external.deleteRecursively()
    }

    /** A status file [ageMinutes] old. */
    fun place(dir: File, name: String, ageMinutes: Long = 10): File {
        dir.mkdirs()
        val file = File(dir, name)
        file.writeBytes(name.toByteArray())
        // Back-dating the modification time sets the age the list sorts by, newest first.
        file.setLastModified(System.currentTimeMillis() - ageMinutes * 60_000)
        return file
    }

    fun network(present: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = if (present) ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        } else null
        // Wi-Fi capabilities on the active network mean connected, while null capabilities mean
        // the app sees no network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun premium(value: Boolean) {
        // commit writes at once, so the app reads the value on its next launch.
        app.getSharedPreferences("PHOTO_STAMP_PREF", Context.MODE_PRIVATE).edit()
            .putBoolean("pref_premium", value).commit()
    }

    fun isPremium(): Boolean =
        app.getSharedPreferences("PHOTO_STAMP_PREF", Context.MODE_PRIVATE).getBoolean("pref_premium", false)

    /** Opens the app from the launcher and grants storage when it asks, as a user would. */
    fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { list(activity) != null }
        // Robolectric shows no permission dialog, so the request is granted and its result
        // delivered by hand.
        grantStorage(activity)
        idleUntil { list(activity)?.view?.findViewById<View>(R.id.framLoading)?.visibility == View.GONE }
        return activity
    }

    fun grantStorage(activity: MainActivity) {
        // There is nothing to grant when the activity asked for no permission.
        val request = shadowOf(activity).lastRequestedPermission ?: return
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
    }

    /** The screens in the activity's frame, bottom first. */
    fun screens(activity: MainActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.filter { it.id == R.id.frame }

    fun list(activity: MainActivity): Fragment? = screens(activity).firstOrNull { it is StatusListFragment }

    fun top(activity: MainActivity): Fragment = screens(activity).last()

    fun rows(fragment: Fragment): RecyclerView = fragment.requireView().findViewById(R.id.recyclerStatus)

    /** Runs the main thread, [ms] of clock included. */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Runs the main thread while background work finishes, until [done] holds. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            // The timeout counts wall-clock time, not looper time, and the short sleep lets
            // background threads progress between polls.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    /** Robolectric draws no frames, so a drawer's slide is stepped as drawing would. */
    fun slide(drawer: DrawerLayout) = repeat(40) { idle(16); drawer.computeScroll() }

    fun <T : View> view(fragment: Fragment, id: Int): T = fragment.requireView().findViewById(id)
}
