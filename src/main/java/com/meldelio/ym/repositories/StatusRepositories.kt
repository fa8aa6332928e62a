/*
 * Finds status media files on external storage, lists them newest first, and copies chosen ones
 * into the app's own folder. getSelectedStatis checks which status folders exist and reports a
 * type code. getSelectedTypeStatus maps that code to one folder, scans it on an IO coroutine
 * through getStatusFromSelectedFolder, and hands the list to its delegate on the main thread.
 * saveStatus and checkFileIsSaved each run on their own job, so cancelGetStatus does not stop
 * them. Each loading path clears isLoading on the main thread when it ends.
 */
package com.meldelio.ym.repositories

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.lifecycle.MutableLiveData

import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.enums.WATypes
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.utils.Const
import com.meldelio.ym.utils.DelegateHelper
import com.meldelio.ym.utils.Utils

import java.io.File
import java.util.ArrayList
import java.util.Arrays

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatusRepositories {

    /*
        loads the statuses of the selected type and passes them to the delegate
    */
    fun getSelectedTypeStatus(
        selectedStatusType: Int,
        isLoading: MutableLiveData<Boolean>,
        statusListDelegate: DelegateHelper.SetStatusListDelegate<StatusModel>
    ) {
        // A new job replaces the field on every call, so cancelGetStatus only reaches the most
        // recent load; an earlier load that is still running keeps going and will still call its
        // delegate.
        job = Job()
        job?.let { mJob ->
            CoroutineScope(Dispatchers.IO + mJob).launch {
                val arrStatus = ArrayList<StatusModel>()

                // Any type code other than business-only or saved falls through to the regular
                // status folder, including the combined code and the all code.
                val mWPStatusDir = when {
                    selectedStatusType == WATypes.BUSINESS_ONLY.value() -> {
                        File("${Environment.getExternalStorageDirectory()}/WhatsApp Business/Media/.Statuses")
                    }
                    selectedStatusType == WATypes.FROM_SAVED.value() -> {
                        File("${Environment.getExternalStorageDirectory()}/${Const.Instance()!!.APP_DIR}")
                    }
                    else -> {
                        File("${Environment.getExternalStorageDirectory()}/WhatsApp/Media/.Statuses")
                    }
                }

                // For saved files the age filter is skipped, so the whole folder is listed.
                getStatusFromSelectedFolder(
                    mWPStatusDir,
                    arrStatus,
                    selectedStatusType == WATypes.FROM_SAVED.value()
                )

                withContext(Dispatchers.Main) {
                    // A missing or unreadable folder leaves the list empty, so it also ends in
                    // onFailed.
                    if (arrStatus.size > 0) {
                        statusListDelegate.onSuccess(arrStatus)
                    } else {
                        statusListDelegate.onFailed()
                    }

                    // stop loading
                    isLoading.value = false
                    mJob.complete()
                }

            }
        }

    }

    /**
     * Appends to arrStatus rather than replacing its contents; nothing is added when listFiles
     * returns null.
     */
    fun getStatusFromSelectedFolder(waFolder: File, arrStatus: ArrayList<StatusModel>, isFromSaved: Boolean) {

        val waFiles = waFolder.listFiles() ?: return

        // newest files first
        Arrays.sort(waFiles) { f1, f2 ->
            when {
                f1.lastModified() > f2.lastModified() -> -1
                f1.lastModified() < f2.lastModified() -> 1
                else -> 0
            }
        }
        for (i in waFiles.indices) {
            if (!waFiles[i].isDirectory && !waFiles[i].name.equals(".nomedia")) {
                val diff = System.currentTimeMillis() - waFiles[i].lastModified()
                var hrs = 0L

                // Age is counted in whole hours by integer division. A file changed 24 h 59 min
                // ago gives 24 and is kept, while one changed 25 hours ago gives 25 and is
                // dropped. For saved files hrs stays 0, so the check always passes.
                if (!isFromSaved) {
                    hrs = diff / (60 * 60 * 1000)
                }

                if (hrs <= 24) {
                    val statusModel = StatusModel()
                    statusModel.filePath = waFiles[i].absolutePath
                    // Anything Utils does not report as a video is tagged as an image.
                    statusModel.itemType = if (Utils.Instance()!!.isVideoFile(waFiles[i].absolutePath)) ItemType.ITEM_VIDEO.value() else ItemType.ITEM_IMAGE.value()
                    arrStatus.add(statusModel)
                }
            }
        }

    }

    /**
     * Holds only the job of the latest getSelectedTypeStatus call, and is null until that method
     * first runs.
     */
    var job: CompletableJob? = null

    //  cancel the coroutine job
    fun cancelGetStatus() {
        job?.cancel()
    }

    /**
     * The copy keeps the source file name and overwrites any file with the same name already in
     * the app folder.
     */
    fun saveStatus(
        context: Context,
        isLoading: MutableLiveData<Boolean>?,
        statusFile: File,
        saveStatusDelegate: DelegateHelper.SaveStatusDelegate
    ) {

        val mJob = Job()
        CoroutineScope(Dispatchers.IO + mJob).launch {
            var isSaved = false
            try {
                val newFile = File(
                    "${Environment.getExternalStorageDirectory()}/${Const.Instance()!!.APP_DIR}",
                    statusFile.name
                )

                // copy file to AppDirectory
                statusFile.copyTo(newFile, true)
                // Set straight after the copy, so a failure in the media scan step still reports
                // the save as done.
                isSaved = true

                // Make it visible to Android File System
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(newFile.extension)
                // The scan's completion callback is ignored, and the delegate is called without
                // waiting for the scan.
                MediaScannerConnection.scanFile(
                    context, arrayOf(newFile.absolutePath), arrayOf(mimeType)
                ) { _, _ ->
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A copy that failed goes to onFailed, so the caller does not take it as saved.
            withContext(Dispatchers.Main) {
                if (isSaved) saveStatusDelegate.onDone() else saveStatusDelegate.onFailed()
                // isLoading may be null here, in which case only the delegate is told.
                isLoading?.value = false
                mJob.complete()
            }
        }
    }

    /**
     * Looks for a copy of statusFile in the app folder, matching by file name only.
     * onCheckComplete receives null when there is no such file or when the lookup threw.
     */
    fun checkFileIsSaved(
        isLoading: MutableLiveData<Boolean>,
        statusFile: File,
        saveStatusDelegate: DelegateHelper.CheckStatusFileDelegate
    ) {
        var mFile: File? = null
        val mJob = Job()
        CoroutineScope(Dispatchers.IO + mJob).launch {
            try {
                val appFolder = File("${Environment.getExternalStorageDirectory()}/${Const.Instance()!!.APP_DIR}")
                val newFile = File(appFolder, statusFile.name)

                if (newFile.exists()) {
                    mFile = newFile
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                saveStatusDelegate.onCheckComplete(mFile)
                isLoading.value = false
                mJob.complete()
            }
        }

    }

    /**
     * Runs on the calling thread with no coroutine, and it sets LiveData values directly, so it
     * must be called on the main thread. The result is ALL when neither folder exists, WA_ONLY
     * when only the regular one exists, BUSINESS_ONLY when only the Business one exists, and
     * WA_WITH_BUSINESS when both exist.
     */
    fun getSelectedStatis(
        setStatusCheckerDelegate: DelegateHelper.SetStatusCheckerDelegate,
        isLoading: MutableLiveData<Boolean>
    ) {
        // starting loading
        isLoading.value = true
        var selectedStatusType = WATypes.ALL.value()

        // WhatsApp status dir
        val mWPStatusDir = File("${Environment.getExternalStorageDirectory()}/WhatsApp/Media/.Statuses")

        // WhatsApp Business status dir
        val mWBStatusDir = File("${Environment.getExternalStorageDirectory()}/WhatsApp Business/Media/.Statuses")

        if (mWPStatusDir.exists()) {
            selectedStatusType = WATypes.WA_ONLY.value()
        }
        if (mWBStatusDir.exists()) {
            selectedStatusType = if (selectedStatusType == WATypes.WA_ONLY.value()) {
                WATypes.WA_WITH_BUSINESS.value()
            } else {
                WATypes.BUSINESS_ONLY.value()
            }
        }

        isLoading.value = false
        setStatusCheckerDelegate.onSuccess(selectedStatusType)
    }

}
