/*
 * Holds one device's recording settings as a serializable, cloneable value object. The settings
 * are an overwrite flag stored as an int, a pre-record switch, post-record and record-duration
 * integers, a time list and an overwrite array. Callers read and write them through getters and
 * setters. The boolean overwrite accessors map onto the same int field, so both views stay in
 * step. clone returns a copy that owns a fresh time-list array.
 */
package com.android.bc.sdkdata.remoteConfig.record;

import com.android.bc.sdkdata.BCCmpSerializableObject;

public class Record extends BCCmpSerializableObject implements Cloneable {
    private static final String TAG = "Record";

    private int mOverwrite = 0;
    /**
     * Boxed Boolean that getIsPreRecord unboxes; the only setter takes a primitive, so the field
     * stays non-null.
     */
    private Boolean mIsPreRecord = true;
    public static final String MSG_VALUE_KEY_PRE_RECORD = "MSG_VALUE_KEY_OVER_WRITE";
    private int mPostRecord = 0;
    public final static String MSG_VALUE_KEY_POST_RECORD_TIME = "MSG_VALUE_KEY_OVER_WRITE";
    private int mRecordDur = 0;
    public final static String MSG_VALUE_KEY_PACKAGE_TIME = "MSG_VALUE_KEY_OVER_WRITE";

    /**
     * Starts as an empty array rather than null, so clone can read its length without a null
     * check.
     */
    private int[] mTimeList = new int[0];

    private int[] mOverwriteArray;
    public static final String  MSG_VALUE_KEY_OVER_WRITE = "MSG_VALUE_KEY_OVER_WRITE";

    /**
     * Object.clone copies every field shallowly, then the time list is replaced with an
     * element-by-element copy so edits to the clone's times don't reach this object. On
     * CloneNotSupportedException the trace is printed and null is returned.
     */
    public Object clone() {
        Record o = null;
        try {
            o = (Record) super.clone();
            int[] timeList = new int[mTimeList.length];
            for (int i = 0; i < mTimeList.length; i++) {
                timeList[i] = mTimeList[i];
            }
            o.setTimeList(timeList);

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getOverwrite() {
        return mOverwrite;
    }

    public void setOverwrite(int overwrite) {
        this.mOverwrite = overwrite;
    }

    /**
     * Any nonzero stored value counts as overwrite on; for example, 2 returns true.
     */
    public boolean getIsOverWrite() {
        return mOverwrite != 0;
    }

    /**
     * Writes only 1 or 0, so a value such as 2 stored through setOverwrite becomes 1 after a round
     * trip through this setter.
     */
    public void setIsOverWrite(boolean isOverWrite) {
        mOverwrite = isOverWrite ? 1 : 0;
    }

    public void setIsPreRecord(boolean isPreRecord) {
        this.mIsPreRecord = isPreRecord;
    }

    public boolean getIsPreRecord() {
        return mIsPreRecord;
    }

    public int getPostRecord() {
        return mPostRecord;
    }

    public void setPostRecord(int postRecord) {
        this.mPostRecord = postRecord;
    }

    public int getRecordDur() {
        return mRecordDur;
    }

    public void setRecordDur(int recordDur) {
        this.mRecordDur = recordDur;
    }

    public int[] getTimeList() {
        return mTimeList;
    }

    /**
     * Keeps the given array by reference, without copying it.
     */
    public void setTimeList(int[] timeList) {
        this.mTimeList = timeList;
    }

    public int[] getOverwriteArray() {
        return mOverwriteArray;
    }

    public void setOverwriteArray(int[] overwriteArray) {
        this.mOverwriteArray = overwriteArray;
    }

    @Override
    public String toString() {
        return "overwrite: " + mOverwrite + " packTime: " + mPostRecord + " postTime " + mRecordDur + " isPre " + mIsPreRecord;
    }
}
