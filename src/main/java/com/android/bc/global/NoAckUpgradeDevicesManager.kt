/*
 * Holds the model names that support upgrading without acknowledgement. The set is loaded from
 * MMKV on first use, replaced and persisted by update from a JSON string array, and queried by
 * exact match in isSupportNoAckUpgrade.
 */
package com.android.bc.global

import com.bc.library.BCLog
import com.bc.library.base.Global
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object NoAckUpgradeDevicesManager {
    private const val TAG = "NoAckUpgradeDevicesManager"
    private val mmkv: MMKV by lazy {
        Global.kv
    }

    private var deviceList = mutableSetOf<String>()

    init {
        updateList()
    }

    /**
     * Replaces the whole set rather than merging, so a model missing from arrayJson stops
     * matching. The new set is saved under the key at the bottom, and updateList reads it back on
     * the next process start.
     */
    fun update(arrayJson: String) {
        BCLog.d(TAG, "update() called with: arrayJson = $arrayJson")
        val type = object : TypeToken<Set<String>>() {}.type
        deviceList = Gson().fromJson(arrayJson, type)
        mmkv.putStringSet(KEY_NO_ACK_UPGRADE_DEVICE_LIST, deviceList)
    }

    fun isSupportNoAckUpgrade(modeName: String): Boolean {
        BCLog.d(
            TAG,
            "isSupportMotionTrajectory() called with: modeName = $modeName, return : ${
                deviceList.contains(
                    modeName
                )
            }"
        )
        return deviceList.contains(modeName)
    }

    private fun updateList() {
        deviceList =
            mmkv.getStringSet(KEY_NO_ACK_UPGRADE_DEVICE_LIST, mutableSetOf()) ?: mutableSetOf()
    }

    private const val KEY_NO_ACK_UPGRADE_DEVICE_LIST = "key_no_ack_upgrade_device_list"
}
