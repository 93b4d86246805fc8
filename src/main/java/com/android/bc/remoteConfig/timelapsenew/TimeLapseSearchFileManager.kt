/*
 * Queues time-lapse JPEG file searches and runs them one at a time over the device channel,
 * publishing results into the shared LiveData. addSearchFileTask enqueues a bean and starts work
 * only when it becomes the sole entry, so the queue head is always the task in progress.
 * filterSearchFile answers from data already in the task's JPEG list, or calls searchFile, which
 * opens a search and then searches the single index. The cached path and each callback path in
 * searchFile end in removeSearchFileTask, which closes and drops the head and starts the next
 * bean.
 */
package com.android.bc.remoteConfig.timelapsenew

import androidx.lifecycle.MutableLiveData
import com.android.bc.remoteConfig.timelapsenew.bean.SearchInfoBean
import com.bc.library.BCLog
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresException
import com.bc.library.extension.state.paresResult
import com.bc.library.util.subscriptionCenter.UIHandler
import java.util.concurrent.LinkedBlockingQueue

object TimeLapseSearchFileManager {

    val TAG = "TimeLapSearchFileManager"

    /**
     * Receives every published outcome: paresResult with the finished bean, or paresException when
     * the single-file search fails.
     */
    var mTimelapseSearchInfoTask: MutableLiveData<ResultState<SearchInfoBean>> = MutableLiveData()

    //单次文件搜索队列
    private var mSearchOnceFileListQueue: LinkedBlockingQueue<SearchInfoBean> = LinkedBlockingQueue()

    /**
     * Duplicates are found with contains, so SearchInfoBean equality decides them; a duplicate is
     * only logged and never restarts processing.
     */
    fun addSearchFileTask(searchInfoBean: SearchInfoBean) {
        val added = !mSearchOnceFileListQueue.contains(searchInfoBean)
        if (added) {
            mSearchOnceFileListQueue.add(searchInfoBean)
            BCLog.d(TAG, "addSearchFileTask: SearchFileTask add !   size:" + mSearchOnceFileListQueue.size)
        }
        BCLog.d(TAG, "addSearchFileTask: SearchFileTask add !   searchinfobean.index:" + searchInfoBean.index)
        // Processing starts only when this call adds the single entry in the queue; otherwise the
        // running head starts the next task through removeSearchFileTask.
        if (added && mSearchOnceFileListQueue.size == 1) {
            BCLog.d(TAG, "addSearchFileTask: SearchFileTask is startDownLoad !")
            val bean = mSearchOnceFileListQueue.peek()
            if (null != bean) {
                filterSearchFile(bean)
            }

        }
    }

    /**
     * Polls the head unconditionally, so it must run exactly once per finished head; an extra call
     * would drop a queued task that never ran.
     */
    private fun removeSearchFileTask() {

        // 每次都调一次
        val searchInfoBean = mSearchOnceFileListQueue.peek()
        // With an empty queue the ?. calls skip the close, and the poll below returns null.
        searchInfoBean?.channel?.remoteTimeLapseJPEGFileSearchClose(mSearchOnceFileListQueue.peek()?.task?.taskId())
        mSearchOnceFileListQueue.poll()

        // 移除任务
        BCLog.d(TAG, "removeSearchFileTask: SearchFileTask remove !   size:" + mSearchOnceFileListQueue.size)
        val bean = mSearchOnceFileListQueue.peek()
        if (null != bean) {
            filterSearchFile(bean)
        }
    }


    /**
     * 若该文件已经搜索过则直接返回结果，否则发起搜索
     *
     * @param searchInfoBean
     */
    private fun filterSearchFile(searchInfoBean: SearchInfoBean) {

        // 获取数量特殊
        if (searchInfoBean.index == Int.MAX_VALUE) {
            searchFile(searchInfoBean)
            return
        }

        // A search is needed when the list for this calendar is null, empty, too short or holds
        // null at the index; for example, index 3 with a list of size 3 fails the size check.
        val JPEGFileInfoList = searchInfoBean.task.getJPEGFileInfoList(searchInfoBean.calendar)
        if (null == JPEGFileInfoList
                || JPEGFileInfoList.size == 0
                || JPEGFileInfoList.size <= searchInfoBean.index
                || null == JPEGFileInfoList[searchInfoBean.index]) {
            // 此时还没有该文件的数据
            searchFile(searchInfoBean)
        } else {
            // 此时已有该文件的数据
            BCLog.d(TAG, "searchFile  文件已经搜索过！ index:" + searchInfoBean.index)
            // The result is posted to the UI handler, while removeSearchFileTask runs at once, so
            // the next task can start before observers see this result.
            UIHandler.post { paresResult(mTimelapseSearchInfoTask, searchInfoBean) }
            removeSearchFileTask()
        }

    }

    /**
     * @param searchInfoBean 包含了搜索的一些信息
     */
    private fun searchFile(searchInfoBean: SearchInfoBean) {

        BCLog.d(TAG, "searchFile")
        // 先打开搜索器
        searchInfoBean.channel.postAsync({ searchInfoBean.channel.remoteTimeLapseJPEGFileSearchOpen(searchInfoBean.task.taskId(), searchInfoBean.calendar) }, 2267, { _, result, _ ->
            if (result == 0) {
                BCLog.d(TAG, "searchInfoBean.searchId:" + searchInfoBean.task.getSearchInfo().searchHandle)

                // 开启搜索图片数量
                if (searchInfoBean.index == Int.MAX_VALUE) {
                    BCLog.d(TAG, "searchFile 开启搜索获取数量")
                    paresResult(mTimelapseSearchInfoTask, searchInfoBean)
                    removeSearchFileTask()
                    return@postAsync
                }

                // 开启搜索单个文件or相对应的任务的信息，文件信息
                searchInfoBean.channel.postAsync({
                    searchInfoBean.channel.remoteTimeLapseJPEGFileSearchOnce(searchInfoBean.task, searchInfoBean.index)
                }, 2268, { _, result, _ ->
                    if (result == 0) {
                        // The once-search is expected to fill this task's list for the calendar,
                        // so it is read again rather than reusing the earlier lookup.
                        val jPEGFileInfoList = searchInfoBean.task.getJPEGFileInfoList(searchInfoBean.calendar)
                        val newSize = jPEGFileInfoList!!.size
                        // An empty list means the file is gone; the queue advances without
                        // publishing anything.
                        if (0 == newSize) {
                            BCLog.e(TAG, "searchFile 无效搜索，该文件已经删除！")
                            removeSearchFileTask()
                            return@postAsync
                        }
                        // For example, index 5 with a list of size 5 is out of range and is
                        // dropped without a result.
                        if (newSize <= searchInfoBean.index) {
                            BCLog.e(TAG, "searchFile1  搜索错误！ index:" + searchInfoBean.index + "  >=  JPEGFileInfoList:" + newSize)
                            removeSearchFileTask()
                            return@postAsync
                        }
                        if (null != jPEGFileInfoList[searchInfoBean.index]) {
                            BCLog.d(TAG, "searchFile1  搜索完成！ index:" + searchInfoBean.index)
                            paresResult(mTimelapseSearchInfoTask, searchInfoBean)
                        } else {
                            BCLog.e(TAG, "searchFile1: 搜索异常 index:" + searchInfoBean.index + "   --- calendar:" + searchInfoBean.calendar.time + " ")
                        }

                        removeSearchFileTask()
                    } else {
                        BCLog.e(TAG, "getPhotoFileInfo failCallback:    result:$result")
                        // The device result code becomes the exception message.
                        paresException(mTimelapseSearchInfoTask, Throwable(result.toString()))
                        removeSearchFileTask()
                    }
                }, 60)
            } else {
                // A failed open advances the queue without publishing an error.
                BCLog.e(TAG, "failCallback: search open is not E_BC_RSP_OK  result:$result")
                removeSearchFileTask()
            }
        }, 60)
    }

    /**
     * Keeps only the running head, because its pending callback will poll it; for example, [A, B,
     * C] becomes [A], and an empty queue returns early.
     */
    fun searchOnceFileListQueueClear() {
        val search: SearchInfoBean = this.mSearchOnceFileListQueue.peek() ?: return
        mSearchOnceFileListQueue.clear()
        mSearchOnceFileListQueue.add(search)
    }
}
