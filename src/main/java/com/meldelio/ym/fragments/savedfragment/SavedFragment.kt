/*
 * Shows saved statuses in a two-column grid backed by a SavedViewModel shared at activity scope,
 * with image, video and all filter tabs, a multi-select mode for deleting, and native and
 * interstitial ads. onCreateView binds LiveData for loading, error, banner and selection state to
 * view visibility. It also hands the view model an adapter delegate whose taps either extend the
 * selection or open StatusDetailFragment through the host's FragmentLifecycle, and it starts ad
 * loading. The list reloads through viewModel.getSelectedTypeStatus on resume once storage
 * permission is granted, on swipe refresh, after a delete and when the detail screen asks.
 * onDestroy detaches observers and the ad listener before notifying the host.
 */
package com.meldelio.ym.fragments.savedfragment

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.meldelio.ym.R
import com.meldelio.ym.activitys.BaseActitivy
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.databinding.FragmentSavedBinding
import com.meldelio.ym.enums.FragmentTags
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.fragments.statusdetailfragment.StatusDetailFragment
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.utils.CustomAdHalper
import com.meldelio.ym.utils.DelegateHelper

/**
 * Besides its own UI, the host uses checkForBackOrCloseApp to route back presses and setLifecycle
 * to receive detail screens to add.
 */
class SavedFragment : Fragment() {

    /**
     * Stays null until setLifecycle is called; while it is null, tapping an item builds a detail
     * fragment that is never added, and onDestroy has no one to notify.
     */
    private var fragmentLifrcycle: DelegateHelper.FragmentLifecycle? = null
    private lateinit var binding: FragmentSavedBinding
    private lateinit var viewModel: SavedViewModel

    companion object {

        @JvmStatic
        fun newInstance(): SavedFragment {
            // The arguments Bundle is attached empty; nothing in this class reads it.
            val fragment = SavedFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved, container, false)

        // Scoped to the activity, so the adapter, selection and filter state outlive this
        // fragment's view and are shared with any other component of the same activity that
        // requests SavedViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(SavedViewModel::class.java)

        // These observers use the activity as lifecycle owner, so they are not removed when this
        // view is destroyed; clearAllObserve in onDestroy removes them.
        viewModel.isLoading.observe(requireActivity(), Observer { aBoolean ->
            binding.framLoading.visibility = if (aBoolean) View.VISIBLE else View.GONE
        })

        // The list becomes INVISIBLE rather than GONE, keeping its layout space while the error
        // frame covers it.
        viewModel.isError.observe(requireActivity(), Observer { isErrorShown ->
            if (isErrorShown) {
                binding.frameError.visibility = View.VISIBLE
                binding.strStatusList.visibility = View.INVISIBLE
            } else {
                binding.frameError.visibility = View.GONE
                binding.strStatusList.visibility = View.VISIBLE
            }
        })

        // True puts the first cached main-screen native ad into the slot under the list; false
        // hides that slot.
        viewModel.isBannerAd.observe(requireActivity(), Observer { isBannerAdShown ->
            if (isBannerAdShown) {
                showBannerAdBelowRecyclerView()
            } else {
                hideBannerAdBelowRecyclerView()
            }
        })

        val activity = requireActivity()
        viewModel.setStatusAdapter(activity, object : DelegateHelper.RecyclerStatusDelegate {

            override fun onClick(pos: Int) {
                // The !! requires the selection LiveData to already hold a value; in selection
                // mode a tap adds to the selection instead of opening the item.
                if (viewModel.getSelection().value!!) {
                    viewModel.addThisPositionToSelection(pos)
                } else {
                    // Ad rows have no file, so they stay out of the pager and the position skips them.
                    val isAd = { status: StatusModel -> status.itemType == ItemType.ITEM_AD.value() }
                    // Example: display list [image, ad, video, image] and pos 3; take(3) holds one
                    // ad, so the index becomes 2 in the filtered [image, video, image], which is
                    // the same image.
                    val detailFragment = StatusDetailFragment.newInstance(
                            ArrayList(viewModel.getDisplayStatus().filterNot(isAd)),
                            pos - viewModel.getDisplayStatus().take(pos).count(isAd), true)
                    // When the detail screen asks for a refresh, the reload runs only after the
                    // storage permission check allows it, and the swipe layout is passed along.
                    detailFragment.setLifecycle(object : DelegateHelper.FragmentLifecycle {

                        override fun onRefrashData() {
                            val permissions = ArrayList<String>()
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            // The cast requires the host activity to be MainActivity and throws
                            // otherwise.
                            val mainActivity = this@SavedFragment.activity as MainActivity
                            mainActivity.checkPermissionAndProcess(permissions, object : BaseActitivy.CheckPermissionDelegat {
                                override fun onAllow() {
                                    viewModel.getSelectedTypeStatus(binding.strStatusList)
                                }
                            })
                        }
                    })
                    if (fragmentLifrcycle != null) {
                        fragmentLifrcycle!!.addFragment(
                                detailFragment,
                                FragmentTags.STATUS_DETAIL_LIST_FRAGMENT.value()
                        )
                    }
                }
            }

            // A long press outside selection mode turns selection on first. The add is posted to
            // the RecyclerView so it runs on a later main-looper pass, after setSelection has
            // returned.
            override fun onSelection(isActive: Boolean, pos: Int) {
                if (viewModel.getSelection().value!!) {
                    viewModel.addThisPositionToSelection(pos)
                } else {
                    viewModel.setSelection(isActive)
                    binding.recyclerStatus.post(Runnable { viewModel.addThisPositionToSelection(pos) })
                }
            }
        })

        // Ads span both columns, images and videos take one cell each, and any other view type
        // gets -1 from the lookup below.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        binding.recyclerStatus.setLayoutManager(gridLayoutManager)
        binding.recyclerStatus.setAdapter(viewModel.statusAdapter)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = viewModel.statusAdapter.getItemViewType(position)
                return if (type == ItemType.ITEM_AD.value()) {
                    2
                } else if (type == ItemType.ITEM_VIDEO.value() || type == ItemType.ITEM_IMAGE.value()) {
                    1
                } else {
                    -1
                }
            }
        }

        // On API 23 and up, the app bar elevation follows the scroll offset in pixels up to 18.
        // For example, offset 10 gives elevation 10f, while offset 40 leaves the last value set.
        // Older versions get a fixed 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.recyclerStatus.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                val currentOffset = binding.recyclerStatus.computeVerticalScrollOffset()
                if (currentOffset <= 18) {
                    ViewCompat.setElevation(binding.appBar, currentOffset.toFloat())
                }
            }
        } else {
            ViewCompat.setElevation(binding.appBar, 18F)
        }

        // Swipe refresh passes its own layout to the reload, whereas onResume and the delete path
        // pass null.
        binding.strStatusList.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                viewModel.getSelectedTypeStatus(binding.strStatusList)
            }
        })

        // Selection mode swaps the filter tabs for the multi-select bar and disables swipe
        // refresh; leaving it restores both.
        viewModel.getSelection().observe(requireActivity(), Observer { aBoolean ->
            if (aBoolean!!) {
                showSelectionOption()
            } else {
                hideSelectionOption()
            }
        })

        setClicks()
        loadMultiPleGoogleAd()

        // Preloads the delete interstitial 500 ms later, skipped if the fragment has been detached
        // by then.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            if (this@SavedFragment.activity != null) {
                CustomAdHalper.Instance()!!.loadInterstitialAdForDeleteStatus(requireActivity())
            }
        }, 500)

        return binding.root
    }

    private fun hideSelectionOption() {
        binding.strStatusList.setEnabled(true)
        binding.clTabs.setVisibility(View.VISIBLE)
        binding.clMultipleOption.setVisibility(View.GONE)
    }

    private fun showSelectionOption() {
        binding.strStatusList.setEnabled(false)
        binding.clTabs.setVisibility(View.GONE)
        binding.clMultipleOption.setVisibility(View.VISIBLE)
    }

    /**
     * Deleting always goes through the confirmation dialog first.
     */
    private fun deleteSelectedStatus() {
        confirmDeleteSelectedStatus()
    }

    private fun confirmDeleteSelectedStatus() {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setTitle(getString(R.string.delete))
        alertDialog.setMessage(getString(R.string.delete_confirm_message))
        alertDialog.setPositiveButton(
                getString(R.string.yes),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The view model gets the activity as context right before deleting.
                        viewModel.setContext(requireActivity())
                        viewModel.deleteSelectedVideo(object : DelegateHelper.SaveStatusDelegate {
                            override fun onDone() {
                                // onDone may arrive on another thread. runOnUiThread moves the
                                // interstitial and the reload onto the main thread, and
                                // requireActivity throws if the fragment is detached by then.
                                requireActivity().runOnUiThread(Runnable {
                                    showInterstitialAdAd()
                                    viewModel.getSelectedTypeStatus(null)
                                })
                            }
                        })
                    }
                })
        alertDialog.setNegativeButton(getString(R.string.no),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.dismiss()
                    }
                })
        val dialog = alertDialog.create()
        // Button colours are set in onShow because the dialog's buttons are only available once it
        // is shown.
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(shownDialog: DialogInterface?) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))
            }
        })
        dialog.show()
    }

    private fun setClicks() {
        // Each tab calls setFilterBySelectedValue, with true only for All, and then
        // setSelectionBy, which also records the filter. The scrollBy(0, 0) is posted so it runs
        // on a later looper pass, after both calls.
        binding.txtImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.setFilterBySelectedValue(ItemType.ITEM_IMAGE.value(), false)
                setSelectionBy(binding.txtImage, ItemType.ITEM_IMAGE.value())
                binding.recyclerStatus.post(Runnable { binding.recyclerStatus.scrollBy(0, 0) })
            }
        })
        binding.txtVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.setFilterBySelectedValue(ItemType.ITEM_VIDEO.value(), false)
                setSelectionBy(binding.txtVideo, ItemType.ITEM_VIDEO.value())
                binding.recyclerStatus.post(Runnable { binding.recyclerStatus.scrollBy(0, 0) })
            }
        })
        binding.txtAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.setFilterBySelectedValue(ItemType.ITEM_NONE.value(), true)
                setSelectionBy(binding.txtAll, ItemType.ITEM_NONE.value())
                binding.recyclerStatus.post(Runnable { binding.recyclerStatus.scrollBy(0, 0) })
            }
        })

        // Clearing only turns selection mode off; the selection observer then restores the tabs.
        binding.imgClearSelection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.setSelection(false)
            }
        })

        binding.imgSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.selectAllStatus()
            }
        })

        binding.imgDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteSelectedStatus()
            }
        })
    }

    /**
     * Saved-screen ads are requested only when none are cached. Each ad that arrives either fills
     * the banner slot, when the banner flag is set, or is inserted into the list through addnewAd.
     */
    private fun loadMultiPleGoogleAd() {
        if (CustomAdHalper.Instance()!!.getAddLoadedAdsForSaved() == null || CustomAdHalper.Instance()!!.getAddLoadedAdsForSaved()!!
                        .isEmpty()
        ) {
            CustomAdHalper.Instance()!!.loadGoogleAdForSaved(requireActivity())
            CustomAdHalper.Instance()!!
                    .setRefrashListerForSaved(object : DelegateHelper.NewAdFoundDelegate {
                        override fun newAddFound(nativeAd: UnifiedNativeAd) {
                            // The !! requires isBannerAd to hold a value when an ad arrives.
                            if (viewModel.isBannerAd.value!!) {
                                showBannerAdBelowRecyclerView()
                            } else {
                                viewModel.addnewAd()
                            }
                        }

                        override fun allAdsLoaded() {}
                    })
        }
    }

    /**
     * Resets all three tabs, then highlights the chosen one with app colour, white text and the
     * medium font.
     */
    private fun setSelectionBy(view: TextView, selectedFilter: Int) {
        deselectAllValue()
        view.setBackgroundColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.app_color,
                        null
                )
        )
        view.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        // context!! throws if the fragment is no longer attached.
        view.setTypeface(ResourcesCompat.getFont(context!!, R.font.poppins_medium))
        viewModel.setSelectedFilter(selectedFilter)
    }

    /**
     * Puts each tab back to a transparent background, black text and the regular font.
     */
    private fun deselectAllValue() {
        binding.txtAll.setBackgroundColor(Color.TRANSPARENT)
        binding.txtAll.setTextColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                )
        )
        binding.txtAll.setTypeface(
                ResourcesCompat.getFont(
                        context!!,
                        R.font.poppins_regular
                )
        )
        binding.txtImage.setBackgroundColor(Color.TRANSPARENT)
        binding.txtImage.setTextColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                )
        )
        binding.txtImage.setTypeface(
                ResourcesCompat.getFont(
                        context!!,
                        R.font.poppins_regular
                )
        )
        binding.txtVideo.setBackgroundColor(Color.TRANSPARENT)
        binding.txtVideo.setTextColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                )
        )
        binding.txtVideo.setTypeface(
                ResourcesCompat.getFont(
                        context!!,
                        R.font.poppins_regular
                )
        )
    }

    private fun showBannerAdBelowRecyclerView() {
        // Runs only while the slot is GONE, so an ad already shown is not replaced. If no
        // main-screen ads are cached, the slot stays hidden.
        if (binding.lowListAd.getVisibility() == View.GONE) {
            if (CustomAdHalper.Instance()!!.getAddLoadedAdsForMainScreen() != null &&
                            CustomAdHalper.Instance()!!.getAddLoadedAdsForMainScreen()!!
                                    .isNotEmpty()
            ) {
                binding.lowListAd.setNativeAd(CustomAdHalper.Instance()!!.getAddLoadedAdsForMainScreen()!!.get(0))
                binding.lowListAd.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun hideBannerAdBelowRecyclerView() {
        binding.lowListAd.setVisibility(View.GONE)
    }

    private fun clearAllObserve() {
        // Skipped when the fragment is already detached. Resetting the filter to ITEM_NONE means
        // the next view built on the shared view model starts from All.
        if (activity != null) {

            viewModel.isLoading.removeObservers(requireActivity())

            viewModel.isError.removeObservers(requireActivity())

            viewModel.isBannerAd.removeObservers(requireActivity())
            viewModel.getSelection().removeObservers(requireActivity())
            viewModel.setSelectedFilter(ItemType.ITEM_NONE.value())
        }
    }

    private fun showInterstitialAdAd() {
        // Runs only when the delete interstitial reports ready. A non-cancelable warning dialog
        // shows first; 500 ms later the interstitial is shown and the dialog dismissed.
        if (CustomAdHalper.Instance()!!.checkInterstitialAdForDeleteStatus()) {
            val adWarningDialog = Dialog(activity!!)
            adWarningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            adWarningDialog.setCancelable(false)
            adWarningDialog.setContentView(R.layout.full_screen_ads_warning)
            adWarningDialog.setTitle("")
            Handler(Looper.getMainLooper()).postDelayed({
                CustomAdHalper.Instance()!!.showInterstitialAdForDeleteStatus()
                adWarningDialog.dismiss()
            }, 500)
            adWarningDialog.show()
            val window = adWarningDialog.window
            // The window exists once show() has run, so the rounded white background is applied
            // after showing.
            window?.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.bg_white_cor,
                            null
                    )
            )
        }
    }

    /**
     * Returns false and leaves selection mode while selecting, telling the caller to consume the
     * back press; true lets the caller go back or close.
     */
    fun checkForBackOrCloseApp(): Boolean {
        if (viewModel.getSelection().value!!) {
            viewModel.setSelection(false)
            return false
        } else {
            return true
        }
    }

    /**
     * Observers and the ad listener are removed before the host is told, and all happen before
     * super.onDestroy.
     */
    override fun onDestroy() {
        clearAllObserve()
        // The ad helper is reached through Instance() and keeps this listener, so it is cleared to
        // stop new ads from calling into this destroyed fragment's view model.
        CustomAdHalper.Instance()!!.setRefrashListerForSaved(null)
        if (fragmentLifrcycle != null) {
            fragmentLifrcycle!!.onDestroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume once the storage permission check allows it, with no
        // swipe layout passed.
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mainActivity = activity as MainActivity
        mainActivity.checkPermissionAndProcess(permissions, object : BaseActitivy.CheckPermissionDelegat {
            override fun onAllow() {
                viewModel.getSelectedTypeStatus(null)
            }
        })
    }

    /**
     * Must be called before items are tapped for detail screens to be added, and is the target of
     * the onDestroy notification.
     */
    fun setLifecycle(fragmentLifrcycle: DelegateHelper.FragmentLifecycle) {
        this.fragmentLifrcycle = fragmentLifrcycle
    }
}
