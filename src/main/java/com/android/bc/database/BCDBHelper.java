package com.android.bc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bc.greendao.DBChannelInfoDao;
import com.bc.greendao.DBDeviceInfoDao;
import com.bc.greendao.DaoMaster;
import com.bc.library.BCLog;

/**
 * Opens the greenDAO database of DBManager and carries the device and channel rows over on an
 * upgrade.
 */
public class BCDBHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "BCDBHelper";
    /**
     * The first schema version held in greenDAO tables; older databases hold the business tables
     * deviceinfo and channelinfo.
     */
    public static final int GREEN_DAO_VERSION_BEGIN = 5;

    public BCDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BCLog.d(TAG, "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
        DBMigrationHelper.getInstance().update(db, oldVersion >= GREEN_DAO_VERSION_BEGIN,
                DBDeviceInfoDao.class,
                DBChannelInfoDao.class);
    }
}
