/*
 * Declares callback interfaces as nested types of an otherwise empty class, so they are named as
 * DelegateHelper members. Nothing here holds state or fixes a call order; each interface only
 * lists what its caller may report.
 */
package com.meldelio.ym.utils

import androidx.fragment.app.Fragment
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.io.File

/**
 * The callback interfaces that screens, view models and the repository hand to each other.
 */
class DelegateHelper {

    /**
     * Each implementer overrides only the callbacks it needs; the others do nothing.
     */
    interface FragmentLifecycle {
        fun addFragment(fragment: Fragment, tag: String) {}
        fun onDestroy() {}
        fun onRefrashData() {}
    }

    interface SetStatusListDelegate<T> {
        fun onSuccess(arrData: ArrayList<T>)
        fun onFailed()
    }

    /**
     * Implementers must supply onDone, while onFailed has an empty default, so ignoring failures
     * takes no code.
     */
    interface SaveStatusDelegate {
        fun onDone()
        /** The file could not be saved; deleting never calls it. */
        fun onFailed() {}
    }

    interface CheckStatusFileDelegate {
        fun onCheckComplete(file: File?)
    }

    interface SetStatusCheckerDelegate {
        fun onSuccess(types: Int)
    }

    interface RecyclerStatusDelegate {
        fun onClick(pos: Int)
        fun onSelection(isActive: Boolean, pos: Int)
    }

    interface NewAdFoundDelegate {
        fun newAddFound(nativeAd: UnifiedNativeAd)
        fun allAdsLoaded()
    }

    interface PromoBannerLoadedListerner {
        fun onPromoBannerLoaded()
    }
}
