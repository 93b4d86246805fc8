/*
 * Shows one channel's time-lapse tasks in a two-column grid and fills in each task's thumbnail as
 * results arrive. onResume either forces a reload through initData or reuses the channel's current
 * tasks. The view model posts the task list to mTimelapseTask, which marks which tasks are
 * generating and feeds the adapter. Per-task search results from TimeLapseSearchFileManager are
 * each served from the picture cache or queued as a thumbnail download, and download results
 * refresh the matching cell. The "TAG_FORCEGET_LIST" intent extra acts as a reload flag: initView
 * and a child's result code 10000 set it, and onResume reads and clears it.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.ActivityTimeLapseAlbumBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.adapter.TimeLapseTaskListAdapter
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.bean.SearchInfoBean
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseAlbumViewModel
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.extension.loge
import com.bc.library.extension.parseState
import com.bc.library.extension.setVisibility
import com.mcu.bralerex.R
import java.util.Calendar

class TimeLapseTaskAlbumActivity : BaseActivity<TimeLapseAlbumViewModel, ActivityTimeLapseAlbumBinding>() {
    companion object {
        private const val TAG = "TimeLapseTaskAlbumActivity"
    }

    /**
     * The adapter calls this with the tapped task; initView supplies the only implementation
     * shown.
     */
    interface ItemClick {
        fun onItemClick(timelapse: TimelapseTask)
    }

    /**
     * Read once from the launching intent and passed unchanged to whichever child screen a tap
     * opens.
     */
    private val homeBaseIpc: Boolean by lazy {
        intent.getBooleanExtra("home_base_ipc", false)
    }

    /**
     * Fetched lazily, once, from the global manager; when it is null, initView calls finish.
     */
    val editChannel: Channel? by lazy {
        GlobalAppManager.getInstance().editChannel
    }

    private fun isDeviceInHomeBase(): Boolean {
        return homeBaseIpc
    }

    var listAdapter: TimeLapseTaskListAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        if (editChannel == null) {
            finish()
        }
        // The launcher is registered in initView, while the activity is still being created, as
        // the Activity Result API requires. A child result code of 10000 sets the reload flag, and
        // the onResume that follows the result then reloads the list.
        val startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 10000) {
                BCLog.d(TAG, "initView: TAG_FORCEGET_LIST ")
                intent.putExtra("TAG_FORCEGET_LIST", true)
            }
        }
        mViewBind.timeLapseAlbumRecyclerView.layoutManager = GridLayoutManager(this, 2)
        mViewBind.timeLapseAlbumRecyclerView.itemAnimator = null
        mViewBind.navBar.setLeftClickListener { onBackPressed() }
        mViewBind.navBar.setTitle(R.string.timelapse_gallery_title)
        mViewBind.navBar.showRightIconOnly(false)
        mViewBind.navBar.showRightExtraIconOnly(false)
        mViewBind.baseLoadingFragmentLoadDataView.setRetryListener { initData(true) }
        // A tap stores the task as the channel's edit task for the child screen to read. It then
        // opens the video player for video tasks and the date list for all others.
        listAdapter = TimeLapseTaskListAdapter(object : ItemClick {
            override fun onItemClick(timelapse: TimelapseTask) {
                editChannel!!.timelapse.editTimeLapseTask = timelapse
                val intent = Intent()
                if (timelapse.isVideoType()) {
                    intent.setClass(this@TimeLapseTaskAlbumActivity, TimeLapseVideoPlayerActivity::class.java)
                    intent.putExtra("from", "Album")
                } else {
                    intent.setClass(this@TimeLapseTaskAlbumActivity, TimeLapseTaskDateListActivity::class.java)
                }
                intent.putExtra("home_base_ipc", isDeviceInHomeBase())
                startActivityLauncher.launch(intent)
            }
        })
        val manager = GridLayoutManager(this, 2)
        // Items of view type 1 take one column, so two of them share a row; every other view type
        // spans both columns.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = listAdapter!!.getItemViewType(position)
                return if (type != 1) {
                    2
                } else {
                    1
                }
            }
        }
        mViewBind.timeLapseAlbumRecyclerView.layoutManager = manager
        mViewBind.timeLapseAlbumRecyclerView.adapter = listAdapter
        // Set so that the first onResume after creation performs a forced load.
        intent.putExtra("TAG_FORCEGET_LIST", true)
    }

    /**
     * The position is the task's index in the adapter's current list, matched with equals.
     */
    private fun notifyItemChange(bean: SearchInfoBean) {
        val index = listAdapter!!.lists.indexOf(bean.task)
        listAdapter!!.notifyItemChanged(index)
    }

    override fun createObserver() {
        super.createObserver()
        // On success, the empty-state layout and the grid swap visibility according to whether the
        // list is empty, and the loading view is hidden.
        mViewModel.mTimelapseTask.observe(this) {
            parseState(it,
                { value ->
                    mViewBind.noFileLayout.setVisibility(value.isEmpty())
                    mViewBind.timeLapseAlbumRecyclerView.setVisibility(value.isNotEmpty())
                    mViewBind.baseLoadingFragmentLoadDataView.stopLoading()
                    mViewBind.baseLoadingFragmentLoadDataView.visibility = View.GONE
                    // A task is flagged as generating only when the config is enabled, the
                    // config's task identifier equals the task's id, and the config either never
                    // ends or its end time has not passed. For example, an enabled config for that
                    // task that ended yesterday gives false. The flags are set on the channel's
                    // task objects before the list reaches the adapter.
                    if (value.isNotEmpty()) {
                        val config = editChannel!!.timelapse.getTimelapseConfig()
                        editChannel!!.timelapse.tasks.forEach {
                            it.isGenerating =
                                config.iEnable() && TextUtils.equals(config.task.cIdentify(), it.taskId()) && (config.neverEnd() || !Calendar.getInstance().after(config.endTime.calendar))
                        }
                        listAdapter!!.setData(value)
                    }

                }, { error ->
                    mViewBind.baseLoadingFragmentLoadDataView.setLoadFailedState(R.string.common_load_failed)
                    error.message?.let { error.message?.loge() }
                })
        }

        // Each result describes one task. Its thumbnail image is used when present, otherwise its
        // original image, and the cache path is derived from that image.
        TimeLapseSearchFileManager.mTimelapseSearchInfoTask.observe(this) {
            parseState(it,
                { value ->

                    //if thumbNail is not empty ->use thumbNail to display.
                    val thumbnailBean = value.task.thumbnailFileBean
                    if (thumbnailBean != null) {
                        var image = thumbnailBean.thumbnail
                        if (!thumbnailBean.hasThumbnail()) {
                            image = thumbnailBean.original
                        }
                        //thumbnail cache file path
                        val filePath = LocalFilesManager.getTimeLapsePictureCachePath(image)
                        //status init
                        if (!image.bEncrypted()) {
                            TimeLapseEncryptStateStorage.setEncryptState(thumbnailBean, EncryptState.NotEncrypted)
                        }

                        //search cache path have pictures and they are not encrypted-> use cache image
                        if (TimeLapsePictureCacheHelper.isHaveCache(filePath) && !image.bEncrypted()) {
                            notifyItemChange(value)

                        } else {
                            //No cache ->download thumbNail
                            TimeLapsePictureCacheHelper.deleteFileIfCacheOversize()
                            TimeLapseImageDownLoadManager.addDownLoadImageTask(DownLoadImage(value.index,
                                DownLoadImage.Type.THUMBNAIL,
                                value.task.calendars[0], value.task, value.channel, thumbnailBean))
                        }
                    } else {//no thumbNail ->log and go on with the next task
                        BCLog.e(TAG, "createObserver： 搜索异常 ！！")

                    }
                    // Reached after the cached, download and missing-thumbnail cases alike, so the
                    // search moves on to the next task. The error branch below does not request
                    // the next task.
                    mViewModel.nextTask(value.channel)

                }, { error ->
                    BCLog.e(TAG, "createObserver： 搜索异常 ！！")

                })
        }


        // A finished download refreshes the cell at its task's position in the adapter's list.
        TimeLapseImageDownLoadManager.mTimelapseImageTask.observe(this) {
            parseState(it,
                { value ->
                    val position: Int = listAdapter!!.lists.indexOf(value.task)
                    BCLog.d(TAG, "createObserver: ${value.task.taskId()}")
                    listAdapter!!.notifyItemChanged(position)

                }, {
                    BCLog.e(TAG, "createObserver： 搜索异常 ！！")

                })
        }
    }

    override fun onResume() {
        super.onResume()
        BCLog.d(TAG, "onResume: ${intent.getBooleanExtra("TAG_FORCEGET_LIST", false)}")
        // The flag is cleared after a forced load, so later resumes take the reuse path unless
        // something sets it again.
        if (intent.getBooleanExtra("TAG_FORCEGET_LIST", false)) {
            BCLog.d(TAG, "onResume: 强制刷新数据")
            initData(true)
            intent.putExtra("TAG_FORCEGET_LIST", false)
        } else {
            BCLog.d(TAG, "onResume: 现有数据继续下载")
            // The adapter receives a new list built from the channel's current tasks, and the view
            // model is told to resume for this channel.
            if (editChannel != null) {
                listAdapter?.setData(editChannel!!.timelapse.tasks.toMutableList())
                mViewModel.onResume(editChannel!!)
            }
        }
    }

    /**
     * Shows the loading view; the outcome arrives through the mTimelapseTask observer. The retry
     * button calls this with true.
     */
    fun initData(forceGetList: Boolean) {
        mViewBind.baseLoadingFragmentLoadDataView.visibility = View.VISIBLE
        mViewBind.baseLoadingFragmentLoadDataView.setLoading()
        mViewModel.getTimeLapseTaskInfo(editChannel, forceGetList)

    }


    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
        // Queued image downloads are dropped when the screen pauses.
        TimeLapseImageDownLoadManager.imageListQueueClear()
    }

    /**
     * Back simply finishes the activity and sets no result.
     */
    override fun onBackPressed() {
        finish()
    }

}
