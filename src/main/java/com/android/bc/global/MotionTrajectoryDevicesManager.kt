/*
 * Keeps the set of model names that support motion trajectory, read from MMKV when the object is
 * first used and replaced by update, which parses a JSON string array with Gson and writes the
 * result back to MMKV. isSupportMotionTrajectory checks for an exact, case-sensitive match in that
 * set.
 */
package com.android.bc.global

import com.bc.library.BCLog
import com.bc.library.base.Global
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object MotionTrajectoryDevicesManager {
    private const val TAG = "MotionTrajectoryDevicesManager"
    private val mmkv: MMKV by lazy {
        Global.kv
    }

    private var deviceList = mutableSetOf<String>()

    /**
     * Runs after deviceList's initializer, so the empty default is replaced by any set stored by
     * an earlier update.
     */
    init {
        updateList()
    }

    fun update(arrayJson: String) {
        BCLog.d(TAG, "update() called with: arrayJson = $arrayJson")
        val type = object : TypeToken<Set<String>>() {}.type
        deviceList = Gson().fromJson(arrayJson, type)
        mmkv.putStringSet(KEY_DEVICE_LIST, deviceList)
    }

    fun isSupportMotionTrajectory(modeName:String):Boolean{
        BCLog.d(TAG, "isSupportMotionTrajectory() called with: modeName = $modeName, return : ${deviceList.contains(modeName)}")
        return deviceList.contains(modeName)
    }

    private fun updateList() {
        deviceList = mmkv.getStringSet(KEY_DEVICE_LIST, mutableSetOf()) ?: mutableSetOf()
    }

    private const val KEY_DEVICE_LIST = "key_device_list"
}
