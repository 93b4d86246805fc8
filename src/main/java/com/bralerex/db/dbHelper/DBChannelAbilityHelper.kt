/*
 * Reads and writes DBChannelAbility rows through the greenDAO session from
 * DBManagerNew.getDaoSession(), keyed by device UUID and channel index. Every write skips records
 * whose UUID is null or empty and uses insertOrReplace, so add and update differ only in logging
 * and return value. Reads filter by UUID and sort by channel index. Deleting by device loads that
 * device's list, then deletes the rows one by one.
 */
package com.bralerex.db.dbHelper

import com.bc.library.BCLog
import com.bralerex.db.bean.DBChannelAbility
import com.bralerex.db.greendao.DBChannelAbilityDao

object DBChannelAbilityHelper {
    const val TAG: String = "DBChannelAbilityHelper"

    /**
     * Returns false for a missing UUID; otherwise returns true when insertOrReplace returns a row
     * id of zero or more.
     */
    fun addChannelAbility(dbChannelAbility: DBChannelAbility): Boolean {
        BCLog.d(TAG, "addChannelAbility uuid: " + dbChannelAbility.deviceUUID)

        if (dbChannelAbility!!.deviceUUID == null || dbChannelAbility!!.deviceUUID.length == 0) {
            BCLog.d(TAG, "addChannelAbility deviceUUID is null !")
            return false
        }
        val ret = DBManagerNew.getDaoSession().getDBChannelAbilityDao()
            .insertOrReplace(dbChannelAbility) >= 0
        return ret
    }

    /**
     * Has no return value: entries with a blank UUID are logged and skipped, and each other entry
     * is written with its own insertOrReplace call.
     */
    fun addChannelAbilities(dbChannelAbilityList: MutableList<DBChannelAbility>) {
        for (dbChannelAbility in dbChannelAbilityList) {
            if (dbChannelAbility.deviceUUID == null || dbChannelAbility.deviceUUID.length == 0) {
                BCLog.e(TAG, "addChannelAbility uuid is empty !")
                continue
            }
            BCLog.d(TAG, "addChannelAbility uuid: " + dbChannelAbility.deviceUUID)
            DBManagerNew.getDaoSession().getDBChannelAbilityDao().insertOrReplace(dbChannelAbility)
        }
    }

    /**
     * Does the same write as addChannelAbility but returns true without checking insertOrReplace's
     * result.
     */
    fun updateChannelAbility(dbChannelAbility: DBChannelAbility): Boolean {
        if (dbChannelAbility!!.deviceUUID == null || dbChannelAbility!!.deviceUUID.length == 0) {
            BCLog.e(TAG, "updateChannelAbility deviceUUID is null !")
            return false
        }
        DBManagerNew.getDaoSession().getDBChannelAbilityDao().insertOrReplace(dbChannelAbility)
        return true
    }

    /**
     * Checks the UUID here and again inside updateChannelAbility; always returns true, even when
     * entries were skipped.
     */
    fun updateChannelAbilitys(dbChannelAbilityList: MutableList<DBChannelAbility>): Boolean {
        for (dbChannelAbility in dbChannelAbilityList) {
            if (dbChannelAbility.deviceUUID == null || dbChannelAbility.deviceUUID.length == 0) {
                BCLog.e(TAG, "addChannelAbility uuid is empty !")
                continue
            }
            updateChannelAbility(dbChannelAbility)
        }
        return true
    }

    /**
     * Returns an empty list when the device has no rows.
     */
    fun getChannelAbilities(deviceUUid: String): MutableList<DBChannelAbility> {
        val channelAbilityDao = DBManagerNew.getDaoSession().getDBChannelAbilityDao()
        val qb = channelAbilityDao.queryBuilder()
        qb.where(DBChannelAbilityDao.Properties.DeviceUUID.eq(deviceUUid)).orderAsc(
            DBChannelAbilityDao.Properties.ChannelIndex
        )
        return qb.list()
    }

    /**
     * Never returns null. When no row matches, it returns a new, unsaved DBChannelAbility holding
     * only the UUID and index, and callers must add it to store it.
     */
    fun getChannelAbility(deviceUUid: String, channelIndex: Int): DBChannelAbility {
        BCLog.d("DBChannelHelper", "DBHelper getChannelAbility !")
        val channelAbilityDao = DBManagerNew.getDaoSession().getDBChannelAbilityDao()
        val qb = channelAbilityDao.queryBuilder()
        qb.where(
            DBChannelAbilityDao.Properties.DeviceUUID.eq(deviceUUid),
            DBChannelAbilityDao.Properties.ChannelIndex.eq(channelIndex)
        )
        BCLog.d("DBChannelHelper", "DBHelper getChannelAbility end !")
        // The query runs once here and again at the return below.
        if (qb.list().isEmpty()) {
            BCLog.d(TAG, "getChannelAbility is null !")
            val dbChannelAbility = DBChannelAbility()
            dbChannelAbility.setDeviceUUID(deviceUUid)
            dbChannelAbility.setChannelIndex(channelIndex)
            return dbChannelAbility
        }
        return qb.list().get(0)
    }

    /**
     * Private overload that deletes one entity; the public overload deletes all rows of a UUID
     * through it.
     */
    private fun deleteChannelAbility(channelAbility: DBChannelAbility) {
        DBManagerNew.getDaoSession().getDBChannelAbilityDao().delete(channelAbility)
    }

    fun deleteChannelAbility(deviceUUid: String) {
        val channelAbilityList = getChannelAbilities(deviceUUid)
        if (channelAbilityList != null) {
            for (channelAbility in channelAbilityList) {
                deleteChannelAbility(channelAbility)
            }
        }
    }

    /**
     * Loads every row, unfiltered and in no particular order.
     */
    fun getChannelAbilityAll(): MutableList<DBChannelAbility?> {
        val dbChannelDao = DBManagerNew.getDaoSession().getDBChannelAbilityDao()
        val list = dbChannelDao.loadAll()
        return list
    }
}
