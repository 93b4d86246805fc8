/*
 * Stores the alarm settings of one RF sensor: an on/off flag, four alarm actions (email, sound,
 * push, record), an id, two capability flags, a sensitivity mode and a week-long hourly schedule.
 * The schedule is one flat array of 7 x 24 ints addressed as day * 24 + hour, read and written
 * through the item, copy-day and whole-array methods. clone gives the copy its own schedule array,
 * while setTimeTable and getTimeTable pass the array by reference.
 */
package com.android.bc.sdkdata.remoteConfig.RF;

import com.android.bc.sdkdata.BCCmpSerializableObject;

/**
 * RF传感器设备基类
 */
public class BaseChannelRFDetector extends BCCmpSerializableObject implements Cloneable{

    /**
     * Values for mSensitivityMode; the setter does not limit it to these.
     */
    public static final int BC_RF_SENSITIVITY_LOW = 0;
    public static final int BC_RF_SENSITIVITY_MIDDLE = 1;
    public static final int BC_RF_SENSITIVITY_HIGH = 2;

    private Boolean mIsEnable = false;

    private int[] mTimeTable;

    private Boolean mIsSendEmail = false;
    private Boolean mIsAudioWarning = false;
    private Boolean mIsSendPush = false;
    private Boolean mIsRecord = false;
    private int mRfId;
    private boolean mIsCopyTo = false;//是否支持同步配置到其他传感器
    private boolean mIsSupportSensitivity = false;//是否支持报警灵敏度配置

    private int mSensitivityMode = 0;//灵敏度模式

    /**
     * Default 1; kept alongside the schedule, but this class never compares schedule entries with
     * it.
     */
    private int mInvalid = 1;

    public BaseChannelRFDetector(){
        mIsEnable = false;
        // 168 slots, all 0 after allocation.
        mTimeTable = new int[7 * 24];

        mIsSendEmail = false;
        mIsAudioWarning = false;
        mIsSendPush = false;
        mIsRecord = false;

        mIsCopyTo = false;
        mIsSupportSensitivity = false;
        mSensitivityMode = 0;//默认低

        mInvalid = 1;
    }

    @Override
    public Object clone() {
        BaseChannelRFDetector information = null;
        try {
            information = (BaseChannelRFDetector) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        //首先要保证深拷贝类的成员变量为基本类型,对于引用类型的变量,要单独进行处理

        int[] tempTimeTable = null;

        // super.clone shares the array, so it is replaced with an element-wise copy; when the
        // table is null, the clone keeps the null it got from super.clone.
        if (mTimeTable != null){
            tempTimeTable = new int[mTimeTable.length];

            for (int i = 0; i < mTimeTable.length; i++) {
                tempTimeTable[i] = this.mTimeTable[i];
            }

            information.setTimeTable(tempTimeTable);
        }
        return information;
    }

    /**
     * Unboxes the Boolean, so a null passed to setIsEnable throws NullPointerException here; the
     * other Boolean getters behave the same way.
     */
    public boolean getIsEnable() {
        return mIsEnable;
    }

    public void setIsEnable(Boolean mIsEnable) {
        this.mIsEnable = mIsEnable;
    }

    public int[] getTimeTable() {
        return mTimeTable;
    }

    public boolean getIsRecord() {
        return mIsRecord;
    }

    public void setIsRecord(Boolean isRecord) {
        this.mIsRecord = isRecord;
    }

    public int getInvalid() {
        return mInvalid;
    }

    public void setInvalid(int invalid) {
        this.mInvalid = invalid;
    }

    public int getRfId() {
        return mRfId;
    }

    public void setRfId(int mRfId) {
        this.mRfId = mRfId;
    }

    /**
     * day must be 0-6 and hour 0-23; other values either throw or land in another day's slot, e.g.
     * day 0 hour 25 writes index 25, which is day 1 hour 1.
     */
    public void setTimeTableItem(int day, int hour, int eventId){
        mTimeTable[day * 24 + hour] = eventId;
    }

    public int getTimeTableItem(int day, int hour){
        return mTimeTable[day * 24 + hour];
    }

    /**
     * Overwrites all 24 hours of destDay with those of srcDay; e.g. srcDay 1, destDay 3 copies
     * indexes 24-47 into 72-95.
     */
    public void copyTimeTable(int srcDay, int destDay){
        for (int i = 0; i < 24; i++){
            mTimeTable[destDay * 24 + i] = mTimeTable[srcDay * 24 + i];
        }
    }

    public void setTimeTable(int[] mTimeTable) {
        this.mTimeTable = mTimeTable;
    }

    public void setIsSendEmail(Boolean isSendEmail){
        mIsSendEmail = isSendEmail;
    }

    public boolean getIsSendEmail(){
        return mIsSendEmail;
    }

    public void setIsAudioWarning(Boolean isAudioWarning){
        mIsAudioWarning = isAudioWarning;
    }

    public boolean getIsAudioWarning(){
        return mIsAudioWarning;
    }

    public void setIsSendPush(Boolean isSendPush){
        mIsSendPush = isSendPush;
    }

    public boolean getIsSendPush(){
        return mIsSendPush;
    }

    public boolean isCopyTo() {
        return mIsCopyTo;
    }

    public void setIsCopyTo(boolean mIsCopyTo) {
        this.mIsCopyTo = mIsCopyTo;
    }

    public boolean isSupportSensitivity() {
        return mIsSupportSensitivity;
    }

    public void setIsSupportSensitivity(boolean mIsSupportSensitivity) {
        this.mIsSupportSensitivity = mIsSupportSensitivity;
    }

    public int getSensitivityMode() {
        return mSensitivityMode;
    }

    public void setSensitivityMode(int mSensitivityMode) {
        this.mSensitivityMode = mSensitivityMode;
    }
}
