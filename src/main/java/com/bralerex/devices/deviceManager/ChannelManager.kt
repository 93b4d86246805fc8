/*
 * Caches channel records in a concurrent map keyed by the device UUID joined with the channel
 * index, and initDbToCache seeds that map. getChannelBlocking reads the map, falls back to the
 * database helper and caches any row found. getChannelsBlocking scans only the map, so a channel
 * not yet loaded is never returned.
 */
package com.bralerex.devices.deviceManager

import com.bc.library.BCLog
import com.bralerex.db.bean.DBChannel
import com.bralerex.db.dbHelper.DBChannelHelper
import java.util.concurrent.ConcurrentHashMap

object ChannelManager{
    private const val TAG = "ChannelAbilityManager"
    private val channelCache: ConcurrentHashMap<String, DBChannel> = ConcurrentHashMap()

    fun initDbToCache(list: List<DBChannel>?) {
        list?.forEach {
            channelCache[it.deviceUUID + it.channelIndex] = it
            BCLog.d(TAG, "initDbToCache channelCache put  ${it.deviceUUID+it.channelIndex}")
        }
    }

    fun getChannelBlocking(deviceUUID: String, channelIndex: Int): DBChannel? {
        BCLog.d(TAG, "initDbToCache channelCache get  ${deviceUUID+channelIndex}")
        // For example, UUID "dev" and index 3 use the key "dev3"; when the database returns null,
        // nothing is stored.
        val deviceAbility = channelCache[deviceUUID + channelIndex] ?: run {
            DBChannelHelper.getChannel(deviceUUID, channelIndex)?.let {
                channelCache[deviceUUID + channelIndex] = it
                it
            }
        }
        BCLog.d(TAG, "call getDeviceAbilityBlocking $deviceUUID $deviceAbility")
        return deviceAbility
    }

    /**
     * 获取某设备的所有通道（同步阻塞），只从缓存中查找
     */
    fun getChannelsBlocking(deviceUUID: String): List<DBChannel> {
        val result = mutableListOf<DBChannel>()
        val allCache = mutableMapOf<Unit, DBChannel>()
        channelCache.forEach {
            // Any key that contains the UUID as a substring matches, not only keys that start with
            // it.
            if (it.key.contains(deviceUUID)) {
                result.add(it.value)
            }
            allCache.put(Unit, it.value)
        }
        return result
    }
}
