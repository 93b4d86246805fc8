/*
 * Maps DBDevice objects to rows of one SQLite table and back, as the data access object that the
 * greenDAO base class drives for inserts, updates, loads and queries. Every field has a fixed
 * ordinal in Properties, and that ordinal ties four places together: the column order in
 * createTable, the bind index in both bindValues overloads (ordinal plus one, since SQLite
 * parameters start at 1), and the cursor column in readEntity (offset plus ordinal). Writes go
 * from an entity through bindValues into a reused statement. Reads go from a cursor through
 * readEntity into a new or existing DBDevice, and after an insert updateKeyAfterInsert copies the
 * new row id back into the entity. createTable has to run before any other call touches the table,
 * and a field added later must take the same position in all four places.
 */
package com.bralerex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralerex.db.bean.DBDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBDEVICE".
*/
public class DBDeviceDao extends AbstractDao<DBDevice, Long> {

    /**
     * Name of the table the base class works against. The SQL strings in createTable and dropTable
     * spell the same name out again, so renaming the table means changing this constant and both
     * of those strings together.
     */
    public static final String TABLENAME = "DBDEVICE";

    /**
     * Properties of entity DBDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column named _id rather than ID. It is a
         * nullable Long so that an unsaved DBDevice can carry no key and let SQLite assign one on
         * insert. The ordinals here run from 0 to 71 with no gaps, and each one must equal the
         * column position in createTable, the bind index minus one in bindValues, and the number
         * added to offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backed by the unique index created in createTable, so at most one row may hold a given
         * non-null value. SQLite treats NULLs as distinct in a unique index, so many rows may
         * leave this field empty.
         */
        public final static Property DeviceUUID = new Property(1, String.class, "deviceUUID", false, "DEVICE_UUID");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceIp = new Property(3, String.class, "deviceIp", false, "DEVICE_IP");
        public final static Property DevicePort = new Property(4, String.class, "devicePort", false, "DEVICE_PORT");
        public final static Property DeviceUid = new Property(5, String.class, "deviceUid", false, "DEVICE_UID");
        public final static Property DeviceEmail = new Property(6, String.class, "deviceEmail", false, "DEVICE_EMAIL");
        public final static Property DeviceUserName = new Property(7, String.class, "deviceUserName", false, "DEVICE_USER_NAME");
        public final static Property DevicePassword = new Property(8, String.class, "devicePassword", false, "DEVICE_PASSWORD");
        /**
         * Integer properties go into INTEGER columns: bindValues widens them to long with
         * bindLong, and readEntity narrows them back with getInt, so the round trip keeps every
         * int value as it was.
         */
        public final static Property ChannelCount = new Property(9, Integer.class, "channelCount", false, "CHANNEL_COUNT");
        public final static Property LoginType = new Property(10, Integer.class, "loginType", false, "LOGIN_TYPE");
        /**
         * Boolean properties have no SQLite type of their own. They are stored in INTEGER columns
         * as 1 or 0, and readEntity turns any non-zero value back into true, so a stored 2 would
         * also load as true.
         */
        public final static Property IsPushOn = new Property(11, Boolean.class, "isPushOn", false, "IS_PUSH_ON");
        public final static Property ArmType = new Property(12, Integer.class, "armType", false, "ARM_TYPE");
        public final static Property PushUID = new Property(13, String.class, "pushUID", false, "PUSH_UID");
        public final static Property PushHandle = new Property(14, Integer.class, "pushHandle", false, "PUSH_HANDLE");
        /**
         * The Java name pushUIDKey maps to the column PUSH_UIDKEY, with no underscore before KEY;
         * raw SQL must use the column name exactly as given here.
         */
        public final static Property PushUIDKey = new Property(15, String.class, "pushUIDKey", false, "PUSH_UIDKEY");
        public final static Property DeviceType = new Property(16, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * tokenRefreshRsp is an Integer, so its column is INTEGER and an unset value is stored as
         * NULL rather than as 0.
         */
        public final static Property TokenRefreshRsp = new Property(17, Integer.class, "tokenRefreshRsp", false, "TOKEN_REFRESH_RSP");
        public final static Property DeviceUidType = new Property(18, String.class, "deviceUidType", false, "DEVICE_UID_TYPE");
        public final static Property IsRfAlarmOpen = new Property(19, Boolean.class, "isRfAlarmOpen", false, "IS_RF_ALARM_OPEN");
        public final static Property IsHasAbilityData = new Property(20, Boolean.class, "isHasAbilityData", false, "IS_HAS_ABILITY_DATA");
        public final static Property DeviceBatteryLifeForLive = new Property(21, Integer.class, "deviceBatteryLifeForLive", false, "DEVICE_BATTERY_LIFE_FOR_LIVE");
        public final static Property IsSupportQRCode = new Property(22, Boolean.class, "isSupportQRCode", false, "IS_SUPPORT_QRCODE");
        public final static Property IsBatteryDevice = new Property(23, Boolean.class, "isBatteryDevice", false, "IS_BATTERY_DEVICE");
        /**
         * The Java-side name starts with a capital H, while the column is HARDWARE_VER_STRING; the
         * entity accessors used below are getHardwareVerString and setHardwareVerString.
         */
        public final static Property HardwareVerString = new Property(24, String.class, "HardwareVerString", false, "HARDWARE_VER_STRING");
        public final static Property FirmwareVersion = new Property(25, String.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property Model = new Property(26, String.class, "model", false, "MODEL");
        public final static Property IsCloudBind = new Property(27, Boolean.class, "isCloudBind", false, "IS_CLOUD_BIND");
        public final static Property SupportCloudNewFirmwareUrl = new Property(28, String.class, "supportCloudNewFirmwareUrl", false, "SUPPORT_CLOUD_NEW_FIRMWARE_URL");
        /**
         * The column name is FCMPUSH_TOKEN, with no underscore after FCM, even though the Java
         * name is FCMPushToken.
         */
        public final static Property FCMPushToken = new Property(29, String.class, "FCMPushToken", false, "FCMPUSH_TOKEN");
        public final static Property PushSecretKey = new Property(30, String.class, "pushSecretKey", false, "PUSH_SECRET_KEY");
        /**
         * indexMap, and manualIndexMap at ordinal 50, are plain String columns; whatever layout
         * callers keep inside them is neither checked nor parsed here.
         */
        public final static Property IndexMap = new Property(31, String.class, "indexMap", false, "INDEX_MAP");
        public final static Property IsCloudServiceActive = new Property(32, Boolean.class, "isCloudServiceActive", false, "IS_CLOUD_SERVICE_ACTIVE");
        public final static Property IsSmartHomeOpen = new Property(33, Boolean.class, "isSmartHomeOpen", false, "IS_SMART_HOME_OPEN");
        public final static Property IsSmartGoogleHomeOpen = new Property(34, Boolean.class, "isSmartGoogleHomeOpen", false, "IS_SMART_GOOGLE_HOME_OPEN");
        public final static Property IsSmartAlexaOpen = new Property(35, Boolean.class, "isSmartAlexaOpen", false, "IS_SMART_ALEXA_OPEN");
        public final static Property IsSignatureOpen = new Property(36, Boolean.class, "isSignatureOpen", false, "IS_SIGNATURE_OPEN");
        public final static Property SmartHomeFeatures = new Property(37, String.class, "smartHomeFeatures", false, "SMART_HOME_FEATURES");
        public final static Property IgnoreUrgentUploadUpdateFilePath = new Property(38, String.class, "ignoreUrgentUploadUpdateFilePath", false, "IGNORE_URGENT_UPLOAD_UPDATE_FILE_PATH");
        public final static Property UrgentUploadUpdateFilePath = new Property(39, String.class, "urgentUploadUpdateFilePath", false, "URGENT_UPLOAD_UPDATE_FILE_PATH");
        public final static Property IsNewFirmwareSupportSmartHome = new Property(40, Boolean.class, "isNewFirmwareSupportSmartHome", false, "IS_NEW_FIRMWARE_SUPPORT_SMART_HOME");
        public final static Property FwVersionBeforeUpgrade = new Property(41, String.class, "fwVersionBeforeUpgrade", false, "FW_VERSION_BEFORE_UPGRADE");
        public final static Property DevicePushServer = new Property(42, String.class, "devicePushServer", false, "DEVICE_PUSH_SERVER");
        /**
         * A Long property, stored as INTEGER and read back with getLong rather than getInt, so
         * values beyond the int range keep all 64 bits.
         */
        public final static Property DeviceAddTime = new Property(43, Long.class, "DeviceAddTime", false, "DEVICE_ADD_TIME");
        public final static Property CreateAt = new Property(44, Long.class, "createAt", false, "CREATE_AT");
        public final static Property ProfileDeviceInfo = new Property(45, String.class, "profileDeviceInfo", false, "PROFILE_DEVICE_INFO");
        public final static Property IsSupportWire = new Property(46, Boolean.class, "isSupportWire", false, "IS_SUPPORT_WIRE");
        public final static Property WifiSignal = new Property(47, Integer.class, "wifiSignal", false, "WIFI_SIGNAL");
        public final static Property IsBinocularModeInDeviceList = new Property(48, Boolean.class, "isBinocularModeInDeviceList", false, "IS_BINOCULAR_MODE_IN_DEVICE_LIST");
        public final static Property IsManualSortChannelOrder = new Property(49, Boolean.class, "isManualSortChannelOrder", false, "IS_MANUAL_SORT_CHANNEL_ORDER");
        public final static Property ManualIndexMap = new Property(50, String.class, "manualIndexMap", false, "MANUAL_INDEX_MAP");
        public final static Property NumberOfColumns = new Property(51, Integer.class, "numberOfColumns", false, "NUMBER_OF_COLUMNS");
        public final static Property IsEncryptPassword = new Property(52, Boolean.class, "isEncryptPassword", false, "IS_ENCRYPT_PASSWORD");
        public final static Property IsSupportGdpr = new Property(53, Boolean.class, "isSupportGdpr", false, "IS_SUPPORT_GDPR");
        public final static Property DeviceOrderIndex = new Property(54, Integer.class, "deviceOrderIndex", false, "DEVICE_ORDER_INDEX");
        /**
         * The Java name of this property starts with a capital I, unlike the isX booleans around
         * it; the accessors are getIsManualSortDeviceOrder and setIsManualSortDeviceOrder.
         */
        public final static Property IsManualSortDeviceOrder = new Property(55, Boolean.class, "IsManualSortDeviceOrder", false, "IS_MANUAL_SORT_DEVICE_ORDER");
        public final static Property IsBatteryUnpaired = new Property(56, Boolean.class, "isBatteryUnpaired", false, "IS_BATTERY_UNPAIRED");
        public final static Property BanStreamCode = new Property(57, Integer.class, "banStreamCode", false, "BAN_STREAM_CODE");
        /**
         * Column I_AUTH_CODE; the entity accessors for it are getIAuthCode and setIAuthCode, as
         * used in bindValues and readEntity.
         */
        public final static Property IAuthCode = new Property(58, String.class, "iAuthCode", false, "I_AUTH_CODE");
        public final static Property ShareAbility = new Property(59, Integer.class, "shareAbility", false, "SHARE_ABILITY");
        public final static Property MaxDeviceNum = new Property(60, Integer.class, "maxDeviceNum", false, "MAX_DEVICE_NUM");
        public final static Property LastDeviceStateError = new Property(61, Boolean.class, "lastDeviceStateError", false, "LAST_DEVICE_STATE_ERROR");
        public final static Property HasCameraStatusReported = new Property(62, Boolean.class, "hasCameraStatusReported", false, "HAS_CAMERA_STATUS_REPORTED");
        public final static Property MaxAdapterDeviceNum = new Property(63, Integer.class, "maxAdapterDeviceNum", false, "MAX_ADAPTER_DEVICE_NUM");
        public final static Property IsSupportBluetoothLow = new Property(64, Boolean.class, "isSupportBluetoothLow", false, "IS_SUPPORT_BLUETOOTH_LOW");
        public final static Property AiVersion = new Property(65, String.class, "aiVersion", false, "AI_VERSION");
        /**
         * Another Long property: bindValues writes it with bindLong without any narrowing, and
         * readEntity reads it with getLong.
         */
        public final static Property UllChannelAbility = new Property(66, Long.class, "ullChannelAbility", false, "ULL_CHANNEL_ABILITY");
        public final static Property IotChannelCount = new Property(67, Integer.class, "iotChannelCount", false, "IOT_CHANNEL_COUNT");
        /**
         * The column name MAX_SUB1G_DEVICE_COUNT keeps SUB1G as one word, with no underscore
         * between SUB1 and G; the same holds for CURRENT_SUB1G_DEVICE_COUNT.
         */
        public final static Property MaxSub1gDeviceCount = new Property(68, Integer.class, "maxSub1gDeviceCount", false, "MAX_SUB1G_DEVICE_COUNT");
        public final static Property CurrentSub1gDeviceCount = new Property(69, Integer.class, "currentSub1gDeviceCount", false, "CURRENT_SUB1G_DEVICE_COUNT");
        public final static Property CurrentChimeCount = new Property(70, Integer.class, "currentChimeCount", false, "CURRENT_CHIME_COUNT");
        /**
         * Last property: ordinal 71 gives 72 columns in all, so the highest bind index used by
         * bindValues is 72 and readEntity reads up to offset plus 71.
         */
        public final static Property CurrentBatteryDoorBellCount = new Property(71, Integer.class, "currentBatteryDoorBellCount", false, "CURRENT_BATTERY_DOOR_BELL_COUNT");
    }


    /**
     * Builds the DAO without a session and hands the config, which carries the table and column
     * metadata, to the base class.
     */
    public DBDeviceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession; both arguments are passed unchanged to the base class.
     */
    public DBDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes before both the table and the index. With ifNotExists true a
        // repeated call does nothing, while with false a repeated call fails with a SQLite error
        // because the table already exists. Under IF NOT EXISTS an existing table is left as it
        // is, even if its columns differ from the list below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and each trailing note gives the ordinal and Java
        // name. AUTOINCREMENT on _id stops SQLite from reusing the id of a deleted row, so new ids
        // always exceed any id used before. Booleans, Integers and Longs all use INTEGER columns;
        // Strings use TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DBDEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_UUID\" TEXT," + // 1: deviceUUID
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"DEVICE_IP\" TEXT," + // 3: deviceIp
                "\"DEVICE_PORT\" TEXT," + // 4: devicePort
                "\"DEVICE_UID\" TEXT," + // 5: deviceUid
                "\"DEVICE_EMAIL\" TEXT," + // 6: deviceEmail
                "\"DEVICE_USER_NAME\" TEXT," + // 7: deviceUserName
                "\"DEVICE_PASSWORD\" TEXT," + // 8: devicePassword
                "\"CHANNEL_COUNT\" INTEGER," + // 9: channelCount
                "\"LOGIN_TYPE\" INTEGER," + // 10: loginType
                "\"IS_PUSH_ON\" INTEGER," + // 11: isPushOn
                "\"ARM_TYPE\" INTEGER," + // 12: armType
                "\"PUSH_UID\" TEXT," + // 13: pushUID
                "\"PUSH_HANDLE\" INTEGER," + // 14: pushHandle
                "\"PUSH_UIDKEY\" TEXT," + // 15: pushUIDKey
                "\"DEVICE_TYPE\" TEXT," + // 16: deviceType
                "\"TOKEN_REFRESH_RSP\" INTEGER," + // 17: tokenRefreshRsp
                "\"DEVICE_UID_TYPE\" TEXT," + // 18: deviceUidType
                "\"IS_RF_ALARM_OPEN\" INTEGER," + // 19: isRfAlarmOpen
                "\"IS_HAS_ABILITY_DATA\" INTEGER," + // 20: isHasAbilityData
                "\"DEVICE_BATTERY_LIFE_FOR_LIVE\" INTEGER," + // 21: deviceBatteryLifeForLive
                "\"IS_SUPPORT_QRCODE\" INTEGER," + // 22: isSupportQRCode
                "\"IS_BATTERY_DEVICE\" INTEGER," + // 23: isBatteryDevice
                "\"HARDWARE_VER_STRING\" TEXT," + // 24: HardwareVerString
                "\"FIRMWARE_VERSION\" TEXT," + // 25: firmwareVersion
                "\"MODEL\" TEXT," + // 26: model
                "\"IS_CLOUD_BIND\" INTEGER," + // 27: isCloudBind
                "\"SUPPORT_CLOUD_NEW_FIRMWARE_URL\" TEXT," + // 28: supportCloudNewFirmwareUrl
                "\"FCMPUSH_TOKEN\" TEXT," + // 29: FCMPushToken
                "\"PUSH_SECRET_KEY\" TEXT," + // 30: pushSecretKey
                "\"INDEX_MAP\" TEXT," + // 31: indexMap
                "\"IS_CLOUD_SERVICE_ACTIVE\" INTEGER," + // 32: isCloudServiceActive
                "\"IS_SMART_HOME_OPEN\" INTEGER," + // 33: isSmartHomeOpen
                "\"IS_SMART_GOOGLE_HOME_OPEN\" INTEGER," + // 34: isSmartGoogleHomeOpen
                "\"IS_SMART_ALEXA_OPEN\" INTEGER," + // 35: isSmartAlexaOpen
                "\"IS_SIGNATURE_OPEN\" INTEGER," + // 36: isSignatureOpen
                "\"SMART_HOME_FEATURES\" TEXT," + // 37: smartHomeFeatures
                "\"IGNORE_URGENT_UPLOAD_UPDATE_FILE_PATH\" TEXT," + // 38: ignoreUrgentUploadUpdateFilePath
                "\"URGENT_UPLOAD_UPDATE_FILE_PATH\" TEXT," + // 39: urgentUploadUpdateFilePath
                "\"IS_NEW_FIRMWARE_SUPPORT_SMART_HOME\" INTEGER," + // 40: isNewFirmwareSupportSmartHome
                "\"FW_VERSION_BEFORE_UPGRADE\" TEXT," + // 41: fwVersionBeforeUpgrade
                "\"DEVICE_PUSH_SERVER\" TEXT," + // 42: devicePushServer
                "\"DEVICE_ADD_TIME\" INTEGER," + // 43: DeviceAddTime
                "\"CREATE_AT\" INTEGER," + // 44: createAt
                "\"PROFILE_DEVICE_INFO\" TEXT," + // 45: profileDeviceInfo
                "\"IS_SUPPORT_WIRE\" INTEGER," + // 46: isSupportWire
                "\"WIFI_SIGNAL\" INTEGER," + // 47: wifiSignal
                "\"IS_BINOCULAR_MODE_IN_DEVICE_LIST\" INTEGER," + // 48: isBinocularModeInDeviceList
                "\"IS_MANUAL_SORT_CHANNEL_ORDER\" INTEGER," + // 49: isManualSortChannelOrder
                "\"MANUAL_INDEX_MAP\" TEXT," + // 50: manualIndexMap
                "\"NUMBER_OF_COLUMNS\" INTEGER," + // 51: numberOfColumns
                "\"IS_ENCRYPT_PASSWORD\" INTEGER," + // 52: isEncryptPassword
                "\"IS_SUPPORT_GDPR\" INTEGER," + // 53: isSupportGdpr
                "\"DEVICE_ORDER_INDEX\" INTEGER," + // 54: deviceOrderIndex
                "\"IS_MANUAL_SORT_DEVICE_ORDER\" INTEGER," + // 55: IsManualSortDeviceOrder
                "\"IS_BATTERY_UNPAIRED\" INTEGER," + // 56: isBatteryUnpaired
                "\"BAN_STREAM_CODE\" INTEGER," + // 57: banStreamCode
                "\"I_AUTH_CODE\" TEXT," + // 58: iAuthCode
                "\"SHARE_ABILITY\" INTEGER," + // 59: shareAbility
                "\"MAX_DEVICE_NUM\" INTEGER," + // 60: maxDeviceNum
                "\"LAST_DEVICE_STATE_ERROR\" INTEGER," + // 61: lastDeviceStateError
                "\"HAS_CAMERA_STATUS_REPORTED\" INTEGER," + // 62: hasCameraStatusReported
                "\"MAX_ADAPTER_DEVICE_NUM\" INTEGER," + // 63: maxAdapterDeviceNum
                "\"IS_SUPPORT_BLUETOOTH_LOW\" INTEGER," + // 64: isSupportBluetoothLow
                "\"AI_VERSION\" TEXT," + // 65: aiVersion
                "\"ULL_CHANNEL_ABILITY\" INTEGER," + // 66: ullChannelAbility
                "\"IOT_CHANNEL_COUNT\" INTEGER," + // 67: iotChannelCount
                "\"MAX_SUB1G_DEVICE_COUNT\" INTEGER," + // 68: maxSub1gDeviceCount
                "\"CURRENT_SUB1G_DEVICE_COUNT\" INTEGER," + // 69: currentSub1gDeviceCount
                "\"CURRENT_CHIME_COUNT\" INTEGER," + // 70: currentChimeCount
                "\"CURRENT_BATTERY_DOOR_BELL_COUNT\" INTEGER);"); // 71: currentBatteryDoorBellCount
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DBDEVICE_DEVICE_UUID ON \"DBDEVICE\"" +
                " (\"DEVICE_UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws. Dropping the table also removes
        // IDX_DBDEVICE_DEVICE_UUID, because SQLite drops a table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDEVICE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from one entity through the library's own
     * DatabaseStatement type. Parameter n receives the property with ordinal n minus one:
     * deviceUUID (ordinal 1) goes to index 2, and currentBatteryDoorBellCount (ordinal 71) goes to
     * index 72. A null field is simply not bound, which leaves that parameter NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBDevice entity) {
        // Statements are reused across entities, so earlier bindings must be cleared first;
        // without this a field that is null on this entity would keep the value bound for the
        // previous one.
        stmt.clearBindings();
 
        // An id of null is left unbound, so on insert SQLite assigns a new _id, which
        // updateKeyAfterInsert later copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Binding a deviceUUID that another row already holds violates the unique index when the
        // statement runs.
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(2, deviceUUID);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
 
        String deviceIp = entity.getDeviceIp();
        if (deviceIp != null) {
            stmt.bindString(4, deviceIp);
        }
 
        String devicePort = entity.getDevicePort();
        if (devicePort != null) {
            stmt.bindString(5, devicePort);
        }
 
        // deviceUid (ordinal 5, index 6) is a separate column from deviceUUID (ordinal 1, index
        // 2); only DEVICE_UUID carries the unique index.
        String deviceUid = entity.getDeviceUid();
        if (deviceUid != null) {
            stmt.bindString(6, deviceUid);
        }
 
        String deviceEmail = entity.getDeviceEmail();
        if (deviceEmail != null) {
            stmt.bindString(7, deviceEmail);
        }
 
        String deviceUserName = entity.getDeviceUserName();
        if (deviceUserName != null) {
            stmt.bindString(8, deviceUserName);
        }
 
        String devicePassword = entity.getDevicePassword();
        if (devicePassword != null) {
            stmt.bindString(9, devicePassword);
        }
 
        // bindLong takes a long, so the Integer is unboxed and widened; for example, a
        // channelCount of 4 is bound as 4L.
        Integer channelCount = entity.getChannelCount();
        if (channelCount != null) {
            stmt.bindLong(10, channelCount);
        }
 
        Integer loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(11, loginType);
        }
 
        // Boolean true is bound as 1 and false as 0, and the same pattern is used for every
        // Boolean field in this method.
        Boolean isPushOn = entity.getIsPushOn();
        if (isPushOn != null) {
            stmt.bindLong(12, isPushOn ? 1L: 0L);
        }
 
        Integer armType = entity.getArmType();
        if (armType != null) {
            stmt.bindLong(13, armType);
        }
 
        String pushUID = entity.getPushUID();
        if (pushUID != null) {
            stmt.bindString(14, pushUID);
        }
 
        Integer pushHandle = entity.getPushHandle();
        if (pushHandle != null) {
            stmt.bindLong(15, pushHandle);
        }
 
        String pushUIDKey = entity.getPushUIDKey();
        if (pushUIDKey != null) {
            stmt.bindString(16, pushUIDKey);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(17, deviceType);
        }
 
        // An Integer left null here produces a NULL column, which readEntity turns back into null
        // rather than 0.
        Integer tokenRefreshRsp = entity.getTokenRefreshRsp();
        if (tokenRefreshRsp != null) {
            stmt.bindLong(18, tokenRefreshRsp);
        }
 
        String deviceUidType = entity.getDeviceUidType();
        if (deviceUidType != null) {
            stmt.bindString(19, deviceUidType);
        }
 
        Boolean isRfAlarmOpen = entity.getIsRfAlarmOpen();
        if (isRfAlarmOpen != null) {
            stmt.bindLong(20, isRfAlarmOpen ? 1L: 0L);
        }
 
        Boolean isHasAbilityData = entity.getIsHasAbilityData();
        if (isHasAbilityData != null) {
            stmt.bindLong(21, isHasAbilityData ? 1L: 0L);
        }
 
        Integer deviceBatteryLifeForLive = entity.getDeviceBatteryLifeForLive();
        if (deviceBatteryLifeForLive != null) {
            stmt.bindLong(22, deviceBatteryLifeForLive);
        }
 
        Boolean isSupportQRCode = entity.getIsSupportQRCode();
        if (isSupportQRCode != null) {
            stmt.bindLong(23, isSupportQRCode ? 1L: 0L);
        }
 
        Boolean isBatteryDevice = entity.getIsBatteryDevice();
        if (isBatteryDevice != null) {
            stmt.bindLong(24, isBatteryDevice ? 1L: 0L);
        }
 
        // The local variable keeps the capitalised property name HardwareVerString; it is bound at
        // index 25 for ordinal 24.
        String HardwareVerString = entity.getHardwareVerString();
        if (HardwareVerString != null) {
            stmt.bindString(25, HardwareVerString);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(26, firmwareVersion);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(27, model);
        }
 
        Boolean isCloudBind = entity.getIsCloudBind();
        if (isCloudBind != null) {
            stmt.bindLong(28, isCloudBind ? 1L: 0L);
        }
 
        String supportCloudNewFirmwareUrl = entity.getSupportCloudNewFirmwareUrl();
        if (supportCloudNewFirmwareUrl != null) {
            stmt.bindString(29, supportCloudNewFirmwareUrl);
        }
 
        // The local FCMPushToken keeps the property's capitalised name; it goes to index 30 and
        // the column FCMPUSH_TOKEN.
        String FCMPushToken = entity.getFCMPushToken();
        if (FCMPushToken != null) {
            stmt.bindString(30, FCMPushToken);
        }
 
        String pushSecretKey = entity.getPushSecretKey();
        if (pushSecretKey != null) {
            stmt.bindString(31, pushSecretKey);
        }
 
        String indexMap = entity.getIndexMap();
        if (indexMap != null) {
            stmt.bindString(32, indexMap);
        }
 
        // Indices 33 to 37 take five Boolean fields in a row, each bound as 1L or 0L when set and
        // left NULL when not.
        Boolean isCloudServiceActive = entity.getIsCloudServiceActive();
        if (isCloudServiceActive != null) {
            stmt.bindLong(33, isCloudServiceActive ? 1L: 0L);
        }
 
        Boolean isSmartHomeOpen = entity.getIsSmartHomeOpen();
        if (isSmartHomeOpen != null) {
            stmt.bindLong(34, isSmartHomeOpen ? 1L: 0L);
        }
 
        Boolean isSmartGoogleHomeOpen = entity.getIsSmartGoogleHomeOpen();
        if (isSmartGoogleHomeOpen != null) {
            stmt.bindLong(35, isSmartGoogleHomeOpen ? 1L: 0L);
        }
 
        Boolean isSmartAlexaOpen = entity.getIsSmartAlexaOpen();
        if (isSmartAlexaOpen != null) {
            stmt.bindLong(36, isSmartAlexaOpen ? 1L: 0L);
        }
 
        Boolean isSignatureOpen = entity.getIsSignatureOpen();
        if (isSignatureOpen != null) {
            stmt.bindLong(37, isSignatureOpen ? 1L: 0L);
        }
 
        String smartHomeFeatures = entity.getSmartHomeFeatures();
        if (smartHomeFeatures != null) {
            stmt.bindString(38, smartHomeFeatures);
        }
 
        String ignoreUrgentUploadUpdateFilePath = entity.getIgnoreUrgentUploadUpdateFilePath();
        if (ignoreUrgentUploadUpdateFilePath != null) {
            stmt.bindString(39, ignoreUrgentUploadUpdateFilePath);
        }
 
        String urgentUploadUpdateFilePath = entity.getUrgentUploadUpdateFilePath();
        if (urgentUploadUpdateFilePath != null) {
            stmt.bindString(40, urgentUploadUpdateFilePath);
        }
 
        Boolean isNewFirmwareSupportSmartHome = entity.getIsNewFirmwareSupportSmartHome();
        if (isNewFirmwareSupportSmartHome != null) {
            stmt.bindLong(41, isNewFirmwareSupportSmartHome ? 1L: 0L);
        }
 
        String fwVersionBeforeUpgrade = entity.getFwVersionBeforeUpgrade();
        if (fwVersionBeforeUpgrade != null) {
            stmt.bindString(42, fwVersionBeforeUpgrade);
        }
 
        String devicePushServer = entity.getDevicePushServer();
        if (devicePushServer != null) {
            stmt.bindString(43, devicePushServer);
        }
 
        // Long fields are bound directly with bindLong, with no narrowing, so the full 64-bit
        // value is stored.
        Long DeviceAddTime = entity.getDeviceAddTime();
        if (DeviceAddTime != null) {
            stmt.bindLong(44, DeviceAddTime);
        }
 
        Long createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindLong(45, createAt);
        }
 
        String profileDeviceInfo = entity.getProfileDeviceInfo();
        if (profileDeviceInfo != null) {
            stmt.bindString(46, profileDeviceInfo);
        }
 
        Boolean isSupportWire = entity.getIsSupportWire();
        if (isSupportWire != null) {
            stmt.bindLong(47, isSupportWire ? 1L: 0L);
        }
 
        // wifiSignal is bound as whatever int the entity holds, negative values included, since
        // bindLong accepts the full signed range.
        Integer wifiSignal = entity.getWifiSignal();
        if (wifiSignal != null) {
            stmt.bindLong(48, wifiSignal);
        }
 
        Boolean isBinocularModeInDeviceList = entity.getIsBinocularModeInDeviceList();
        if (isBinocularModeInDeviceList != null) {
            stmt.bindLong(49, isBinocularModeInDeviceList ? 1L: 0L);
        }
 
        Boolean isManualSortChannelOrder = entity.getIsManualSortChannelOrder();
        if (isManualSortChannelOrder != null) {
            stmt.bindLong(50, isManualSortChannelOrder ? 1L: 0L);
        }
 
        // manualIndexMap is bound as text exactly as the entity holds it; nothing here checks its
        // contents.
        String manualIndexMap = entity.getManualIndexMap();
        if (manualIndexMap != null) {
            stmt.bindString(51, manualIndexMap);
        }
 
        Integer numberOfColumns = entity.getNumberOfColumns();
        if (numberOfColumns != null) {
            stmt.bindLong(52, numberOfColumns);
        }
 
        Boolean isEncryptPassword = entity.getIsEncryptPassword();
        if (isEncryptPassword != null) {
            stmt.bindLong(53, isEncryptPassword ? 1L: 0L);
        }
 
        Boolean isSupportGdpr = entity.getIsSupportGdpr();
        if (isSupportGdpr != null) {
            stmt.bindLong(54, isSupportGdpr ? 1L: 0L);
        }
 
        Integer deviceOrderIndex = entity.getDeviceOrderIndex();
        if (deviceOrderIndex != null) {
            stmt.bindLong(55, deviceOrderIndex);
        }
 
        // The local IsManualSortDeviceOrder, with its capital I, holds the Boolean for ordinal 55,
        // which is bound at index 56.
        Boolean IsManualSortDeviceOrder = entity.getIsManualSortDeviceOrder();
        if (IsManualSortDeviceOrder != null) {
            stmt.bindLong(56, IsManualSortDeviceOrder ? 1L: 0L);
        }
 
        Boolean isBatteryUnpaired = entity.getIsBatteryUnpaired();
        if (isBatteryUnpaired != null) {
            stmt.bindLong(57, isBatteryUnpaired ? 1L: 0L);
        }
 
        Integer banStreamCode = entity.getBanStreamCode();
        if (banStreamCode != null) {
            stmt.bindLong(58, banStreamCode);
        }
 
        String iAuthCode = entity.getIAuthCode();
        if (iAuthCode != null) {
            stmt.bindString(59, iAuthCode);
        }
 
        Integer shareAbility = entity.getShareAbility();
        if (shareAbility != null) {
            stmt.bindLong(60, shareAbility);
        }
 
        // maxDeviceNum goes to index 61, and readEntity reads it back from offset plus 60.
        Integer maxDeviceNum = entity.getMaxDeviceNum();
        if (maxDeviceNum != null) {
            stmt.bindLong(61, maxDeviceNum);
        }
 
        Boolean lastDeviceStateError = entity.getLastDeviceStateError();
        if (lastDeviceStateError != null) {
            stmt.bindLong(62, lastDeviceStateError ? 1L: 0L);
        }
 
        Boolean hasCameraStatusReported = entity.getHasCameraStatusReported();
        if (hasCameraStatusReported != null) {
            stmt.bindLong(63, hasCameraStatusReported ? 1L: 0L);
        }
 
        Integer maxAdapterDeviceNum = entity.getMaxAdapterDeviceNum();
        if (maxAdapterDeviceNum != null) {
            stmt.bindLong(64, maxAdapterDeviceNum);
        }
 
        Boolean isSupportBluetoothLow = entity.getIsSupportBluetoothLow();
        if (isSupportBluetoothLow != null) {
            stmt.bindLong(65, isSupportBluetoothLow ? 1L: 0L);
        }
 
        String aiVersion = entity.getAiVersion();
        if (aiVersion != null) {
            stmt.bindString(66, aiVersion);
        }
 
        // ullChannelAbility is a Long, so unlike the Integer fields around it no widening takes
        // place.
        Long ullChannelAbility = entity.getUllChannelAbility();
        if (ullChannelAbility != null) {
            stmt.bindLong(67, ullChannelAbility);
        }
 
        Integer iotChannelCount = entity.getIotChannelCount();
        if (iotChannelCount != null) {
            stmt.bindLong(68, iotChannelCount);
        }
 
        // Indices 69 to 72 take four Integer counters in ordinal order 68 to 71; their order must
        // match the column list in createTable.
        Integer maxSub1gDeviceCount = entity.getMaxSub1gDeviceCount();
        if (maxSub1gDeviceCount != null) {
            stmt.bindLong(69, maxSub1gDeviceCount);
        }
 
        Integer currentSub1gDeviceCount = entity.getCurrentSub1gDeviceCount();
        if (currentSub1gDeviceCount != null) {
            stmt.bindLong(70, currentSub1gDeviceCount);
        }
 
        Integer currentChimeCount = entity.getCurrentChimeCount();
        if (currentChimeCount != null) {
            stmt.bindLong(71, currentChimeCount);
        }
 
        // Index 72 is the last parameter. A column added to the table must be bound after it here,
        // in the other overload and in readEntity, at matching positions.
        Integer currentBatteryDoorBellCount = entity.getCurrentBatteryDoorBellCount();
        if (currentBatteryDoorBellCount != null) {
            stmt.bindLong(72, currentBatteryDoorBellCount);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's own SQLiteStatement. The
     * base class picks which overload to call from the statement it holds, so the two must stay
     * identical field for field, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBDevice entity) {
        // Without clearing, a null field on this entity would inherit whatever the previous entity
        // bound at that index, for example a stale deviceName at index 3.
        stmt.clearBindings();
 
        // With a null id nothing is bound at index 1, so the insert lets SQLite pick the row id; a
        // non-null id writes that exact _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(2, deviceUUID);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
 
        String deviceIp = entity.getDeviceIp();
        if (deviceIp != null) {
            stmt.bindString(4, deviceIp);
        }
 
        String devicePort = entity.getDevicePort();
        if (devicePort != null) {
            stmt.bindString(5, devicePort);
        }
 
        String deviceUid = entity.getDeviceUid();
        if (deviceUid != null) {
            stmt.bindString(6, deviceUid);
        }
 
        String deviceEmail = entity.getDeviceEmail();
        if (deviceEmail != null) {
            stmt.bindString(7, deviceEmail);
        }
 
        String deviceUserName = entity.getDeviceUserName();
        if (deviceUserName != null) {
            stmt.bindString(8, deviceUserName);
        }
 
        String devicePassword = entity.getDevicePassword();
        if (devicePassword != null) {
            stmt.bindString(9, devicePassword);
        }
 
        // For example, a channelCount of 8 is bound as 8L at index 10 and lands in CHANNEL_COUNT.
        Integer channelCount = entity.getChannelCount();
        if (channelCount != null) {
            stmt.bindLong(10, channelCount);
        }
 
        Integer loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(11, loginType);
        }
 
        // isPushOn true becomes 1L at index 12, which matches ordinal 11 and the IS_PUSH_ON
        // column.
        Boolean isPushOn = entity.getIsPushOn();
        if (isPushOn != null) {
            stmt.bindLong(12, isPushOn ? 1L: 0L);
        }
 
        Integer armType = entity.getArmType();
        if (armType != null) {
            stmt.bindLong(13, armType);
        }
 
        String pushUID = entity.getPushUID();
        if (pushUID != null) {
            stmt.bindString(14, pushUID);
        }
 
        Integer pushHandle = entity.getPushHandle();
        if (pushHandle != null) {
            stmt.bindLong(15, pushHandle);
        }
 
        String pushUIDKey = entity.getPushUIDKey();
        if (pushUIDKey != null) {
            stmt.bindString(16, pushUIDKey);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(17, deviceType);
        }
 
        Integer tokenRefreshRsp = entity.getTokenRefreshRsp();
        if (tokenRefreshRsp != null) {
            stmt.bindLong(18, tokenRefreshRsp);
        }
 
        // Strings are bound as text exactly as held. An empty string is bound as an empty string
        // and does not become NULL, unlike a null field.
        String deviceUidType = entity.getDeviceUidType();
        if (deviceUidType != null) {
            stmt.bindString(19, deviceUidType);
        }
 
        Boolean isRfAlarmOpen = entity.getIsRfAlarmOpen();
        if (isRfAlarmOpen != null) {
            stmt.bindLong(20, isRfAlarmOpen ? 1L: 0L);
        }
 
        Boolean isHasAbilityData = entity.getIsHasAbilityData();
        if (isHasAbilityData != null) {
            stmt.bindLong(21, isHasAbilityData ? 1L: 0L);
        }
 
        Integer deviceBatteryLifeForLive = entity.getDeviceBatteryLifeForLive();
        if (deviceBatteryLifeForLive != null) {
            stmt.bindLong(22, deviceBatteryLifeForLive);
        }
 
        Boolean isSupportQRCode = entity.getIsSupportQRCode();
        if (isSupportQRCode != null) {
            stmt.bindLong(23, isSupportQRCode ? 1L: 0L);
        }
 
        Boolean isBatteryDevice = entity.getIsBatteryDevice();
        if (isBatteryDevice != null) {
            stmt.bindLong(24, isBatteryDevice ? 1L: 0L);
        }
 
        String HardwareVerString = entity.getHardwareVerString();
        if (HardwareVerString != null) {
            stmt.bindString(25, HardwareVerString);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(26, firmwareVersion);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(27, model);
        }
 
        Boolean isCloudBind = entity.getIsCloudBind();
        if (isCloudBind != null) {
            stmt.bindLong(28, isCloudBind ? 1L: 0L);
        }
 
        String supportCloudNewFirmwareUrl = entity.getSupportCloudNewFirmwareUrl();
        if (supportCloudNewFirmwareUrl != null) {
            stmt.bindString(29, supportCloudNewFirmwareUrl);
        }
 
        String FCMPushToken = entity.getFCMPushToken();
        if (FCMPushToken != null) {
            stmt.bindString(30, FCMPushToken);
        }
 
        String pushSecretKey = entity.getPushSecretKey();
        if (pushSecretKey != null) {
            stmt.bindString(31, pushSecretKey);
        }
 
        String indexMap = entity.getIndexMap();
        if (indexMap != null) {
            stmt.bindString(32, indexMap);
        }
 
        // isCloudServiceActive false is bound as 0L rather than left unbound, so it loads back as
        // false rather than null.
        Boolean isCloudServiceActive = entity.getIsCloudServiceActive();
        if (isCloudServiceActive != null) {
            stmt.bindLong(33, isCloudServiceActive ? 1L: 0L);
        }
 
        Boolean isSmartHomeOpen = entity.getIsSmartHomeOpen();
        if (isSmartHomeOpen != null) {
            stmt.bindLong(34, isSmartHomeOpen ? 1L: 0L);
        }
 
        Boolean isSmartGoogleHomeOpen = entity.getIsSmartGoogleHomeOpen();
        if (isSmartGoogleHomeOpen != null) {
            stmt.bindLong(35, isSmartGoogleHomeOpen ? 1L: 0L);
        }
 
        Boolean isSmartAlexaOpen = entity.getIsSmartAlexaOpen();
        if (isSmartAlexaOpen != null) {
            stmt.bindLong(36, isSmartAlexaOpen ? 1L: 0L);
        }
 
        Boolean isSignatureOpen = entity.getIsSignatureOpen();
        if (isSignatureOpen != null) {
            stmt.bindLong(37, isSignatureOpen ? 1L: 0L);
        }
 
        String smartHomeFeatures = entity.getSmartHomeFeatures();
        if (smartHomeFeatures != null) {
            stmt.bindString(38, smartHomeFeatures);
        }
 
        String ignoreUrgentUploadUpdateFilePath = entity.getIgnoreUrgentUploadUpdateFilePath();
        if (ignoreUrgentUploadUpdateFilePath != null) {
            stmt.bindString(39, ignoreUrgentUploadUpdateFilePath);
        }
 
        String urgentUploadUpdateFilePath = entity.getUrgentUploadUpdateFilePath();
        if (urgentUploadUpdateFilePath != null) {
            stmt.bindString(40, urgentUploadUpdateFilePath);
        }
 
        Boolean isNewFirmwareSupportSmartHome = entity.getIsNewFirmwareSupportSmartHome();
        if (isNewFirmwareSupportSmartHome != null) {
            stmt.bindLong(41, isNewFirmwareSupportSmartHome ? 1L: 0L);
        }
 
        String fwVersionBeforeUpgrade = entity.getFwVersionBeforeUpgrade();
        if (fwVersionBeforeUpgrade != null) {
            stmt.bindString(42, fwVersionBeforeUpgrade);
        }
 
        String devicePushServer = entity.getDevicePushServer();
        if (devicePushServer != null) {
            stmt.bindString(43, devicePushServer);
        }
 
        // DeviceAddTime keeps its capitalised name; as a Long it is bound whole at index 44.
        Long DeviceAddTime = entity.getDeviceAddTime();
        if (DeviceAddTime != null) {
            stmt.bindLong(44, DeviceAddTime);
        }
 
        Long createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindLong(45, createAt);
        }
 
        String profileDeviceInfo = entity.getProfileDeviceInfo();
        if (profileDeviceInfo != null) {
            stmt.bindString(46, profileDeviceInfo);
        }
 
        Boolean isSupportWire = entity.getIsSupportWire();
        if (isSupportWire != null) {
            stmt.bindLong(47, isSupportWire ? 1L: 0L);
        }
 
        Integer wifiSignal = entity.getWifiSignal();
        if (wifiSignal != null) {
            stmt.bindLong(48, wifiSignal);
        }
 
        Boolean isBinocularModeInDeviceList = entity.getIsBinocularModeInDeviceList();
        if (isBinocularModeInDeviceList != null) {
            stmt.bindLong(49, isBinocularModeInDeviceList ? 1L: 0L);
        }
 
        Boolean isManualSortChannelOrder = entity.getIsManualSortChannelOrder();
        if (isManualSortChannelOrder != null) {
            stmt.bindLong(50, isManualSortChannelOrder ? 1L: 0L);
        }
 
        String manualIndexMap = entity.getManualIndexMap();
        if (manualIndexMap != null) {
            stmt.bindString(51, manualIndexMap);
        }
 
        Integer numberOfColumns = entity.getNumberOfColumns();
        if (numberOfColumns != null) {
            stmt.bindLong(52, numberOfColumns);
        }
 
        Boolean isEncryptPassword = entity.getIsEncryptPassword();
        if (isEncryptPassword != null) {
            stmt.bindLong(53, isEncryptPassword ? 1L: 0L);
        }
 
        Boolean isSupportGdpr = entity.getIsSupportGdpr();
        if (isSupportGdpr != null) {
            stmt.bindLong(54, isSupportGdpr ? 1L: 0L);
        }
 
        // deviceOrderIndex (ordinal 54) sits at index 55 between two Boolean bindings. Reordering
        // these blocks would change nothing as long as each keeps its own index, because only the
        // index decides the column.
        Integer deviceOrderIndex = entity.getDeviceOrderIndex();
        if (deviceOrderIndex != null) {
            stmt.bindLong(55, deviceOrderIndex);
        }
 
        Boolean IsManualSortDeviceOrder = entity.getIsManualSortDeviceOrder();
        if (IsManualSortDeviceOrder != null) {
            stmt.bindLong(56, IsManualSortDeviceOrder ? 1L: 0L);
        }
 
        Boolean isBatteryUnpaired = entity.getIsBatteryUnpaired();
        if (isBatteryUnpaired != null) {
            stmt.bindLong(57, isBatteryUnpaired ? 1L: 0L);
        }
 
        Integer banStreamCode = entity.getBanStreamCode();
        if (banStreamCode != null) {
            stmt.bindLong(58, banStreamCode);
        }
 
        String iAuthCode = entity.getIAuthCode();
        if (iAuthCode != null) {
            stmt.bindString(59, iAuthCode);
        }
 
        Integer shareAbility = entity.getShareAbility();
        if (shareAbility != null) {
            stmt.bindLong(60, shareAbility);
        }
 
        Integer maxDeviceNum = entity.getMaxDeviceNum();
        if (maxDeviceNum != null) {
            stmt.bindLong(61, maxDeviceNum);
        }
 
        Boolean lastDeviceStateError = entity.getLastDeviceStateError();
        if (lastDeviceStateError != null) {
            stmt.bindLong(62, lastDeviceStateError ? 1L: 0L);
        }
 
        Boolean hasCameraStatusReported = entity.getHasCameraStatusReported();
        if (hasCameraStatusReported != null) {
            stmt.bindLong(63, hasCameraStatusReported ? 1L: 0L);
        }
 
        Integer maxAdapterDeviceNum = entity.getMaxAdapterDeviceNum();
        if (maxAdapterDeviceNum != null) {
            stmt.bindLong(64, maxAdapterDeviceNum);
        }
 
        Boolean isSupportBluetoothLow = entity.getIsSupportBluetoothLow();
        if (isSupportBluetoothLow != null) {
            stmt.bindLong(65, isSupportBluetoothLow ? 1L: 0L);
        }
 
        String aiVersion = entity.getAiVersion();
        if (aiVersion != null) {
            stmt.bindString(66, aiVersion);
        }
 
        // Bound with bindLong straight from the Long, so a value beyond the int range survives;
        // readEntity reads it back with getLong.
        Long ullChannelAbility = entity.getUllChannelAbility();
        if (ullChannelAbility != null) {
            stmt.bindLong(67, ullChannelAbility);
        }
 
        Integer iotChannelCount = entity.getIotChannelCount();
        if (iotChannelCount != null) {
            stmt.bindLong(68, iotChannelCount);
        }
 
        // Index 69 is the first of the four trailing counters; readEntity reads it from offset
        // plus 68.
        Integer maxSub1gDeviceCount = entity.getMaxSub1gDeviceCount();
        if (maxSub1gDeviceCount != null) {
            stmt.bindLong(69, maxSub1gDeviceCount);
        }
 
        Integer currentSub1gDeviceCount = entity.getCurrentSub1gDeviceCount();
        if (currentSub1gDeviceCount != null) {
            stmt.bindLong(70, currentSub1gDeviceCount);
        }
 
        Integer currentChimeCount = entity.getCurrentChimeCount();
        if (currentChimeCount != null) {
            stmt.bindLong(71, currentChimeCount);
        }
 
        // Final binding, at index 72 for ordinal 71. An index past the statement's parameter count
        // would make the bind call throw.
        Integer currentBatteryDoorBellCount = entity.getCurrentBatteryDoorBellCount();
        if (currentBatteryDoorBellCount != null) {
            stmt.bindLong(72, currentBatteryDoorBellCount);
        }
    }

    /**
     * Reads only the key column, at the position given by offset, and returns null when that
     * column is NULL, so callers can tell a missing key from a key of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds an empty DBDevice and fills it through the three-argument readEntity, so both read
     * paths share one column mapping.
     */
    @Override
    public DBDevice readEntity(Cursor cursor, int offset) {
        DBDevice entity = new DBDevice();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Copies one cursor row into the given entity and overwrites every field, including ones that
     * had values before. Column offset plus k holds ordinal k: with offset 0 the id comes from
     * column 0 and currentBatteryDoorBellCount from column 71, while with offset 10 (another
     * table's columns first, as in a join) they come from columns 10 and 81.
     */
    @Override
    public void readEntity(Cursor cursor, DBDevice entity, int offset) {
        // Each column is tested with isNull before it is read, because the primitive getters
        // cannot return null; this keeps an unset value distinct from a stored zero.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL deviceUUID is read back as null; since the unique index allows several NULLs,
        // more than one row can load with no UUID.
        entity.setDeviceUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDevicePort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDevicePassword(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Integer columns are read with getInt and boxed; for example, a stored 4 gives a
        // channelCount of 4, and NULL gives null.
        entity.setChannelCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLoginType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // Booleans are read as a short and compared with zero: 1 gives true, 0 gives false, and
        // NULL gives null.
        entity.setIsPushOn(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setArmType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPushUID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPushHandle(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPushUIDKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeviceType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTokenRefreshRsp(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setDeviceUidType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsRfAlarmOpen(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsHasAbilityData(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setDeviceBatteryLifeForLive(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIsSupportQRCode(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIsBatteryDevice(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        // Stored in HARDWARE_VER_STRING at ordinal 24, so it is read from offset plus 24.
        entity.setHardwareVerString(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFirmwareVersion(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setModel(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsCloudBind(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setSupportCloudNewFirmwareUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // The setter keeps the capitalised name setFCMPushToken and reads column offset plus 29.
        entity.setFCMPushToken(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPushSecretKey(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIndexMap(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIsCloudServiceActive(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setIsSmartHomeOpen(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setIsSmartGoogleHomeOpen(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setIsSmartAlexaOpen(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setIsSignatureOpen(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setSmartHomeFeatures(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIgnoreUrgentUploadUpdateFilePath(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setUrgentUploadUpdateFilePath(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsNewFirmwareSupportSmartHome(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setFwVersionBeforeUpgrade(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setDevicePushServer(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // Long columns use getLong, so a 64-bit value written by bindValues comes back unchanged.
        entity.setDeviceAddTime(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setCreateAt(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        entity.setProfileDeviceInfo(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setIsSupportWire(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        entity.setWifiSignal(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setIsBinocularModeInDeviceList(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
        entity.setIsManualSortChannelOrder(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setManualIndexMap(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setNumberOfColumns(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setIsEncryptPassword(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setIsSupportGdpr(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setDeviceOrderIndex(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        entity.setIsManualSortDeviceOrder(cursor.isNull(offset + 55) ? null : cursor.getShort(offset + 55) != 0);
        entity.setIsBatteryUnpaired(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        entity.setBanStreamCode(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
        entity.setIAuthCode(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        // shareAbility is returned as the stored int; no range or meaning is checked here.
        entity.setShareAbility(cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59));
        entity.setMaxDeviceNum(cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60));
        entity.setLastDeviceStateError(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setHasCameraStatusReported(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        entity.setMaxAdapterDeviceNum(cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63));
        entity.setIsSupportBluetoothLow(cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0);
        entity.setAiVersion(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // ullChannelAbility is likewise read with getLong rather than getInt.
        entity.setUllChannelAbility(cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66));
        entity.setIotChannelCount(cursor.isNull(offset + 67) ? null : cursor.getInt(offset + 67));
        entity.setMaxSub1gDeviceCount(cursor.isNull(offset + 68) ? null : cursor.getInt(offset + 68));
        entity.setCurrentSub1gDeviceCount(cursor.isNull(offset + 69) ? null : cursor.getInt(offset + 69));
        entity.setCurrentChimeCount(cursor.isNull(offset + 70) ? null : cursor.getInt(offset + 70));
        // The last column, offset plus 71; a cursor with fewer columns past offset would make this
        // read fail.
        entity.setCurrentBatteryDoorBellCount(cursor.isNull(offset + 71) ? null : cursor.getInt(offset + 71));
     }
    
    /**
     * The base class calls this after an insert with the row id SQLite returned; storing it in the
     * entity lets a later update or delete of the same object find its row. For example, inserting
     * an entity with a null id into a table whose largest id ever used was 7 gives rowId 8, which
     * becomes the entity's id and is also returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBDevice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null for a null entity or one not yet inserted; the base class
     * uses this key to find the row for updates and deletes.
     */
    @Override
    public Long getKey(DBDevice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Checks only whether the id is set. Unlike getKey, it calls entity.getId() without a null
     * check, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(DBDevice entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true for every call, telling the base class that stored DBDevice entities may be
     * written back after they change.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
