/*
 * Shows the time-lapse photos of one day in a swipeable full-screen pager and keeps the on-screen
 * photo fetched, shareable, savable and deletable. Each page change or resume runs downloadCheck.
 * It clears pending work, then either enqueues an original-image download for the current index
 * or, when that entry is not yet known, enqueues a file search. Search results are turned into
 * download tasks, and download results refresh the page and the download/share buttons only when
 * their index is still the current position. Deletion and decryption go through the view model,
 * and their results update the pager and re-queue work.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.ActivityTimeLapsePhotoPlayerBinding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseEncryptDialogHolder
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.adapter.TimeLapsePhotoPlayerPagerAdapter
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.bean.SearchInfoBean
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapsePhotoPlayerViewModel
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.parseState
import com.bc.library.util.DateUtils
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.DecryptType
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

/**
 * Relies on the global edit device, channel and that channel's edit time-lapse task, and on an
 * intent carrying the day's timestamp ("mCalendar") and the start page ("viewPosition").
 */
class TimeLapsePhotoPlayerActivity :
    BaseActivity<TimeLapsePhotoPlayerViewModel, ActivityTimeLapsePhotoPlayerBinding>() {

    /**
     * Created and shown in deletePicture, then dismissed as soon as any delete result arrives,
     * whether it succeeded or failed.
     */
    private var mLoadDialog: LoadingDialog? = null

    // default to false
    var isDelete = false
    /**
     * The day whose JPEG list is shown; every lookup through task.getJPEGFileInfoList uses it, and
     * initView finishes the activity if it is null.
     */
    var mCalendar: Calendar? = null
    /**
     * Index of the page the user is on; updated by onPageSelected and decremented after deleting
     * the last page, and every download, search and observer check compares against it.
     */
    var mCurrentPosition = 0
    var mViewPagerAdapter: TimeLapsePhotoPlayerPagerAdapter? = null

    /**
     * Read from the global manager on first access, not when the activity is built.
     */
    val editDevice: Device? by lazy { GlobalAppManager.getInstance().editDevice }
    val editChannel: Channel? by lazy { GlobalAppManager.getInstance().editChannel }
    /**
     * Evaluated while the activity object is constructed, before initView, so the global edit
     * channel must already be set; a null channel throws here.
     */
    var task: TimelapseTask = editChannel!!.timelapse.editTimeLapseTask
    /**
     * Lazily built; when the user enters a key in its dialog, the key, file name and decrypt type
     * are passed to clickDecrypt.
     */
    private val homeBaseEncryptDialogHolder by lazy {
        HomeBaseEncryptDialogHolder {
                key, fileName, type -> clickDecrypt(key,fileName,type)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra yields a timestamp of 0; the null check below is the only guard on the
        // converted calendar.
        mCalendar = DateUtils.timestamp2Calendar(intent.getLongExtra("mCalendar", 0L))
        mCurrentPosition = intent.getIntExtra("viewPosition", 0)
        // Top padding equal to the status bar height keeps the content below it.
        mViewBind.flContainer.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        if (mCalendar == null) {
            BCLog.e(TAG, "mCalendar is null !!")
            finish()
            return
        }
        // The first callback toggles the top bar between VISIBLE and GONE on a page tap; the
        // second asks the holder to show the decrypt dialog for an encrypted picture.
        mViewPagerAdapter = TimeLapsePhotoPlayerPagerAdapter(
            {
                if (mViewBind.topNavigationBar.visibility == View.VISIBLE) {
                    mViewBind.topNavigationBar.visibility = View.GONE
                } else {
                    mViewBind.topNavigationBar.visibility = View.VISIBLE
                }
            },
            {
                homeBaseEncryptDialogHolder.dispenseEvent(this, HomeBaseDecryptEvent.ShowEncryptDialog(it.prompt, it.fileName,DecryptType.TIMELAPSE_PICTURE))
            },
            task, mCalendar!!
        )
        mViewBind.photoViewerViewPager.adapter = mViewPagerAdapter
        // The transformer leaves every page untouched, so no transition effect is applied while
        // swiping.
        mViewBind.photoViewerViewPager.setPageTransformer { _, _ -> /* 保持页面不动 */ }
        mViewBind.photoViewerViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Each newly selected page becomes mCurrentPosition and triggers downloadCheck, which
            // drops work queued for the page left behind.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                BCLog.d(TAG, "onPageSelected: $position")
                mCurrentPosition = position
                downloadCheck()
            }
        })
        mViewBind.photoViewerViewPager.setCurrentItem(mCurrentPosition, false)
        // Deleting is offered only to users with admin permission on the channel's device.
        if (!editChannel!!.device.hasAdminPermission) {
            mViewBind.albumViewerDeleteButton.visibility = View.GONE
        }
        initListener()
    }

    /**
     * Registers three observers: image downloads, file searches and photo deletion; all are bound
     * to this activity's lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        TimeLapseImageDownLoadManager.mTimelapseImageTask.observe(this, { resultState ->
            parseState(resultState, {
                val downLoadImage = it
                // Results for pages already swiped past are only logged, so a slow download cannot
                // change the buttons of the page now shown.
                if (downLoadImage.index == mCurrentPosition) {
                    val fileInfo = downLoadImage.fileInfo
                    if (fileInfo != null) {
                        val timeLapsePictureCachePath =
                            LocalFilesManager.getTimeLapsePictureCachePath(fileInfo)
                        val encryptState =
                            TimeLapseEncryptStateStorage.getEncryptState(fileInfo.cIdentity())
                        val haveCache = TimeLapsePictureCacheHelper.isHaveCache(
                            timeLapsePictureCachePath
                        )
                        // The same rule as in downloadCheck: cached and either unencrypted or with
                        // a stored state of NotEncrypted. For example, a cached but encrypted file
                        // whose state is still unknown hides both buttons.
                        mViewBind.downloadButton.visibility =
                            if (haveCache && (!fileInfo.bEncrypted() || encryptState == EncryptState.NotEncrypted)) View.VISIBLE else View.GONE
                        mViewBind.albumViewerNavigationBarShareButton.visibility =
                            if (haveCache && (!fileInfo.bEncrypted() || encryptState == EncryptState.NotEncrypted)) View.VISIBLE else View.GONE
                    }
                    // The page is redrawn even when fileInfo is null, so the adapter can show
                    // whatever the download produced.
                    mViewPagerAdapter?.notifyItemChanged(mCurrentPosition)
                } else {
                    BCLog.d(
                        TAG,
                        "not current position mCurrentPosition：$mCurrentPosition  index:" + it.index
                    )
                }
            }, {
            })
        })
        // A search result carries the index it was requested for; the list is read again for the
        // result's own calendar because the search may have filled that slot.
        TimeLapseSearchFileManager.mTimelapseSearchInfoTask.observe(this, { resultState ->
            parseState(resultState, {
                val searchInfoBean = it
                val jpegFileInfoList =
                    task.getJPEGFileInfoList(searchInfoBean.calendar)
                // The list may have shrunk, for example after a deletion, since the search was
                // queued, so an out-of-range index is dropped.
                if (searchInfoBean.index >= jpegFileInfoList.size) {
                    BCLog.e(
                        TAG,
                        "index: " + searchInfoBean.index + " >=jpegFileInfoList size: " + jpegFileInfoList.size
                    )
                    return@parseState
                }
                val jpegFileInfo = jpegFileInfoList[searchInfoBean.index]
                // The slot is still empty after the search, so nothing is downloaded.
                if (jpegFileInfo == null) {
                    BCLog.e(TAG, "刷新错误：   文件搜索失败！")
                    return@parseState
                }
                // The index is kept in the task so the download observer above can match the
                // result to the current page.
                TimeLapseImageDownLoadManager.addDownLoadImageTask(
                    DownLoadImage(
                        searchInfoBean.index,
                        DownLoadImage.Type.ORIGINAL,
                        mCalendar!!,
                        task,
                        editChannel!!,
                        jpegFileInfo
                    )
                )
            }, {
            })
        })
        // The dialog is dismissed before parsing, so a failed delete does not leave it on screen.
        mViewModel.mTimelapseTaskDeletePhoto.observe(this, { resultState ->
            mLoadDialog?.dismiss()
            parseState(resultState, {
                if (it) {
                    BCLog.d(TAG, "createObserver: itemCount :" + mViewPagerAdapter?.itemCount)
                    // When the last photo is gone, isDelete makes onBackPressed set the result
                    // code, and the channel's cached JPEG files are cleared before leaving.
                    if (mViewPagerAdapter != null && mViewPagerAdapter!!.itemCount == 0) {
                        isDelete = true
                        editChannel?.timelapse?.clearAllTaskJPEGCacheFiles()
                        onBackPressed()
                        return@parseState
                    }
                    // If the deleted page was the last one, the new count equals the old position.
                    // For example, with 5 items and page 4 deleted, the count is 4, so page 4 is
                    // removed and page 3 becomes current and is redrawn.
                    if (mCurrentPosition == mViewPagerAdapter?.itemCount!!) {
                        mViewPagerAdapter?.notifyItemRemoved(mCurrentPosition)
                        mViewPagerAdapter?.notifyItemChanged(--mCurrentPosition)
                    } else {
                        mViewPagerAdapter?.notifyItemRemoved(mCurrentPosition)
                        // Otherwise every page from the deleted position to the end shifts down by
                        // one and is rebound.
                        mViewPagerAdapter?.notifyItemRangeChanged(
                            mCurrentPosition,
                            mViewPagerAdapter!!.itemCount - mCurrentPosition
                        )
                    }
                    // Fetches the photo that now sits at mCurrentPosition.
                    downloadCheck()
                }
            }, {
            })
        })
    }

    private fun initListener() {
        mViewBind.albumViewerNavigationBarLeftButton.setOnClickListener { onBackPressed() }
        // Sharing uses the pager's currentItem while downloading uses mCurrentPosition;
        // onPageSelected keeps the two equal.
        mViewBind.albumViewerNavigationBarShareButton.setOnClickListener {
            val fileInfoList: Array<BC_TIMELAPSE_FILE_PAIR_BEAN?> = getFileInfoList() ?: run {
                Utility.showErrorTag()
                return@setOnClickListener
            }
            val index = mViewBind.photoViewerViewPager.currentItem
            // The index must be inside the list and its entry already found; otherwise only a
            // failure toast is shown.
            if (index < 0 || index > fileInfoList.size - 1 || fileInfoList[index] == null) {
                BCToast.showToast(
                    this@TimeLapsePhotoPlayerActivity,
                    R.string.common_operate_failed
                )
                return@setOnClickListener
            }
            shareToOtherApp(fileInfoList[index])
        }
        mViewBind.downloadButton.setOnClickListener {
            val fileInfoList: Array<BC_TIMELAPSE_FILE_PAIR_BEAN?> = getFileInfoList() ?: run {
                Utility.showErrorTag()
                return@setOnClickListener
            }
            if (mCurrentPosition < 0 || mCurrentPosition > fileInfoList.size - 1 ||
                fileInfoList[mCurrentPosition] == null
            ) {
                BCToast.showToast(
                    this@TimeLapsePhotoPlayerActivity,
                    R.string.common_operate_failed
                )
                return@setOnClickListener
            }
            // The copy reads from the local cache path, which the download button is only shown
            // for once the cache exists.
            val cacheFile = LocalFilesManager.getTimeLapsePictureCachePath(fileInfoList[mCurrentPosition]!!.original)
            val savePath = LocalFilesManager.getTimeLapsePictureSavePath(fileInfoList[mCurrentPosition]!!.original)
            // The copy runs on the IO dispatcher and each toast is switched back to the main
            // thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val isSuccess = CaptureSaveUtils.copyImageToSysAlbum(
                    this@TimeLapsePhotoPlayerActivity,
                    cacheFile,
                    savePath
                )
                if (!isSuccess) {
                    withContext(Dispatchers.Main){
                        BCToast.showToast(
                            this@TimeLapsePhotoPlayerActivity,
                            R.string.common_operate_failed
                        )
                    }
                }else{
                    withContext(Dispatchers.Main){
                        BCToast.showToast(
                            this@TimeLapsePhotoPlayerActivity,
                            R.string.timelapse_video_saved_phone_success
                        )
                    }

                }
            }

        }
        // The red confirm button is the only path to deletePicture; cancelling does nothing.
        mViewBind.albumViewerDeleteButton.setOnClickListener {
            val builder = BCDialogBuilder(this@TimeLapsePhotoPlayerActivity)
            val dialog = builder
                .setTitle(R.string.common_view_delete_button)
                .setMessage(R.string.common_delete_file_check_dialog_msg)
                .setConfirmColor(Utility.getResColor(R.color.red_6))
                .setPositiveButton(
                    R.string.common_view_delete_button
                ) { _: DialogInterface?, _: Int -> deletePicture() }
                .setNegativeButton(
                    R.string.common_dialog_cancel_button,
                    null
                )
                .create()
            dialog.show()
        }
    }

    /**
     * Returns an empty array when no calendar is set, so callers get no index to act on.
     */
    private fun getFileInfoList(): Array<BC_TIMELAPSE_FILE_PAIR_BEAN?>? {
        return if (mCalendar == null) {
            return arrayOf()
        } else {
            task.getJPEGFileInfoList(mCalendar)
        }
    }

    /**
     * Decides what the current page needs: nothing when its image is cached and readable, a
     * download when its entry is known, or a search when it is not.
     */
    fun downloadCheck() {
        // Both queues are cleared first, so only work for the current page stays pending after a
        // swipe.
        TimeLapseImageDownLoadManager.imageListQueueClear()
        TimeLapseSearchFileManager.searchOnceFileListQueueClear()
        val fileInfoList: Array<BC_TIMELAPSE_FILE_PAIR_BEAN?> = task.getJPEGFileInfoList(mCalendar)
        if (fileInfoList.isEmpty()) {
            BCLog.e(TAG, "downloadCheck   ")
            return
        }
        // A null entry means the file pair for this index has not been searched yet.
        if (fileInfoList[mCurrentPosition] != null) {
            val cacheFile =
                LocalFilesManager.getTimeLapsePictureCachePath(fileInfoList[mCurrentPosition]!!.original)
            val isEncrypted = fileInfoList[mCurrentPosition]!!.isEncrypted
            val encryptState =
                TimeLapseEncryptStateStorage.getEncryptState(fileInfoList[mCurrentPosition]!!.getIdentity(false))
            val haveCache = TimeLapsePictureCacheHelper.isHaveCache(cacheFile)
            mViewBind.downloadButton.visibility =
                if (haveCache && (!isEncrypted || encryptState == EncryptState.NotEncrypted)) View.VISIBLE
                else View.GONE
            mViewBind.albumViewerNavigationBarShareButton.visibility =
                if (haveCache && (!isEncrypted || encryptState == EncryptState.NotEncrypted)) View.VISIBLE
                else View.GONE
            // An already cached, readable image only needs a redraw; no network task is added.
            if (haveCache && (!isEncrypted || encryptState == EncryptState.NotEncrypted)
            ) {
                mViewPagerAdapter?.notifyItemChanged(mCurrentPosition)
                BCLog.d(TAG, "doRemoteDownloadTimeLapseFile: files is Downloaded !")
                return
            }
            // An encrypted file whose state is not NotEncrypted is downloaded again even when
            // cached.
            TimeLapseImageDownLoadManager.addDownLoadImageTask(
                DownLoadImage(
                    mCurrentPosition,
                    DownLoadImage.Type.ORIGINAL,
                    mCalendar!!,
                    task,
                    editChannel!!,
                    fileInfoList[mCurrentPosition]
                )
            )
        } else {
            BCLog.d(TAG, "addSearchFileTask ")
            // The buttons stay hidden until the search and download observers confirm a usable
            // cache.
            mViewBind.downloadButton.visibility = View.GONE
            mViewBind.albumViewerNavigationBarShareButton.visibility = View.GONE
            // Add to search queue
            TimeLapseSearchFileManager.addSearchFileTask(
                SearchInfoBean(
                    mCurrentPosition,
                    mCalendar!!, task, editChannel!!
                )
            )
        }
    }

    /**
     * Re-checks on each return to the screen, for example after a share chooser, so the current
     * page is fetched again if needed.
     */
    override fun onResume() {
        super.onResume()
        downloadCheck()
    }

    /**
     * Validates the current pager index, shows the loading dialog and hands the delete to the view
     * model; the result arrives in the mTimelapseTaskDeletePhoto observer.
     */
    private fun deletePicture() {
        if (editChannel == null) {
            Utility.showErrorTag()
            return
        }
        val fileInfoList: Array<BC_TIMELAPSE_FILE_PAIR_BEAN?> = getFileInfoList() ?: run {
            Utility.showErrorTag()
            return
        }
        val listLength: Int = fileInfoList.size
        val index = mViewBind.photoViewerViewPager.currentItem
        // The index must be inside the list and its entry known; an unsearched slot cannot be
        // deleted.
        if (mViewBind.photoViewerViewPager.currentItem > listLength - 1 || fileInfoList[index] == null) {
            BCToast.showToast(
                this@TimeLapsePhotoPlayerActivity,
                R.string.common_operate_failed
            )
            return
        }
        mLoadDialog = LoadingDialog(this@TimeLapsePhotoPlayerActivity)
        mLoadDialog!!.show()
        mViewModel.deleteFile(editChannel!!, fileInfoList[index]!!, mCalendar!!, task)
    }

    /**
     * Shares the cached original through a content URI from FileProvider with the app's authority,
     * so the receiving app reads it through the granted permissions rather than a raw file path.
     */
    private fun shareToOtherApp(fileInfo: BC_TIMELAPSE_FILE_PAIR_BEAN?) {
        val cacheFile: String = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo!!.original)
        // Nothing is shared unless the cache file is present on disk.
        if (!fileIsExists(cacheFile)) {
            BCToast.showToast(
                this@TimeLapsePhotoPlayerActivity,
                R.string.common_operate_failed
            )
            return
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "image/*"
        // 授予读写权限
        shareIntent.flags =
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        val fileUri: Uri = FileProvider.getUriForFile(
            this@TimeLapsePhotoPlayerActivity, "com.mcu.bralerex.fileProvider",
            File(cacheFile)
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        startActivity(Intent.createChooser(shareIntent, "Share to"))
    }

    //判断文件是否存在
    private fun fileIsExists(strFile: String?): Boolean {
        // A null or empty path, a missing file or any exception while checking all give false.
        try {
            if (strFile.isNullOrEmpty()) {
                return false
            }
            val f = File(strFile)
            if (!f.exists()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * The result code is set only when deletion emptied the list; otherwise the activity just
     * finishes.
     */
    override fun onBackPressed() {
        if (isDelete) {
            setResult(10001)
        }
        finish()
    }

    /**
     * Forwards every decrypt event to the dialog holder so it can update its dialog; only a
     * Success event re-queues the current image and redraws all pages.
     */
    internal fun clickDecrypt(key: String, fileName: String,decryptType: DecryptType) {
        lifecycleScope.launch {
            // Without a device UUID nothing is decrypted and no event is sent.
            val deviceUUid = editDevice?.deviceUUid ?: return@launch
            mViewModel.decryptFile(deviceUUid, key, fileName,decryptType)
                .onEach {
                    homeBaseEncryptDialogHolder.dispenseEvent(this@TimeLapsePhotoPlayerActivity, it)
                }
                .filter { it is HomeBaseDecryptEvent.Success }
                .collect {
                    // The entry is read at the moment of success, so it belongs to whichever page
                    // is current then.
                    val mAlbumFileInfo=task.getJPEGFileInfoList(mCalendar)[mCurrentPosition]
                    TimeLapseImageDownLoadManager.addDownLoadImageTask(
                        DownLoadImage(
                            mCurrentPosition,
                            DownLoadImage.Type.ORIGINAL,
                            mCalendar!!,
                            task,
                            editChannel!!,
                            mAlbumFileInfo
                        )
                    )
                    // Every page is rebound, not just the current one.
                    mViewPagerAdapter?.notifyDataSetChanged()
                }
        }
    }

    companion object {

        /**
         * Log tag used by every BCLog call in this activity.
         */
        private const val TAG = "TimeLapsePhotoPlayerActivity"
    }
}
