/*
 * Caches native channel configs as state flows keyed by device handle, channel index, channel type
 * and structure class, and pushes each successful response to listeners registered under the same
 * keys. Readers call getConfigFlow, which on first access for a key starts the native fetch found
 * through channelConfigMap and creates an empty flow. dispenseConfig later casts a response with a
 * zero response code into the class mapped to its command, stores it in that flow and calls the
 * matching listeners. updateDeviceHandle moves both the cache and the listeners when a device
 * handle changes.
 */
package com.bralerex.devices.config

import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_CMD_DATA
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.player.bean.CmdDataCaster
import com.sun.jna.Structure
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ChannelConfigStorage {

    private const val TAG = "ChannelConfigStorage"

    private val sdk: BCSDKWrapperLibrary
        get() = Global.SDK

    /**
     * Maps command codes to structure classes and structure classes to fetch actions; a lookup for
     * an unmapped entry returns null.
     */
    private val channelConfigMap: ChannelConfigMap = ChannelConfigMap()

    /**
     * Cache attribute for every config task.
     * Keyed by device handle, channel index, channel type and clazz of the config.
     */
    private val hChannelConfigCache =
        ConcurrentHashMap<Int, ConcurrentHashMap<Int, ConcurrentHashMap<Int, ConcurrentHashMap<Class<out Structure>, MutableStateFlow<Structure?>>>>>()

    private val hDeviceConfigListenerMap =
        ConcurrentHashMap<Int, ConcurrentHashMap<Int, ConcurrentHashMap<Int, ConcurrentHashMap<Class<out Structure>, ConcurrentSkipListSet<RemoteConfigChangeListener<Structure>>>>>>()

    /**
     * Distribute received data to [hChannelConfigCache], notify all related listeners.
     */
    internal fun dispenseConfig(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        cmdData: BC_CMD_DATA.ByValue,
    ): Structure? {
        // Any nonzero response code yields null and leaves the cache and the listeners untouched.
        return if (cmdData.bcRspCode == 0) {
            // A command with no mapped class also yields null.
            val clazz = channelConfigMap.getClazz(cmdData.bcCmd)
            if (clazz != null) {
                val struct = CmdDataCaster.cmdDataCast(cmdData, clazz)

                // fetchWhenNull is false here, so storing an incoming response never starts
                // another native fetch for the same key.
                val configFlow = getConfigFlow(hDevice, channelIndex, channelType, clazz, false)
                (configFlow as MutableStateFlow<Structure?>).value = struct

                // This lookup creates no maps, so a key with no registered listeners simply skips
                // notification.
                val listeners =
                    hDeviceConfigListenerMap[hDevice]
                        ?.get(channelIndex)
                        ?.get(channelType)
                        ?.get(clazz)
                listeners?.forEach { onConfigChangeListener ->
                    onConfigChangeListener.onConfigChange(struct!!)
                }

                struct
            } else {
                null
            }
        } else {
            null
        }
    }

    fun updateDeviceHandle(oldHandle: Int, newHandle: Int) {
        // Whatever was stored under newHandle is replaced, not merged. If oldHandle has no entry,
        // newHandle is left as it was.
        hChannelConfigCache.remove(oldHandle)?.let {
            hChannelConfigCache.put(newHandle, it)
        }
        hDeviceConfigListenerMap.remove(oldHandle)?.let {
            hDeviceConfigListenerMap.put(newHandle, it)
        }
    }

    /**
     * Only the cache is dropped. Listeners for hDevice stay registered and are notified again if
     * data for that handle is dispensed.
     */
    fun removeChannelConfigCache(hDevice: Int) {
        hChannelConfigCache.remove(hDevice)
    }

    /**
     * Add [listener] as a listener.
     * If you are not sure config type, use [Structure] instead.
     */
    fun <T: Structure> addOnConfigChangeListener(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        clazz: Class<T>,
        listener: RemoteConfigChangeListener<T>
    ) {
        // getOrPut builds any missing level, so a listener can be registered before any config for
        // its key has arrived.
        hDeviceConfigListenerMap
            .getOrPut(hDevice) { ConcurrentHashMap() }
            .getOrPut(channelIndex) { ConcurrentHashMap() }
            .getOrPut(channelType) { ConcurrentHashMap() }
            .getOrPut(clazz) {
                ConcurrentSkipListSet { o1, o2 ->
                    // Listeners have no order, so only the same instance counts as equal.
                    if (o1 === o2) 0 else 1
                }
            }.add(listener as RemoteConfigChangeListener<Structure>)
    }

    /**
     * Remove [listener] as a listener.
     */
    fun <T: Structure> removeOnConfigChangeListener(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        clazz: Class<T>,
        listener: RemoteConfigChangeListener<T>
    ) {
        // Empty inner maps and sets are kept after a listener is removed.
        hDeviceConfigListenerMap
            .get(hDevice)
            ?.get(channelIndex)
            ?.get(channelType)
            ?.get(clazz)
            ?.remove(listener as RemoteConfigChangeListener<Structure>)
    }

    fun <T: Structure> getConfigFlow(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        clazz: Class<T>,
    ): StateFlow<T?> {
        // The public variant always allows a fetch when no flow exists yet for the key.
        return getConfigFlow(hDevice, channelIndex, channelType, clazz, true)
    }

    private fun <T: Structure> getConfigFlow(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        clazz: Class<T>,
        fetchWhenNull: Boolean
    ): StateFlow<T?> {
        val configMap =
            hChannelConfigCache
                .getOrPut(hDevice) { ConcurrentHashMap() }
                .getOrPut(channelIndex) { ConcurrentHashMap() }
                .getOrPut(channelType) { ConcurrentHashMap() }
        // An existing flow is returned as it is, even while its value is still null. As a result,
        // the fetch runs only on the first access for a key until the device's cache is removed.
        var configFlow = configMap[clazz]

        if (configFlow == null) {
            if (fetchWhenNull) {
                // The fetch is only started here; its result arrives later through dispenseConfig.
                // A class with no fetch action still gets an empty flow.
                channelConfigMap.getFetchAction(clazz)?.invoke(
                    sdk,
                    hDevice,
                    channelIndex,
                    channelType
                )
            }

            configFlow = MutableStateFlow(null)
            // putIfAbsent keeps the flow stored by a concurrent caller that got there first, so
            // all callers share one flow per key.
            configFlow = configMap.putIfAbsent(clazz, configFlow) ?: configFlow
        }

        return configFlow as StateFlow<T?>
    }

    fun <T: Structure> getCache(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        className: Class<T>
    ): T? {
        // Only reads the cache: unlike getConfigFlow, it creates no entries and starts no fetch.
        // The safe cast returns null if the stored value is not a T.
        return (hChannelConfigCache[hDevice]
            ?.get(channelIndex)
            ?.get(channelType)
            ?.get(className)
            ?.value
                as? T)
            .also {
                if (it == null) {
                    BCLog.d(TAG, "check empty clazz $className")
                }
            }
    }

    /**
     * The reified T supplies the class to the non-inline overload.
     */
    inline fun <reified T: Structure> addOnConfigChangeListener(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        listener: RemoteConfigChangeListener<T>
    ) {
        addOnConfigChangeListener(hDevice, channelIndex, channelType, T::class.java, listener)
    }

    /**
     * Remove [listener] as a listener.
     */
    inline fun <reified T: Structure> removeOnConfigChangeListener(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int,
        listener: RemoteConfigChangeListener<T>
    ) {
        removeOnConfigChangeListener(hDevice, channelIndex, channelType, T::class.java, listener)
    }

    /**
     * channelType defaults to 0, as it does for the reified getCache.
     */
    inline fun <reified T: Structure> getConfigFlow(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int = 0,
    ): StateFlow<T?> {
        return getConfigFlow(hDevice, channelIndex, channelType, T::class.java)
    }

    inline fun <reified T: Structure> getCache(
        hDevice: Int,
        channelIndex: Int,
        channelType: Int = 0
    ): T? {
        return getCache(hDevice, channelIndex, channelType, T::class.java)
    }
}
