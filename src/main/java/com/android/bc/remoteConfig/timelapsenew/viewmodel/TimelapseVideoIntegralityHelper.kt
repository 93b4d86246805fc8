/*
 * Records a per-file-name boolean in a dedicated single-process MMKV store, read, written and
 * cleared by that file name.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import com.bc.library.BCLog
import com.tencent.mmkv.MMKV

object TimelapseVideoIntegralityHelper {

    /*
    *  使用MMKV保存在本地来识别文件是否完整
    *
    * */
    private val storage by lazy { MMKV.mmkvWithID(FILENAME, MMKV.SINGLE_PROCESS_MODE) }
    private const val FILENAME = "timelapse_video_integrality"
    private const val TAG = "TimelapseVideoIntegralityHelper"

    fun getIsFileIntegrality(fileName: String): Boolean {

        // A name that was never set, or was removed, reads as false.
        val isIntegrality = storage.getBoolean(fileName, false)
        BCLog.d(TAG, "getIsFileIntegrality $fileName $isIntegrality")

        return isIntegrality
    }

    fun setIsFileIntegrality(fileName: String, value: Boolean) {

        BCLog.d(TAG, "setIsFileIntegrality $fileName $value")
        storage.putBoolean(fileName, value)

    }

    fun removeIsFileIntegrality(fileName: String) {

        BCLog.d(TAG, "removeIsFileIntegrality $fileName")
        storage.remove(fileName)

    }

}
