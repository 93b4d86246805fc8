/*
 * Shows one day's timelapse photos of the edited channel's timelapse task in a three-column grid,
 * and fetches file lists and thumbnails for the cells on screen. The first onResume calls
 * initData. Depending on the task's JPEG list for that day, initData starts a full search through
 * the view model, queues a single search, or just redraws. Per-file search results come back
 * through TimeLapseSearchFileManager's LiveData. Each one either reuses a cached thumbnail or
 * queues a download, and download results rebind the matching visible cell. All of these paths
 * share the same task object and mCalendar.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.ActivityTimeLapseTaskDatePhotoListBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.adapter.TimelapseTaskPhotoListAdapter
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.bean.SearchInfoBean
import com.android.bc.remoteConfig.timelapsenew.downInterface.TimeLapsePhotoListAdapterInterface
import com.android.bc.remoteConfig.timelapsenew.viewholder.TimelapseTaskPhotoListViewHolder
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseTaskDatePhotoListViewModel
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.extension.invisible
import com.bc.library.extension.parseState
import com.bc.library.extension.setVisibility
import com.bc.library.extension.state.paresResult
import com.bc.library.util.DateUtils
import com.mcu.bralerex.R
import java.io.Serializable
import java.text.DateFormat
import java.util.Calendar

class TimeLapseTaskPhotoListActivity :
    BaseActivity<TimeLapseTaskDatePhotoListViewModel, ActivityTimeLapseTaskDatePhotoListBinding>() {

    /**
     * Built in initView with the task and day. Every refresh here redraws the whole grid with
     * notifyDataSetChanged.
     */
    internal var mAdapter: TimelapseTaskPhotoListAdapter? = null
    var mCalendar: Calendar? = null
    /**
     * Set at the end of initView so the first onResume loads data instead of only redrawing;
     * onResume clears it right after.
     */
    private var isOnCreate = false

    /**
     * Set when the photo player returns result code 10001; onBackPressed then passes the same code
     * back to the caller.
     */
    private var isrefresh = false

    // Must be declared before task, which reads it during construction
    val editChannel: Channel? by lazy {
        GlobalAppManager
            .getInstance().editChannel
    }

    /**
     * Read once, when the activity is constructed. The not-null assertion throws if
     * GlobalAppManager has no edit channel at that moment.
     */
    var task: TimelapseTask = editChannel!!.timelapse.editTimeLapseTask

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.timeLapsePhotoAlbumRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // The day arrives as a timestamp under the key "Calender"; getLongExtra falls back to 0
        // when the extra is absent.
        mCalendar =
            DateUtils.timestamp2Calendar(intent.getLongExtra("Calender", 0))
        if (mCalendar == null) {
            BCLog.e(TAG, "initView: mCalendar is null ")
            finish()
        }

        // Receives the result of the player activity opened from onItemClick; other result codes
        // leave isrefresh unchanged.
        val startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 10001) {
                BCLog.d(TAG, "initView: TAG_FORCEGET_LIST ")
                isrefresh = true
            }
        }

        // The title is the day in the locale's short date format; with a null calendar the let
        // yields null.
        mViewBind.navigationBar.setTitle(
            mCalendar?.time?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(it) }
        )

        mViewBind.navigationBar.setLeftClickListener { onBackPressed() }

        // Item clicks open the player at that grid position, and onSearchTask lets the adapter
        // queue a file search for one position.
        mAdapter = TimelapseTaskPhotoListAdapter(object : TimeLapsePhotoListAdapterInterface {
            override fun onItemClick(index: Int) {
                val intent = Intent(this@TimeLapseTaskPhotoListActivity, TimeLapsePhotoPlayerActivity::class.java)
                intent.putExtra("viewPosition", index)
                // time.time is the day in epoch milliseconds as a nullable Long; the cast selects
                // the Serializable overload of putExtra.
                intent.putExtra("mCalendar", mCalendar?.time?.time as Serializable?)
                startActivityLauncher.launch(intent)
            }

            override fun onSearchTask(index: Int) {
                BCLog.d(TAG, "onSearchTask: addSearchAndDownLoadFile  $index")
                // Throws if mCalendar is null, unlike the scroll path below, which checks it
                // first.
                TimeLapseSearchFileManager.addSearchFileTask(SearchInfoBean(index, mCalendar!!, task, editChannel!!))
            }

            override fun onViewDetachedFromWindow(index: Int) {

            }

        }, task, mCalendar)
        mViewBind.timeLapsePhotoAlbumRecyclerView.adapter = mAdapter
        isOnCreate = true
        initListener()

        mViewBind.timeLapsePhotoAlbumRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener()
        {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    BCLog.d(TAG, "onScrollStateChanged: scroll start");
                }

                // On idle, all pending downloads and searches are dropped and a search is requeued
                // for each visible position, so work follows what is on screen. For example, with
                // positions 6 to 14 visible, nine SearchInfoBean tasks are queued.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动
                    BCLog.d(TAG, "onScrollStateChanged: scroll stop");
                    val layoutManager =
                        (recyclerView.layoutManager as GridLayoutManager?) ?: return
                    val lastItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                    val firstItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                    TimeLapseImageDownLoadManager.imageListQueueClear()
                    TimeLapseSearchFileManager.searchOnceFileListQueueClear()

                    for (index in firstItemPosition..lastItemPosition) {
                        // Checked per index: with no calendar or no task calendars, nothing is
                        // queued and only a log line is written.
                        if (mCalendar == null || task.calendars.isEmpty()) {
                            BCLog.d(TAG, "onScrollStateChanged: mCalendar == null || task.calendars.isEmpty()")
                        } else {
                            BCLog.d(TAG, "addSearchAndDownLoadFile: index:$index")
                            TimeLapseSearchFileManager.addSearchFileTask(SearchInfoBean(index, mCalendar!!, task, editChannel!!))
                        }
                    }
                }
            }
        })
    }

    /**
     * The back handler repeats the one set in initView; the retry button on the failed-load view
     * reruns initData.
     */
    fun initListener() {
        mViewBind.navigationBar.setLeftClickListener { onBackPressed() }
        mViewBind.baseLoadingFragmentLoadDataView.setRetryListener {
            initData()
        }

    }

    /**
     * Later resumes, for example returning from the player, redraw the grid so cells pick up
     * images loaded meanwhile.
     */
    override fun onResume() {
        super.onResume()
        if (isOnCreate) {
            initData()
            isOnCreate = false
            return
        }
        //重新刷新列表
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
        // When the list is null, the safe call gives null, null == 0 is false and the no-file
        // layout stays hidden; only a real empty list shows it.
        mViewBind.noFileLayout.setVisibility(task.getJPEGFileInfoList(mCalendar)?.size == 0) //当前文件夹没有文件的时候显示
    }

    override fun createObserver() {
        super.createObserver()
        // The value is a Boolean from the view model's full search. True clears both queues and
        // redraws from the task's refreshed data; an error shows the failed state, whose retry
        // reruns initData.
        mViewModel.mTimelapseTaskSearchPhotoAlumAdapterModel.observe(this) { state ->
            parseState(
                state,
                {
                    // Results that arrive while not resumed only end the loading view; the redraw
                    // in onResume shows their data on return.
                    if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                        BCLog.d(TAG, "currentState is not Resumed")
                        mViewBind.baseLoadingFragmentLoadDataView.stopLoading()
                        mViewBind.baseLoadingFragmentLoadDataView.visibility = View.GONE
                        return@parseState
                    }
                    BCLog.d(
                        TAG,
                        "createObserver: mTimelapseTaskSearchPhotoAlumAdapterModel $it"
                    )
                    mViewBind.baseLoadingFragmentLoadDataView.stopLoading()
                    mViewBind.baseLoadingFragmentLoadDataView.visibility = View.GONE

                    if (it) {
                        //1.停止任务列表搜索
                        TimeLapseSearchFileManager.searchOnceFileListQueueClear()
                        //2.清空图片下载任务列表
                        TimeLapseImageDownLoadManager.imageListQueueClear()
                        //3.刷新界面
                        if (mAdapter != null) {
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }, {
                    //加载错误
                    mViewBind.baseLoadingFragmentLoadDataView.setLoadFailedState(R.string.common_load_failed)
                }
            )
        }

        // Each result names a grid index, the day, the task and the channel of one searched file.
        TimeLapseSearchFileManager.mTimelapseSearchInfoTask.observe(this) { state ->
            parseState(
                state,
                {
                    BCLog.d(TAG, "createObserver: ${it.index}")

                    // Integer.MAX_VALUE is the index initData queues for an empty day, not a real
                    // position. It only ends loading, updates the empty layout and redraws.
                    if (Integer.MAX_VALUE == it.index) {
                        mViewBind.baseLoadingFragmentLoadDataView.stopLoading()
                        mViewBind.baseLoadingFragmentLoadDataView.visibility = View.GONE
                        mViewBind.noFileLayout.setVisibility(task.getJPEGFileInfoList(mCalendar).size == 0) //当前文件夹没有文件的时候显示
                        mAdapter?.notifyDataSetChanged()
                        BCLog.d(TAG, "createObserver: index is MaxValue !")
                        return@parseState
                    }

                    // Indexes past the list are dropped; with 12 files, index 12 is logged and
                    // ignored.
                    if (it.index >= it.task.getJPEGFileInfoList(it.calendar).size) {
                        BCLog.e(
                            TAG,
                            "createObserver: index:${it.index}  >= JPEGFileInfoList.size:${
                                it.task.getJPEGFileInfoList(
                                    it.calendar
                                ).size
                            }"
                        )
                        return@parseState
                    }

                    val file = it.task.getJPEGFileInfoList(it.calendar)[it.index]
                    if (file == null) {
                        BCLog.e(
                            TAG,
                            "createObserver: file is null !! index:${it.index}   --- calendar:${it.calendar.time} "
                        )
                        return@parseState
                    }
                    //1.判断缩略图是否存在
                    val fileInfo = if (file.hasThumbnail()) file.thumbnail else file.original
                    var picCachePath = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo)
                    // A cached image is reused only if the file is not encrypted or its stored
                    // encrypt state is NotEncrypted. Then the result is pushed straight into the
                    // download manager's LiveData, so the image observer below rebinds the cell
                    // without a download. Any other case falls through to a queued download.
                    if (!TextUtils.isEmpty(picCachePath) && TimeLapsePictureCacheHelper.isHaveCache(
                            picCachePath
                        )
                    ) {
                        if (!fileInfo.bEncrypted() || TimeLapseEncryptStateStorage.getEncryptState(
                                fileInfo.cIdentity()
                            ) == EncryptState.NotEncrypted
                        ) {
                            BCLog.d(TAG, "createObserver: file Downloaded ！！")
                            TimeLapseImageDownLoadManager.mTimelapseImageTask.paresResult(
                                DownLoadImage(it.index, DownLoadImage.Type.THUMBNAIL, it.calendar, it.task, it.channel, file)
                            )
                            return@parseState
                        }
                    }
                    // Unlike the cached path, this passes the activity's task rather than the task
                    // carried in the search result.
                    TimeLapseImageDownLoadManager.addDownLoadImageTask(DownLoadImage(it.index, DownLoadImage.Type.THUMBNAIL, it.calendar, task, it.channel, file))

                }, {
                    BCLog.e(TAG, "createObserver:  文件搜索失败！")
                })
        }

        // Download results (or reused cache hits) only update cells that are currently laid out;
        // findViewHolderForLayoutPosition returns null for off-screen positions, so those are
        // skipped.
        TimeLapseImageDownLoadManager.mTimelapseImageTask
            .observe(this) { state ->
                parseState(
                    state,
                    {
                        BCLog.d(TAG, "createObserver: ${it.index}")
                        val viewHolder =
                            mViewBind.timeLapsePhotoAlbumRecyclerView.findViewHolderForLayoutPosition(
                                it.index
                            )
                        if (viewHolder is TimelapseTaskPhotoListViewHolder) {
                            (viewHolder as TimelapseTaskPhotoListViewHolder).onBind(task, mCalendar, it.index)
                        }
                    }, {
                        //加载错误
                        BCLog.e(
                            TAG,
                            "createObserver: 图片下载失败 ！"
                        )
                    }
                )

            }
    }

    /**
     * Chooses from the day's JPEG list: null means not searched yet, empty means searched with no
     * files known, otherwise just redraw.
     */
    fun initData() {
        BCLog.d(
            TAG,
            "initData getJPEGFileInfoList :" + (task.getJPEGFileInfoList(mCalendar) == null) + " "
        )
        // A null list starts the full search through the view model; its outcome arrives in the
        // first observer in createObserver.
        if (task.getJPEGFileInfoList(mCalendar) == null) {
            mViewBind.baseLoadingFragmentLoadDataView.invisible()
            mViewBind.baseLoadingFragmentLoadDataView.setLoading()
            mViewModel.openDataSearch(editChannel!!, task)
        } else {
            // An empty list queues one search with the Integer.MAX_VALUE index; its result,
            // handled in the search observer, ends the loading view.
            if (task.getJPEGFileInfoList(mCalendar).size == 0) {
                BCLog.d(TAG, "initData: JPEGFileInfoList is empty")
                mViewBind.baseLoadingFragmentLoadDataView.invisible()
                mViewBind.baseLoadingFragmentLoadDataView.setLoading()
                //单独请求一次
                TimeLapseSearchFileManager.addSearchFileTask(SearchInfoBean(Integer.MAX_VALUE, mCalendar!!, task, editChannel!!))
            } else {
                BCLog.d(TAG, "initData: JPEGFileInfoList not empty")
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Both the system back key and the navigation bar's left button end up here, so the 10001
     * result is set on either path before finishing.
     */
    override fun onBackPressed() {
        if (isrefresh) {
            setResult(10001)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val TAG = "TimeLapseTaskPhotoListActivity"
    }

}
