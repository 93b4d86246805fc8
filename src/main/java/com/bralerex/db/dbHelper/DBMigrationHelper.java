/*
 * Rebuilds greenDAO tables during a schema upgrade while keeping the rows of columns that survive.
 * update first copies each listed DAO's table into a table named with the _TEMP suffix. The copy
 * holds only columns present in both the DAO properties and the existing table. It then drops and
 * recreates all tables through DaoMaster, copies the kept columns back and drops each temporary
 * table. The copy must come before the drop, because the drop destroys the source rows. The
 * instance also holds a map from old column names to greenDAO names, filled at construction and
 * read by oldProperties2NewProperties.
 */
package com.bralerex.db.dbHelper;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.bralerex.db.greendao.DaoMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBMigrationHelper {
    public static final String TAG = "DBMigrationHelper";
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static DBMigrationHelper mInstance;
    /**
     * 临时表文件结尾加了相应后缀以区分原始数据库
     */
    public static final String DB_TMP_DSC = "_TEMP";
    /**
     * 数据类型定义
     */
    private static final String PROPERTY_TYPE_TEXT = "TEXT";
    private static final String PROPERTY_TYPE_INT = "INTEGER";
    private static final String PROPERTY_TYPE_BOOLEAN = "BOOLEAN";
    private static final String PROPERTY_TYPE_REAL = "REAL";
    /**
     * 旧列名到新列名的转换列表
     */
    private Map<String, String> mPropertiesMap;

    /**
     * Column names of the greenDAO device entity; they are the values that init maps the older
     * device columns onto.
     */
    public static final String GREEN_TABLE_DEVICE_KEY_ID = "_id";
    public static final String GREEN_TABLE_DEVICE_KEY_NAME = "deviceName";
    public static final String GREEN_TABLE_DEVICE_KEY_UID = "deviceUid";
    public static final String GREEN_TABLE_DEVICE_KEY_IP = "deviceIp";
    public static final String GREEN_TABLE_DEVICE_KEY_PORT = "devicePort";
    public static final String GREEN_TABLE_DEVICE_KEY_PASSWORD = "devicePassword";
    public static final String GREEN_TABLE_DEVICE_KEY_EMAIL = "deviceEmail";
    public static final String GREEN_TABLE_DEVICE_KEY_USER_NAME = "deviceUserName";
    public static final String GREEN_TABLE_DEVICE_KEY_PUSH_UID = "pushUID";
    public static final String GREEN_TABLE_DEVICE_KEY_PUSH_HANDLE = "pushHandle";
    public static final String GREEN_TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION = "isHasAdminPermission";
    public static final String GREEN_TABLE_DEVICE_KEY_DEVICE_TYPE = "deviceType";
    public static final String GREEN_TABLE_DEVICE_KEY_CHANNEL_COUNT = "channelCount";
    public static final String GREEN_TABLE_DEVICE_KEY_IS_PUSHON = "isPushOn";
    public static final String GREEN_TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED = "tokenRefreshRsp";
    public static final String GREEN_TABLE_DEVICE_KEY_PUSH_UID_KEY = "pushUIDKey";
    public static final String GREEN_TABLE_TABLE_DEVICE_KEY_UID_TYPE = "deviceUidType";
    public static final String GREEN_TABLE_DEVICE_KEY_ARM_TYPE = "armType";
    public static final String GREEN_TABLE_DEVICE_KEY_LOGIN_TYPE = "loginType";

    /**
     * Column names of the greenDAO channel entity, used as map targets for the older channel
     * columns.
     */
    public static final String GREEN_TABLE_CHANNEL_LINE_ID = "_id";
    public static final String GREEN_TABLE_CHANNEL_CHANNEL_INDEX = "channelIndex";
    public static final String GREEN_TABLE_CHANNEL_DEVICE_ID = "deviceID";
    public static final String GREEN_TABLE_CHANNEL_IS_LIVE_SEL = "isSel";
    public static final String GREEN_TABLE_CHANNEL_IS_ALARM_SEL = "isAlarmSel";
    public static final String GREEN_TABLE_CHANNEL_STREAM_SEL = "streamSel";

    /**
     * nDeviceType --> armType
     * nDeviceStyle --> deviceType
     */
    /**
     * 设备数据库定义
     */
    public static final String TABLE_DEVICE_INFO = "deviceinfo";
    /**
     * Older device column names. init maps each one to its greenDAO counterpart, for example
     * nDeviceAddr to deviceIp, nDeviceType to armType and nDeviceStyle to deviceType.
     */
    public static final String TABLE_DEVICE_KEY_ID = "_id";                     //记录行数id
    public static final String TABLE_DEVICE_KEY_NAME = "nDeviceName";           //设备名称
    public static final String TABLE_DEVICE_KEY_UID = "nDeviceUid";             //设备UID
    public static final String TABLE_DEVICE_KEY_ADDR = "nDeviceAddr";           //设备IP地址
    public static final String TABLE_DEVICE_KEY_PORT = "nDevicePort";           //设备端口
    public static final String TABLE_DEVICE_KEY_PASSWORD = "nDevicePassWord";   //设备用户密码
    public static final String TABLE_DEVICE_KEY_CHANNEL_COUNT = "nChannelCount";//设备通道数目
    public static final String TABLE_DEVICE_KEY_ISPUSHON = "nIsPushOn";         //是否接收设备告警
    public static final String TABLE_DEVICE_KEY_LOGIN_NAME = "nDeviceLoginName";//用户名
    public static final String TABLE_DEVICE_KEY_DEVICE_STYLE = "nDeviceStyle";  //设备样式
    public static final String TABLE_DEVICE_KEY_EMAIL = "nDeviceEmail";         //设备邮箱
    public static final String TABLE_DEVICE_KEY_PUSH_UID = "nPushUID";          //推送UID
    public static final String TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION = "nDeviceIsHasAdminPermission";     //设备是否有administrator的权限
    public static final String TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED = "nTokenRefreshRsp";     //设备token刷新状态
    public static final String TABLE_DEVICE_KEY_PUSH_UID_KEY = "nPushUIDKey";          //推送UID key值
    public static final String TABLE_DEVICE_KEY_REGMODE = "nRegMode";          //登录方式
    public static final String TABLE_DEVICE_KEY_UID_TYPE = "nDeviceUidType";  //UID 类型
    public static final String TABLE_DEVICE_KEY_DEVICE_TYPE = "nDeviceType";  //设备类型
    public static final String TABLE_DEVICE_KEY_PUSH_HANDLE = "nPushHandle";  //推送handle

    /**
     * 通道数据库定义
     */
    public static final String TABLE_CHANNEL_INFO = "channelinfo";
    /**
     * Older channel column names. All of them keep their name in the map except channelID, which
     * init maps to channelIndex.
     */
    public static final String TABLE_CHANNEL_LINE_ID = "_id";
    public static final String TABLE_CHANNEL_DEVICE_ID = "deviceID";
    public static final String TABLE_CHANNEL_CHANNEL_ID = "channelID";
    public static final String TABLE_CHANNEL_ISLIVE_SEL = "isSel";
    public static final String TABLE_CHANNEL_ISALARM_SEL = "isAlarmSel";
    public static final String TABLE_CHANNEL_STREAM_SEL = "streamSel";

    /**
     * Builds the name map at once; init as written returns true in every case, so the error log is
     * not reached.
     */
    public DBMigrationHelper() {
        if (!init()) {
            Log.e(TAG, "(DBDaoMigrationHelper) --- init failed");
        }
    }

    /**
     * Returns the shared instance, creating it on the first call so that later calls reuse the
     * same map.
     */
    public static DBMigrationHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DBMigrationHelper();
        }
        return mInstance;
    }

    /**
     * Replaces mPropertiesMap with a fresh map keyed by old column name. _id is put twice, once
     * for each table, with the same value, so the map holds one entry for it.
     */
    public boolean init() {
        mPropertiesMap = new HashMap<>();
        mPropertiesMap.put(TABLE_DEVICE_KEY_ID, GREEN_TABLE_DEVICE_KEY_ID);
        mPropertiesMap.put(TABLE_DEVICE_KEY_NAME, GREEN_TABLE_DEVICE_KEY_NAME);
        mPropertiesMap.put(TABLE_DEVICE_KEY_ADDR, GREEN_TABLE_DEVICE_KEY_IP);
        mPropertiesMap.put(TABLE_DEVICE_KEY_PORT, GREEN_TABLE_DEVICE_KEY_PORT);
        mPropertiesMap.put(TABLE_DEVICE_KEY_UID, GREEN_TABLE_DEVICE_KEY_UID);
        mPropertiesMap.put(TABLE_DEVICE_KEY_EMAIL, GREEN_TABLE_DEVICE_KEY_EMAIL);

        mPropertiesMap.put(TABLE_DEVICE_KEY_LOGIN_NAME, GREEN_TABLE_DEVICE_KEY_USER_NAME);
        mPropertiesMap.put(TABLE_DEVICE_KEY_PASSWORD, GREEN_TABLE_DEVICE_KEY_PASSWORD);
        mPropertiesMap.put(TABLE_DEVICE_KEY_CHANNEL_COUNT, GREEN_TABLE_DEVICE_KEY_CHANNEL_COUNT);

        mPropertiesMap.put(TABLE_DEVICE_KEY_REGMODE, GREEN_TABLE_DEVICE_KEY_LOGIN_TYPE);
        mPropertiesMap.put(TABLE_DEVICE_KEY_ISPUSHON, GREEN_TABLE_DEVICE_KEY_IS_PUSHON);
        mPropertiesMap.put(TABLE_DEVICE_KEY_DEVICE_TYPE, GREEN_TABLE_DEVICE_KEY_ARM_TYPE);

        mPropertiesMap.put(TABLE_DEVICE_KEY_PUSH_UID, GREEN_TABLE_DEVICE_KEY_PUSH_UID);
        mPropertiesMap.put(TABLE_DEVICE_KEY_PUSH_HANDLE, GREEN_TABLE_DEVICE_KEY_PUSH_HANDLE);
        mPropertiesMap.put(TABLE_DEVICE_KEY_PUSH_UID_KEY, GREEN_TABLE_DEVICE_KEY_PUSH_UID_KEY);

        mPropertiesMap.put(TABLE_DEVICE_KEY_DEVICE_STYLE, GREEN_TABLE_DEVICE_KEY_DEVICE_TYPE);
        mPropertiesMap.put(TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED, GREEN_TABLE_DEVICE_KEY_IS_TOKEN_REFRESH_SUCCEED);
        mPropertiesMap.put(TABLE_DEVICE_KEY_UID_TYPE, GREEN_TABLE_TABLE_DEVICE_KEY_UID_TYPE);
        mPropertiesMap.put(TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION, GREEN_TABLE_DEVICE_KEY_IS_HAS_ADMIN_PERMISSION);

        /**
         * channel Info
         */
        mPropertiesMap.put(TABLE_CHANNEL_LINE_ID, GREEN_TABLE_CHANNEL_LINE_ID);
        mPropertiesMap.put(TABLE_CHANNEL_DEVICE_ID, GREEN_TABLE_CHANNEL_DEVICE_ID);
        mPropertiesMap.put(TABLE_CHANNEL_CHANNEL_ID, GREEN_TABLE_CHANNEL_CHANNEL_INDEX);
        mPropertiesMap.put(TABLE_CHANNEL_ISLIVE_SEL, GREEN_TABLE_CHANNEL_IS_LIVE_SEL);
        mPropertiesMap.put(TABLE_CHANNEL_ISALARM_SEL, GREEN_TABLE_CHANNEL_IS_ALARM_SEL);
        mPropertiesMap.put(TABLE_CHANNEL_STREAM_SEL, GREEN_TABLE_CHANNEL_STREAM_SEL);
        return true;
    }

    /**
     * Runs three phases: copy to temp tables, drop and recreate every table, copy back. If
     * generateTmpTables returns false the failure is logged and the remaining steps still run.
     */
    public void update(Database db, Boolean delTable, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        if (!generateTmpTables(db, delTable, daoClasses)) {
            Log.e(TAG, "(update) --- generateTmpTables failed");
        }
        // Drops with IF EXISTS, then creates without IF NOT EXISTS, since the tables were just
        // removed. Tables of DAOs not passed in come back with no rows.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        restoreData(db, daoClasses);
    }

    /**
     * Returns false only for a null database or class array. Errors from execSQL are not caught
     * here and reach the caller.
     */
    public boolean generateTmpTables(Database db, Boolean delTable,
                                     Class<? extends AbstractDao<?, ?>>... daoClasses) {
        if (db == null || daoClasses == null) {
            Log.e(TAG, "(generateTmpTables) --- is null");
            return false;
        }
        for (int i = 0; i < daoClasses.length; i++) {
            // DaoConfig reads the DAO's table name and property list, which describe the new
            // schema.
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            // A table named T is copied to T_TEMP.
            String tmpTableName = daoConfig.tablename.concat(DB_TMP_DSC);
            final List<String> columns = new ArrayList<>();
            StringBuilder createSqlSb = new StringBuilder();
            createSqlSb.append("CREATE TABLE ").append(tmpTableName).append(" (");
            String comma = "";
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                // Keeps only properties whose column already exists in the old table, so columns
                // new to the schema are left unset by the copy. The old table's columns are
                // queried again for each property.
                if (getColumns(db, tableName).contains(columnName)) {
                    String type;
                    try {
                        type = getTypeByClass(daoConfig.properties[j].type);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // unsupported property type: leave the column out of the temp table
                        continue;
                    }
                    columns.add(columnName);
                    createSqlSb.append(comma).append(columnName).append(" ").append(type);
                    // Carries the primary key marker over, so the temp table keeps uniqueness on
                    // the key column.
                    if (daoConfig.properties[j].primaryKey) {
                        createSqlSb.append(" PRIMARY KEY");
                    }
                    // The separator becomes a comma only after the first kept column, so a skipped
                    // property never leaves a stray comma.
                    comma = ",";
                }
            }
            createSqlSb.append(");");
            db.execSQL(createSqlSb.toString());

            // Uses the same column list on both sides so positions line up; for example, [_id,
            // deviceName] gives INSERT INTO T_TEMP (_id,deviceName) SELECT _id,deviceName FROM T;
            StringBuilder copySqlSb = new StringBuilder();
            copySqlSb.append("INSERT INTO ").append(tmpTableName).append(" (");
            copySqlSb.append(TextUtils.join(",", columns));
            copySqlSb.append(") SELECT ");
            copySqlSb.append(TextUtils.join(",", columns));
            copySqlSb.append(" FROM ").append(tableName).append(";");
            db.execSQL(copySqlSb.toString());
        }
        return true;
    }

    /**
     * Translates each old column name through mPropertiesMap in order. For example, [nDeviceAddr,
     * nDevicePort] gives [deviceIp, devicePort]. A name absent from the map yields a null entry at
     * that position, and a null list yields an empty result.
     */
    public ArrayList<String> oldProperties2NewProperties(ArrayList<String> oldProperties) {
        ArrayList<String> newProperties = new ArrayList<>();
        if (oldProperties == null) {
            Log.e(TAG, "(oldProperties2NewProperties) --- oldProperties is null");
            return newProperties;
        }
        for (String value : oldProperties) {
            newProperties.add(mPropertiesMap.get(value));
        }
        return newProperties;
    }

    /**
     * Copies rows from each temp table into the freshly created table, then drops the temp table.
     * Returns false only for null arguments, and update does not read the result.
     */
    private Boolean restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        if (db == null || daoClasses == null) {
            Log.e(TAG, "(restoreData) --- db is null");
            return false;
        }
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            Log.d(TAG, "(restoreData) --- tableName = " + tableName);
            String tmpTableName = daoConfig.tablename.concat(DB_TMP_DSC);
            final List<String> properties = new ArrayList<>();
            // Reading the temp table's columns limits the copy to exactly what generateTmpTables
            // kept, so a column skipped there for an unsupported type is skipped here too.
            ArrayList<String> columns = getColumns(db, tmpTableName);
            for (int i1 = 0; i1 < daoConfig.properties.length; i1++) {
                String columnName = daoConfig.properties[i1].columnName;
                if (columns.contains(columnName)) {
                    properties.add(columnName);
                }
            }
            StringBuilder replaceSql = new StringBuilder();
            replaceSql.append("INSERT INTO ").append(tableName).append(" (");
            replaceSql.append(TextUtils.join(",", properties));
            replaceSql.append(") SELECT ");
            replaceSql.append(TextUtils.join(",", properties));
            replaceSql.append(" FROM ").append(tmpTableName).append(";");
            // Both tables list the kept columns in the DAO property order, so each selected value
            // lands in the column of the same name.
            db.execSQL(replaceSql.toString());
            Log.d(TAG, "(generateTmpTables) --- new table " + replaceSql.toString());
            // Removing the temp table lets a later upgrade create it again under the same name,
            // since the CREATE statement has no IF NOT EXISTS.
            db.execSQL("DROP TABLE " + tmpTableName);
        }
        return true;
    }

    /**
     * Maps a property's Java class to the SQL type used in the temp table: String to TEXT; Long,
     * Integer or primitive long to INTEGER; Boolean to BOOLEAN; Float or Double to REAL. Any other
     * class throws, and generateTmpTables then leaves that column out.
     */
    private String getTypeByClass(Class<?> type) throws Exception {
        if (type.equals(String.class)) {
            return PROPERTY_TYPE_TEXT;
        }
        if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class)) {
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
     * Lists a table's column names by running a one-row SELECT and reading the cursor's column
     * names, which are known even when the table has no rows.
     */
    private static ArrayList<String> getColumns(Database db, String tableName) {
        ArrayList<String> columns = new ArrayList<>();
        if (db == null || tableName == null) {
            Log.e(TAG, "(getColumns) --- is null");
            return columns;
        }
        Cursor cursor = null;
        try {
            // The table name is concatenated into the SQL, so it must be a plain identifier.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (cursor == null) {
                Log.e(TAG, "(getColumns) --- cursor is null");
                return columns;
            }
            columns.addAll(Arrays.asList(cursor.getColumnNames()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path where it was opened, including the early return and
            // the exception path.
            if (cursor != null)
                cursor.close();
        }
        return columns;
    }

}
