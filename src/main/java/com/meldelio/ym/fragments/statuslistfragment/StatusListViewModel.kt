/*
 * Holds the data behind the main status grid: the full list from the repository, the filtered list
 * the adapter shows, and the items picked in selection mode. A load fills arrAllStatusList, and
 * setFilterBySelectedValue builds arrDisplayStatusList from it by item type. For non-premium users
 * it also inserts ad and promo items, then refreshes the adapter. The adapter is built over these
 * same list objects, so setStatusAdapter must be called before any method that notifies it, and
 * the lists are cleared and refilled rather than reassigned. LiveData flags for loading, error,
 * banner mode, selection and status type drive the fragment's views.
 */
package com.meldelio.ym.fragments.statuslistfragment

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.meldelio.ym.R
import com.meldelio.ym.adapter.StatusAdapter
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.enums.WATypes
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.repositories.StatusRepositories
import com.meldelio.ym.utils.CustomAdHalper
import com.meldelio.ym.utils.DelegateHelper
import com.meldelio.ym.utils.MyPreference
import com.meldelio.ym.utils.Utils

import java.io.File

class StatusListViewModel : ViewModel() {
    lateinit var statusAdapter: StatusAdapter
        private set
    private val statusRepo = StatusRepositories()
    var isLoading = MutableLiveData<Boolean>()
    var isError = MutableLiveData<Boolean>()
    var statusType = MutableLiveData<Int>()
    var selectedStatusType = WATypes.WA_ONLY.value()
    var isBannerAd = MutableLiveData<Boolean>()

    // We use arrAllStatusList to take all status list and then we filter to arrDisplayStatusList
    // final used arrDisplayStatusList on recyclerAdapter
    private val arrAllStatusList: ArrayList<StatusModel> = ArrayList<StatusModel>()
    val displayStatus: ArrayList<StatusModel>
        get() = arrDisplayStatusList

    private val arrDisplayStatusList: ArrayList<StatusModel> = ArrayList<StatusModel>()

    private var selectedFilter: Int = ItemType.ITEM_NONE.value()
    private var arrSelectedStatus: ArrayList<StatusModel> = ArrayList()
    val selection = MutableLiveData<Boolean>()
    /**
     * One shared promo item, so that contains can find it in the display list and it is never
     * inserted twice.
     */
    private val promoBanner: StatusModel

    //    <editor-fold desc="Initializer">
    init {
        this.isLoading.value = false
        this.isError.value = false
        this.selection.value = false
        this.isBannerAd.value = false
        promoBanner = StatusModel(ItemType.ITEM_PROMO.value())
    }

    //    </editor-fold>
    //<editor-fold desc="Helper Methods">
    /**
     * Add one element on the first index for promo banner
     */
    fun addPromoBanner() {
        // The promo item is inserted only into a non-empty list and only once. The range change
        // afterwards rebinds every row, since all positions shift by one.
        if (arrDisplayStatusList.isNotEmpty() && !arrDisplayStatusList.contains(promoBanner)) {
            arrDisplayStatusList.add(0, promoBanner)
            statusAdapter.notifyItemInserted(0)
            statusAdapter.notifyItemRangeChanged(0, arrDisplayStatusList.size)
        }
    }

    fun addThisPositionToSelection(pos: Int) {
        // Toggles the item: a selected item is unselected, and only that row is rebound.
        val model = arrDisplayStatusList[pos]
        if (arrSelectedStatus.contains(model)) {
            arrSelectedStatus.remove(model)
        } else {
            arrSelectedStatus.add(model)
        }
        statusAdapter.notifyItemChanged(pos)
    }

    fun addnewAd() {
        // Rebinds only the first ad row in the list, so a newly loaded ad can appear there.
        isLoading.value = true
        val size = arrDisplayStatusList.size
        for (i in 0..<size) {
            if (arrDisplayStatusList[i].itemType == ItemType.ITEM_AD.value()) {
                statusAdapter.notifyItemChanged(i)
                break
            }
        }
        isLoading.value = false
    }

    override fun onCleared() {
    }

    fun checkPromoIsAlreadyAddOrNot(): Boolean {
        return !arrDisplayStatusList.contains(promoBanner)
    }

    fun checkTypesOfStatus(setStatusCheckerDelegate: DelegateHelper.SetStatusCheckerDelegate) {
        statusRepo.getSelectedStatis(setStatusCheckerDelegate, isLoading)
    }

    /**
     * @param refreshLayout refresh layout of the list
     */
    fun getSelectedTypeStatus(refreshLayout: SwipeRefreshLayout?) {
        // Skip while a load is already running
        if (isLoading.value!!) return
        isLoading.value = true
        isError.value = false
        if (refreshLayout != null) refreshLayout.isRefreshing = true
        // Any selection is dropped before loading, since the display list is about to be rebuilt.
        arrSelectedStatus.clear()
        selection.value = false
        statusRepo.getSelectedTypeStatus(
            selectedStatusType, isLoading,
            object : DelegateHelper.SetStatusListDelegate<StatusModel> {
                override fun onFailed() {
                    refreshLayout?.isRefreshing = false
                    isError.setValue(true)
                }

                override fun onSuccess(arrData: ArrayList<StatusModel>) {
                    // Replace the old data with the newly loaded statuses
                    arrAllStatusList.clear()
                    arrAllStatusList.addAll(arrData)
                    // The stored filter is reapplied to the new data, so the tab the user picked
                    // stays in effect after a refresh.
                    if (selectedFilter == ItemType.ITEM_NONE.value()) setFilterBySelectedValue(
                        selectedFilter,
                        true
                    )
                    else setFilterBySelectedValue(selectedFilter, false)
                    statusAdapter.notifyDataSetChanged()
                    refreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * @param context Activity context
     */
    fun saveSelectedStatus(context: Context) {
        isLoading.value = true
        // Saves one item per call, starting from the last one selected. onDone removes it and
        // calls this again, so items are saved one after another. When none are left, loading ends
        // and selection mode is turned off.
        if (arrSelectedStatus.size > 0) {
            statusRepo.saveStatus(
                context, null,
                File(
                    arrSelectedStatus.get(arrSelectedStatus.size - 1).filePath!!
                ),
                object : DelegateHelper.SaveStatusDelegate {
                    // After saving the status remove it.
                    override fun onDone() {
                        // Remove last elm in arrSelectedStatus
                        arrSelectedStatus.removeAt(arrSelectedStatus.size - 1)
                        saveSelectedStatus(context)
                    }

                    // Stops at a file that could not be saved; it and the rest stay selected.
                    override fun onFailed() {
                        isLoading.value = false
                        Utils.Instance()!!.showToast(context, context.getString(R.string.something_wrong_try_again))
                    }
                })
        } else {
            isLoading.value = false
            setSelection(false)
        }
    }

    fun selectAllStatus() {
        arrSelectedStatus.clear()
        // Selects only images and videos, so ad and promo rows never end up in a save.
        for (i in 0..<arrDisplayStatusList.size) {
            if (arrDisplayStatusList.get(i).itemType == ItemType.ITEM_IMAGE.value() || arrDisplayStatusList.get(
                    i
                ).itemType == ItemType.ITEM_VIDEO.value()
            ) arrSelectedStatus.add(
                arrDisplayStatusList.get(
                    i
                )
            )
        }
        statusAdapter.notifyDataSetChanged()
    }

    /**
     * @param value filter value to use on arrAllStatusList
     * @param isAll switch to all?
     */
    fun setFilterBySelectedValue(value: Int, isAll: Boolean) {
        isLoading.value = true
        arrDisplayStatusList.clear()
        if (isAll) arrDisplayStatusList.addAll(arrAllStatusList)
        else {
            // Scans from the end and then reverses, so matches keep their original order. For
            // example, [image A, video B, image C] with the image filter collects [C, A], which is
            // reversed to [A, C].
            var i = arrAllStatusList.size - 1
            while (i >= 0) {
                if (arrAllStatusList.get(i).itemType == value) arrDisplayStatusList.add(
                    arrAllStatusList.get(i)
                )
                i--
            }
            arrDisplayStatusList.reverse()
        }

        val preference: MyPreference? = MyPreference.Instance()
        if (preference != null) {
            val isPromium: Boolean? = preference.getBooleanvalue(preference.PREF_IS_PREMIUM, false)

            if (!isPromium!!) {
                if (!arrDisplayStatusList.isEmpty()) {
                    // With fewer than six items, the banner below the list is used instead of ads
                    // inside the grid.
                    if (arrDisplayStatusList.size < 6) {
                        isBannerAd.value = true
                    } else {
                        isBannerAd.value = false
                        // Collect an ad position after every six statuses
                        val indexArray = ArrayList<Int>()
                        val size = arrDisplayStatusList.size
                        var count = 0
                        // count reaches 7 at indexes 6, 12, 18 and so on, so 14 items give ad
                        // positions 6 and 12.
                        for (i in 0..<size) {
                            count += 1
                            if (count == 7) {
                                indexArray.add(i)
                                count = 1
                            }
                        }
                        var count1 = 0
                        var i = indexArray.size - 1
                        // Inserting from the last index back keeps the earlier indexes valid.
                        // Inserting at 12 and then at 6 gives six statuses, an ad, six more
                        // statuses, an ad, then the rest.
                        while (i >= 0) {
                            // The second argument cycles 0, 1, 2, 3, 4, 0 across the inserted ads.
                            val status = StatusModel(ItemType.ITEM_AD.value(), count1)
                            if (count < CustomAdHalper.Instance()!!.addLoadedAdsForMainScreen.size) {
                                count += 1
                                if (count > 4) count = 0
                            }

                            arrDisplayStatusList.add(indexArray.get(i), status)
                            count1++
                            if (count1 > 4) count1 = 0
                            i--
                        }
                    }
                    // The promo item is added here only when promo banners are already loaded.
                    if (!CustomAdHalper.Instance()!!.arrPromoBanner.isNullOrEmpty()) this.addPromoBanner()
                }
            }
        }

        // An empty result after filtering shows the error view.
        isError.setValue(arrDisplayStatusList.isEmpty())
        statusAdapter.notifyDataSetChanged()
        isLoading.value = false
    }

    fun setSelectedFilter(selectedFilter: Int) {
        this.selectedFilter = selectedFilter
    }

    fun setSelection(isActive: Boolean) {
        this.selection.value = isActive
        // Leaving selection mode empties the selected list, and a full rebind updates every row's
        // selected look.
        if (!isActive) arrSelectedStatus.clear()
        statusAdapter.notifyDataSetChanged()
    }

    fun setStatusAdapter(
        context: Context,
        recyclerClickDelegate: DelegateHelper.RecyclerStatusDelegate
    ) {
        // The adapter is given the display and selected lists that this class keeps changing in
        // place, which is why each change here is followed by a notify call.
        statusAdapter = StatusAdapter(
            context,
            arrDisplayStatusList,
            arrSelectedStatus,
            recyclerClickDelegate,
            false
        )
    }

    //</editor-fold>
    //<editor-fold desc="Public Helper Methods">
    fun setStatusType(statusType: Int) {
        this.statusType.setValue(statusType)
    }

    //</editor-fold>
}
