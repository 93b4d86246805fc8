/*
 * Keeps each device handle's configuration values as state flows, together with change listeners
 * and the last login response code, all keyed by the integer handle. Incoming command data goes
 * through dispenseConfig. It maps the command to a Structure class, casts the data, stores the
 * value in that class's flow and notifies that class's listeners. Callers get flows from
 * getConfigFlow, which may ask the SDK to fetch a value the first time a flow is created, or read
 * the current value with getCache. When a handle changes, updateDeviceHandle moves the entries in
 * all three maps to the new key.
 */
package com.bralerex.devices.config

import com.android.bc.jna.BC_CMD_DATA
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.player.bean.CmdDataCaster
import com.sun.jna.Structure
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DeviceConfigStorage {
    private const val TAG = "DeviceConfigStorage"

    private val deviceConfigMap = DeviceConfigMap()

    private val hDeviceLoginRspCode = ConcurrentHashMap<Int, MutableStateFlow<Int>>()
    /**
     * Handle to Structure class to flow; each flow is created on first request and is kept until
     * its handle's cache is removed.
     */
    private val hDeviceConfigCache = ConcurrentHashMap<Int, ConcurrentHashMap<Class<out Structure>, MutableStateFlow<Structure?>>>()
    private val hDeviceConfigListenerMap = ConcurrentHashMap<Int, ConcurrentHashMap<Class<out Structure>, ConcurrentSkipListSet<RemoteConfigChangeListener<Structure>>>>()

    private val sdk get() = Global.SDK

    internal fun dispenseConfig(hDevice: Int, cmdData: BC_CMD_DATA.ByValue): Structure? {
        // Only a zero response code is stored. A nonzero code, or a command with no mapped class,
        // returns null and leaves the cache and listeners untouched.
        if (cmdData.bcRspCode == 0) {
            deviceConfigMap.getClazz(cmdData.bcCmd)?.let { className ->
                val t = CmdDataCaster.cmdDataCast(cmdData, className)
                (getConfigFlow(hDevice, className, false) as MutableStateFlow<Structure?>).value = t
                hDeviceConfigListenerMap[hDevice]?.get(className)?.let { for (listener in it) listener.onConfigChange(t!!) }
                return t
            }
        }
        return null
    }

    fun updateDeviceHandle(oldHandle: Int, newHandle: Int) {
        hDeviceConfigCache.remove(oldHandle)?.let { hDeviceConfigCache[newHandle] = it }
        hDeviceConfigListenerMap.remove(oldHandle)?.let { hDeviceConfigListenerMap[newHandle] = it }
        hDeviceLoginRspCode.remove(oldHandle)?.let { hDeviceLoginRspCode[newHandle] = it }
    }

    /**
     * Drops only the cached flows; the listeners and login code for this handle remain.
     */
    fun removeDeviceConfigCache(hDevice: Int) {
        hDeviceConfigCache.remove(hDevice)
    }

    inline fun <reified T : Structure> addOnConfigChangeListener(
        hDevice: Int,
        listener: RemoteConfigChangeListener<T>
    ) {
        addOnConfigChangeListener(hDevice, T::class.java, listener)
    }

    fun <T : Structure> addOnConfigChangeListener(
        hDevice: Int,
        clazz: Class<T>,
        listener: RemoteConfigChangeListener<T>
    ) {
        hDeviceConfigListenerMap.getOrPut(hDevice) { ConcurrentHashMap() }.run {
            // The comparator reports equality only for the same instance, so listeners are kept in
            // insertion order
            getOrPut(clazz) { ConcurrentSkipListSet { a, b -> if (a === b) 0 else 1 } }
                .add(listener as RemoteConfigChangeListener<Structure>)
        }
    }

    inline fun <reified T : Structure> removeOnConfigChangeListener(
        hDevice: Int,
        listener: RemoteConfigChangeListener<T>
    ) {
        removeOnConfigChangeListener(hDevice, T::class.java, listener)
    }

    fun <T : Structure> removeOnConfigChangeListener(
        hDevice: Int,
        clazz: Class<T>,
        listener: RemoteConfigChangeListener<T>
    ) {
        hDeviceConfigListenerMap[hDevice]?.get(clazz)?.remove(listener as RemoteConfigChangeListener<Structure>)
    }

    inline fun <reified T : Structure> getConfigFlow(hDevice: Int): StateFlow<T?> {
        return getConfigFlow(hDevice, T::class.java)
    }

    fun <T : Structure> getConfigFlow(hDevice: Int, clazz: Class<T>): StateFlow<T?> {
        return getConfigFlow(hDevice, clazz, true)
    }

    private fun <T : Structure> getConfigFlow(
        hDevice: Int,
        className: Class<T>,
        autoFetch: Boolean
    ): MutableStateFlow<T?> {
        hDeviceConfigCache.getOrPut(hDevice) { ConcurrentHashMap() }.run {
            var f = get(className)
            // The fetch is requested before the flow exists. putIfAbsent then keeps whichever flow
            // another thread inserted first, so all callers observe a single flow.
            if (f == null) {
                if (autoFetch) {
                    deviceConfigMap.getFetchAction(className)?.invoke(sdk, hDevice)
                }
                f = MutableStateFlow(null)
                f = putIfAbsent(className, f) ?: f
            }

            @Suppress("UNCHECKED_CAST")
            return f as MutableStateFlow<T?>
        }
    }

    inline fun <reified T : Structure> getCache(hDevice: Int): T? {
        return getCache(hDevice, T::class.java)
    }

    /**
     * Never fetches: returns null and logs when nothing is cached yet or the value is still null.
     */
    fun <T : Structure> getCache(hDevice: Int, className: Class<T>): T? {
        return (hDeviceConfigCache[hDevice]?.get(className)?.value)
            .also { if (it == null) BCLog.d(TAG, "check empty clazz $className") } as? T
    }

    fun dispatchLoginRspCode(hDevice: Int, code: Int) {
        // Creates the flow with the same -1 default that getLastLoginResult returns when no code
        // has been recorded.
        hDeviceLoginRspCode.getOrPut(hDevice) { MutableStateFlow(-1) }.value = code
    }

    fun getLastLoginResult(hDevice: Int): Int {
        return hDeviceLoginRspCode[hDevice]?.value ?: -1
    }
}
