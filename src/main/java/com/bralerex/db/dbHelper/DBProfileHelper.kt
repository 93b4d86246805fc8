/*
 * Saves and reads one profile string per uid in the greenDAO profile table through DBManagerNew's
 * shared session. updateProfile builds a fresh DBProfile and writes it with insertOrReplace, so a
 * single call serves for both creating and overwriting.
 */
package com.bralerex.db.dbHelper

import com.bc.library.BCLog
import com.bralerex.db.bean.DBProfile
import com.bralerex.db.greendao.DBProfileDao

object DBProfileHelper {
    private const val TAG = "DBProfileHelper"

    /**
     * An empty uid gives false with no write; otherwise the result is true when insertOrReplace
     * returns a non-negative row id.
     */
    fun updateProfile(uid: String, profile: String): Boolean {
        var uid : String? = uid.takeIf {it.isNotEmpty()}
        return if (uid == null) {
            BCLog.e(TAG, "addProfile: uid is empty")
            false
        } else {
            val profileDao = DBManagerNew.getDaoSession().dbProfileDao
            val profileDb = DBProfile().apply {
                setUid(uid)
                setProfile(profile)
            }
            profileDao.insertOrReplace(profileDb) >= 0
        }
    }

    /**
     * Returns the first row whose Uid matches, or null when none does.
     */
    fun getProfile(uid: String): DBProfile? {
        val daoDbProfile = DBManagerNew.getDaoSession().dbProfileDao
        val qb = daoDbProfile.queryBuilder()
        qb.where(DBProfileDao.Properties.Uid.eq(uid))
        val profileArray = qb.list()
        return if (profileArray.isEmpty()) {
            null
        } else {
            qb.list()[0]
        }
    }

    fun getAllProfile(): List<DBProfile> {
        val profileDao = DBManagerNew.getDaoSession().dbProfileDao
        return profileDao.loadAll()
    }
}
