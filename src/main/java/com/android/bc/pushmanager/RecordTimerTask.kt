/*
 * Timer task that, on each run, formats the time since startMillis as minutes:seconds and posts it
 * to the recording label's UI thread.
 */
package com.android.bc.pushmanager

import java.util.TimerTask

class RecordTimerTask(val startMillis: Long, private val activity: CallDoorBellActivity): TimerTask() {
    override fun run() {
        // Adding 500 rounds to the nearest second: 61,700 ms gives 62, which shows as 01:02, and
        // minutes are not capped at 59.
        val mElapseTime = ((System.currentTimeMillis() - startMillis) + 500) / 1000
        val sb = String.format("%02d:%02d", mElapseTime / 60, mElapseTime % 60)
        activity.mViewBind.tvPlayerCellRecording.post{
            activity.mViewBind.tvPlayerCellRecording.text = sb
        }
    }
}
