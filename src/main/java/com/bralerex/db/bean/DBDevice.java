/*
 * Holds the stored settings and state of one device as mutable fields, with a getter and a setter
 * for each one. All fields but id start from a non-null default, and every setter returns without
 * storing when it is passed null. So a field can only move from one non-null value to another
 * through the setters. The exceptions are id, which stays null until it is first set, and the
 * public deviceUUID, which can be assigned directly. There is no validation, copying or locking:
 * the setters store any non-null argument as given.
 */
package com.bralerex.db.bean;

/**
 * Mutable and unsynchronized. A new instance gets its defaults from the field initializers, and
 * each later change is a separate setter call with no cross-field checks.
 */
public class DBDevice {

    /**
     * The only field without an initializer, so it holds null until setId is called with a
     * non-null value.
     */
    private Long id;

    /**
     * Public, so code can read and assign it without the accessors. A direct assignment of null
     * bypasses the null check in setDeviceUUID.
     */
    public String deviceUUID = "";

    /**
     * A new instance already has this non-empty name before any setter runs.
     */
    private String deviceName = "My Device";

    private String deviceIp = "";

    /**
     * Kept as text, not a number. Its default "9000" stays until setDevicePort gets a non-null
     * value, and non-numeric text is stored just the same.
     */
    private String devicePort = "9000";

    private String deviceUid = "";

    private String deviceEmail = "";

    /**
     * Defaults to the text "admin" rather than an empty string, unlike the other string fields
     * here except deviceName, devicePort and deviceType.
     */
    private String deviceUserName = "admin";

    private String devicePassword = "";

    /**
     * Starts at 0. setChannelCount stores any non-null value, negative ones included.
     */
    private Integer channelCount = 0;

    private Integer loginType = 0;

    private Boolean isPushOn = false;

    private Integer armType = 0;

    private String pushUID = "";

    /**
     * Starts at -1, not 0 like most Integer fields here, so a check against 0 will not detect a
     * handle that was never set.
     */
    private Integer pushHandle = -1;

    private String pushUIDKey = "";

    /**
     * A new instance carries this fixed text until setDeviceType receives a non-null replacement.
     */
    private String deviceType = "UID_TYPE_OTHER";

    /**
     * Starts at -2. The setter accepts any non-null Integer, so this default is only kept while
     * nothing else has been stored.
     */
    private Integer tokenRefreshRsp = -2;

    private String deviceUidType = "";

    private Boolean isRfAlarmOpen = false;

    private Boolean isHasAbilityData = false;

    private Integer deviceBatteryLifeForLive = 0;

    private Boolean isSupportQRCode = false;

    private Boolean isBatteryDevice = false;

    /**
     * The field name is capitalized while its accessors are getHardwareVerString and
     * setHardwareVerString. Any lookup by field name must use the capitalized spelling.
     */
    private String HardwareVerString = "";

    private String firmwareVersion = "";

    private String model = "";

    private Boolean isCloudBind = false;

    private String supportCloudNewFirmwareUrl = "";

    /**
     * Capitalized field name. setFCMPushToken takes the argument named fcmPushToken and writes it
     * here.
     */
    private String FCMPushToken = "";

    private String pushSecretKey = "";

    private String indexMap = "";

    private Boolean isCloudServiceActive = false;

    private Boolean isSmartHomeOpen = false;

    private Boolean isSmartGoogleHomeOpen = false;

    private Boolean isSmartAlexaOpen = false;

    private Boolean isSignatureOpen = false;

    private String smartHomeFeatures = "";

    private String ignoreUrgentUploadUpdateFilePath = "";

    private String urgentUploadUpdateFilePath = "";

    private Boolean isNewFirmwareSupportSmartHome = false;

    private String fwVersionBeforeUpgrade = "";

    private String devicePushServer = "";

    /**
     * Capitalized field name behind getDeviceAddTime and setDeviceAddTime. Like createAt, it
     * starts at 0.
     */
    private Long DeviceAddTime = 0L;

    private Long createAt = 0L;

    private String profileDeviceInfo = "";

    private Boolean isSupportWire = false;

    private Integer wifiSignal = 0;

    /**
     * The only Boolean here whose default is true. Every other flag starts false.
     */
    private Boolean isBinocularModeInDeviceList = true;

    private Boolean isManualSortChannelOrder = false;

    private String manualIndexMap = "";

    /**
     * Defaults to 1 rather than 0, but setNumberOfColumns stores 0 or negative values as given,
     * with no range check.
     */
    private Integer numberOfColumns = 1;

    private Boolean isEncryptPassword = false;

    private Boolean isSupportGdpr = false;

    /**
     * Integer.MAX_VALUE is the largest int, so in an ascending comparison an unset index ranks
     * after any assigned one. Adding 1 to it wraps to Integer.MIN_VALUE.
     */
    private Integer deviceOrderIndex = Integer.MAX_VALUE;

    /**
     * Capitalized field name behind getIsManualSortDeviceOrder and setIsManualSortDeviceOrder.
     */
    private Boolean IsManualSortDeviceOrder = false;

    private Boolean isBatteryUnpaired = false;

    private Integer banStreamCode = 0;

    private String iAuthCode = "";

    private Integer shareAbility = 0;

    private Integer maxDeviceNum = 0;

    private Boolean lastDeviceStateError = false;

    private Boolean hasCameraStatusReported = false;

    private Integer maxAdapterDeviceNum = 0;

    private Boolean isSupportBluetoothLow = false;

    private String aiVersion = "";

    /**
     * A Long, so unlike the Integer counters it holds any 64-bit value passed to
     * setUllChannelAbility.
     */
    private Long ullChannelAbility = 0L;

    private Integer iotChannelCount = 0;

    private Integer maxSub1gDeviceCount = 0;

    private Integer currentSub1gDeviceCount = 0;

    private Integer currentChimeCount = 0;

    private Integer currentBatteryDoorBellCount = 0;

    /**
     * Adds nothing beyond the field initializers, which Java runs before this empty body, so the
     * new object already holds every default.
     */
    public DBDevice() {
    }

    /**
     * Getters return the stored reference as is. Apart from getId and getDeviceUUID, their results
     * are never null, because the defaults are non-null and the setters refuse null.
     */
    public String getAiVersion() {
        return this.aiVersion;
    }

    public Integer getArmType() {
        return this.armType;
    }

    public Integer getBanStreamCode() {
        return this.banStreamCode;
    }

    public Integer getChannelCount() {
        return this.channelCount;
    }

    public Long getCreateAt() {
        return this.createAt;
    }

    public Integer getCurrentBatteryDoorBellCount() {
        return this.currentBatteryDoorBellCount;
    }

    public Integer getCurrentChimeCount() {
        return this.currentChimeCount;
    }

    public Integer getCurrentSub1gDeviceCount() {
        return this.currentSub1gDeviceCount;
    }

    /**
     * Reads the capitalized field DeviceAddTime.
     */
    public Long getDeviceAddTime() {
        return this.DeviceAddTime;
    }

    public Integer getDeviceBatteryLifeForLive() {
        return this.deviceBatteryLifeForLive;
    }

    public String getDeviceEmail() {
        return this.deviceEmail;
    }

    public String getDeviceIp() {
        return this.deviceIp;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public Integer getDeviceOrderIndex() {
        return this.deviceOrderIndex;
    }

    public String getDevicePassword() {
        return this.devicePassword;
    }

    public String getDevicePort() {
        return this.devicePort;
    }

    public String getDevicePushServer() {
        return this.devicePushServer;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    /**
     * Can return null even though setDeviceUUID refuses it, because the public field can be
     * assigned directly.
     */
    public String getDeviceUUID() {
        return this.deviceUUID;
    }

    public String getDeviceUid() {
        return this.deviceUid;
    }

    public String getDeviceUidType() {
        return this.deviceUidType;
    }

    public String getDeviceUserName() {
        return this.deviceUserName;
    }

    public String getFCMPushToken() {
        return this.FCMPushToken;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getFwVersionBeforeUpgrade() {
        return this.fwVersionBeforeUpgrade;
    }

    public String getHardwareVerString() {
        return this.HardwareVerString;
    }

    public Boolean getHasCameraStatusReported() {
        return this.hasCameraStatusReported;
    }

    public String getIAuthCode() {
        return this.iAuthCode;
    }

    /**
     * Returns null on a fresh instance. Unboxing that result to a long throws
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public String getIgnoreUrgentUploadUpdateFilePath() {
        return this.ignoreUrgentUploadUpdateFilePath;
    }

    public String getIndexMap() {
        return this.indexMap;
    }

    public Integer getIotChannelCount() {
        return this.iotChannelCount;
    }

    /**
     * Boolean accessors are named getIsX, so JavaBeans introspection reports the property as
     * isBatteryDevice, not batteryDevice.
     */
    public Boolean getIsBatteryDevice() {
        return this.isBatteryDevice;
    }

    public Boolean getIsBatteryUnpaired() {
        return this.isBatteryUnpaired;
    }

    public Boolean getIsBinocularModeInDeviceList() {
        return this.isBinocularModeInDeviceList;
    }

    public Boolean getIsCloudBind() {
        return this.isCloudBind;
    }

    public Boolean getIsCloudServiceActive() {
        return this.isCloudServiceActive;
    }

    public Boolean getIsEncryptPassword() {
        return this.isEncryptPassword;
    }

    public Boolean getIsHasAbilityData() {
        return this.isHasAbilityData;
    }

    public Boolean getIsManualSortChannelOrder() {
        return this.isManualSortChannelOrder;
    }

    /**
     * Reads the capitalized field IsManualSortDeviceOrder.
     */
    public Boolean getIsManualSortDeviceOrder() {
        return this.IsManualSortDeviceOrder;
    }

    public Boolean getIsNewFirmwareSupportSmartHome() {
        return this.isNewFirmwareSupportSmartHome;
    }

    public Boolean getIsPushOn() {
        return this.isPushOn;
    }

    public Boolean getIsRfAlarmOpen() {
        return this.isRfAlarmOpen;
    }

    public Boolean getIsSignatureOpen() {
        return this.isSignatureOpen;
    }

    public Boolean getIsSmartAlexaOpen() {
        return this.isSmartAlexaOpen;
    }

    public Boolean getIsSmartGoogleHomeOpen() {
        return this.isSmartGoogleHomeOpen;
    }

    public Boolean getIsSmartHomeOpen() {
        return this.isSmartHomeOpen;
    }

    public Boolean getIsSupportBluetoothLow() {
        return this.isSupportBluetoothLow;
    }

    public Boolean getIsSupportGdpr() {
        return this.isSupportGdpr;
    }

    public Boolean getIsSupportQRCode() {
        return this.isSupportQRCode;
    }

    public Boolean getIsSupportWire() {
        return this.isSupportWire;
    }

    public Boolean getLastDeviceStateError() {
        return this.lastDeviceStateError;
    }

    public Integer getLoginType() {
        return this.loginType;
    }

    public String getManualIndexMap() {
        return this.manualIndexMap;
    }

    public Integer getMaxAdapterDeviceNum() {
        return this.maxAdapterDeviceNum;
    }

    public Integer getMaxDeviceNum() {
        return this.maxDeviceNum;
    }

    public Integer getMaxSub1gDeviceCount() {
        return this.maxSub1gDeviceCount;
    }

    public String getModel() {
        return this.model;
    }

    public Integer getNumberOfColumns() {
        return this.numberOfColumns;
    }

    public String getProfileDeviceInfo() {
        return this.profileDeviceInfo;
    }

    public Integer getPushHandle() {
        return this.pushHandle;
    }

    public String getPushSecretKey() {
        return this.pushSecretKey;
    }

    public String getPushUID() {
        return this.pushUID;
    }

    public String getPushUIDKey() {
        return this.pushUIDKey;
    }

    public Integer getShareAbility() {
        return this.shareAbility;
    }

    public String getSmartHomeFeatures() {
        return this.smartHomeFeatures;
    }

    public String getSupportCloudNewFirmwareUrl() {
        return this.supportCloudNewFirmwareUrl;
    }

    public Integer getTokenRefreshRsp() {
        return this.tokenRefreshRsp;
    }

    public Long getUllChannelAbility() {
        return this.ullChannelAbility;
    }

    public String getUrgentUploadUpdateFilePath() {
        return this.urgentUploadUpdateFilePath;
    }

    public Integer getWifiSignal() {
        return this.wifiSignal;
    }

    /**
     * A null argument is ignored silently, with no exception. After setAiVersion("x") then
     * setAiVersion(null), getAiVersion still returns "x". To clear the value, pass an empty
     * string.
     */
    public void setAiVersion(String aiVersion) {
        if (aiVersion == null) {
            return;
        }
        this.aiVersion = aiVersion;
    }

    public void setArmType(Integer armType) {
        if (armType == null) {
            return;
        }
        this.armType = armType;
    }

    public void setBanStreamCode(Integer banStreamCode) {
        if (banStreamCode == null) {
            return;
        }
        this.banStreamCode = banStreamCode;
    }

    /**
     * Stores any non-null value unchanged. For example, setChannelCount(-3) leaves getChannelCount
     * returning -3.
     */
    public void setChannelCount(Integer channelCount) {
        if (channelCount == null) {
            return;
        }
        this.channelCount = channelCount;
    }

    public void setCreateAt(Long createAt) {
        if (createAt == null) {
            return;
        }
        this.createAt = createAt;
    }

    public void setCurrentBatteryDoorBellCount(Integer currentBatteryDoorBellCount) {
        if (currentBatteryDoorBellCount == null) {
            return;
        }
        this.currentBatteryDoorBellCount = currentBatteryDoorBellCount;
    }

    public void setCurrentChimeCount(Integer currentChimeCount) {
        if (currentChimeCount == null) {
            return;
        }
        this.currentChimeCount = currentChimeCount;
    }

    public void setCurrentSub1gDeviceCount(Integer currentSub1gDeviceCount) {
        if (currentSub1gDeviceCount == null) {
            return;
        }
        this.currentSub1gDeviceCount = currentSub1gDeviceCount;
    }

    /**
     * The argument is lower-case but is written to the capitalized field DeviceAddTime.
     */
    public void setDeviceAddTime(Long deviceAddTime) {
        if (deviceAddTime == null) {
            return;
        }
        this.DeviceAddTime = deviceAddTime;
    }

    public void setDeviceBatteryLifeForLive(Integer deviceBatteryLifeForLive) {
        if (deviceBatteryLifeForLive == null) {
            return;
        }
        this.deviceBatteryLifeForLive = deviceBatteryLifeForLive;
    }

    public void setDeviceEmail(String deviceEmail) {
        if (deviceEmail == null) {
            return;
        }
        this.deviceEmail = deviceEmail;
    }

    public void setDeviceIp(String deviceIp) {
        if (deviceIp == null) {
            return;
        }
        this.deviceIp = deviceIp;
    }

    public void setDeviceName(String deviceName) {
        if (deviceName == null) {
            return;
        }
        this.deviceName = deviceName;
    }

    /**
     * Passing null keeps the previous value, so a never-set index stays Integer.MAX_VALUE.
     */
    public void setDeviceOrderIndex(Integer deviceOrderIndex) {
        if (deviceOrderIndex == null) {
            return;
        }
        this.deviceOrderIndex = deviceOrderIndex;
    }

    public void setDevicePassword(String devicePassword) {
        if (devicePassword == null) {
            return;
        }
        this.devicePassword = devicePassword;
    }

    /**
     * Stores the text without parsing, so setDevicePort("abc") succeeds and replaces "9000".
     */
    public void setDevicePort(String devicePort) {
        if (devicePort == null) {
            return;
        }
        this.devicePort = devicePort;
    }

    public void setDevicePushServer(String devicePushServer) {
        if (devicePushServer == null) {
            return;
        }
        this.devicePushServer = devicePushServer;
    }

    public void setDeviceType(String deviceType) {
        if (deviceType == null) {
            return;
        }
        this.deviceType = deviceType;
    }

    /**
     * Guards only writes made through this method. Direct assignments to the public field skip the
     * check.
     */
    public void setDeviceUUID(String deviceUUID) {
        if (deviceUUID == null) {
            return;
        }
        this.deviceUUID = deviceUUID;
    }

    public void setDeviceUid(String deviceUid) {
        if (deviceUid == null) {
            return;
        }
        this.deviceUid = deviceUid;
    }

    public void setDeviceUidType(String deviceUidType) {
        if (deviceUidType == null) {
            return;
        }
        this.deviceUidType = deviceUidType;
    }

    public void setDeviceUserName(String deviceUserName) {
        if (deviceUserName == null) {
            return;
        }
        this.deviceUserName = deviceUserName;
    }

    /**
     * The argument fcmPushToken is stored in the capitalized field FCMPushToken.
     */
    public void setFCMPushToken(String fcmPushToken) {
        if (fcmPushToken == null) {
            return;
        }
        this.FCMPushToken = fcmPushToken;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        if (firmwareVersion == null) {
            return;
        }
        this.firmwareVersion = firmwareVersion;
    }

    public void setFwVersionBeforeUpgrade(String fwVersionBeforeUpgrade) {
        if (fwVersionBeforeUpgrade == null) {
            return;
        }
        this.fwVersionBeforeUpgrade = fwVersionBeforeUpgrade;
    }

    public void setHardwareVerString(String hardwareVerString) {
        if (hardwareVerString == null) {
            return;
        }
        this.HardwareVerString = hardwareVerString;
    }

    public void setHasCameraStatusReported(Boolean hasCameraStatusReported) {
        if (hasCameraStatusReported == null) {
            return;
        }
        this.hasCameraStatusReported = hasCameraStatusReported;
    }

    public void setIAuthCode(String iAuthCode) {
        if (iAuthCode == null) {
            return;
        }
        this.iAuthCode = iAuthCode;
    }

    /**
     * Once a non-null id is stored, no setter call can put the field back to null.
     */
    public void setId(Long id) {
        if (id == null) {
            return;
        }
        this.id = id;
    }

    public void setIgnoreUrgentUploadUpdateFilePath(String ignoreUrgentUploadUpdateFilePath) {
        if (ignoreUrgentUploadUpdateFilePath == null) {
            return;
        }
        this.ignoreUrgentUploadUpdateFilePath = ignoreUrgentUploadUpdateFilePath;
    }

    public void setIndexMap(String indexMap) {
        if (indexMap == null) {
            return;
        }
        this.indexMap = indexMap;
    }

    public void setIotChannelCount(Integer iotChannelCount) {
        if (iotChannelCount == null) {
            return;
        }
        this.iotChannelCount = iotChannelCount;
    }

    public void setIsBatteryDevice(Boolean isBatteryDevice) {
        if (isBatteryDevice == null) {
            return;
        }
        this.isBatteryDevice = isBatteryDevice;
    }

    public void setIsBatteryUnpaired(Boolean isBatteryUnpaired) {
        if (isBatteryUnpaired == null) {
            return;
        }
        this.isBatteryUnpaired = isBatteryUnpaired;
    }

    public void setIsBinocularModeInDeviceList(Boolean isBinocularModeInDeviceList) {
        if (isBinocularModeInDeviceList == null) {
            return;
        }
        this.isBinocularModeInDeviceList = isBinocularModeInDeviceList;
    }

    public void setIsCloudBind(Boolean isCloudBind) {
        if (isCloudBind == null) {
            return;
        }
        this.isCloudBind = isCloudBind;
    }

    public void setIsCloudServiceActive(Boolean isCloudServiceActive) {
        if (isCloudServiceActive == null) {
            return;
        }
        this.isCloudServiceActive = isCloudServiceActive;
    }

    public void setIsEncryptPassword(Boolean isEncryptPassword) {
        if (isEncryptPassword == null) {
            return;
        }
        this.isEncryptPassword = isEncryptPassword;
    }

    public void setIsHasAbilityData(Boolean isHasAbilityData) {
        if (isHasAbilityData == null) {
            return;
        }
        this.isHasAbilityData = isHasAbilityData;
    }

    public void setIsManualSortChannelOrder(Boolean isManualSortChannelOrder) {
        if (isManualSortChannelOrder == null) {
            return;
        }
        this.isManualSortChannelOrder = isManualSortChannelOrder;
    }

    public void setIsManualSortDeviceOrder(Boolean isManualSortDeviceOrder) {
        if (isManualSortDeviceOrder == null) {
            return;
        }
        this.IsManualSortDeviceOrder = isManualSortDeviceOrder;
    }

    public void setIsNewFirmwareSupportSmartHome(Boolean isNewFirmwareSupportSmartHome) {
        if (isNewFirmwareSupportSmartHome == null) {
            return;
        }
        this.isNewFirmwareSupportSmartHome = isNewFirmwareSupportSmartHome;
    }

    public void setIsPushOn(Boolean isPushOn) {
        if (isPushOn == null) {
            return;
        }
        this.isPushOn = isPushOn;
    }

    public void setIsRfAlarmOpen(Boolean isRfAlarmOpen) {
        if (isRfAlarmOpen == null) {
            return;
        }
        this.isRfAlarmOpen = isRfAlarmOpen;
    }

    public void setIsSignatureOpen(Boolean isSignatureOpen) {
        if (isSignatureOpen == null) {
            return;
        }
        this.isSignatureOpen = isSignatureOpen;
    }

    public void setIsSmartAlexaOpen(Boolean isSmartAlexaOpen) {
        if (isSmartAlexaOpen == null) {
            return;
        }
        this.isSmartAlexaOpen = isSmartAlexaOpen;
    }

    public void setIsSmartGoogleHomeOpen(Boolean isSmartGoogleHomeOpen) {
        if (isSmartGoogleHomeOpen == null) {
            return;
        }
        this.isSmartGoogleHomeOpen = isSmartGoogleHomeOpen;
    }

    public void setIsSmartHomeOpen(Boolean isSmartHomeOpen) {
        if (isSmartHomeOpen == null) {
            return;
        }
        this.isSmartHomeOpen = isSmartHomeOpen;
    }

    public void setIsSupportBluetoothLow(Boolean isSupportBluetoothLow) {
        if (isSupportBluetoothLow == null) {
            return;
        }
        this.isSupportBluetoothLow = isSupportBluetoothLow;
    }

    public void setIsSupportGdpr(Boolean isSupportGdpr) {
        if (isSupportGdpr == null) {
            return;
        }
        this.isSupportGdpr = isSupportGdpr;
    }

    public void setIsSupportQRCode(Boolean isSupportQRCode) {
        if (isSupportQRCode == null) {
            return;
        }
        this.isSupportQRCode = isSupportQRCode;
    }

    public void setIsSupportWire(Boolean isSupportWire) {
        if (isSupportWire == null) {
            return;
        }
        this.isSupportWire = isSupportWire;
    }

    public void setLastDeviceStateError(Boolean lastDeviceStateError) {
        if (lastDeviceStateError == null) {
            return;
        }
        this.lastDeviceStateError = lastDeviceStateError;
    }

    public void setLoginType(Integer loginType) {
        if (loginType == null) {
            return;
        }
        this.loginType = loginType;
    }

    public void setManualIndexMap(String manualIndexMap) {
        if (manualIndexMap == null) {
            return;
        }
        this.manualIndexMap = manualIndexMap;
    }

    public void setMaxAdapterDeviceNum(Integer maxAdapterDeviceNum) {
        if (maxAdapterDeviceNum == null) {
            return;
        }
        this.maxAdapterDeviceNum = maxAdapterDeviceNum;
    }

    public void setMaxDeviceNum(Integer maxDeviceNum) {
        if (maxDeviceNum == null) {
            return;
        }
        this.maxDeviceNum = maxDeviceNum;
    }

    public void setMaxSub1gDeviceCount(Integer maxSub1gDeviceCount) {
        if (maxSub1gDeviceCount == null) {
            return;
        }
        this.maxSub1gDeviceCount = maxSub1gDeviceCount;
    }

    public void setModel(String model) {
        if (model == null) {
            return;
        }
        this.model = model;
    }

    /**
     * No lower bound. setNumberOfColumns(0) replaces the default of 1 with 0.
     */
    public void setNumberOfColumns(Integer numberOfColumns) {
        if (numberOfColumns == null) {
            return;
        }
        this.numberOfColumns = numberOfColumns;
    }

    public void setProfileDeviceInfo(String profileDeviceInfo) {
        if (profileDeviceInfo == null) {
            return;
        }
        this.profileDeviceInfo = profileDeviceInfo;
    }

    /**
     * A null argument leaves the previous handle, which on a fresh instance is -1.
     */
    public void setPushHandle(Integer pushHandle) {
        if (pushHandle == null) {
            return;
        }
        this.pushHandle = pushHandle;
    }

    public void setPushSecretKey(String pushSecretKey) {
        if (pushSecretKey == null) {
            return;
        }
        this.pushSecretKey = pushSecretKey;
    }

    public void setPushUID(String pushUID) {
        if (pushUID == null) {
            return;
        }
        this.pushUID = pushUID;
    }

    public void setPushUIDKey(String pushUIDKey) {
        if (pushUIDKey == null) {
            return;
        }
        this.pushUIDKey = pushUIDKey;
    }

    public void setShareAbility(Integer shareAbility) {
        if (shareAbility == null) {
            return;
        }
        this.shareAbility = shareAbility;
    }

    public void setSmartHomeFeatures(String smartHomeFeatures) {
        if (smartHomeFeatures == null) {
            return;
        }
        this.smartHomeFeatures = smartHomeFeatures;
    }

    public void setSupportCloudNewFirmwareUrl(String supportCloudNewFirmwareUrl) {
        if (supportCloudNewFirmwareUrl == null) {
            return;
        }
        this.supportCloudNewFirmwareUrl = supportCloudNewFirmwareUrl;
    }

    public void setTokenRefreshRsp(Integer tokenRefreshRsp) {
        if (tokenRefreshRsp == null) {
            return;
        }
        this.tokenRefreshRsp = tokenRefreshRsp;
    }

    /**
     * Accepts any non-null Long, negative values included, and stores it unchanged.
     */
    public void setUllChannelAbility(Long ullChannelAbility) {
        if (ullChannelAbility == null) {
            return;
        }
        this.ullChannelAbility = ullChannelAbility;
    }

    public void setUrgentUploadUpdateFilePath(String urgentUploadUpdateFilePath) {
        if (urgentUploadUpdateFilePath == null) {
            return;
        }
        this.urgentUploadUpdateFilePath = urgentUploadUpdateFilePath;
    }

    /**
     * The same rule as every setter above: null leaves the current value, which is 0 until a
     * non-null signal is stored.
     */
    public void setWifiSignal(Integer wifiSignal) {
        if (wifiSignal == null) {
            return;
        }
        this.wifiSignal = wifiSignal;
    }
}
