/*
 * Migrates stored device and channel rows into the current greenDAO schema. Rows are copied into
 * "_TEMP" tables, then DaoMaster drops and recreates every table, and the rows are copied back
 * before the temp tables are dropped. One path reads the legacy "deviceinfo"/"channelinfo" tables
 * and renames their columns through mPropertiesMap. The other path copies the same-named columns
 * from each greenDAO table itself. generateTmpTables must run before the drop, and restoreData
 * only after the tables exist again; update performs that order.
 */
package com.android.bc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.bc.greendao.DBChannelInfoDao;
import com.bc.greendao.DBDeviceInfoDao;
import com.bc.greendao.DaoMaster;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DBMigrationHelper {
    public static final String TAG = "DBMigrationHelper";

    /**
     * Legacy table names; they are read only by the non-4to5 path of generateTmpTables, which
     * picks one by DAO class.
     */
    public static final String TABLE_DEVICE_INFO = "deviceinfo";
    public static final String TABLE_CHANNEL_INFO = "channelinfo";

    /**
     * Declared column types for the temp tables, chosen by getTypeByClass. SQLite accepts BOOLEAN
     * as a type name and gives it numeric affinity.
     */
    private static final String PROPERTY_TYPE_INT = "INTEGER";
    private static final String PROPERTY_TYPE_TEXT = "TEXT";
    private static final String PROPERTY_TYPE_REAL = "REAL";
    private static final String PROPERTY_TYPE_BOOLEAN = "BOOLEAN";

    // 备份表标识数据
    public static final String DB_TMP_DSC = "_TEMP";

    /**
     * Maps a legacy column name to a greenDAO property name, not a column name, e.g. "nDeviceAddr"
     * to "deviceIp". Device and channel keys share one map, so "_id" is put twice with the same
     * value.
     */
    private Map<String, String> mPropertiesMap;

    /**
     * Column names of the legacy deviceinfo table, used as keys of mPropertiesMap.
     */
    public static final String TABLE_DEVICE_KEY_ID = "_id";
    public static final String TABLE_DEVICE_KEY_NAME = "nDeviceName";
    public static final String TABLE_DEVICE_KEY_LOGIN_NAME="nDeviceLoginName";
    public static final String TABLE_DEVICE_KEY_PASSWORD="nDevicePassWord";
    public static final String TABLE_DEVICE_KEY_UID = "nDeviceUid";
    public static final String TABLE_DEVICE_KEY_PORT = "nDevicePort";
    public static final String TABLE_DEVICE_KEY_ADDR = "nDeviceAddr";
    public static final String TABLE_DEVICE_KEY_EMAIL = "nDeviceEmail";
    public static final String TABLE_DEVICE_KEY_CHANNEL_COUNT="nChannelCount";
    public static final String TABLE_DEVICE_KEY_REGMODE="nRegMode";
    public static final String TABLE_DEVICE_KEY_ISPUSHON="nIsPushOn";
    /**
     * The legacy nDeviceType is paired with "armType" in init, while nDeviceStyle is paired with
     * "deviceType", so the pairs do not follow the names.
     */
    public static final String TABLE_DEVICE_KEY_DEVICE_TYPE="nDeviceType";
    public static final String TABLE_DEVICE_KEY_PUSH_UID="nPushUID";
    public static final String TABLE_DEVICE_KEY_PUSH_HANDLE="nPushHandle";
    public static final String TABLE_DEVICE_KEY_PUSH_UID_KEY="nPushUIDKey";
    public static final String TABLE_DEVICE_KEY_DEVICE_STYLE="nDeviceStyle";
    public static final String TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED="nTokenRefreshRsp";
    public static final String TABLE_DEVICE_KEY_UID_TYPE="nDeviceUidType";
    public static final String TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION="nDeviceIsHasAdminPermission";

    // GreenDao Key
    public static final String GREEN_TABLE_DEVICE_KEY_ID = "_id";
    /**
     * greenDAO property names; generateTmpTables compares them with DaoConfig property names,
     * where "id" is first rewritten to "_id".
     */
    public static final String GREEN_TABLE_DEVICE_KEY_NAME = "deviceName";
    public static final String GREEN_TABLE_DEVICE_KEY_USER_NAME="deviceUserName";
    public static final String GREEN_TABLE_DEVICE_KEY_PASSWORD="devicePassword";
    public static final String GREEN_TABLE_DEVICE_KEY_UID = "deviceUid";
    public static final String GREEN_TABLE_DEVICE_KEY_PORT = "devicePort";
    public static final String GREEN_TABLE_DEVICE_KEY_IP = "deviceIp";
    public static final String GREEN_TABLE_DEVICE_KEY_EMAIL = "deviceEmail";
    public static final String GREEN_TABLE_DEVICE_KEY_CHANNEL_COUNT="channelCount";
    public static final String GREEN_TABLE_DEVICE_KEY_LOGIN_TYPE="loginType";
    public static final String GREEN_TABLE_DEVICE_KEY_IS_PUSHON="isPushOn";
    public static final String GREEN_TABLE_DEVICE_KEY_ARM_TYPE="armType";
    public static final String GREEN_TABLE_DEVICE_KEY_PUSH_UID="pushUID";
    public static final String GREEN_TABLE_DEVICE_KEY_PUSH_HANDLE="pushHandle";
    public static final String GREEN_TABLE_DEVICE_KEY_PUSH_UID_KEY="pushUIDKey";
    public static final String GREEN_TABLE_DEVICE_KEY_DEVICE_TYPE="deviceType";
    public static final String GREEN_TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED="tokenRefreshRsp";
    public static final String GREEN_TABLE_TABLE_DEVICE_KEY_UID_TYPE="deviceUidType";
    public static final String GREEN_TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION="isHasAdminPermission";


    /*-----------------------channel-------------------*/
    public static final String TABLE_CHANNEL_LINE_ID ="_id";
    /**
     * Legacy channel columns; in init only channelID gets a different name ("channelIndex"), and
     * the others map to themselves.
     */
    public static final String TABLE_CHANNEL_DEVICE_ID = "deviceID";
    public static final String TABLE_CHANNEL_ISLIVE_SEL = "isSel";
    public static final String TABLE_CHANNEL_ISALARM_SEL = "isAlarmSel";
    public static final String TABLE_CHANNEL_CHANNEL_ID = "channelID";
    public static final String TABLE_CHANNEL_STREAM_SEL = "streamSel";

    // GreenDao Key
    public static final String GREEN_TABLE_CHANNEL_LINE_ID ="_id";
    public static final String GREEN_TABLE_CHANNEL_DEVICE_ID = "deviceID";
    public static final String GREEN_TABLE_CHANNEL_IS_LIVE_SEL = "isSel";
    public static final String GREEN_TABLE_CHANNEL_IS_ALARM_SEL = "isAlarmSel";
    public static final String GREEN_TABLE_CHANNEL_CHANNEL_INDEX = "channelIndex";
    public static final String GREEN_TABLE_CHANNEL_STREAM_SEL = "streamSel";

    private static DBMigrationHelper mInstance = null;

    /**
     * Lazily creates one shared instance on first call. The constructor is public too, and each
     * instance it builds fills its own map.
     */
    public static DBMigrationHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DBMigrationHelper();
        }
        return mInstance;
    }

    /**
     * Fills mPropertiesMap so the instance can translate legacy columns right away.
     */
    public DBMigrationHelper() {
        if (!init()) {
            Log.e(TAG, "(DBDaoMigrationHelper) --- init failed");
        }
    }

    /**
     * Builds a fresh map on each call, replacing the earlier one, and returns true in every case.
     */
    public boolean init() {
        mPropertiesMap = new HashMap<>();
        mPropertiesMap.put(TABLE_DEVICE_KEY_ID,GREEN_TABLE_DEVICE_KEY_ID );
        mPropertiesMap.put(TABLE_DEVICE_KEY_NAME,GREEN_TABLE_DEVICE_KEY_NAME );
        mPropertiesMap.put(TABLE_DEVICE_KEY_ADDR,GREEN_TABLE_DEVICE_KEY_IP );
        mPropertiesMap.put(TABLE_DEVICE_KEY_PORT,GREEN_TABLE_DEVICE_KEY_PORT );
        mPropertiesMap.put(TABLE_DEVICE_KEY_UID,GREEN_TABLE_DEVICE_KEY_UID );
        mPropertiesMap.put(TABLE_DEVICE_KEY_EMAIL,GREEN_TABLE_DEVICE_KEY_EMAIL );
        mPropertiesMap.put(TABLE_DEVICE_KEY_LOGIN_NAME,GREEN_TABLE_DEVICE_KEY_USER_NAME );
        mPropertiesMap.put(TABLE_DEVICE_KEY_PASSWORD,GREEN_TABLE_DEVICE_KEY_PASSWORD );
        mPropertiesMap.put(TABLE_DEVICE_KEY_CHANNEL_COUNT,GREEN_TABLE_DEVICE_KEY_CHANNEL_COUNT );
        mPropertiesMap.put(TABLE_DEVICE_KEY_REGMODE,GREEN_TABLE_DEVICE_KEY_LOGIN_TYPE );
        mPropertiesMap.put(TABLE_DEVICE_KEY_ISPUSHON,GREEN_TABLE_DEVICE_KEY_IS_PUSHON );
        mPropertiesMap.put(TABLE_DEVICE_KEY_DEVICE_TYPE,GREEN_TABLE_DEVICE_KEY_ARM_TYPE );
        mPropertiesMap.put(TABLE_DEVICE_KEY_PUSH_UID,GREEN_TABLE_DEVICE_KEY_PUSH_UID );
        mPropertiesMap.put(TABLE_DEVICE_KEY_PUSH_HANDLE,GREEN_TABLE_DEVICE_KEY_PUSH_HANDLE );
        mPropertiesMap.put(TABLE_DEVICE_KEY_PUSH_UID_KEY,GREEN_TABLE_DEVICE_KEY_PUSH_UID_KEY );
        mPropertiesMap.put(TABLE_DEVICE_KEY_DEVICE_STYLE,GREEN_TABLE_DEVICE_KEY_DEVICE_TYPE );
        mPropertiesMap.put(TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED,GREEN_TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED );
        mPropertiesMap.put(TABLE_DEVICE_KEY_UID_TYPE,GREEN_TABLE_TABLE_DEVICE_KEY_UID_TYPE );
        mPropertiesMap.put(TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION,GREEN_TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION );

        /*channel*/
        mPropertiesMap.put(TABLE_CHANNEL_LINE_ID,GREEN_TABLE_CHANNEL_LINE_ID);
        mPropertiesMap.put(TABLE_CHANNEL_DEVICE_ID,GREEN_TABLE_CHANNEL_DEVICE_ID);
        mPropertiesMap.put(TABLE_CHANNEL_CHANNEL_ID,GREEN_TABLE_CHANNEL_CHANNEL_INDEX);
        mPropertiesMap.put(TABLE_CHANNEL_ISLIVE_SEL,GREEN_TABLE_CHANNEL_IS_LIVE_SEL);
        mPropertiesMap.put(TABLE_CHANNEL_ISALARM_SEL,GREEN_TABLE_CHANNEL_IS_ALARM_SEL);
        mPropertiesMap.put(TABLE_CHANNEL_STREAM_SEL,GREEN_TABLE_CHANNEL_STREAM_SEL);

        return true;
    }

    /**
     * Order matters: rows must be copied out before dropAllTables(db, true) removes the tables (IF
     * EXISTS). createAllTables(db, false) then creates them without IF NOT EXISTS, so they must be
     * gone by then. A false result from generateTmpTables is only logged, and the steps after it
     * run regardless.
     */
    public void update(SQLiteDatabase db,Boolean is4to5 ,Class<? extends AbstractDao<?, ?>>... daoClasses) {
        if (!generateTmpTables(db,is4to5, daoClasses)) {
            Log.e(TAG, "(update) --- generateTmpTables failed");
        }
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        restoreData(db, daoClasses);
    }

    /**
     * is4to5 is unboxed below, so it must be non-null. daoClass lists the DAO classes whose tables
     * are backed up, and restoreData must later receive the same classes.
     */
    public boolean generateTmpTables(SQLiteDatabase db,Boolean is4to5 , Class<? extends AbstractDao<?, ?>>... daoClass) {
        if (db == null || daoClass == null) {
            Log.e(TAG, "(generateTmpTables) --- is null");
            return false;
        }

        // Legacy path: the source is deviceinfo/channelinfo, whose columns carry the old names.
        if (!is4to5 ) {
            for (int i = 0; i < daoClass.length; i++) {
                // 获取 Dao 实体类对应的数据库表结构
                DaoConfig daoConfig = new DaoConfig(db, daoClass[i]);

                // Dao 实体类对应的数据库表名
                String tableName = daoConfig.tablename;

                String businessTableName="";

                // Only these two DAO classes have a legacy table here; any other leaves
                // businessTableName empty.
                if (daoClass[i].equals(DBDeviceInfoDao.class)){
                    businessTableName = TABLE_DEVICE_INFO;
                }else if (daoClass[i].equals(DBChannelInfoDao.class)){
                    businessTableName = TABLE_CHANNEL_INFO;
                }

                String oldTableName =  businessTableName;
                // The temp table is named after the greenDAO table, not the legacy one, because
                // restoreData finds it by daoConfig.tablename plus "_TEMP".
                String tmpTableName = tableName.concat(DB_TMP_DSC);
                StringBuilder sqlStringBuilder = new StringBuilder();
                // CREATE TABLE <...> (<...>);
                sqlStringBuilder.append("CREATE TABLE ").append(tmpTableName).append(" (");

                ArrayList<String> insertProperties = new ArrayList<String>();
                // Each legacy column is translated in place. An unmapped name becomes null at the
                // same index, which keeps both lists aligned so an index into oldToNewNames also
                // selects the legacy name.
                ArrayList<String> oldProperties = getColumns(db, oldTableName);
                ArrayList<String> oldToNewNames = oldProperties2NewProperties(oldProperties);
                if (oldToNewNames.size() != oldProperties.size()) {
                    Log.e(TAG,"(generateTmpTables) --- error, oldToNewNames's size must be equal to oldProperties");
                    return false;
                }

                ArrayList<String> oldInsertNames = new ArrayList<String>();

                String operateStr = "";
                // Walks the new schema's properties and keeps only those with a legacy source.
                // Example: a property named "deviceIp" is found at index k of oldToNewNames, and
                // oldProperties.get(k) gives "nDeviceAddr" as its source. Its greenDAO column name
                // goes into insertProperties at the same position.
                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String column = daoConfig.properties[j].columnName;
                    String dbNewPropertyName = daoConfig.properties[j].name;
                    // greenDAO names the key property "id", but the map's value for the key column
                    // is "_id".
                    if (dbNewPropertyName.equals("id")) {
                        dbNewPropertyName = "_id";
                    }
                    int oldIndex = oldToNewNames.indexOf(dbNewPropertyName);
                    if (-1 == oldIndex) {
                        continue;
                    }
                    String type;
                    // A property of an unsupported type is skipped before either list grows, so
                    // the two lists stay parallel.
                    try {
                        type = getTypeByClass(daoConfig.properties[j].type);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        continue;
                    }
                    oldInsertNames.add(oldProperties.get(oldIndex));
                    insertProperties.add(column);

                    sqlStringBuilder.append(operateStr).append(column).append(" ")
                            .append(type);
                    // The key stays PRIMARY KEY in the temp table, so copied _id values keep their
                    // uniqueness rule.
                    if (daoConfig.properties[j].primaryKey) {
                        sqlStringBuilder.append(" PRIMARY KEY");
                    }
                    operateStr = ",";
                }

                // The two lists are matched by position in the INSERT ... SELECT below, so their
                // lengths must agree.
                if (oldInsertNames.size() != insertProperties.size()) {
                    Log.e(TAG,"(generateTmpTables) --- properties size is not same !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    return false;
                }

                sqlStringBuilder.append(");");
                Log.d(TAG, "(generateTmpTables) --- sqlStringBuilder " + sqlStringBuilder.toString());
                db.execSQL(sqlStringBuilder.toString());   // 执行上条语句
                StringBuilder insertTableStringBuilder = new StringBuilder();
                // The columns pair up by position, e.g. "INSERT INTO T_TEMP (a,b) SELECT
                // nDeviceName,nDeviceAddr FROM deviceinfo" copies nDeviceName into a. New-schema
                // properties with no legacy column are left out.
                insertTableStringBuilder.append("INSERT INTO ").append(tmpTableName).append(" (")
                        .append(TextUtils.join(",", insertProperties)).append(") SELECT ")
                        .append(TextUtils.join(",", oldInsertNames)).append(" FROM ").append(oldTableName)
                        .append(";");
                Log.e(TAG, "(generateTmpTables) --- tmptable " + insertTableStringBuilder.toString());
                db.execSQL(insertTableStringBuilder.toString());
            }
        } else {
            // Path for greenDAO-to-greenDAO upgrades: the source is the DAO's own existing table,
            // and column names already match.
            for (int i = 0; i < daoClass.length; i++) {
                // 获取 Dao 实体类对应的数据库表结构
                DaoConfig daoConfig = new DaoConfig(db, daoClass[i]);
                // Dao 实体类对应的数据库表名
                String tableName = daoConfig.tablename;
                String tmpTableName = tableName.concat(DB_TMP_DSC);

                ArrayList<String> properties = new ArrayList<>();
                StringBuilder createTableStringBuilder = new StringBuilder();

                createTableStringBuilder.append("CREATE TABLE ").append(tmpTableName).append(" (");

                String operateStr = "";
                // Only columns that exist in the old table get a temp column. Properties added by
                // the new schema are left out and take their defaults when restored. getColumns is
                // queried once per property.
                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;

                    // 如果旧表中存在这个字段，才会在新的临时表中建立字段
                    if (getColumns(db, tableName).contains(columnName)) {
                        String type;

                        try {
                            type = getTypeByClass(daoConfig.properties[j].type);
                        } catch (Exception exception) {
                            // 类型不受支持的字段直接跳过
                            exception.printStackTrace();
                            continue;
                        }
                        properties.add(columnName);

                        createTableStringBuilder.append(operateStr).append(columnName).append(" ")
                                .append(type);

                        if (daoConfig.properties[j].primaryKey) {
                            createTableStringBuilder.append(" PRIMARY KEY");
                        }

                        operateStr = ",";
                    }
                }
                createTableStringBuilder.append(");");
                db.execSQL(createTableStringBuilder.toString());
                StringBuilder insertTableStringBuilder = new StringBuilder();
                // The same name list serves both sides because the names are identical in old
                // table and temp table.
                insertTableStringBuilder.append("INSERT INTO ").append(tmpTableName).append(" (")
                        .append(TextUtils.join(",", properties)).append(") SELECT ")
                        .append(TextUtils.join(",", properties)).append(" FROM ").append(tableName).append(";");

                db.execSQL(insertTableStringBuilder.toString());
            }
        }
        return true;
    }

    /**
     * Returns a list the same length and order as the input. A name missing from mPropertiesMap
     * yields null, and a null input yields an empty list.
     */
    public ArrayList<String> oldProperties2NewProperties(
            ArrayList<String> oldProperties) {
        ArrayList<String> newProperties = new ArrayList<String>();
        if (oldProperties == null) {
            Log.e(TAG, "(oldProperties2NewProperties) --- oldProperties is null");
            return newProperties;
        }
        for (Iterator<String> iterator = oldProperties.iterator(); iterator.hasNext(); ) {
            String name = iterator.next();
            String newName = mPropertiesMap.get(name);
            newProperties.add(newName);
        }
        return newProperties;
    }

    /**
     * 恢复数据
     */
    private Boolean restoreData(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Runs after createAllTables, so the new tables exist and the "_TEMP" tables from
        // generateTmpTables still hold the rows.
        if (db == null || daoClasses == null) {
            Log.e(TAG, "(restoreData) --- db is null");
            return false;
        }
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            Log.d(TAG, "(restoreData) --- tableName = " + tableName);
            String tmpTableName = daoConfig.tablename.concat(DB_TMP_DSC);

            ArrayList<String> properties = new ArrayList<>();
            // Copies only columns found in both the temp table and the new schema. Columns dropped
            // from the schema are discarded, and new ones get their defaults or NULL. If the temp
            // table is missing, getColumns returns an empty list.
            ArrayList<String> tmpDataBasePropertys = getColumns(db, tmpTableName);

            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                if (tmpDataBasePropertys.contains(columnName)) {
                    properties.add(columnName);
                }
            }

            StringBuilder insertTableStringBuilder = new StringBuilder();

            insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (")
                    .append(TextUtils.join(",", properties)).append(") SELECT ")
                    .append(TextUtils.join(",", properties)).append(" FROM ").append(tmpTableName)
                    .append(";");
            db.execSQL(insertTableStringBuilder.toString());
            Log.d(TAG, "(generateTmpTables) --- new table " + insertTableStringBuilder.toString());

            // Each temp table is dropped right after its rows are copied, so a later migration can
            // create it again under the same name.
            String dropTableStringBuilder = "DROP TABLE " + tmpTableName;
            db.execSQL(dropTableStringBuilder);
        }
        return true;
    }

    /**
     * Maps a property's Java type to a declared SQL type. Only the listed classes are accepted;
     * any other, such as primitive int or boolean, throws, and both callers then skip that
     * property.
     */
    private String getTypeByClass(Class<?> type) throws Exception {
        if (type.equals(String.class)) {
            return PROPERTY_TYPE_TEXT;
        }
        if (type.equals(Long.class) || type.equals(Integer.class)||type.equals(long.class)) {
            return PROPERTY_TYPE_INT;
        }
        if (type.equals(Boolean.class)) {
            return PROPERTY_TYPE_BOOLEAN;
        }
        if (type.equals(Float.class) || type.equals(Double.class)) {
            return PROPERTY_TYPE_REAL;
        }
        throw new Exception("error type".concat(type.toString()));
    }

    /**
     * 获取表结构
     */
    private static ArrayList<String> getColumns(SQLiteDatabase db, String tableName) {
        // Returns an empty list for null arguments, and also when the query fails, for example on
        // a missing table, since the exception is caught here.
        ArrayList<String> columns = new ArrayList<>();
        if (db == null || tableName == null) {
            Log.e(TAG, "(getColumns) --- is null");
            return columns;
        }
        Cursor cursor = null;
        try {
            // 随意查一条数据
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (cursor != null) {
                columns.addAll(Arrays.asList(cursor.getColumnNames())); // 获取其所有的属性列
            }else{
                Log.e(TAG, "(getColumns) --- cursor is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when the query or getColumnNames throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }
}
