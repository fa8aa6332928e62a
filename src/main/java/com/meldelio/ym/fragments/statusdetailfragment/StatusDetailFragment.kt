/*
 * Displays a list of statuses as a horizontal pager, one item per screen, where the user can save,
 * share or delete the item in view. Arguments packed by newInstance are copied in onCreate into an
 * activity-scoped StatusDetailViewModel. That view model holds the list, the current position, the
 * adapter and the saved flag, so onCreate must run before onCreateView reads it. Scroll events
 * find the page that has snapped into place and store it as the current position. They then switch
 * the controls between save and share/delete, depending on whether checkFileIsSaved reports a
 * file, and restart video playback for that page. Non-premium users see a banner, and every third
 * save or delete tap may show an interstitial.
 */
package com.meldelio.ym.fragments.statusdetailfragment

import android.app.Dialog
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.meldelio.ym.R
import com.meldelio.ym.custommedia.JZMediaExo
import com.meldelio.ym.databinding.FragmentStatusDetailBinding
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.utils.Const
import com.meldelio.ym.utils.CustomAdHalper
import com.meldelio.ym.utils.DelegateHelper
import com.meldelio.ym.utils.MyPreference
import com.meldelio.ym.utils.Utils
import java.io.File

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_POSITION = "param_position"
private const val ARG_FROM_SAVED = "param_saved"
private const val ARG_STATUS_LIST = "param_status_list"

class StatusDetailFragment : Fragment() {

    private lateinit var binding: FragmentStatusDetailBinding
    private lateinit var viewModel: StatusDetailViewModel
    /**
     * Set through setLifecycle; after a delete from the saved list it is told to refresh with
     * onRefrashData, and it stays null if never set.
     */
    private var fragmentLifrcycle: DelegateHelper.FragmentLifecycle? = null
    /**
     * Kept so onDestroy can destroy the banner; it stays null when loadGoogleAds returns early for
     * premium users.
     */
    private var adView: AdView? = null

    companion object {
        @JvmStatic
        fun newInstance(arrStatus: ArrayList<StatusModel>, position: Int, isFromSaved: Boolean): StatusDetailFragment {
            val fragment = StatusDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_STATUS_LIST, arrStatus)
            bundle.putInt(ARG_POSITION, position)
            bundle.putBoolean(ARG_FROM_SAVED, isFromSaved)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

            // Scoped to the activity, so list and position are shared with anything else using the
            // same activity's provider; onCreateView relies on this being assigned, so the
            // fragment expects arguments from newInstance.
            viewModel = ViewModelProvider(requireActivity()).get(StatusDetailViewModel::class.java)
            viewModel.setStatusList(it[ARG_STATUS_LIST] as ArrayList<StatusModel>)
            viewModel.setCurrantPos(it.getInt(ARG_POSITION))
            viewModel.setFromSaved(it.getBoolean(ARG_FROM_SAVED))
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_status_detail,
            container,
            false
        )

        // The adapter is built from the list already in the view model before the RecyclerView
        // attaches it.
        viewModel.setStatusDetailAdapter(requireActivity())
        val linearManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        binding.recyclerDetailStatus.apply {
            layoutManager = linearManager
            adapter = viewModel.statusDetailAdapter
        }

        // Snapping makes every fling settle on a single page, which lets
        // findFirstCompletelyVisibleItemPosition return that page once scrolling stops.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerDetailStatus)

        // Fires on every state change, including drags and settles; getCurrantPosAndSetView
        // ignores calls where no page is fully visible or the page has not changed.
        binding.recyclerDetailStatus.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                getCurrantPosAndSetView()
            }
        })

        // Sets the save/share/delete controls for the starting position before any scroll happens.
        checkForSavedOrNot()
        setClicks()

        // Posting waits for the first layout so scrollToPosition can take effect; the extra 100 ms
        // gives the target view holder time to bind, otherwise findViewHolderForAdapterPosition
        // finds nothing and no video starts.
        binding.recyclerDetailStatus.post {
            binding.recyclerDetailStatus.scrollToPosition(viewModel.currantPosition)

            Handler(Looper.getMainLooper()).postDelayed({
                setUpMediaPlayerToCurrantPos()
            }, 100)

        }

        loadGoogleAds()

        return binding.root
    }

    private fun loadGoogleAds() {
        val myPreference = MyPreference.Instance()

        if (myPreference != null) {
            val isPremium = myPreference.getBooleanvalue(myPreference.PREF_IS_PREMIUM, false)
            // getBooleanvalue returns a nullable Boolean, and the non-null assertion throws if it
            // comes back null.
            if (isPremium!!) {

                // For premium users, guidAd moves to 100% of the parent height and guidOptions to
                // 91%, and no banner is requested.
                val params = binding.guidAd.layoutParams as ConstraintLayout.LayoutParams
                params.guidePercent = 1f
                binding.guidAd.layoutParams = params

                val params1 = binding.guidOptions.layoutParams as ConstraintLayout.LayoutParams
                params1.guidePercent = 0.91f
                binding.guidOptions.layoutParams = params1
                return
            }
        }

        // Reached when the user is not premium or MyPreference.Instance() returned null.
        val adView = AdView(requireActivity())
        this.adView = adView
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = Const.Instance()!!.googleBannerDetailBanner
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
            }

            override fun onAdLeftApplication() {
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.

                if (activity != null) {
                    // The banner is added to rlAds only once loaded, so a failed load leaves the
                    // container untouched; the activity check skips this when the fragment has
                    // been detached.
                    binding.rlAds.removeAllViews()
                    binding.rlAds.addView(adView)
                }

            }

            override fun onAdOpened() {
            }
        }

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * Decides the controls from checkFileIsSaved: a returned file means the status is saved, so
     * share/delete are shown, while null means only save is shown.
     */
    private fun checkForSavedOrNot() {

        val statusFile = File(viewModel.currantStatus.filePath!!)

        viewModel.checkFileIsSaved(statusFile, object : DelegateHelper.CheckStatusFileDelegate {
            override fun onCheckComplete(file: File?) {

                if (file != null) {
                    visibleSavedStatusOption()
                } else {
                    hideSavedStatusOption()
                }
            }
        })


    }

    /**
     * Shares the file returned by checkFileIsSaved rather than the original path; a null
     * packageName shares without targeting an app. The share buttons are only made visible after a
     * file was reported, which the non-null assertion below relies on.
     */
    private fun shareFile(packageName: String?) {

        val status = viewModel.currantStatus

        val statusFile = File(status.filePath!!)

        viewModel.checkFileIsSaved(statusFile, object : DelegateHelper.CheckStatusFileDelegate {
            override fun onCheckComplete(file: File?) {
                val isVideo = status.itemType == ItemType.ITEM_VIDEO.value()
                Utils.Instance()!!.shareFile(requireActivity(), file!!, isVideo, packageName)
            }
        })

    }


    /**
     * Deletes only the saved copy of the current status, after the user confirms in a dialog.
     */
    private fun deleteCurrantStatus() {
        // setup the alert builder
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.delete))
        builder.setMessage(getString(R.string.delete_confirm_message))

        // add a button
        builder.setPositiveButton(getString(R.string.yes)) { dialog, which ->


            viewModel.isLoading.value = true

            val status = viewModel.currantStatus

            val statusFile = File(status.filePath!!)

            viewModel.checkFileIsSaved(statusFile, object : DelegateHelper.CheckStatusFileDelegate {
                override fun onCheckComplete(file: File?) {

                    if (file != null) {

                        //delete the saved file
                        try {
                            // deleteRecursively also handles a path that is a directory and
                            // returns false instead of throwing when deletion fails.
                            file.deleteRecursively()

                            //call mediascanner to update gallery for deleted file
                            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                            // The scan makes the gallery drop its entry for the removed file; the
                            // result callback is ignored.
                            MediaScannerConnection.scanFile(requireActivity(), arrayOf(file.absolutePath), arrayOf(mimeType)) { path, uri -> }

                            // In the saved list the item itself disappears, so the list and the
                            // host are refreshed.
                            if (viewModel.getFromSaved()) {
                                viewModel.removeDeletedStatus(status, requireActivity())
                                fragmentLifrcycle?.onRefrashData()
                                binding.recyclerDetailStatus.post(Runnable {

                                    // Resetting to -1 forces the next check to treat the visible
                                    // page as new. For example, after deleting item 3 the former
                                    // item 4 slides into index 3, and without the reset 3 == 3
                                    // would skip refreshing the controls and player.
                                    viewModel.setCurrantPos(-1)
                                    getCurrantPosAndSetView()

                                })
                            } else {

                                // Outside the saved list the original stays in place, so only the
                                // controls change back to showing save.
                                checkForSavedOrNot()


                            }
                            viewModel.isLoading.value = false

                        } catch (e: Exception) {

                        }


                    } else {

                        // Nothing saved exists any more, so the controls are reset and the dialog
                        // is closed by hand.
                        hideSavedStatusOption()

                        dialog.dismiss()
                    }
                }
            })


        }


        builder.setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->

            dialogInterface.dismiss()

        }
        // create and show the alert dialog
        val dialog = builder.create()
        // The dialog buttons only exist after the dialog is shown, so their colours are set from
        // the show listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))
        }
        dialog.show()


    }

    private fun setClicks() {

        binding.cardSave.setOnClickListener {
            viewModel.saveCurrantStatus(requireActivity(), object : DelegateHelper.SaveStatusDelegate {
                override fun onDone() {

                    // Starting from 0, the first save makes the counter 1 and the second makes it
                    // 2. The third sees 2 > 1, resets it to 0 and tries an interstitial, so
                    // roughly every third save is affected.
                    if (CustomAdHalper.Instance()!!.detailCount > 1) {
                        CustomAdHalper.Instance()!!.detailCount = 0
                        showInterstitialAdAd(false)

                    } else {
                        CustomAdHalper.Instance()!!.detailCount++
                    }

                    // Refreshes the controls so share/delete replace save once the copy exists.
                    checkForSavedOrNot()
                }

                override fun onFailed() {
                    Utils.Instance()!!.showToast(requireActivity(), getString(R.string.something_wrong_try_again))
                }
            })
        }

        binding.imgShareStatus.setOnClickListener {
            shareFile(null)
        }

        binding.imgInstaShareStatus.setOnClickListener {

            // Availability is checked by package name before sharing, so a missing app gives a
            // toast instead of a failed intent.
            if (Utils.Instance()!!.appInstalledOrNot(requireActivity(), "com.instagram.android")) {

                shareFile("com.instagram.android")
            } else {
                Utils.Instance()!!.showToast(requireActivity(), String.format(requireActivity().getString(R.string.app_not_installed), "Instagram"))
            }


        }

        binding.imgWaShareStatus.setOnClickListener {


            // Prefers the regular WhatsApp package and falls back to the business package.
            if (Utils.Instance()!!.appInstalledOrNot(requireActivity(), "com.whatsapp")) {
                shareFile("com.whatsapp")
            } else if (Utils.Instance()!!.appInstalledOrNot(requireActivity(), "com.whatsapp.w4b")) {
                shareFile("com.whatsapp.w4b")
            } else {
                Utils.Instance()!!.showToast(requireActivity(), String.format(requireActivity().getString(R.string.app_not_installed), "Whatsapp"))
            }


        }

        binding.imgDelete.setOnClickListener {

            // Uses the same every-third-time counter as saving, but it counts taps before the user
            // confirms, so cancelled deletes also count and the ad is tried before the dialog
            // opens.
            if (CustomAdHalper.Instance()!!.detailCountForDelete > 1) {
                CustomAdHalper.Instance()!!.detailCountForDelete = 0
                showInterstitialAdAd(true)
            } else {
                CustomAdHalper.Instance()!!.detailCountForDelete++
            }

            deleteCurrantStatus()

        }
    }

    /**
     * This and visibleSavedStatusOption are exact opposites: save appears only when share/delete
     * are hidden.
     */
    private fun hideSavedStatusOption() {
        binding.imgDelete.visibility = View.GONE
        binding.imgInstaShareStatus.visibility = View.GONE
        binding.imgWaShareStatus.visibility = View.GONE
        binding.imgShareStatus.visibility = View.GONE
        binding.cardSave.visibility = View.VISIBLE
    }

    private fun visibleSavedStatusOption() {
        binding.imgDelete.visibility = View.VISIBLE
        binding.imgInstaShareStatus.visibility = View.VISIBLE
        binding.imgWaShareStatus.visibility = View.VISIBLE
        binding.imgShareStatus.visibility = View.VISIBLE
        binding.cardSave.visibility = View.GONE
    }


    /**
     * findFirstCompletelyVisibleItemPosition returns -1 while a page is partly off screen, so
     * mid-scroll states change nothing.
     */
    private fun getCurrantPosAndSetView() {
        val layoutManger: LinearLayoutManager = binding.recyclerDetailStatus.layoutManager as LinearLayoutManager
        val firstPos = layoutManger.findFirstCompletelyVisibleItemPosition()
        if (firstPos != -1) {

            if (firstPos != viewModel.currantPosition) {
                viewModel.setCurrantPos(firstPos)
                checkForSavedOrNot()
                setUpMediaPlayerToCurrantPos()
            }
        }

    }

    /**
     * Releasing every player first ensures that leaving a video page stops it, even when the new
     * page is an image.
     */
    private fun setUpMediaPlayerToCurrantPos() {
        Jzvd.releaseAllVideos()

        if (viewModel.currantStatus.itemType == ItemType.ITEM_VIDEO.value()) {
            // This is null if the page has not been laid out yet, in which case the player lookup
            // is skipped and no video starts.
            val viewHolder: RecyclerView.ViewHolder? = binding.recyclerDetailStatus.findViewHolderForAdapterPosition(viewModel.currantPosition)

            val view: View? = viewHolder?.itemView

            var jzPlayer: JzvdStd? = null

            if (view != null) {
                jzPlayer = view.findViewById(R.id.jzPlayer)
            }

            if (jzPlayer != null) {
                jzPlayer.visibility = View.VISIBLE
            }

            // The player is given the file path, an empty title, screen mode 0 and JZMediaExo as
            // its media class, then started at once.
            jzPlayer?.setUp(
                viewModel.currantStatus.filePath,
                "",
                0, JZMediaExo::class.java
            )

            jzPlayer?.startVideo()
        }

    }

    /**
     * Pausing and resuming are forwarded to Jzvd so the current video pauses with the fragment and
     * continues when it returns.
     */
    override fun onPause() {
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    override fun onResume() {
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onDestroy() {
        // Releases players when the fragment is destroyed so audio does not continue, and the
        // banner with its listener.
        Jzvd.releaseAllVideos()
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Must be called before a delete from the saved list for the host to receive onRefrashData.
     */
    fun setLifecycle(fragmentLifrcycle: DelegateHelper.FragmentLifecycle) {

        this.fragmentLifrcycle = fragmentLifrcycle
    }

    /**
     * The CustomAdHalper check decides whether an interstitial is available; if not, nothing is
     * shown.
     */
    private fun showInterstitialAdAd(isFromDelete: Boolean) {

        val isSuccess = if (isFromDelete) CustomAdHalper.Instance()!!.checkInterstitialAdForDeleteStatus()
        else {
            CustomAdHalper.Instance()!!.checkInterstitialAdForSavedStatus()
        }

        if (isSuccess) {
            // A non-cancelable warning dialog is shown first; after 500 ms the interstitial is
            // shown and the warning is dismissed.
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.full_screen_ads_warning)
            dialog.setTitle("")

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({

                if (isFromDelete) {
                    CustomAdHalper.Instance()!!.showInterstitialAdForDeleteStatus()
                } else {
                    CustomAdHalper.Instance()!!.showInterstitialAdForSavedStatus()
                }

                dialog.dismiss()
            }, 500)

            dialog.show()

            // The background is set after show, once the dialog window exists.
            dialog.window?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_white_cor, null))
        }


    }

}
