/*
 * Holds one greenDAO master and session over the database file named in initDataBase, shared by
 * the helper objects for all their queries and writes.
 */
package com.bralerex.db.dbHelper

import com.bc.library.util.ContextUtils
import com.bralerex.db.greendao.DaoMaster
import com.bralerex.db.greendao.DaoSession

object DBManagerNew {
    private const val TAG = "DBManagerNew"
    private var mDaoMaster: DaoMaster? = null
    private var mDaoSession: DaoSession? = null

    private var mDaoHelper: BCDBHelper? = null
    private var mDbName: String? = null

    /**
     * Replaces any earlier helper, master and session on every call; always returns 0.
     */
    fun initDataBase(dbName: String): Int {
        this.mDbName = dbName
        mDaoHelper = BCDBHelper(ContextUtils.get(), mDbName, null)
        mDaoMaster = DaoMaster(mDaoHelper!!.writableDatabase)
        mDaoSession = mDaoMaster!!.newSession()
        return 0
    }

    /**
     * Builds the master lazily from mDbName, which stays null until initDataBase has run.
     */
    fun getDaoMaster(): DaoMaster {
        if (null == mDaoMaster) {
            mDaoHelper = BCDBHelper(ContextUtils.get(), mDbName, null)
            mDaoMaster = DaoMaster(mDaoHelper!!.writableDatabase)
        }
        return mDaoMaster!!
    }

    /**
     * The session is created once from the master and then reused on every call.
     */
    fun getDaoSession(): DaoSession {
        if (null == mDaoSession) {
            mDaoSession = getDaoMaster().newSession()
        }
        return mDaoSession!!
    }
}
