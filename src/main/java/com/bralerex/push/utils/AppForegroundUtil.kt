package com.bralerex.push.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.bc.library.util.ContextUtils

object AppForegroundUtil {

    /**
     * True while this process is the foreground app (it has a visible activity on top).
     */
    fun isAppForeground(): Boolean {
        val activityManager =
            ContextUtils.get().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val pid = Process.myPid()
        return activityManager.runningAppProcesses?.any {
            it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }
}
