/*
 * Maps DBProfile entities to rows of the DBPROFILE table for greenDAO. The static methods create
 * and drop the table along with its unique UID index, and the overrides convert between entities
 * and rows. The library calls bindValues to fill insert and update statements, readKey and
 * readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to copy the generated
 * row id onto a newly inserted entity. All of them share one column order: id, uid, profile.
 */
package com.bralerex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralerex.db.bean.DBProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBProfileDao extends AbstractDao<DBProfile, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, so rename all three
     * together.
     */
    public static final String TABLENAME = "DBPROFILE";

    /**
     * Properties of entity DBProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets in
         * readEntity, while bind indices are one higher because SQLite statement parameters start
         * at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Profile = new Property(2, String.class, "profile", false, "PROFILE");
    }


    public DBProfileDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session passed here is the DaoSession that builds this DAO from its own cloned config.
     */
    public DBProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both statements, so with ifNotExists true this can run on an
        // existing database without failing on either the table or the index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index on UID makes a second row with an equal uid fail with a constraint
        // error, though SQLite still allows several rows whose uid is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBPROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"PROFILE\" TEXT);"); // 2: profile
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DBPROFILE_UID ON \"DBPROFILE\"" +
                " (\"UID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBPROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBProfile entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values, so
        // any field skipped below is bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, and AUTOINCREMENT then assigns a rowid larger than any used
        // before in the table, for example 6 when the highest so far is 5.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(3, profile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBProfile entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement, so
        // the two must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(3, profile);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBProfile readEntity(Cursor cursor, int offset) {
        DBProfile entity = new DBProfile();
        // Fills the fresh entity through the overload below, so the column mapping lives in a
        // single place.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProfile entity, int offset) {
        // The isNull checks keep SQL NULL as Java null, because getLong and getString alone would
        // not preserve it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProfile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBProfile entity, long rowId) {
        // For a rowId of 7 the entity's id becomes 7, and that same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProfile entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBProfile entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
