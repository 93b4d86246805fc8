/*
 * Keeps one process-wide in-memory list of DBDevice records that callers add, remove and look up
 * by uid, uuid, or ip and port; each lookup returns the first match.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.db.bean.DBDevice
import java.util.concurrent.CopyOnWriteArrayList

object DeviceManagerImpl {

    /**
     * Copy-on-write, so a lookup iterates a snapshot and is not disturbed by concurrent adds or
     * removes.
     */
    private var deviceList = CopyOnWriteArrayList<DBDevice>()


    fun isDeviceExistByUid(uid: String): Boolean {
        return deviceList.firstOrNull {
            it.deviceUid == uid
        } != null
    }


    /**
     * A match requires both ip and port to be equal as strings.
     */
    fun isDeviceExistByIpAndPort(ip: String, port: String): Boolean {
        return deviceList.firstOrNull {
            it.devicePort == port && it.deviceIp == ip
        } != null
    }


    fun isDeviceExistByUUId(uuid: String): Boolean {
        return deviceList.firstOrNull {
            it.deviceUUID == uuid
        } != null
    }


    /**
     * Adds without checking for an existing entry, so duplicates can build up.
     */
    fun addDevice(dbDevice: DBDevice) {
        deviceList.add(dbDevice)
    }

    fun removeDevice(dbDevice: DBDevice) {
        deviceList.remove(dbDevice)
    }

    fun getDeviceByUUID(uuid: String): DBDevice? {
        return deviceList.firstOrNull {
            it.deviceUUID == uuid
        }
    }

    fun getDeviceByUID(uid: String): DBDevice? {
        return deviceList.firstOrNull {
            it.deviceUid == uid
        }
    }


    /**
     * Returns the live list, not a copy, so caller changes alter the manager's contents.
     */
    fun getDeviceList(): MutableList<DBDevice> {
        return deviceList
    }

}
