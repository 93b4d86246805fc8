/*
 * Stores and looks up device records in a greenDAO table keyed by device UUID, always through the
 * shared session from DBManagerNew. Add and update both write with insertOrReplace but guard the
 * opposite way: add writes only when no row with that UUID exists, update only when one does.
 * Lookups and deletes by UUID go through getDevice.
 */
package com.bralerex.db.dbHelper

import com.bc.library.BCLog
import com.bralerex.db.bean.DBDevice
import com.bralerex.db.greendao.DBDeviceDao

object DBDeviceHelper {
    const val TAG = "DBDeviceHelper"

    /**
     * Returns false for a null or empty UUID or when a row with that UUID already exists;
     * otherwise true when insertOrReplace returns a non-negative row id. Example: adding the same
     * UUID twice gives true, then false.
     */
    fun addDevice(device: DBDevice): Boolean {
        BCLog.d(TAG, "addDevice uuid: ${device.deviceUUID}")
        val uuid = device.deviceUUID
        if (uuid.isNullOrEmpty()) {
            BCLog.d(TAG, "addDevice deviceUUID is null !")
            return false
        }
        val deviceDB = getDevice(device.deviceUUID) == null
        return if (deviceDB) {
            BCLog.d(TAG, "addDevice success !")
            DBManagerNew.getDaoSession().dbDeviceDao.insertOrReplace(device) >= 0
        } else {
            BCLog.d(TAG, "addDevice failed !")
            false
        }
    }

    /**
     * Writes only when a row with this UUID already exists, so it never creates a new record; a
     * missing or empty UUID gives false.
     */
    fun updateDevice(device: DBDevice): Boolean {
        BCLog.v(TAG, "updateDevice uuid: ${device.deviceUUID}")
        val uuid = device.deviceUUID
        if (uuid.isNullOrEmpty()) {
            BCLog.i(TAG, "addDevice deviceUUID is null !")
            return false
        }
        val deviceInDb = getDevice(device.deviceUUID)
        if (deviceInDb == null) {
            return false
        } else {
            return DBManagerNew.getDaoSession().dbDeviceDao.insertOrReplace(device) >= 0
        }

    }

    /**
     * Returns the first row whose DeviceUUID equals the argument, or null when none match.
     */
    fun getDevice(deviceUUid: String): DBDevice? {
        val daoDbDevice = DBManagerNew.getDaoSession().dbDeviceDao
        val qb = daoDbDevice.queryBuilder()
        qb.where(DBDeviceDao.Properties.DeviceUUID.eq(deviceUUid))
        val deviceArray = qb.list()
        return if (deviceArray.isEmpty()) {
            null
        } else {
            qb.list()[0]
        }
    }

    fun deleteDevice(device: DBDevice) {
        DBManagerNew.getDaoSession().dbDeviceDao.delete(device)
    }

    /**
     * Does nothing when no row has this UUID.
     */
    fun deleteDevice(deviceUUid: String) {
        val device = getDevice(deviceUUid) ?: return
        DBManagerNew.getDaoSession().dbDeviceDao.delete(device)
    }

    /**
     * Reads every device row from the database on each access; nothing is cached.
     */
    val deviceAll: List<DBDevice>
        get() = DBManagerNew.getDaoSession().dbDeviceDao.loadAll()
}
