/*
 * Holds a device's ability flags, version numbers and per-channel boolean arrays, filled through
 * setters and read through getters. Boolean and boolean fields start false, int fields 0,
 * mPushType -1, the user name empty and the arrays null. clone copies all fields and then gives
 * the copy its own arrays, so later writes into one object's arrays do not reach the other's.
 */
package com.android.bc.sdkdata.device;

public class DeviceAbilityInfo implements Cloneable {
    private static final String TAG = "DeviceAbilityInfo";

    private String mUserName;
    /**
     * Boxed Boolean fields: the initializer sets them to false, but a setter can store null, and a
     * caller unboxing the getter result would then throw.
     */
    private Boolean mIFramePreview;
    private Boolean mIFrameReplay;
    private Boolean mFDAbility;
    private Boolean mVTAbility;
    private Boolean mIDAbility;
    private Boolean mEmailTestAbility;
    private Boolean mRecFileScheduleAbility;
    private Boolean mDownloadCutAbility;
    private Boolean mNotransFrame;
    /**
     * Not set in the initializer block, so it starts at the Java default 0.
     */
    private int mNoExternStream;
    private int mAutoUpdate;
    private int mPushAlarm;
    private int mFtp;
    private int mFtpTest;
    private int mEmail;
    private int mRecord;
    private int mWifiTest;
    private Boolean mSubStreamRecord;

    private int mEmailVersion;
    private boolean mIsSupportSDCard;

    /**
     * Arrays with no fixed length here; null until a setter supplies one, and clone copies only
     * the non-null ones.
     */
    private boolean[] mLedStates;
    private boolean[] mChannelsSupportCameraMode;
    private boolean[] mChannelsHasAudio;

    private boolean mIsWifiIPC;
    private boolean mIsHasAdminPermission;
    private boolean mIsIPCDevice;

    /**
     * -1 both here and in the initializer; it is the only field whose start value is not zero,
     * false, empty or null.
     */
    private int mPushType = -1;
    private boolean mIsSupportPush;
    private boolean mIsSupportAutoUpdate;
    private boolean mIsSupportEmailTask;
    private boolean mIsSupportPushTask;
    private int mPushVersion;
    private boolean mIsSupportWifi;
    private int mRfVersion;
    private boolean mRfAlarmAbility;

    /**
     * Left out of the initializer block; this field initializer and the Java default for
     * mIsSupportPlaybackCover both give false.
     */
    private boolean mIsEverHaveAbility = false;
    private boolean mIsSupportPlaybackCover;

    {
        mUserName = "";
        mIFramePreview = false;
        mIFrameReplay = false;
        mFDAbility = false;
        mVTAbility = false;
        mIDAbility = false;
        mEmailTestAbility = false;
        mRecFileScheduleAbility = false;
        mDownloadCutAbility = false;
        mNotransFrame = false;
        mRfAlarmAbility = false;
        mSubStreamRecord = false;
        mLedStates = null;
        mAutoUpdate = 0;
        mPushAlarm = 0;
        mFtp = 0;
        mFtpTest = 0;
        mEmail = 0;
        mRecord = 0;
        mWifiTest = 0;
        mChannelsSupportCameraMode = null;
        mChannelsHasAudio = null;

        mEmailVersion = 0;
        mPushVersion = 0;
        mRfVersion = 0;
        mIsSupportWifi = false;
        mPushType = -1;
        mIsSupportPush = false;
        mIsSupportAutoUpdate = false;
        mIsSupportEmailTask = false;
        mIsSupportPushTask = false;
        mIsSupportSDCard = false;
        mIsWifiIPC = false;
        mIsHasAdminPermission = false;
        mIsIPCDevice = false;
    }

    @Override
    public Object clone() {
        DeviceAbilityInfo deviceAbilityInfo = null;
        try {
            // super.clone copies every field, leaving the arrays shared; each non-null array is
            // then replaced in the copy by a new one of equal length.
            deviceAbilityInfo = (DeviceAbilityInfo) super.clone();
            if (mLedStates != null) {
                boolean[] ledStatus = new boolean[mLedStates.length];
                // System.arraycopy copies the primitive values, so the two arrays are independent
                // afterwards.
                System.arraycopy(mLedStates, 0, ledStatus, 0, mLedStates.length);
                deviceAbilityInfo.setLedStates(ledStatus);
            }

            // Same pattern as the LED states; a null array in the source stays null in the copy
            // through the field copy.
            if (mChannelsSupportCameraMode != null) {
                boolean[] channelsSupportCameraMode = new boolean[mChannelsSupportCameraMode.length];
                System.arraycopy(mChannelsSupportCameraMode, 0, channelsSupportCameraMode, 0, mChannelsSupportCameraMode.length);
                deviceAbilityInfo.setChannelsSupportCameraMode(channelsSupportCameraMode);
            }

            if (mChannelsHasAudio != null) {
                boolean[] channelsHasAudio = new boolean[mChannelsHasAudio.length];
                System.arraycopy(mChannelsHasAudio, 0, channelsHasAudio, 0, channelsHasAudio.length);
                deviceAbilityInfo.setChannelsHasAudio(channelsHasAudio);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller must cast the Object result back to DeviceAbilityInfo and check it for null.
        return deviceAbilityInfo;
    }

    /**
     * Returns the stored array itself, so writes through it change this object; clone gives
     * independent arrays.
     */
    public boolean[] getLedStates() {
        return mLedStates;
    }

    /**
     * Stores the caller's array without copying it, so later writes by the caller show up here.
     */
    public void setLedStates(boolean[] mLedStates) {
        this.mLedStates = mLedStates;
    }

    /**
     * An empty string by default rather than null, so callers get a non-null name until null is
     * set.
     */
    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    /**
     * Returns the boxed value as stored; the same holds for the other Boolean getters down to
     * getRfAlarmAbility.
     */
    public Boolean getIFramePreview() {
        return mIFramePreview;
    }

    public void setIFramePreview(Boolean mIFramePreview) {
        this.mIFramePreview = mIFramePreview;
    }

    public Boolean getIFrameReplay() {
        return mIFrameReplay;
    }

    public void setIFrameReplay(Boolean mIFrameReplay) {
        this.mIFrameReplay = mIFrameReplay;
    }

    public Boolean getFDAbility() {
        return mFDAbility;
    }

    public void setFDAbility(Boolean mFDAbility) {
        this.mFDAbility = mFDAbility;
    }

    public Boolean getVTAbility() {
        return mVTAbility;
    }

    public void setVTAbility(Boolean mVTAbility) {
        this.mVTAbility = mVTAbility;
    }

    public Boolean getIDAbility() {
        return mIDAbility;
    }

    public void setIDAbility(Boolean mIDAbility) {
        this.mIDAbility = mIDAbility;
    }

    public Boolean getEmailTestAbility() {
        return mEmailTestAbility;
    }

    public void setEmailTestAbility(Boolean mEmailTestAbility) {
        this.mEmailTestAbility = mEmailTestAbility;
    }

    public Boolean getRecFileScheduleAbility() {
        return mRecFileScheduleAbility;
    }

    public void setRecFileScheduleAbility(Boolean mRecFileScheduleAbility) {
        this.mRecFileScheduleAbility = mRecFileScheduleAbility;
    }

    public Boolean getDownloadCutAbility() {
        return mDownloadCutAbility;
    }

    public void setDownloadCutAbility(Boolean mDownloadCutAbility) {
        this.mDownloadCutAbility = mDownloadCutAbility;
    }

    public Boolean getNotransFrame() {
        return mNotransFrame;
    }

    public void setNotransFrame(Boolean mNotransFrame) {
        this.mNotransFrame = mNotransFrame;
    }

    public Boolean getRfAlarmAbility() {
        return mRfAlarmAbility;
    }

    public void setRfAlarmAbility(Boolean mRfAlarmAbility) {
        this.mRfAlarmAbility = mRfAlarmAbility;
    }

    public int getNoExternStream() {
        return mNoExternStream;
    }

    public void setNoExternStream(int mNoExternStream) {
        this.mNoExternStream = mNoExternStream;
    }

    /**
     * The int ability fields from here to getWifiTest start at 0 from the initializer, and their
     * setters do no range check.
     */
    public int getAutoUpdate() {
        return mAutoUpdate;
    }

    public void setAutoUpdate(int mAutoUpdate) {
        this.mAutoUpdate = mAutoUpdate;
    }

    public int getPushAlarm() {
        return mPushAlarm;
    }

    public void setPushAlarm(int mPushAlarm) {
        this.mPushAlarm = mPushAlarm;
    }

    public int getFtp() {
        return mFtp;
    }

    public void setFtp(int mFtp) {
        this.mFtp = mFtp;
    }

    public int getFtpTest() {
        return mFtpTest;
    }

    public void setFtpTest(int mFtpTest) {
        this.mFtpTest = mFtpTest;
    }

    public int getEmail() {
        return mEmail;
    }

    public void setEmail(int mEmail) {
        this.mEmail = mEmail;
    }

    public int getRecord() {
        return mRecord;
    }

    public void setRecord(int mRecord) {
        this.mRecord = mRecord;
    }

    public int getWifiTest() {
        return mWifiTest;
    }

    public void setWifiTest(int mWifiTest) {
        this.mWifiTest = mWifiTest;
    }

    /**
     * Like getLedStates, these return and store the arrays by reference.
     */
    public boolean[] getChannelsSupportCameraMode() {
        return mChannelsSupportCameraMode;
    }

    public void setChannelsSupportCameraMode(boolean[] mChannelsSupportCameraMode) {
        this.mChannelsSupportCameraMode = mChannelsSupportCameraMode;
    }

    /**
     * Null unless set, so a getter result must be checked before indexing.
     */
    public boolean[] getChannelsHasAudio() {
        return mChannelsHasAudio;
    }

    public void setChannelsHasAudio(boolean[] mChannelsHasAudio) {
        this.mChannelsHasAudio = mChannelsHasAudio;
    }

    /**
     * Versions start at 0 in the initializer; the setters accept any int, including negatives.
     */
    public int getPushVersion() {
        return mPushVersion;
    }

    public void setPushVersion(int mPushVersion) {
        this.mPushVersion = mPushVersion;
    }

    public int getRfVersion() {
        return mRfVersion;
    }

    public void setRfVersion(int mRfVersion) {
        this.mRfVersion = mRfVersion;
    }

    /**
     * Reads mIsSupportWifi, which setIsSupportWifi below writes from its mIs815WifiEncode
     * parameter.
     */
    public boolean isSupportWifi() {
        return mIsSupportWifi;
    }

    public void setIsSupportWifi(boolean mIs815WifiEncode) {
        this.mIsSupportWifi = mIs815WifiEncode;
    }

    /**
     * Returns -1 until setPushType is called.
     */
    public int getPushType() {
        return mPushType;
    }

    public void setPushType(int mPushType) {
        this.mPushType = mPushType;
    }

    /**
     * The plain boolean flags from here on cannot be null, unlike the boxed ones above.
     */
    public boolean isSupportPush() {
        return mIsSupportPush;
    }

    public void setIsSupportPush(boolean mIsSupportPush) {
        this.mIsSupportPush = mIsSupportPush;
    }

    public boolean isSupportAutoUpdate() {
        return mIsSupportAutoUpdate;
    }

    public void setIsSupportAutoUpdate(boolean mIsSupportAutoUpdate) {
        this.mIsSupportAutoUpdate = mIsSupportAutoUpdate;
    }

    public boolean isSupportEmailTask() {
        return mIsSupportEmailTask;
    }

    public void setIsSupportEmailTask(boolean mIsSupportEmailTask) {
        this.mIsSupportEmailTask = mIsSupportEmailTask;
    }

    public boolean isSupportPushTask() {
        return mIsSupportPushTask;
    }

    public void setIsSupportPushTask(boolean mIsSupportPushTask) {
        this.mIsSupportPushTask = mIsSupportPushTask;
    }

    public int getEmailVersion() {
        return mEmailVersion;
    }

    public void setEmailVersion(int emailVersion) {
        this.mEmailVersion = emailVersion;
    }

    public boolean isSupportSDCard() {
        return mIsSupportSDCard;
    }

    public void setIsSupportSDCard(boolean mIsSupportSDCard) {
        this.mIsSupportSDCard = mIsSupportSDCard;
    }

    /**
     * Set independently of isIPCDevice; nothing here keeps the two flags consistent.
     */
    public boolean isWifiIPC() {
        return mIsWifiIPC;
    }

    public void setIsWifiIPC(boolean mIsWifiIPC) {
        this.mIsWifiIPC = mIsWifiIPC;
    }

    public boolean isHasAdminPermission() {
        return mIsHasAdminPermission;
    }

    public void setIsHasAdminPermission(boolean mIsHasAdminPermission) {
        this.mIsHasAdminPermission = mIsHasAdminPermission;
    }

    public boolean isIPCDevice() {
        return mIsIPCDevice;
    }

    public void setIsIPCDevice(boolean mIsIPCDevice) {
        this.mIsIPCDevice = mIsIPCDevice;
    }

    /**
     * False until setIsEverHaveAbility(true) is called; clone carries the current value over.
     */
    public boolean getIsEverHaveAbility() {
        return mIsEverHaveAbility;
    }

    public void setIsEverHaveAbility(boolean mIsEverHaveAbility) {
        this.mIsEverHaveAbility = mIsEverHaveAbility;
    }

    /**
     * Returns false until setIsSupportPlaybackCover is called, by the Java default.
     */
    public boolean isIsSupportPlaybackCover() {
        return mIsSupportPlaybackCover;
    }

    public void setIsSupportPlaybackCover(boolean mIsSupportPlaybackCover) {
        this.mIsSupportPlaybackCover = mIsSupportPlaybackCover;
    }
}
