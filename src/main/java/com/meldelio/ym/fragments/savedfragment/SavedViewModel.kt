/*
 * Holds the saved-status screen's state. The repository fills a full list, and a filter copies
 * matching items into the display list. For non-premium users it then inserts ad rows or raises a
 * banner flag. The display and selection lists go to a StatusAdapter, and each change calls its
 * notify methods, so setStatusAdapter must run before loading, selecting or filtering. Selected
 * items are deleted from disk on an IO coroutine, and the result is reported on the UI thread
 * through the activity given to setContext.
 */
package com.meldelio.ym.fragments.savedfragment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldelio.ym.adapter.StatusAdapter
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.enums.WATypes
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.repositories.StatusRepositories
import com.meldelio.ym.utils.CustomAdHalper
import com.meldelio.ym.utils.DelegateHelper.RecyclerStatusDelegate
import com.meldelio.ym.utils.DelegateHelper.SaveStatusDelegate
import com.meldelio.ym.utils.DelegateHelper.SetStatusListDelegate
import com.meldelio.ym.utils.MyPreference
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SavedViewModel : ViewModel() {

    var isLoading = MutableLiveData<Boolean>()
    var isError = MutableLiveData<Boolean>()
    lateinit var statusAdapter: StatusAdapter
        private set

    private var isSelection = MutableLiveData<Boolean>()

    /**
     * Every item from the last successful load; the display list is rebuilt from it on each filter
     * change.
     */
    private val arrAllStatusList = ArrayList<StatusModel>()
    private var arrSelectedStatus = ArrayList<StatusModel>()
    // A copy of the selection for the IO thread to drain, so the list the adapter and taps use is
    // changed on the UI thread only.
    private var arrDeletingStatus = ArrayList<StatusModel>()
    var isBannerAd = MutableLiveData<Boolean>()
    private val arrDisplayStatusList = ArrayList<StatusModel>()
    private val statusRepo = StatusRepositories()
    private var selectedFilter = ItemType.ITEM_NONE.value()

    /**
     * Used by startDeleteVideo to post its result to the UI thread, so setContext must be called
     * before a deletion finishes.
     */
    private lateinit var context: FragmentActivity

    init {
        isLoading.value = false
        isError.value = false
        isSelection.value = false
        isBannerAd.value = false
    }

    /**
     * Removes the first entry being deleted, deleting its file or directory when a path exists and
     * the file is present. It then continues through startDeleteVideo, so the list is drained one item
     * per recursive call. Entries without a filePath are dropped without touching disk.
     */
    private fun deleteFirstSelectedStatus(
        deletingResultListener: SaveStatusDelegate,
        theJob: CompletableJob
    ) {
        val data: StatusModel = arrDeletingStatus[0]
        if (data.filePath != null) {
            val file = File(data.filePath!!)
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
        arrDeletingStatus.removeAt(0)
        startDeleteVideo(deletingResultListener, theJob)
    }

    /**
     * Runs on the IO coroutine and calls deleteFirstSelectedStatus, which calls back here, so the
     * stack grows by two frames per item. When the list is empty, the job completes. The loading
     * flag and onDone are then posted through runOnUiThread, because LiveData.setValue is only
     * allowed on the main thread.
     */
    internal fun startDeleteVideo(
        deletingResultListener: SaveStatusDelegate,
        theJob: CompletableJob
    ) {
        if (arrDeletingStatus.isNotEmpty()) {
            deleteFirstSelectedStatus(deletingResultListener, theJob)
        } else {
            theJob.complete()
            context.runOnUiThread {
                isLoading.setValue(false)
                deletingResultListener.onDone()
            }

        }

    }

    /**
     * Toggles the item at a display position in or out of the selection, using the model's equals
     * for the check, and redraws only that row.
     */
    fun addThisPositionToSelection(pos: Int) {
        val data: StatusModel = arrDisplayStatusList[pos]
        if (arrSelectedStatus.contains(data)) {
            arrSelectedStatus.remove(data)
        } else {
            arrSelectedStatus.add(data)
        }
        statusAdapter.notifyItemChanged(pos)
    }

    /**
     * Rebinds only the first ad row found in the display list; with no ad rows, nothing is
     * redrawn.
     */
    fun addnewAd() {

        isLoading.value = true

        for (i in 0 until arrDisplayStatusList.size) {
            if (arrDisplayStatusList[i].itemType == ItemType.ITEM_AD.value()) {
                statusAdapter.notifyItemChanged(i)
                break
            }
        }

        isLoading.value = false
    }

    override fun onCleared() {
    }

    fun deleteSelectedVideo(deletingResultListener: SaveStatusDelegate) {
        isLoading.setValue(true)
        // Each deletion gets its own Job, completed once the list being deleted is empty.
        val job = Job()
        arrDeletingStatus = ArrayList(arrSelectedStatus)
        // A new scope per call, tied to the job above, runs the deletion off the main thread.
        CoroutineScope(Dispatchers.IO + job).launch {
            startDeleteVideo(deletingResultListener, job)
        }
    }

    fun getDisplayStatus(): ArrayList<StatusModel> {
        return arrDisplayStatusList
    }

    fun getSelectedTypeStatus(swipeRefreshLayout: SwipeRefreshLayout?) {
        // A load, filter or deletion already in progress makes this call do nothing; the !! relies
        // on init having set the flag.
        if (isLoading.getValue()!!) return

        isLoading.setValue(true)
        isError.setValue(false)
        swipeRefreshLayout?.setRefreshing(true)

        // A reload clears the selection and leaves selection mode.
        arrSelectedStatus.clear()
        isSelection.setValue(false)

        statusRepo.getSelectedTypeStatus(
            WATypes.FROM_SAVED.value(),
            isLoading,
            object : SetStatusListDelegate<StatusModel> {
                override fun onSuccess(arrData: ArrayList<StatusModel>) {
                    arrAllStatusList.clear()
                    arrAllStatusList.addAll(arrData)
                    // With no filter stored, every item is shown; otherwise only items whose
                    // itemType equals the stored value are shown.
                    if (selectedFilter == ItemType.ITEM_NONE.value()) {
                        setFilterBySelectedValue(selectedFilter, true)
                    } else {
                        setFilterBySelectedValue(selectedFilter, false)
                    }

                    statusAdapter.notifyDataSetChanged()

                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false)
                    }
                }

                override fun onFailed() {
                    swipeRefreshLayout?.setRefreshing(false)
                    isError.setValue(true)

                }
            })
    }


    fun getSelection(): MutableLiveData<Boolean> {
        return isSelection
    }

    /**
     * Only image and video rows are selected, so ad rows stay out of the selection and out of any
     * deletion.
     */
    fun selectAllStatus() {
        arrSelectedStatus.clear()
        for (i in arrDisplayStatusList.indices) {
            if (arrDisplayStatusList[i].itemType == ItemType.ITEM_IMAGE.value() ||
                arrDisplayStatusList[i].itemType == ItemType.ITEM_VIDEO.value()
            ) {
                arrSelectedStatus.add(arrDisplayStatusList[i])
            }
        }
        statusAdapter.notifyDataSetChanged()
    }

    fun setContext(context: FragmentActivity) {
        this.context = context
    }

    /**
     * Rebuilds the display list from the full list, then places ads.
     */
    fun setFilterBySelectedValue(filterType: Int, showAllItems: Boolean) {
        isLoading.value = true
        arrDisplayStatusList.clear()
        if (showAllItems) {
            arrDisplayStatusList.addAll(arrAllStatusList)
        } else {
            // Walking backwards and then reversing keeps matches in their original order: for
            // A,B,C where A and C match, this gives C,A, which is reversed to A,C.
            for (i in arrAllStatusList.size - 1 downTo 0) {
                if (arrAllStatusList[i].itemType == filterType) {
                    arrDisplayStatusList.add(arrAllStatusList[i])
                }
            }
            arrDisplayStatusList.reverse()
        }

        val mPrefrence = MyPreference.Instance()
        if (mPrefrence != null) {
            val isPremium = mPrefrence!!.getBooleanvalue(mPrefrence.PREF_IS_PREMIUM, false)!!
            if (!isPremium) {
                if (arrDisplayStatusList.isNotEmpty()) {
                    // Fewer than six items get a banner instead of inline ad rows.
                    if (arrDisplayStatusList.size < 6) {
                        isBannerAd.value = true
                    } else {
                        isBannerAd.value = false

                        var index = 0
                        var addIndexList = ArrayList<Int>()

                        // every sixth position gets an ad slot
                        for (i in 0 until arrDisplayStatusList.size) {
                            // The counter runs 1 to 6 and reaches 7 on every seventh item,
                            // recording that index and restarting at 1: for 13 items it records 6
                            // and 12.
                            index++

                            if (index == 7) {
                                index = 1
                                addIndexList.add(i)
                            }
                        }
                        var adLoadedIndex = 0
                        // Slots are inserted from last to first, so inserts do not shift positions
                        // still waiting. With 13 items, the ad at 12 goes in first, then the one
                        // at 6, which leaves ads at positions 6 and 13. adLoadedIndex counts 0 to
                        // 4 and wraps, starting at the last slot.
                        for (i in addIndexList.size -1 downTo 0) {
                            val data = StatusModel(ItemType.ITEM_AD.value(), adLoadedIndex)
                            if (index < CustomAdHalper.Instance()!!.addLoadedAdsForSaved!!.size) {
                                index++
                                if (index > 4) index = 0
                            }
                            arrDisplayStatusList.add(addIndexList[i], data)
                            adLoadedIndex++
                            if(adLoadedIndex>4)adLoadedIndex =0
                        }

                    }

                }
            }
        }

        // An empty display list sets isError to true; any items set it back to false.
        isError.value = arrDisplayStatusList.isEmpty()
        statusAdapter.notifyDataSetChanged()
        isLoading.value = false
    }

    fun setSelectedFilter(selectedFilter: Int) {
        this.selectedFilter = selectedFilter
    }

    /**
     * Leaving selection mode also drops the selection; entering it keeps the current picks.
     */
    fun setSelection(value: Boolean) {
        isSelection.value = value
        if (!value) {
            arrSelectedStatus.clear()
        }
        statusAdapter.notifyDataSetChanged()
    }

    /**
     * Must be called before any method that notifies the adapter. The adapter gets the display and
     * selection lists, which this class changes in place.
     */
    fun setStatusAdapter(
        applicationContext: Context,
        recyclerStatusDelegate: RecyclerStatusDelegate
    ) {
        this.statusAdapter = StatusAdapter(
            applicationContext,
            arrDisplayStatusList,
            arrSelectedStatus,
            recyclerStatusDelegate,
            true
        )
    }
}
