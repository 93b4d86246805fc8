/*
 * Converts between DBFileInfo objects and rows of the DBFILE_INFO table, whose three columns are
 * _id, FILE_PATH and DEVICE_TYPE. createTable and dropTable issue the SQL. bindValues writes an
 * entity's fields into a prepared statement, and readKey and the two readEntity overloads read
 * them back from a cursor. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity, so getKey then returns the key of the stored row. The column order in Properties, the
 * CREATE statement, the bind indexes and the cursor offsets must all agree.
 */
package com.bc.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps DBFileInfo objects to the DBFILE_INFO table, using the Long "_id" column as the primary key.
 */
public class DBFileInfoDao extends AbstractDao<DBFileInfo, Long> {

    public static final String TABLENAME = "DBFILE_INFO";

    /**
     * Properties of entity DBFileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 match the cursor offsets +0 to +2 and the bind indexes 1 to 3, which
         * are the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "FILE_PATH");
        public final static Property DeviceType = new Property(2, String.class, "deviceType", false, "DEVICE_TYPE");
    }


    public DBFileInfoDao(DaoConfig config) {
        super(config);
    }

    public DBFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false the clause is empty, so creating a table that already exists
        // throws instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBFILE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_PATH\" TEXT," + // 1: filePath
                "\"DEVICE_TYPE\" TEXT);"); // 2: deviceType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBFILE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBFileInfo entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Without this clear, a skipped parameter would keep the previous entity's value; a
        // cleared parameter is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so AUTOINCREMENT assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(3, deviceType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; with offset 3,
        // column 3 is read as the id, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBFileInfo readEntity(Cursor cursor, int offset) {
        DBFileInfo entity = new DBFileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // deviceType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBFileInfo entity, int offset) {
        // Fills an existing object in place, in the same column order as the constructor-based
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(DBFileInfo entity, long rowId) {
        // rowId is the id that SQLite assigned to the inserted row; storing it makes later updates
        // and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBFileInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
