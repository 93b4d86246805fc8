/*
 * Keeps channel abilities in a concurrent map keyed by the device UUID joined with the channel
 * index. initDbToCache seeds the map from a list. The blocking getter reads the map first, falls
 * back to the database helper and caches any row it finds.
 */
package com.bralerex.devices.deviceManager

import com.bc.library.BCLog
import com.bralerex.db.bean.DBChannelAbility
import com.bralerex.db.dbHelper.DBChannelAbilityHelper
import java.util.concurrent.ConcurrentHashMap

object ChannelAbilityManager {
    private const val TAG = "ChannelAbilityManager"
    private val channelAbilityCache: ConcurrentHashMap<String, DBChannelAbility> = ConcurrentHashMap()

    fun initDbToCache(list: List<DBChannelAbility>?) {
        list?.forEach {
            // A null list adds nothing, and a repeated key keeps the last entry.
            channelAbilityCache[it.deviceUUID + it.channelIndex] = it
        }
    }

    /**
     * 获取某通道能力（同步阻塞），优先获取缓存数据，如果缓存里不存在，再查数据库
     */
    fun getChannelAbilityBlocking(deviceUUID: String, channelIndex: Int): DBChannelAbility? {
        // A row the database also lacks is not cached, so each later call for it queries the
        // database again.
        val deviceAbility = channelAbilityCache[deviceUUID + channelIndex] ?: run {
            DBChannelAbilityHelper.getChannelAbility(deviceUUID, channelIndex)?.let {
                channelAbilityCache[deviceUUID + channelIndex] = it
                it
            }
        }
        BCLog.d(TAG, "call getDeviceAbilityBlocking $deviceUUID $deviceAbility")
        return deviceAbility
    }
}
