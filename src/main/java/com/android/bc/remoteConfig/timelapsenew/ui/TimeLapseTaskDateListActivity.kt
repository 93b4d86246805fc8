/*
 * Lists the dates of the time-lapse task being edited on the global edit channel, one row per
 * calendar date, and fills each row's thumbnail grid as search and download results arrive.
 * onResume either asks the view model for a date search, when task.calendars is empty, or rebuilds
 * the rows from the dates already held. Rebuilding then queues per-date file searches 100 ms
 * later. Observers on the shared search and image-download LiveData drop results for other tasks,
 * match the date, and update only the matching visible view holder. Every search result calls
 * nextQueue. Tapping a row opens the photo list for that date, and a returned result code sets
 * isrefresh, which changes both onResume and back handling.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.ActivityTimeLapseTaskDetailByDateBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.adapter.TimeLapseTaskDetailByDateBinder
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.bean.TimeLapsePhotoAlbumAdapterModel
import com.android.bc.remoteConfig.timelapsenew.downInterface.TimeLapsePhotoAlbumAdapterInterface
import com.android.bc.remoteConfig.timelapsenew.view.TimeLapseTaskDetailByDateImageView
import com.android.bc.remoteConfig.timelapsenew.viewholder.TimeLapseTaskDetailByDateViewHolder
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseTaskDateListViewModel
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.extension.parseState
import com.bc.library.extension.setVisibility
import com.bc.library.util.subscriptionCenter.UIHandler
import com.drakeet.multitype.MultiTypeAdapter
import com.mcu.bralerex.R
import java.io.Serializable

class TimeLapseTaskDateListActivity :
        BaseActivity<TimeLapseTaskDateListViewModel, ActivityTimeLapseTaskDetailByDateBinding>() {

    /**
     * Read once at construction. Rows, the title and every task-id and date filter below use this
     * object.
     */
    val task: TimelapseTask
    var mAdapter = MultiTypeAdapter()
    private val mModelList = ArrayList<TimeLapsePhotoAlbumAdapterModel>()
    /**
     * The init block forces this lazy read during construction, so the !! there throws if no edit
     * channel is set.
     */
    private val editChannel: Channel? by lazy { GlobalAppManager.getInstance().editChannel }
    /**
     * Set only by the photo-list result with code 10001, and never reset here. It hides the list
     * on resume and adds a result code on back.
     */
    private var isrefresh = false

    init {
        task = editChannel!!.timelapse.editTimeLapseTask
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.timeLapsePhotoAlbumRecyclerView.layoutManager = LinearLayoutManager(this)
        // Registered in initView, so the launcher exists before the activity reaches STARTED, as
        // the Activity Result API requires.
        val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 10001) {
                BCLog.d(TAG, "initView: TAG_FORCEGET_LIST ")
                //表示要刷新
                isrefresh = true
            }
        }
        mAdapter.register(TimeLapsePhotoAlbumAdapterModel::class.java, TimeLapseTaskDetailByDateBinder(object : TimeLapsePhotoAlbumAdapterInterface {
                    override fun onItemClick(date: TimeLapsePhotoAlbumAdapterModel) {
                        val intent = Intent(this@TimeLapseTaskDateListActivity, TimeLapseTaskPhotoListActivity::class.java)
                        // Date.time is epoch milliseconds, so the extra "Calender" carries a Long,
                        // boxed as Serializable.
                        intent.putExtra("Calender", date?.mCalender?.time?.time as Serializable?)
                        startActivity.launch(intent)
                    }
                }
        ))
        mViewBind.navigationBar.setTitle(task.localizedNameFromProperty)
        initListener()
        // Set after register so the binder for the model class exists before the first bind.
        mViewBind.timeLapsePhotoAlbumRecyclerView.adapter = mAdapter
    }

    override fun createObserver() {
        super.createObserver()

        // Date-search result. On success it hides the loader and shows the empty layout when the
        // task has no dates. It rebuilds rows only when the payload is true. On failure it shows
        // the load-failed state, whose retry calls initData.
        mViewModel.mTimelapseTaskSearchDate.observe(this, {
            parseState(it,
                    {
                        mViewBind.baseLoadingFragmentLoadDataView.visibility = View.GONE
                        mViewBind.baseLoadingFragmentLoadDataView.stopLoading()
                        mViewBind.noFileLayout.setVisibility(task.calendars.isEmpty())
                        if (it) initData()
                    },
                    {
                        mViewBind.baseLoadingFragmentLoadDataView.setLoadFailedState(R.string.common_load_failed)
                    })
        })

        // Per-date file-search results, shared by all tasks, which is why the task id is checked
        // first.
        TimeLapseSearchFileManager.mTimelapseSearchInfoTask.observe(this, {
            if (editChannel == null) {
                BCLog.e(TAG, "editChannel is null !")
                return@observe
            }
            parseState(it,
                    { response ->            //这里只更新当前任务的缩略图列表
                        if (response.task.taskId() != task.taskId()) {
                            BCLog.e(TAG, "createObserver： 非当前下载回调！")
                            return@parseState
                        }


                        var index = -1
                        // Matching compares Date.toString() text, which has one-second resolution.
                        // If several dates match, the last index wins.
                        task.calendars.forEachIndexed { i, element ->
                            if (element.time.toString() == response.calendar.time.toString()) index = i
                        }
                        if (index == -1) {
                            BCLog.e(TAG, "createObserver:  未找到搜索的日期 ！   ${response.calendar.time}  ")
                            return@parseState
                        }
                        BCLog.d(TAG, "createObserver: index:$index")
                        // Rows are built from task.calendars in the same order, so a calendar
                        // index is also an adapter index once initData has filled the adapter.
                        if (mAdapter.items.size <= index) {
                            BCLog.e(TAG, "createObserver: 刷新时机不对！")
                            return@parseState
                        }
                        val bean = mAdapter.items[index]
                        // findViewHolderForLayoutPosition gives null for rows not laid out, such
                        // as offscreen rows. Those results are only logged.
                        if (bean is TimeLapsePhotoAlbumAdapterModel)
                            (mViewBind.timeLapsePhotoAlbumRecyclerView.findViewHolderForLayoutPosition(mAdapter.items.indexOf(bean))
                                    as? TimeLapseTaskDetailByDateViewHolder)
                                    ?.apply {
                                        var jpegInfoList = response.task.getJPEGFileInfoList(response.calendar)
                                        updateImage(jpegInfoList)
                                        // Only the first six files of a date are checked. With
                                        // nine files, indices 0–5 are handled. With four files,
                                        // indices 4 and 5 log an error.
                                        for (i in 0 until 6) {
                                            if (jpegInfoList.size > i) {

                                                var fileInfo = jpegInfoList[i]
                                                if (fileInfo == null) continue
                                                //判断下载任务 有高清有缩略不
                                                val preFileInfo = if (fileInfo.hasThumbnail()) fileInfo.thumbnail else fileInfo.original
                                                //获取加密 密码当前密码状态
                                                val encryptIState = TimeLapseEncryptStateStorage.getEncryptState(preFileInfo.cIdentity())
                                                //判断 文件是否有缓存
                                                val isHastCache = TimeLapsePictureCacheHelper.isHaveCache(LocalFilesManager.getTimeLapsePictureCachePath(preFileInfo))

                                                //文件没缓存 或者是 当前文件是加密的 并且 密码状态 是空的 需要 重新去下载
                                                if ((!isHastCache || preFileInfo.bEncrypted() && encryptIState  == null) && preFileInfo!=null) {
                                                    BCLog.d(TAG, "createObserver:   addDownLoadImage : $i")

                                                    // The slot index i travels with the request so the
                                                    // download result can target grid child i.
                                                    TimeLapseImageDownLoadManager.addDownLoadImageTask(DownLoadImage(i, DownLoadImage.Type.THUMBNAIL, response.calendar, task,
                                                            editChannel!!,
                                                            fileInfo))
                                                }

                                            } else BCLog.e(TAG, "it.task.getJPEGFileInfoList(it.calendar).size < i !!")
                                        }
                                    } ?: BCLog.e(TAG, "viewHolder is not TimeLapseTaskDetailByDateViewHolder")
                    },
                    {}
            )

            //加入下一个缩略图任务
            mViewModel.nextQueue(editChannel!!)
        })

        // Image-download results, each addressed to one date and one grid slot index.
        TimeLapseImageDownLoadManager.mTimelapseImageTask.observe(this, {
            if (editChannel == null) {
                BCLog.e(TAG, "editChannel is null !")
                return@observe
            }
            parseState(it, { response ->
                BCLog.d(TAG, "createObserver: ${response.index}")
                if (task.taskId() != response.task.taskId()) {
                    BCLog.e(TAG, "createObserver: 其他task回调 ！")
                    return@parseState
                }
                for (bean in mAdapter.items) {
                    if (bean is TimeLapsePhotoAlbumAdapterModel) {
                        // The same second-resolution toString match as for search results. Every
                        // matching visible row is updated.
                        if (bean.mCalender.time.toString() == response.mCalender.time.toString()) {
                            (mViewBind.timeLapsePhotoAlbumRecyclerView.findViewHolderForLayoutPosition(mAdapter.items.indexOf(bean))
                                    as? TimeLapseTaskDetailByDateViewHolder)
                                    ?.apply {
                                        //holder 没有 实际childCount 拿不到了

                                        if (binding.gridLayoutImage.childCount <= response.index) {
                                            BCLog.d(TAG, "createObserver childCount < it.index: ${!(binding.gridLayoutImage.childCount >= response.index)}")
                                            return@parseState
                                        }

                                        val path = LocalFilesManager.getTimeLapsePictureCachePath(response.fileInfo)
                                        //更新状态
                                        BCLog.d(TAG, "createObserver: mTimelapseTaskDownLoadPhoto${response.index}")
                                        // Encrypt state is read again here, so the image view gets
                                        // whatever state is stored at download time.
                                        var encryptState = response.fileInfo?.cIdentity()?.let { TimeLapseEncryptStateStorage.getEncryptState(it) }
                                        ((binding.gridLayoutImage.getChildAt(response.index)) as TimeLapseTaskDetailByDateImageView)
                                                ?.setData(response.fileInfo?.bEncrypted() == true,
                                                        encryptState,

                                                        path!!)

                                    }

                        } else
                            BCLog.d(TAG, "createObserver: bean.time:${bean.mCalender.time} -- it.time:${response.mCalender.time}")
                    } else BCLog.d(TAG, "createObserver:  bean is not TimeLapsePhotoAlbumAdapterModel !!")
                }
            })
        })
    }

    override fun onResume() {
        super.onResume()
        // Both shared queues are cleared on every resume, so requests still pending from earlier
        // are dropped before new work is queued.
        TimeLapseImageDownLoadManager.imageListQueueClear()
        TimeLapseSearchFileManager.searchOnceFileListQueueClear()
        if (editChannel != null) {
            mViewModel.onResume(editChannel!!)
            BCLog.d(TAG, "task.calendars.isEmpty() :${task.calendars.isEmpty()}    isrefresh:$isrefresh")
            // After returning with isrefresh, no search or rebuild happens. Only the empty layout
            // is shown.
            if (isrefresh) {
                mViewBind.noFileLayout.setVisibility(true)
                mViewBind.timeLapsePhotoAlbumRecyclerView.setVisibility(false)
            } else {             // 区别这一项实在子布局列表为空的时候才请求。否则只从本地缓存日期更新数据
                // The network date search runs only when the task holds no dates. Otherwise rows
                // are rebuilt from the dates already on the task.
                if (task.calendars.isEmpty()) {
                    mViewBind.baseLoadingFragmentLoadDataView.visibility = View.VISIBLE
                    mViewBind.baseLoadingFragmentLoadDataView.setLoading()
                    mViewModel.getDateInfoSearch(editChannel!!, task)
                } else initData()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }

    fun initListener() {
        mViewBind.navigationBar.setLeftClickListener {
            onBackPressed()
        }

        // Retry rebuilds from task.calendars and does not repeat the date search.
        mViewBind.baseLoadingFragmentLoadDataView.setRetryListener {
            initData()
        }

    }

    override fun onBackPressed() {
        // 10002 is returned only when a child result set isrefresh. Otherwise no result is set
        // before finish.
        if (isrefresh) setResult(10002)
        finish()
    }

    fun initData() {
        // The adapter's items are this same list object, so clearing it also empties the adapter's
        // items until notifyDataSetChanged runs.
        mModelList.clear()
        task.calendars.forEach {
            mModelList.add(TimeLapsePhotoAlbumAdapterModel(task, it))
        }
        mAdapter.items = mModelList
        mAdapter.notifyDataSetChanged()
        //延时100ms
        UIHandler.postDelayed({
            mViewModel.addTaskSearch(editChannel!!, mModelList, task)
        }, 100)


    }


    companion object {
        private const val TAG = "TimeLapseTaskDateListActivity"
    }


}
