/*
 * Upgrades the greenDAO schema by handing the open database to DBMigrationHelper, which copies
 * rows aside, recreates every table and restores the columns that still exist. The starting
 * version decides whether the profile table is migrated.
 */
package com.bralerex.db.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bc.library.BCLog;
import com.bralerex.db.greendao.DBChannelAbilityDao;
import com.bralerex.db.greendao.DBChannelDao;
import com.bralerex.db.greendao.DBDeviceAbilityDao;
import com.bralerex.db.greendao.DBDeviceDao;
import com.bralerex.db.greendao.DBProfileDao;
import com.bralerex.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class BCDBHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "BCDBHelper";
    public static final int GREEN_DAO_VERSION_BEGIN = 0;
    /**
     * Old versions at or above this value migrate the profile table along with the other four.
     */
    public static final int GREEN_DAO_VERSION_CREATE_PROFILE = 80;

    public BCDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BCLog.d(TAG, "onUpgrade oldVersion:" + oldVersion + "       " +
                " newVersion：" + newVersion);
        // True for any non-negative oldVersion, and only read in the branch below 80.
        Boolean delTable = oldVersion >= GREEN_DAO_VERSION_BEGIN;
        // Wraps the Android database in the greenDAO Database interface that the migration helper
        // takes.
        Database database = new StandardDatabase(db);
        if (oldVersion >= GREEN_DAO_VERSION_CREATE_PROFILE) {
            DBMigrationHelper.getInstance().update(database, true,
                    DBDeviceDao.class,
                    DBChannelDao.class,
                    DBDeviceAbilityDao.class,
                    DBChannelAbilityDao.class,
                    DBProfileDao.class);
        } else {
            // For example, oldVersion 79 lands here: the profile table is not copied aside, so it
            // starts empty once all tables are recreated.
            DBMigrationHelper.getInstance().update(database, delTable,
                    DBDeviceDao.class,
                    DBChannelDao.class,
                    DBDeviceAbilityDao.class,
                    DBChannelAbilityDao.class);
        }
    }
}
