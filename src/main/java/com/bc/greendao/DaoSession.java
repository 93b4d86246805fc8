/*
 * Builds the session's three data access objects, for device, channel and file records, from a
 * shared map of configurations, and hands out the same three instances for the session's lifetime.
 * Each configuration is cloned before use so the session gets its own identity scope, and clear()
 * empties those scopes without touching the database.
 */
package com.bc.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DBDeviceInfoDao dBDeviceInfoDao;
    private final DBChannelInfoDao dBChannelInfoDao;
    private final DBFileInfoDao dBFileInfoDao;
    private final DaoConfig dBDeviceInfoDaoConfig;
    private final DaoConfig dBChannelInfoDaoConfig;
    private final DaoConfig dBFileInfoDaoConfig;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope created next private to this session; the map must hold
        // an entry for each DAO class, or get returns null and clone() throws
        // NullPointerException.
        dBDeviceInfoDaoConfig = daoConfigMap.get(DBDeviceInfoDao.class).clone();
        dBDeviceInfoDaoConfig.initIdentityScope(type);

        dBChannelInfoDaoConfig = daoConfigMap.get(DBChannelInfoDao.class).clone();
        dBChannelInfoDaoConfig.initIdentityScope(type);

        dBFileInfoDaoConfig = daoConfigMap.get(DBFileInfoDao.class).clone();
        dBFileInfoDaoConfig.initIdentityScope(type);

        dBDeviceInfoDao = new DBDeviceInfoDao(dBDeviceInfoDaoConfig, this);
        dBChannelInfoDao = new DBChannelInfoDao(dBChannelInfoDaoConfig, this);
        dBFileInfoDao = new DBFileInfoDao(dBFileInfoDaoConfig, this);

        // Registration links each entity class to its DAO so the base session's generic entity
        // operations can find the right one.
        registerDao(DBDeviceInfo.class, dBDeviceInfoDao);
        registerDao(DBChannelInfo.class, dBChannelInfoDao);
        registerDao(DBFileInfo.class, dBFileInfoDao);
    }
    
    public void clear() {
        dBDeviceInfoDaoConfig.getIdentityScope().clear();
        dBChannelInfoDaoConfig.getIdentityScope().clear();
        dBFileInfoDaoConfig.getIdentityScope().clear();
    }

    public DBDeviceInfoDao getDBDeviceInfoDao() {
        return dBDeviceInfoDao;
    }

    public DBChannelInfoDao getDBChannelInfoDao() {
        return dBChannelInfoDao;
    }

    public DBFileInfoDao getDBFileInfoDao() {
        return dBFileInfoDao;
    }

}
