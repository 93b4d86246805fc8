/*
 * Holds one process-wide greenDAO session over a SQLite database opened through BCDBHelper, and
 * gives DAO access to the device, channel and file-info tables. initDataBase must run first with a
 * context and name. It opens the writable database, creates the master and session, and publishes
 * them in static fields. releaseDataBase closes the helper and drops the session and master, and a
 * later getDaoSession reopens the database lazily from the saved context and name.
 * addFileInfoByTypeAndPath performs its insert on a new thread.
 */
package com.android.bc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.bc.util.Utility;
import com.bc.greendao.DBChannelInfo;
import com.bc.greendao.DBChannelInfoDao;
import com.bc.greendao.DBDeviceInfo;
import com.bc.greendao.DBDeviceInfoDao;
import com.bc.greendao.DBFileInfo;
import com.bc.greendao.DBFileInfoDao;
import com.bc.greendao.DaoMaster;
import com.bc.greendao.DaoSession;
import com.bc.library.BCLog;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DBManager {
    private static final String TAG = "DBManager";

    private static DBManager mInstance = null;

    private Context mContext;
    private String mDbName;
    private BCDBHelper mDaoHelper;
    /**
     * Public and static, so other code can reach the session directly. initDataBase replaces it
     * and closeDaoSession clears it.
     */
    public static DaoSession mDaoSession;
    /**
     * Set only by initDataBase; releaseDataBase and the lazy reopen in getDaoMaster leave it
     * unchanged.
     */
    public static SQLiteDatabase mDb;
    private DaoMaster mDaoMaster;

    public static DBManager getInstance() {
        // Checked again inside the class lock, so two threads racing past the first check still
        // create only one instance.
        if (mInstance == null) {
            //线程锁
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }
            return mInstance;
        } else {
            return mInstance;
        }
    }

    /**
     * Returns 0 on success or -1 for a null context. Calling it again replaces the helper,
     * database and session.
     */
    public int initDataBase(Context context, String dbName) {
        if (context == null) {
            BCLog.e(TAG, "(DBManager) --- context is null");
            return -1;
        }
        mContext = context;
        mDbName = dbName;
        mDaoHelper = new BCDBHelper(mContext, mDbName, null);
        mDb = mDaoHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mDaoSession = mDaoMaster.newSession();
        return 0;
    }

    /**
     * mDaoMaster is reset, so a later getDaoSession reopens the database and builds a new master
     * and session.
     */
    public void releaseDataBase() {
        // mDaoMaster is cleared here so that getDaoMaster builds a fresh one on next use.
        closeHelper();
        closeDaoSession();
        mDaoMaster = null;
    }

    public void closeHelper() {
        if (mDaoHelper != null) {
            mDaoHelper.close();
            mDaoHelper = null;
        }
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    //获取DaoMaster
    public DaoMaster getDaoMaster() {
        // This relies on initDataBase having stored mContext and mDbName, and it opens a new
        // helper each time the master has been dropped.
        if (null == mDaoMaster) {
            mDaoHelper = new BCDBHelper(mContext, mDbName, null);
            mDaoMaster = new DaoMaster(mDaoHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    //获取DaoSession
    public DaoSession getDaoSession() {
        // The session is kept in a static field, so the one created here is shared by every caller
        // until closeDaoSession.
        if (mDaoSession == null) {
            mDaoSession = getDaoMaster().newSession();
        }
        return mDaoSession;
    }

    // Use DeviceInfo Dao manager to ease the operation to DeviceInfo table
    public DBDeviceInfoDao getDeviceDao() {
        return getDaoSession().getDBDeviceInfoDao();
    }

    /**
     * Get all device info in database table: dbdeviceinfo
     * @return List<DBDeviceInfo>
     */
    public List<DBDeviceInfo> getAllDeviceInfos() {
        return getDaoSession().loadAll(DBDeviceInfo.class);
    }

    public DBChannelInfoDao getChannelDao() {
        return getDaoSession().getDBChannelInfoDao();
    }

    /**
     * @param devDBID db id of device
     * @return all linked channels on the same device
     *         NULL if the channel dao is not available
     */
    public List<DBChannelInfo> getDeviceLinkedChannels(int devDBID) {
        DBChannelInfoDao channelInfoDao = getChannelDao();
        if (channelInfoDao == null) {
            BCLog.e(TAG, "(getDeviceLinkedChannels) --- channelDao is null");
            return null;
        }

        QueryBuilder<DBChannelInfo> queryBuilder = channelInfoDao.queryBuilder();
        queryBuilder.where(DBChannelInfoDao.Properties.DeviceID.eq(devDBID));
        // Returns the channels whose DeviceID equals devDBID, as an empty list when none match.
        return queryBuilder.list();
    }

    /**
     * Writes a changed channel row back to the database.
     */
    public void updateChannelInfo(DBChannelInfo channelInfo) {
        DBChannelInfoDao channelInfoDao = getChannelDao();
        if (channelInfoDao == null || channelInfo == null) {
            BCLog.e(TAG, "(updateChannelInfo) --- channelDao or channelInfo is null");
            return;
        }
        channelInfoDao.update(channelInfo);
    }

    public boolean insertFileInfo(DBFileInfo dbFileInfo) {
        if (dbFileInfo == null) {
            BCLog.e(TAG, "(addVideoFileInfo) --- dbFileInfo is null");
            return false;
        }

        DBFileInfoDao dao = getVideoFileInfoDao();
        if (dao == null) {
            BCLog.e(TAG, "(addVideoFileInfo) --- FileInfoDao is null");
            return false;
        }

        // Clearing the id makes the database assign a new row key, so the passed object is never
        // matched to an existing row by its old id.
        dbFileInfo.setId(null);
        long ret = -1;
        try {
            ret = dao.insertOrReplace(dbFileInfo);
            // insertOrReplace returns the row id, and a negative id or any exception makes this
            // method return false.
            if (ret < 0) {
                BCLog.e(TAG, "(addVideoFileInfo) --- insert failed");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private DBFileInfoDao getVideoFileInfoDao() {
        return getDaoSession().getDBFileInfoDao();
    }

    public DBFileInfo getVideoFileInfoByFileId(String fileId) {
        DBFileInfoDao log = getVideoFileInfoDao();
        if (log == null) {
            Utility.showErrorTag();
            return null;
        }

        QueryBuilder qb = log.queryBuilder();
        // fileId is compared with the FilePath column. unique() gives null for no match and throws
        // if several rows match.
        qb.where(DBFileInfoDao.Properties.FilePath.eq(fileId));

        return (DBFileInfo) qb.unique();
    }

    private void updateFileInfo(DBFileInfo dbFileInfo) {
        if (dbFileInfo == null) {
            Utility.showErrorTag();
            return;
        }

        DBFileInfoDao fileInfoDao = getVideoFileInfoDao();
        if (fileInfoDao == null) {
            Utility.showErrorTag();
            return;
        }
        dbFileInfo.setId(null);
        fileInfoDao.update(dbFileInfo);
    }

    public void addFileInfoByTypeAndPath(String type, String path) {
        if (type == null || path == null) {
            return;
        }
        // The insert runs on a new thread, so this method returns before the row exists and never
        // reports whether the insert failed.
        new Thread(() -> {
            DBFileInfo DBFileInfo = new DBFileInfo(null, path, type);
            DBManager.getInstance().insertFileInfo(DBFileInfo);
            Log.d(TAG, "run: addVideoFileInfo");
        }).start();
    }
}
