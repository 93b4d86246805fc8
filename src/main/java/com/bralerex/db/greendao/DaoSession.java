/*
 * Holds one DAO per entity type for a single session, each with its own copy of its configuration
 * and identity scope. The constructor clones every DaoConfig from the map built by DaoMaster,
 * gives each copy an identity scope of the requested type, builds the DAOs on those copies, and
 * registers them by entity class so the base class can route generic entity calls. clear() empties
 * those caches, while the getters return the same DAO instances for the whole life of the session.
 */
package com.bralerex.db.greendao;

import com.bralerex.db.bean.DBChannel;
import com.bralerex.db.bean.DBChannelAbility;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.db.bean.DBProfile;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session clones, never the master configs shared through daoConfigMap.
     */
    private final DaoConfig dBChannelDaoConfig;
    private final DaoConfig dBChannelAbilityDaoConfig;
    private final DaoConfig dBDeviceDaoConfig;
    private final DaoConfig dBDeviceAbilityDaoConfig;
    private final DaoConfig dBProfileDaoConfig;

    private final DBChannelDao dBChannelDao;
    private final DBChannelAbilityDao dBChannelAbilityDao;
    private final DBDeviceDao dBDeviceDao;
    private final DBDeviceAbilityDao dBDeviceAbilityDao;
    private final DBProfileDao dBProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on a copy, so sessions do not share caches, and a class
        // missing from the map makes get return null and this line throw.
        dBChannelDaoConfig = daoConfigMap.get(DBChannelDao.class).clone();
        // The scope type decides whether and how the DAO caches entities by key for this session.
        dBChannelDaoConfig.initIdentityScope(type);

        dBChannelAbilityDaoConfig = daoConfigMap.get(DBChannelAbilityDao.class).clone();
        dBChannelAbilityDaoConfig.initIdentityScope(type);

        dBDeviceDaoConfig = daoConfigMap.get(DBDeviceDao.class).clone();
        dBDeviceDaoConfig.initIdentityScope(type);

        dBDeviceAbilityDaoConfig = daoConfigMap.get(DBDeviceAbilityDao.class).clone();
        dBDeviceAbilityDaoConfig.initIdentityScope(type);

        dBProfileDaoConfig = daoConfigMap.get(DBProfileDao.class).clone();
        dBProfileDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, and they receive this session
        // so they can reach it.
        dBChannelDao = new DBChannelDao(dBChannelDaoConfig, this);
        dBChannelAbilityDao = new DBChannelAbilityDao(dBChannelAbilityDaoConfig, this);
        dBDeviceDao = new DBDeviceDao(dBDeviceDaoConfig, this);
        dBDeviceAbilityDao = new DBDeviceAbilityDao(dBDeviceAbilityDaoConfig, this);
        dBProfileDao = new DBProfileDao(dBProfileDaoConfig, this);

        // Mapping each entity class to its DAO lets generic session calls that take only an entity
        // find the right DAO.
        registerDao(DBChannel.class, dBChannelDao);
        registerDao(DBChannelAbility.class, dBChannelAbilityDao);
        registerDao(DBDevice.class, dBDeviceDao);
        registerDao(DBDeviceAbility.class, dBDeviceAbilityDao);
        registerDao(DBProfile.class, dBProfileDao);
    }
    
    /**
     * After clearing, later loads read rows from the database again rather than returning
     * previously cached objects.
     */
    public void clear() {
        dBChannelDaoConfig.clearIdentityScope();
        dBChannelAbilityDaoConfig.clearIdentityScope();
        dBDeviceDaoConfig.clearIdentityScope();
        dBDeviceAbilityDaoConfig.clearIdentityScope();
        dBProfileDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call during this session.
     */
    public DBChannelDao getDBChannelDao() {
        return dBChannelDao;
    }

    public DBChannelAbilityDao getDBChannelAbilityDao() {
        return dBChannelAbilityDao;
    }

    public DBDeviceDao getDBDeviceDao() {
        return dBDeviceDao;
    }

    public DBDeviceAbilityDao getDBDeviceAbilityDao() {
        return dBDeviceAbilityDao;
    }

    public DBProfileDao getDBProfileDao() {
        return dBProfileDao;
    }

}
