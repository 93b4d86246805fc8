/*
 * Acts as the schema root for this greenDAO layer: it covers five DAO classes, creates or drops
 * all of their tables together, and builds DaoSession objects. The constructor registers each DAO
 * class so the base class builds a DaoConfig for each one, and newSession passes that map on to
 * DaoSession. OpenHelper ties the database file to SCHEMA_VERSION and creates the tables on first
 * open, while DevOpenHelper answers any upgrade by dropping and recreating every table.
 * newDevSession chains these steps: open a writable database, wrap it, and start a session.
 */
package com.bralerex.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this value in the database file, so raising it sends existing
     * databases through onUpgrade the next time they are opened.
     */
    public static final int SCHEMA_VERSION = 94;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag is applied to each table and to each index created with it.
        DBChannelDao.createTable(db, ifNotExists);
        DBChannelAbilityDao.createTable(db, ifNotExists);
        DBDeviceDao.createTable(db, ifNotExists);
        DBDeviceAbilityDao.createTable(db, ifNotExists);
        DBProfileDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBChannelDao.dropTable(db, ifExists);
        DBChannelAbilityDao.dropTable(db, ifExists);
        DBDeviceDao.dropTable(db, ifExists);
        DBDeviceAbilityDao.dropTable(db, ifExists);
        DBProfileDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so opening a file with a different stored schema version wipes the
        // data in every table, and each call opens a new helper and connection.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }


    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience subclass of {@link DaoMaster.OpenHelper} that will drop all tables on database
     * upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so tables missing from the old schema do not stop the drop, and
            // onCreate's strict create then succeeds because every table was just removed.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /** Base class for the DaoMaster helper object that creates the schema of a database. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets the helper compare it with the version stored in the
            // file and decide between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false makes creation fail if a table already exists, which matches onCreate
            // running only on a database that has no schema yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the plain Android database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, and DaoSession's constructor reads
        // all five, so a class not registered here would give it a null entry.
        registerDaoClass(DBChannelDao.class);
        registerDaoClass(DBChannelAbilityDao.class);
        registerDaoClass(DBDeviceDao.class);
        registerDaoClass(DBDeviceAbilityDao.class);
        registerDaoClass(DBProfileDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, each DAO caches loaded entities by key, so reading the same row
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
