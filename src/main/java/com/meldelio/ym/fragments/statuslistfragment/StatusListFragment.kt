/*
 * Shows the main grid of statuses inside a navigation drawer, with filter tabs for all, images and
 * videos, a multi-select mode and ad slots. It shares an activity-scoped StatusListViewModel: it
 * observes the view model's LiveData flags to toggle the loading, error, banner and selection
 * views, and forwards taps, filter changes and refreshes to it. Loading starts in onResume once
 * the storage permission is granted. It first asks which status types exist, then fetches the
 * selected one. Other screens are opened through the FragmentLifecycle given to setLifecycle, so
 * until that is called those clicks do nothing.
 */
package com.meldelio.ym.fragments.statuslistfragment

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.meldelio.ym.R
import com.meldelio.ym.activitys.BaseActitivy.CheckPermissionDelegat
import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.databinding.FragmentStatusListBinding
import com.meldelio.ym.enums.FragmentTags
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.enums.WATypes
import com.meldelio.ym.fragments.iapfragment.IAPFragment
import com.meldelio.ym.fragments.privacypolicyfragment.PrivacyPolicyFragment
import com.meldelio.ym.fragments.savedfragment.SavedFragment
import com.meldelio.ym.fragments.statusdetailfragment.StatusDetailFragment
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.utils.Const
import com.meldelio.ym.utils.CustomAdHalper
import com.meldelio.ym.utils.DelegateHelper
import com.meldelio.ym.utils.DelegateHelper.FragmentLifecycle
import com.meldelio.ym.utils.DelegateHelper.NewAdFoundDelegate
import com.meldelio.ym.utils.DelegateHelper.RecyclerStatusDelegate
import com.meldelio.ym.utils.DelegateHelper.SetStatusCheckerDelegate
import com.meldelio.ym.utils.MyPreference
import com.meldelio.ym.utils.Utils
import kotlin.math.roundToInt

/**
 * Bundle key under which newInstance stores whether the in-app purchase button is shown; onCreate
 * reads it back into showIAP.
 */
private const val ARG_SHOW_IAP = "parm_show_iap"

class StatusListFragment : Fragment() {

    private var showIAP = false

    companion object {
        @JvmStatic
        fun newInstance(showIAP: Boolean): StatusListFragment {
            val fragment = StatusListFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_SHOW_IAP, showIAP)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Host callback used to push new screens; it stays null until setLifecycle is called, and
     * every addFragment call through it is skipped while null.
     */
    private var fragmentLifrcycle: DelegateHelper.FragmentLifecycle? = null
    private lateinit var binding: FragmentStatusListBinding
    private lateinit var viewModel: StatusListViewModel
    fun setLifecycle(fragmentLifrcycle: FragmentLifecycle) {
        this.fragmentLifrcycle = fragmentLifrcycle
    }

    /**
     * Handles a back press in two stages: first it leaves selection mode, then it closes an open
     * drawer. It returns true only when neither applied, which tells the caller it may go back or
     * close the app. It reads the lateinit binding and viewModel, so it must run after
     * onCreateView.
     */
    fun checkForBackOrCloseApp(): Boolean {
        if (viewModel.selection.value!!) {
            viewModel.setSelection(false)
            return false
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return false
        }
        return true
    }

    override fun onDestroy() {
        // The observers are registered with the activity as owner, so they would outlive this
        // fragment; they are removed here. The main-screen ad listener is cleared so the ad helper
        // stops calling into a destroyed view.
        clearAllObserve()
        CustomAdHalper.Instance()!!.setRefrashListerForMainScreen(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showIAP = it.getBoolean(ARG_SHOW_IAP)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_status_list, container, false)

        // Scoped to the activity, so the same view model, with its lists and adapter, survives
        // this fragment being re-created and is shared with anything else that asks the activity's
        // provider for it.
        viewModel = ViewModelProvider(requireActivity())[StatusListViewModel::class.java]

        ViewCompat.setElevation(binding.appBar, 0f)

        val toggle = ActionBarDrawerToggle(
            requireActivity(), binding.drawerLayout, binding.toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )

        binding.drawerLayout.addDrawerListener(toggle)


        // Each observer uses the activity as lifecycle owner, which is why clearAllObserve removes
        // them in onDestroy.
        viewModel.isLoading.observe(requireActivity(),{ show ->
            if (show) binding.framLoading.visibility = View.VISIBLE
            else binding.framLoading.visibility = View.GONE
        })

        viewModel.isBannerAd.observe(requireActivity(),{ show ->
            if (show) {
                showBannerAdBelowRecyclerView()
            } else {
                hideBannerAdBelowRecyclerView()
            }
        })

        viewModel.isError.observe(requireActivity(),{ showError ->
            if (showError) {
                // The visibility change is posted to the recycler view's queue, so it runs on a
                // later main-thread pass rather than inside the LiveData callback.
                binding.recyclerStatus.post {
                    binding.frameError.visibility = View.VISIBLE
                    binding.strStatusList.visibility = View.INVISIBLE
                }
            }
            else {
                binding.recyclerStatus.post {
                    binding.frameError.visibility = View.GONE
                    binding.strStatusList.visibility = View.VISIBLE
                }
            }
        })


        // Sets the title and the type-switch card for each status type. FROM_SAVED hides the card
        // and the menu. The two single-type cases make the card INVISIBLE so it keeps its space.
        // Only WA_WITH_BUSINESS shows it.
        viewModel.statusType.observe(requireActivity() ,  {
            when (it) {
                WATypes.FROM_SAVED.value() -> {
                    binding.txtTitle.text = getString(R.string.saved)
                    binding.cardWaOption.visibility = View.GONE
                    binding.imgMenu.visibility = View.GONE
                }
                WATypes.WA_ONLY.value() -> {
                    binding.txtTitle.text = getString(R.string.home_title)
                    binding.cardWaOption.visibility = View.INVISIBLE
                    binding.imgWaOption.setImageResource(R.drawable.ic_wa_list)
                }
                WATypes.BUSINESS_ONLY.value() -> {
                    binding.txtTitle.text = getString(R.string.business_title)
                    binding.cardWaOption.visibility = View.INVISIBLE
                    binding.imgWaOption.setImageResource(R.drawable.ic_business)
                }
                WATypes.WA_WITH_BUSINESS.value() -> {
                    binding.txtTitle.text = getString(R.string.home_title)
                    binding.cardWaOption.visibility = View.VISIBLE
                }
            }
        })
        binding.imgIAP.visibility 				= if (showIAP) View.VISIBLE else View.GONE

        viewModel.selection.observe(requireActivity(), {
            if (it) {
                showSelectionOption()
            } else {
                hideSelectionOption()
            }
        })

        // While selection mode is on, a tap adds or removes the item; otherwise it opens the
        // detail screen. onSelection turns selection mode on with isActive when it is off.
        viewModel.setStatusAdapter(requireActivity(),object :RecyclerStatusDelegate{
            override fun onClick(pos: Int) {
                if (viewModel.selection.value!!) {
                    viewModel.addThisPositionToSelection(pos)
                } else {
                    // Works on a copy, so removing ad and promo items for the detail screen leaves
                    // the view model's display list untouched.
                    val saveList:ArrayList<StatusModel> = ArrayList(viewModel.displayStatus)
                    var position = pos
                    // keep only images and videos, shifting the clicked position past removed items
                    for (i in saveList.size - 1 downTo 0) {
                        if (saveList[i].itemType == ItemType.ITEM_VIDEO.value()
                            || saveList[i].itemType == ItemType.ITEM_IMAGE.value())
                        else {
                            // For example, with [promo, image, ad, video] and pos 3, the ad at 2
                            // and the promo at 0 are removed and position drops twice. The detail
                            // screen then opens [image, video] at index 1, the same video.
                            if (position > i) position--
                            saveList.removeAt(i)
                        }
                    }
                    fragmentLifrcycle?.addFragment(
                        StatusDetailFragment.newInstance(saveList, position,false),
                        FragmentTags.STATUS_DETAIL_LIST_FRAGMENT.value()
                    )
                }
            }

            override fun onSelection(
                isActive: Boolean,
                pos: Int
            ) {
                if (viewModel.selection.value!!) {
                    viewModel.addThisPositionToSelection(pos)
                } else {
                    viewModel.setSelection(isActive)
                    // Reached only when selection was off: setSelection has just cleared the
                    // selected list and asked for a full rebind, and the tapped item is added on a
                    // later pass through post.
                    binding.recyclerStatus.post { viewModel.addThisPositionToSelection(pos) }
                }
            }
        })

        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.recyclerStatus.layoutManager = layoutManager
        binding.recyclerStatus.adapter = viewModel.statusAdapter
        // Images and videos take one of the two columns, while ad and promo rows take both so they
        // span the full width.
        layoutManager.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (viewModel.statusAdapter.getItemViewType(position)) {
                    ItemType.ITEM_VIDEO.value(), ItemType.ITEM_IMAGE.value() -> 1
                    ItemType.ITEM_AD.value(), ItemType.ITEM_PROMO.value() -> 2
                    else -> -1
                }
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Elevation follows the scroll offset while it is between 0 and 18 pixels, so the app
            // bar's shadow grows as the list scrolls; past 18, the last value set is kept.
            binding.recyclerStatus.setOnScrollChangeListener { _, _, _, _, _ ->
                val yOffset: Int = binding.recyclerStatus.computeVerticalScrollOffset()
                if (yOffset <= 18) ViewCompat.setElevation(binding.appBar, yOffset.toFloat())
            }
        } else {
            // View.setOnScrollChangeListener needs API 23, so older versions get a fixed elevation
            // of 18.
            ViewCompat.setElevation(binding.appBar, 18f)
        }


        // Pull to refresh reloads the selected type and passes the layout so the load callbacks
        // can stop the spinner.
        binding.strStatusList.setOnRefreshListener { viewModel.getSelectedTypeStatus(binding.strStatusList) }




        setClicks()

        binding.cardWaOption.post {
            // Posted so the width is read after layout, when it is no longer zero; a corner radius
            // of half the width gives the card fully rounded ends.
            binding.cardWaOption.radius = (binding.cardWaOption.width / 2).toFloat()
        }


        loadMultiPleGoogleAd()

        // The saved-status interstitial loads half a second later, and the activity check skips it
        // if the fragment has been detached by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity != null) CustomAdHalper.Instance()!!.loadInterstitialAdForSavedStatus(requireActivity())
        }, 500)

        CustomAdHalper.Instance()!!.loadPromoBanner();
        return binding.root
    }


    private fun loadMultiPleGoogleAd() {
        // New ads are requested only when none are cached for the main screen. The listener then
        // either fills the banner under the list or rebinds the first ad row in the grid,
        // depending on isBannerAd.
        val loadedAds = CustomAdHalper.Instance()!!.getAddLoadedAdsForMainScreen()
        if (loadedAds == null || loadedAds.isEmpty()) {
            CustomAdHalper.Instance()!!.loadGoogleAdForMainScreen(requireActivity())
            CustomAdHalper.Instance()!!.setRefrashListerForMainScreen(object :NewAdFoundDelegate{
                override fun allAdsLoaded() {
                }

                override fun newAddFound(nativeAd: UnifiedNativeAd) {
                    if (viewModel.isBannerAd.value!!) {
                        showBannerAdBelowRecyclerView()
                    } else {
                        viewModel.addnewAd()
                    }
                }
            })
        }
    }


    private fun showBannerAdBelowRecyclerView() {
        // Acts only while the banner is hidden, so repeated calls keep the ad already set; with no
        // loaded ad, the banner stays hidden.
        if (binding.lowListAd.visibility == View.GONE) {
            val loadedAds =
                CustomAdHalper.Instance()!!.getAddLoadedAdsForMainScreen()
            if (loadedAds != null && !loadedAds.isEmpty()) {
                binding.lowListAd.setNativeAd(loadedAds[0])
                binding.lowListAd.visibility = View.VISIBLE
            }
        }
    }

    private fun hideBannerAdBelowRecyclerView() {
        binding.lowListAd.visibility = View.GONE
    }


    override fun onResume() {
        super.onResume()


        // Loading waits for WRITE_EXTERNAL_STORAGE to be allowed, and the cast requires the host
        // to be MainActivity.
        val list: ArrayList<String> = ArrayList()
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        (activity as MainActivity).checkPermissionAndProcess(
            list,
            object : CheckPermissionDelegat {
                override fun onAllow() {
                    viewModel.checkTypesOfStatus(object : SetStatusCheckerDelegate {
                        // When both status types exist, the list starts on WA_ONLY and the
                        // type-switch card can flip it to BUSINESS_ONLY; any other type is loaded
                        // as reported.
                        override fun onSuccess(types: Int) {
                            viewModel.setStatusType(types)
                            if (types == WATypes.WA_WITH_BUSINESS.value()) {
                                viewModel.selectedStatusType = WATypes.WA_ONLY.value()
                            } else {
                                viewModel.selectedStatusType = types
                            }
                            viewModel.getSelectedTypeStatus(null)

                            // Only non-premium users get the promo banner check, and it is skipped
                            // when no preference store is available.
                            val preference = MyPreference.Instance()
                            if (preference != null) {
                                val isPremiumMember: Boolean =
                                    preference.getBooleanvalue(preference.PREF_IS_PREMIUM, false)!!
                                if (!isPremiumMember) checkForPromoBanner()
                            }
                        }
                    })
                }
            }
        )

    }


    private fun showSelectionOption() {
        // Swipe refresh is disabled during selection because a reload clears the selected items
        // and ends selection mode.
        binding.strStatusList.isEnabled = false

        binding.clTabs.visibility = View.GONE
        binding.clMultipleOption.visibility = View.VISIBLE

        binding.cardWaOption.visibility = View.INVISIBLE

        binding.imgMenu.visibility = View.GONE
    }

    private fun hideSelectionOption() {
        binding.strStatusList.isEnabled = true

        binding.clTabs.visibility = View.VISIBLE
        binding.clMultipleOption.visibility = View.GONE

        // The type switch comes back only when both status types exist, matching the statusType
        // observer.
        if (viewModel.statusType.value == WATypes.WA_WITH_BUSINESS.value()) binding.cardWaOption.visibility = View.VISIBLE

        binding.imgMenu.visibility = View.VISIBLE
    }

    private fun setClicks() {
        // Each tab filters the display list at once, then setSelectionBy highlights the tab and
        // stores the filter so later reloads reuse it. Only the All tab passes isAll as true.
        binding.txtImage.setOnClickListener {
            viewModel.setFilterBySelectedValue(ItemType.ITEM_IMAGE.value(), false)
            setSelectionBy(binding.txtImage, ItemType.ITEM_IMAGE.value())
        }

        binding.txtVideo.setOnClickListener {
            viewModel.setFilterBySelectedValue(ItemType.ITEM_VIDEO.value(), false)
            setSelectionBy(binding.txtVideo, ItemType.ITEM_VIDEO.value())
        }

        binding.txtAll.setOnClickListener {
            viewModel.setFilterBySelectedValue(ItemType.ITEM_NONE.value(), true)
            setSelectionBy(binding.txtAll, ItemType.ITEM_NONE.value())
        }

        binding.imgClearSelection.setOnClickListener { viewModel.setSelection(false) }

        binding.imgSelectAll.setOnClickListener { viewModel.selectAllStatus() }

        binding.imgDownloadSelected.setOnClickListener {
            viewModel.saveSelectedStatus(requireActivity())
            showInterstitialAdAd()
        }

        // Flips between WA_ONLY and BUSINESS_ONLY and reloads; any selected type other than
        // WA_ONLY switches to WA_ONLY.
        binding.cardWaOption.setOnClickListener {
            if (viewModel.selectedStatusType == WATypes.WA_ONLY.value()) {
                viewModel.selectedStatusType = WATypes.BUSINESS_ONLY.value()
                viewModel.getSelectedTypeStatus(null)
                binding.txtTitle.text = getString(R.string.business_title)
                binding.imgWaOption.setImageResource(R.drawable.ic_wa_list)
            } else {
                viewModel.selectedStatusType = WATypes.WA_ONLY.value()
                viewModel.getSelectedTypeStatus(null)
                binding.txtTitle.text = getString(R.string.home_title)
                binding.imgWaOption.setImageResource(R.drawable.ic_business)
            }
        }

        binding.imgMenu.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        binding.txtSaved.setOnClickListener { openSavedStatus() }
        binding.imgSaved.setOnClickListener { openSavedStatus() }

        binding.imgPrivacyPolicy.setOnClickListener { openPrivacyPolicyFragment() }
        binding.txtPrivacyPolicy.setOnClickListener { openPrivacyPolicyFragment() }

        binding.txtShare.setOnClickListener { shareAppClick() }
        binding.imgShare.setOnClickListener { shareAppClick() }

        binding.txtRate.setOnClickListener { rateAppClick() }
        binding.imgRate.setOnClickListener { rateAppClick() }

        binding.imgHowToUse.setOnClickListener { showHowToUseDialog() }
        binding.txtHowToUse.setOnClickListener { showHowToUseDialog() }


        // The purchase screen is pushed through the host delegate, like the other screens.
        binding.imgIAP.setOnClickListener {
            val iapFragment	= IAPFragment.newInstance()
            fragmentLifrcycle?.addFragment(iapFragment,FragmentTags.IAP_FRAGMENT.value())
        }

    }

    /**
     * Resets all three filter tabs to the unselected look so setSelectionBy can then highlight
     * just one. context!! throws if the fragment is detached.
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
        binding.txtAll.typeface =
            ResourcesCompat.getFont(context!!, R.font.poppins_regular)
        binding.txtImage.setBackgroundColor(Color.TRANSPARENT)
        binding.txtImage.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.black,
                null
            )
        )
        binding.txtImage.typeface =
            ResourcesCompat.getFont(context!!, R.font.poppins_regular)
        binding.txtVideo.setBackgroundColor(Color.TRANSPARENT)
        binding.txtVideo.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.black,
                null
            )
        )
        binding.txtVideo.typeface =
            ResourcesCompat.getFont(context!!, R.font.poppins_regular)
    }

    /**
     * selectedFilter is only stored here. The filtering itself is done by the
     * setFilterBySelectedValue call that comes first in each tab's click handler.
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
        view.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        )
        view.typeface =
            ResourcesCompat.getFont(context!!, R.font.poppins_medium)

        viewModel.setSelectedFilter(selectedFilter)
    }

    private fun openSavedStatus() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        val fragment = SavedFragment.newInstance()
        // The saved screen forwards the screens it opens to this fragment's host delegate, so they
        // go through the same path. Its onDestroy callback is ignored.
        fragment.setLifecycle(object : FragmentLifecycle{
            override fun addFragment(fragment: Fragment, tag: String) {
                fragmentLifrcycle?.addFragment(fragment, tag)
            }

            override fun onDestroy() {
            }

        })
        fragmentLifrcycle?.addFragment(fragment, FragmentTags.SAVED_STATUS_FRAGMENT.value())
    }

    private fun openPrivacyPolicyFragment() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
        fragmentLifrcycle?.addFragment(PrivacyPolicyFragment(), FragmentTags.PRIVACY_POLICY_FRAGMENT.value())
    }

    private fun shareAppClick() {
        closeDrawer()
        // The shared text is the share message, a newline, then the link held in Const.
        val uri = (getString(R.string.share_app_message)
                + "\n"
                + Const.Instance()!!.BIT_LY_LINK )
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Shot On")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, uri)
        startActivity(Intent.createChooser(sharingIntent, "Share app"))
    }

    private fun rateAppClick() {
        closeDrawer()
        // Tries the store app's market scheme first. If no app handles it,
        // ActivityNotFoundException leads to opening the store's web page instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.meldelio.ym")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.meldelio.ym")))
        }
    }

    private fun showHowToUseDialog() {
        // A non-cancelable dialog that only the okay button closes.
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.how_to_use)
        dialog.setTitle("")
        dialog.findViewById<TextView>(R.id.txtOkay).setOnClickListener { dialog.dismiss() }
        val display = DisplayMetrics()
        // From API 30 the activity's own display gives the real size; older versions read the
        // default display through the window manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val disp: Display? = requireActivity().display
            disp?.getRealMetrics(display)
        } else {
            requireActivity().windowManager.defaultDisplay.getMetrics(display)
        }

        val width = display.widthPixels
        closeDrawer()
        val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // The dialog is the screen width minus 16dp. For example, a 1080 px screen where
        // dpToPx(16) returns 48 gives a 1032 px dialog.
        lp.width = (width - Utils.Instance()!!.dpToPx(16)).roundToInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_white_cor, null))
        if (dialog.window != null) dialog.window!!.attributes = lp
        dialog.show()
    }

    private fun closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    private fun showInterstitialAdAd() {
        // Runs only when an interstitial is ready. A warning dialog is shown first, and after 500
        // ms the ad is shown and the warning dismissed.
        if (CustomAdHalper.Instance()!!.checkInterstitialAdForSavedStatus()) {
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.full_screen_ads_warning)
            dialog.setTitle("")


            Handler(Looper.getMainLooper()).postDelayed({
                CustomAdHalper.Instance()!!.showInterstitialAdForSavedStatus()
                dialog.dismiss()
            }, 500)

            dialog.show()
            if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_white_cor, null))

        }
    }

    private fun checkForPromoBanner() {
        // Runs only when the promo item is not already in the list. If promo banners are loaded,
        // it is added now; otherwise a listener adds it once they load.
        if (viewModel.checkPromoIsAlreadyAddOrNot()) {
            val arrPromoBanner = CustomAdHalper.Instance()!!.arrPromoBanner
            if(arrPromoBanner != null &&
                arrPromoBanner.isNotEmpty())
            addPromoBanner(true)
            else {
                CustomAdHalper.Instance()!!.setonPromobannerListerner(object : DelegateHelper.PromoBannerLoadedListerner {
                    override fun onPromoBannerLoaded() {
                        addPromoBanner(false)
                    }
                })
            }
        }
    }


    private fun addPromoBanner(isScroll:Boolean) {
        // Scrolls to the top so the promo item inserted at index 0 is in view.
        viewModel.addPromoBanner()
            binding.recyclerStatus.scrollToPosition(0)
    }

    private fun clearAllObserve() {
        // removeObservers with the activity drops every observer registered under that owner on
        // these five LiveData. The check skips this when the fragment is no longer attached.
        if(activity != null) {
            viewModel.isLoading.removeObservers(requireActivity())
            viewModel.isError.removeObservers(requireActivity())
            viewModel.isBannerAd.removeObservers(requireActivity())
            viewModel.statusType.removeObservers(requireActivity())
            viewModel.selection.removeObservers(requireActivity())
        }
    }
}
