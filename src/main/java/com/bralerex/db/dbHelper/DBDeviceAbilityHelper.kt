/*
 * Keeps DBDeviceAbility rows looked up by device UUID through the greenDAO session.
 * updateDeviceAbility first checks for an existing row: it inserts when none exists and otherwise
 * updates. Reads return the first match or null, and deletion is a no-op when nothing matches.
 */
package com.bralerex.db.dbHelper

import android.annotation.SuppressLint
import com.bralerex.db.bean.DBDeviceAbility
import com.bralerex.db.greendao.DBDeviceAbilityDao

@SuppressLint("LongLogTag")
object DBDeviceAbilityHelper {
    const val TAG: String = "DeviceAbilityHelper"

    /**
     * The UUID lookup only decides between insert and update. greenDAO's update writes by the
     * entity's key, so the passed object must carry the stored row's key.
     */
    fun updateDeviceAbility(deviceAbility: DBDeviceAbility) {
        val uuid = deviceAbility.deviceUUID
        val tmpdeviceAbility = getDeviceAbility(uuid)
        if (tmpdeviceAbility == null) {
            addDeviceAbility(deviceAbility)
        } else {
            DBManagerNew.getDaoSession().getDBDeviceAbilityDao().update(deviceAbility)
        }
    }

    fun addDeviceAbility(deviceAbility: DBDeviceAbility) {
        DBManagerNew.getDaoSession().getDBDeviceAbilityDao().insertOrReplace(deviceAbility)
    }

    /**
     * Returns the first matching row, or null when there is none.
     */
    fun getDeviceAbility(deviceUUid: String): DBDeviceAbility? {
        val deviceAbilityDao = DBManagerNew.getDaoSession().getDBDeviceAbilityDao()
        val qb = deviceAbilityDao.queryBuilder()
        qb.where(DBDeviceAbilityDao.Properties.DeviceUUID.eq(deviceUUid))
        val list = qb.list()
        if (!list.isEmpty()) {
            return qb.list().get(0)
        }
        return null
    }

    /**
     * Loads every row each time it is read.
     */
    val deviceAbilityAll: MutableList<DBDeviceAbility>
        get() = DBManagerNew.getDaoSession().getDBDeviceAbilityDao().loadAll()


    /**
     * The id is a device UUID; nothing happens when no row matches it.
     */
    fun deleteDeviceAbility(id: String) {
        val deviceAbility = getDeviceAbility(id)
        if (deviceAbility != null) {
            DBManagerNew.getDaoSession().getDBDeviceAbilityDao().delete(deviceAbility)
        }
    }
}
