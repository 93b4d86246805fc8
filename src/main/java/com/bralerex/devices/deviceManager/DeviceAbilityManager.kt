/*
 * Caches device abilities in a process-wide concurrent map keyed by device UUID, with the database
 * behind it through DBDeviceAbilityHelper. initDbToCache fills the map from a list that has
 * already been loaded. Updates and removals write the database first and the map second, so if the
 * database call throws, the map is not touched. Reads check the map first and fall back to the
 * database, caching any row they find. Suspend variants move the blocking work onto
 * Dispatchers.IO.
 */
package com.bralerex.devices.deviceManager

import com.bc.library.BCLog
import com.bralerex.db.bean.DBDeviceAbility
import com.bralerex.db.dbHelper.DBDeviceAbilityHelper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeviceAbilityManager {
    private const val TAG = "DeviceAbilityManager"

    /**
     * 设备能力缓存，key为设备UUID，value为设备能力实体对象
     */
    private val deviceAbilityCache = ConcurrentHashMap<String, DBDeviceAbility>()

    /**
     * 初始化DB数据到内存缓存
     */
    fun initDbToCache(deviceAbilityList: List<DBDeviceAbility>?) {
        // A null or empty list leaves the cache as it is; if a UUID repeats, the last entry wins.
        if (!deviceAbilityList.isNullOrEmpty()) {
            for (deviceAbility in deviceAbilityList) {
                deviceAbilityCache[deviceAbility.deviceUUID] = deviceAbility
                BCLog.d(
                    TAG,
                    "initDbToCache deviceAbilityCache put  " + deviceAbility.deviceUUID
                )
            }
        }
    }

    /**
     * 更新设备能力
     */
suspend fun updateDeviceAbility(deviceAbility: DBDeviceAbility) = withContext(Dispatchers.IO) {
        updateDeviceAbilityBlocking(deviceAbility)
    }

    /**
     * Does the database write on the caller's thread, so a main-thread caller should use the
     * suspend variant instead.
     */
    fun updateDeviceAbilityBlocking(deviceAbility: DBDeviceAbility) {
        BCLog.v(TAG, "call updateDeviceAbility " + deviceAbility.deviceUUID)
        // 更新数据库
        DBDeviceAbilityHelper.updateDeviceAbility(deviceAbility)
        // 更新内存
        deviceAbilityCache[deviceAbility.deviceUUID] = deviceAbility
    }

    /**
     * 获取设备能力
     * @param deviceUUID 设备UUID
     */
    suspend fun getDeviceAbility(deviceUUID: String): DBDeviceAbility? {
        // A cache hit returns without a dispatcher switch; only a miss pays for the IO context
        // change.
        val cached = deviceAbilityCache[deviceUUID]
        if(cached !=null){
            return cached
        }else{
           // The blocking lookup checks the map again, so an entry cached in the meantime is still
           // returned.
           return withContext(Dispatchers.IO) { getDeviceAbilityBlocking(deviceUUID) }
        }
    }

    fun getDeviceAbilityBlocking(deviceUUID: String): DBDeviceAbility? {
        BCLog.d(TAG, "initDbToCache getDeviceAbilityBlocking get $deviceUUID")

        var deviceAbility = deviceAbilityCache[deviceUUID]
        if (deviceAbility == null) {
            // A null result is not cached, so an unknown UUID queries the database again on every
            // call.
            deviceAbility = DBDeviceAbilityHelper.getDeviceAbility(deviceUUID)
            if (deviceAbility != null) {
                deviceAbilityCache[deviceUUID] = deviceAbility

            }
        }
        BCLog.d(
            TAG,
            "call getDeviceAbilityBlocking " + deviceUUID + " " + deviceAbility
        )
        return deviceAbility
    }

    /**
     * 移除指定UUID设备的能力信息（数据库及缓存）
     * @param deviceUUID 设备UUID
     */
    suspend fun removeDeviceAbility(deviceUUID: String) =
        withContext(Dispatchers.IO) {
            removeDeviceAbilityBlocking(deviceUUID)

        }

    /**
     * Runs on the caller's thread; the database row is deleted before the cache entry is removed.
     */
    fun removeDeviceAbilityBlocking(deviceUUID: String) {
        DBDeviceAbilityHelper.deleteDeviceAbility(deviceUUID)
        deviceAbilityCache.remove(deviceUUID)
    }

}
