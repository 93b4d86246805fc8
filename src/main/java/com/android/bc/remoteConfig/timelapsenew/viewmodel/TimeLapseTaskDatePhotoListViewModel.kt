/*
 * Runs the timelapse date search for a task and publishes the outcome in
 * mTimelapseTaskSearchPhotoAlumAdapterModel: true on result 0, an error for any other result.
 * Unlike the date list view model it does not look at the task's calendars, and its pause and
 * resume hooks do nothing.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Channel
import com.bc.library.BCLog
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresException
import com.bc.library.extension.state.paresResult

class TimeLapseTaskDatePhotoListViewModel : TimeLapseBaseViewModel() {

    val TAG: String = "TimeLapseTaskDatePhotoListViewModel"

    fun openDataSearch(channel: Channel, task: TimelapseTask) {
        // 2265: command id of the timelapse date search
        channel.postAsync({ channel.timeLapseDateSearch(task.taskBean) },
            2265,
            { o, result, bundle ->
                if (5 == result) {
                    // Result 5 is logged on its own, but it ends the same way as any other
                    // non-zero result.
                    run {
                        BCLog.d(
                            TAG,
                            "photo dates search timeoutCallback: "
                        )
                        mTimelapseTaskSearchPhotoAlumAdapterModel.paresException(Throwable())
                    }
                    return@postAsync
                }

                if (result != 0) {
                    BCLog.d(
                        TAG,
                        "photo dates search failCallback: " + " result:" + result
                    )
                    mTimelapseTaskSearchPhotoAlumAdapterModel.paresException(Throwable())
                    return@postAsync
                }

                BCLog.d(
                    TAG,
                    "photo dates search successCallback: task id =" + task.taskId()
                )
                // Success here only means the search command returned 0; the number of dates found
                // is not checked.
                mTimelapseTaskSearchPhotoAlumAdapterModel.paresResult(true)

            })


    }
    var mTimelapseTaskSearchPhotoAlumAdapterModel = MutableLiveData<ResultState<Boolean>>()

    override fun onPause() {}

    override fun onResume(channel: Channel) {}
}
