/*
 * Keeps the statuses shown on the detail screen and the index of the one in view, and passes
 * saving and saved-state checks to StatusRepositories with its isLoading LiveData. setStatusList
 * fills the same list that setStatusDetailAdapter hands to StatusDetailAdapter, and
 * setStatusDetailAdapter must run before removeDeletedStatus because the adapter property is
 * lateinit.
 */
package com.meldelio.ym.fragments.statusdetailfragment

import android.content.Context
import android.widget.VideoView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.meldelio.ym.activitys.mainactivity.MainActivity
import com.meldelio.ym.adapter.StatusDetailAdapter
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.repositories.StatusRepositories
import com.meldelio.ym.utils.DelegateHelper

import java.io.File

class StatusDetailViewModel() : ViewModel() {
    //<editor-fold desc="Variables">
    private var currantPos: Int = 0
    private var isFromSaved = false
    private val arrStatuslist: ArrayList<StatusModel> = ArrayList()
    lateinit var statusDetailAdapter: StatusDetailAdapter
        private set
    private val statusRepo = StatusRepositories()
    var isLoading = MutableLiveData<Boolean>()
    var videoView: VideoView? = null

    //</editor-fold>
    //<editor-fold desc="Getter Setter">
    val currantStatus: StatusModel
        get() = arrStatuslist[currantPos]

    val currantPosition: Int
        get() = currantPos

    /**
     * No range check is done here, so currantStatus and saveCurrantStatus throw if this index is
     * past the end of the list.
     */
    fun setCurrantPos(currantPos: Int) {
        this.currantPos = currantPos
    }

    fun getFromSaved(): Boolean {
        return isFromSaved
    }

    fun setFromSaved(isFromSaved: Boolean) {
        this.isFromSaved = isFromSaved
    }
    //</editor-fold>
    //<editor-fold desc="Helper Methods">
    fun checkFileIsSaved(statusFile: File, checkStatusFileDelegate: DelegateHelper.CheckStatusFileDelegate) {
        statusRepo.checkFileIsSaved(isLoading, statusFile, checkStatusFileDelegate)
    }

    fun removeDeletedStatus(statusModel: StatusModel, context: Context) {
        if (arrStatuslist.contains(statusModel)) {
            arrStatuslist.remove(statusModel)
        }
        // The adapter is refreshed even when the status was not in the list. Once the list is
        // empty, the host's back action leaves the screen, and context must be a MainActivity or
        // the cast throws.
        statusDetailAdapter.notifyDataSetChanged()
        if (arrStatuslist.isEmpty()) {
            (context as MainActivity).onBackPressed()
        }
    }

    fun saveCurrantStatus(context: Context, saveStatusDelegate: DelegateHelper.SaveStatusDelegate) {
        // filePath is asserted non-null, so a status without a path throws here before the
        // repository is called.
        val file = File(arrStatuslist[currantPos].filePath!!)
        statusRepo.saveStatus(context, isLoading, file, saveStatusDelegate)
    }

    //</editor-fold>
    //<editor-fold desc="Public Methods">
    fun setStatusDetailAdapter(context: Context) {
        statusDetailAdapter = StatusDetailAdapter(context, arrStatuslist)
    }

    fun setStatusList(arrStatuslist: ArrayList<StatusModel>) {
        // The existing list is cleared and refilled rather than replaced, so an adapter already
        // built on it keeps seeing the same instance.
        this.arrStatuslist.clear()
        this.arrStatuslist.addAll(arrStatuslist)
    }

    //</editor-fold>
}
