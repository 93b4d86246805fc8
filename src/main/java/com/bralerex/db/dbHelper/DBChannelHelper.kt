/*
 * Reads and writes DBChannel rows through the greenDAO session, keyed by device UUID and channel
 * index. Writes skip blank UUIDs and use insertOrReplace, but updateChannel stores only channels
 * of type 0. getChannel returns null when no row matches, and updateChannels catches exceptions
 * from the per-channel writes. Deleting a device removes its rows one at a time.
 */
package com.bralerex.db.dbHelper

import com.bc.library.BCLog
import com.bralerex.db.bean.DBChannel
import com.bralerex.db.greendao.DBChannelDao

object DBChannelHelper {
    const val TAG: String = "DBChannelHelper"

    /**
     * Returns false for a missing UUID; otherwise returns true when insertOrReplace returns a row
     * id of zero or more.
     */
    fun addChannel(dbChannel: DBChannel): Boolean {
        BCLog.d(TAG, "addChannel uuid: " + dbChannel.deviceUUID)
        if (dbChannel.deviceUUID == null || dbChannel.deviceUUID.length == 0) {
            BCLog.e(TAG, "addChannel deviceUUID is null !")
            return false
        }
        val ret = DBManagerNew.getDaoSession().getDBChannelDao().insertOrReplace(dbChannel) >= 0
        return ret
    }

    fun addChannels(dbChannels: MutableList<DBChannel>) {
        for (dbChannel in dbChannels) {
            if (dbChannel.deviceUUID == null || dbChannel.deviceUUID.length == 0) {
                BCLog.e(TAG, "addChannel uuid is empty !")
                continue
            }
            BCLog.d(TAG, "addChannel uuid: " + dbChannel.deviceUUID)
            DBManagerNew.getDaoSession().getDBChannelDao().insertOrReplace(dbChannel)
        }
    }

    /**
     * Returns true whenever the UUID is present, even if nothing is written: a channel of type 1
     * yields true with no write.
     */
    fun updateChannel(dbChannel: DBChannel): Boolean {
        BCLog.v(TAG, "updateChannel uuid: " + dbChannel.deviceUUID)
        if (dbChannel.deviceUUID == null || dbChannel.deviceUUID.length == 0) {
            BCLog.e(TAG, "updateChannel deviceUUID is null !")
            return false
        }
        if (dbChannel.type == 0) {  // only channels of type 0 are stored
            DBManagerNew.getDaoSession().getDBChannelDao().insertOrReplace(dbChannel)
        }
        return true
    }

    /**
     * Returns false for a null or empty list, or when an exception stops the loop. A single
     * channel's false result is only logged and still ends in true.
     */
    fun updateChannels(listChannel: List<DBChannel>?): Boolean {
        var ret = false
        if (!listChannel.isNullOrEmpty()) {
            try {
                for (channel in listChannel) {
                    val result = updateChannel(channel)
                    if (!result) {
                        BCLog.e(TAG, "(updateChannelInfo) --- update channel failed")
                    }
                }
                ret = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ret
    }

    /**
     * Rows of one device sorted by channel index; empty when none match.
     */
    fun getChannels(deviceUUid: String): MutableList<DBChannel> {
        val dbChannelDao = DBManagerNew.getDaoSession().getDBChannelDao()
        val qb = dbChannelDao.queryBuilder()
        qb.where(DBChannelDao.Properties.DeviceUUID.eq(deviceUUid)).orderAsc(DBChannelDao.Properties.ChannelIndex)
        val list = qb.list()
        return list
    }

    /**
     * Returns null when no row matches; the query runs twice when a row does exist.
     */
    fun getChannel(deviceUUid: String, channelIndex: Int): DBChannel? {
        BCLog.d("DBChannelHelper", "DBHelper getChannel !")
        val dbChannelDao = DBManagerNew.getDaoSession().getDBChannelDao()
        val qb = dbChannelDao.queryBuilder()
        qb.where(DBChannelDao.Properties.DeviceUUID.eq(deviceUUid), DBChannelDao.Properties.ChannelIndex.eq(channelIndex))
        if (qb.list().isEmpty()) {
            return null
        }
        return qb.list().get(0)
    }

    private fun deleteChannel(channel: DBChannel?) {
        DBManagerNew.getDaoSession().getDBChannelDao().delete(channel)
    }

    /**
     * Loads the device's channels and then deletes each one in turn.
     */
    fun deleteChannel(deviceUUid: String) {
        val channelList = getChannels(deviceUUid)
        for (channel in channelList) {
            deleteChannel(channel)
        }
    }

    /**
     * Runs a fresh loadAll of every row on each access.
     */
    val channelAll: MutableList<DBChannel?>
        get() {
            val dbChannelDao = DBManagerNew.getDaoSession().getDBChannelDao()
            val list = dbChannelDao.loadAll()
            return list
        }
}
