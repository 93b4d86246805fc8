/*
 * Calls realShowToWebOther with the task's video save path, read at call time, and the caller's
 * flag.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

internal class ShowVideoToWebHandler(
    private val activity: TimeLapseVideoPlayerActivity,
) : Function1<Boolean, Unit> {

    override fun invoke(toWebOther: Boolean) {
        activity.realShowToWebOther(activity.task.videoSavePath, toWebOther)
    }
}
