/*
 * Holds a motion-detection configuration: an on/off switch, email, audio and push alert flags,
 * per-channel record triggers, a weekly hour-by-hour schedule, sensitivity segments, a motion grid
 * and a detection area. The schedule is a flat array indexed as day*24+hour. setTimeTableItem,
 * getTimeTableItem and copyTimeTable edit it, and getDayTimetableByDay turns one day into 24 flags
 * by comparing each slot with mInvalid. clone replaces each array, list and nested object with a
 * fresh copy, so a copy can be edited without changing the source. Apart from getCopyTimetable,
 * the array and object getters return the stored instances, so writes through them change this
 * object.
 */
package com.android.bc.sdkdata.remoteConfig.motion;

import android.util.Log;

import com.android.bc.remoteConfig.detect.DetectArea;
import com.android.bc.sdkdata.BCCmpSerializableObject;

import java.util.ArrayList;
import java.util.List;

/*
 * Motion Detection Config
 */
public class MDetector extends BCCmpSerializableObject implements Cloneable {

    public static final String MD_ENABLE = "MD_ENABLE";
    public static final String MD_RECORD_CHANNELS = "MD_RECORD_CHANNELS";

    /* Alerts of Alarm actions */
    public static final String MD_IS_SEND_EMAIL = "MD_IS_SEND_EMAIL";
    public static final String MD_AUDIO_WARNING = "MD_AUDIO_WARNING";
    public static final String MD_SEND_PUSH = "MD_SEND_PUSH";

    /*  sensitivity time   */
    public static final String MD_SENSITIVITY_TIME_TABLE = "MD_SENSITIVITY_TIME_TABLE";
    public static final String MD_SENSITIVITY_START_HOURS = "MD_SENSITIVITY_START_HOURS";
    public static final String MD_SENSITIVITY_START_MIN = "MD_SENSITIVITY_START_MIN";
    public static final String MD_SENSITIVITY_END_HOURS = "MD_SENSITIVITY_END_HOURS";
    public static final String MD_SENSITIVITY_END_MIN = "MD_SENSITIVITY_END_MIN";
    public static final String MD_SENSITIVITY_SENSITIVITIES = "MD_SENSITIVITY_SENSITIVITIES";

    /**
     * Kept separately from mBcSensitivityInfo; nothing in this class keeps the two in step.
     */
    private ArrayList<Sensitivity> mSensitivities;  // detect sensitivity range(into : m_TimeTable) ;
    /**
     * 168 slots are 7 days of 24 hours; for example, day 2 hour 5 is slot 2*24+5 = 53.
     */
    private int[] mTimeTable;  //timeSegment values:   week*24D(per Day of hours);
    /* alarm out */
    private Boolean mIsSendEmail = false;
    private Boolean mIsAudioWarning = false;
    private Boolean mIsSendPush = false;
    /* record action */
    private byte[] mRecordChannels;  // rel record trigger  record channel
    private boolean mIsCopyTo;   // copy to  detect  setting
    private Boolean mIsEnable = false;   // app detect setting options : motion detection switch
    private int mWidth;
    private int mHeight;
    /**
     * Defaults to 64 rows of 96 cells; mWidth and mHeight are stored separately and nothing here
     * ties them to the grid's shape.
     */
    private boolean[][] mBeMotionScope;
    private int mDefaultValue;

    private DetectArea mDetectArea;

    /**
     * Every array gets a fixed default size: 168 schedule slots, 32 record channels in both byte
     * and char form, a 64x96 grid and 4 sensitivity slots whose entries stay null until set.
     */
    public MDetector() {
        super();
        mDetectArea = new DetectArea();
        mIsEnable = false;
        mSensitivities = new ArrayList<Sensitivity>();
        mTimeTable = new int[168];
        mIsSendEmail = false;
        mIsAudioWarning = false;
        mIsSendPush = false;
        mRecordChannels = new byte[32];
        mIsCopyTo = false;
        mWidth = 0;
        mHeight = 0;
        mBeMotionScope = new boolean[64][96];
        mBcSensitivityInfo = new Sensitivity[4];
        mBcAlarmOut = new BcAlarmOut();
        mByRelRecordChannel = new char[32];
        mInvalid = 0;
        mUsePIR = 0;
    }


    /**
     * super.clone copies fields one by one, which leaves the copy sharing every array and nested
     * object; each of those is then replaced below, while primitives and the immutable Boolean
     * flags need no further work.
     */
    @Override
    public Object clone() {
        MDetector o = null;
        try {
            o = (MDetector) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        /* ArrayList<Sensitivity> */
        ArrayList<Sensitivity> sensitivities = new ArrayList<Sensitivity>();
        // Each element is cloned as well as the list, so changing a segment in the copy does not
        // change the source's segment.
        for (int i = 0; i < this.getSensitivities().size(); i++) {
            Sensitivity origin = this.getSensitivities().get(i);
            Sensitivity target = new Sensitivity();
            target = (Sensitivity) origin.clone();
            sensitivities.add(target);
        }
        o.setSensitivities(sensitivities);

        /* timeTable */
        if (mTimeTable != null) {
            // The copy keeps the source's length rather than resetting it to 168.
            int[] timeTable = new int[mTimeTable.length];
            for (int i = 0; i < mTimeTable.length; i++) {
                timeTable[i] = mTimeTable[i];
            }
            o.setTimeTable(timeTable);
        }

        /* mRecordChannels */
        if (mRecordChannels != null) {
            byte[] recordChannels = new byte[mRecordChannels.length];
            for (int i = 0; i < mRecordChannels.length; i++) {
                recordChannels[i] = mRecordChannels[i];
            }
            o.setRecordChannels(recordChannels);
        }

        // mByRelRecordChannel
        if (mByRelRecordChannel != null) {
            char[] relRecordChannel = new char[mByRelRecordChannel.length];
            for (int i = 0; i < mByRelRecordChannel.length; i++) {
                relRecordChannel[i] = mByRelRecordChannel[i];
            }
            o.setByRelRecordChannel(relRecordChannel);
        }

        /* mBeMotionScope */
        if (mBeMotionScope != null) {
            // Cloning a two-dimensional array copies only the row references, so each row is
            // cloned too; without this, both objects would write into the same rows.
            boolean[][] scope = mBeMotionScope.clone();
            for (int i = 0; i < scope.length; i++) {
                scope[i] = scope[i].clone();
            }
            o.setBeMotionScope(scope);
        }

        // mBcAlarmOut
        if (this.getBcAlarmOut() != null) {
            o.setBcAlarmOut((BcAlarmOut) getBcAlarmOut().clone());
        }

        // mBcSensitivityInfo
        if (this.getBcSensitivityInfo() != null) {
            // The copy has the same length as the source, and null slots stay null; with 4 slots
            // where only slot 0 is set, the copy gets a clone in slot 0 and nulls in slots 1 to 3.
            Sensitivity[] sensitivity = new Sensitivity[this.getBcSensitivityInfo().length];

            for (int i = 0; i < this.getBcSensitivityInfo().length; i++) {

                Sensitivity temp = this.getBcSensitivityInfo()[i];
                if (temp != null) {

                    sensitivity[i] = (Sensitivity) temp.clone();
                }
            }

            o.setBcSensitivityInfo(sensitivity);
        }


        // the shallow copy shares the area, so give the clone its own before copying
        o.mDetectArea = new DetectArea();
        o.mDetectArea.set(this.mDetectArea);

        return o;
    }

    public void setIsEnable(Boolean isEnable) {
        this.mIsEnable = isEnable;
    }

    public void setDefaultValue(int value) {
        mDefaultValue = value;
    }

    public int getDefaultValue() {
        return mDefaultValue;
    }

    public boolean getIsEnable() {
        return mIsEnable;
    }

    public ArrayList<Sensitivity> getSensitivities() {
        return this.mSensitivities;
    }

    public void setSensitivities(ArrayList<Sensitivity> sensitivities) {
        this.mSensitivities = sensitivities;
    }

    public void setRecordChannels(byte[] recordChannels) {
        this.mRecordChannels = recordChannels;
    }

    public byte[] getRecordChannels() {
        return mRecordChannels;
    }


    public int[] getTimeTable() {
        return this.mTimeTable;
    }


    /**
     * Callers can change the returned array without touching the schedule; with no table it logs
     * an error and returns null.
     */
    public int[] getCopyTimetable() {
        if (this.mTimeTable == null) {
            Log.e(this.getClass().getName(), "(getCopyTimetable) --- mTimeTable is null");
            return null;
        }
        int[] timetable = new int[mTimeTable.length];
        for (int i = 0; i < mTimeTable.length; i++) {
            timetable[i] = mTimeTable[i];
        }
        return timetable;
    }

    /**
     * No bounds check is made per part: (1, 3) writes slot 27, hour 24 of day 1 lands on slot 48,
     * which is day 2 hour 0, and only a total index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setTimeTableItem(int index, int timeRange, int value) {
        mTimeTable[index * 24 + timeRange] = value;
    }

    public int getTimeTableItem(int index, int timeRange) {
        return mTimeTable[index * 24 + timeRange];
    }

    /**
     * Overwrites all 24 hours of day "to" with those of day "from"; when from equals to, nothing
     * changes.
     */
    public void copyTimeTable(int from, int to) {

        for (int i = 0; i < 24; i++) {
            mTimeTable[to * 24 + i] = mTimeTable[from * 24 + i];
        }
    }

    public void setTimeTable(int[] timeTable) {
        this.mTimeTable = timeTable;
    }

    public void setIsSendEmail(Boolean isSendEmail) {
        this.mIsSendEmail = isSendEmail;
    }

    public boolean getIsSendEmail() {
        return mIsSendEmail;
    }

    public void setIsAudioWarning(Boolean audioWarning) {
        this.mIsAudioWarning = audioWarning;
    }

    public boolean getIsAudioWarning() {
        return mIsAudioWarning;
    }

    public void setIsSendPush(Boolean isSendPush) {
        this.mIsSendPush = isSendPush;
    }

    public boolean getIsSendPush() {
        return mIsSendPush;
    }

    public boolean isCopyTo() {
        return this.mIsCopyTo;
    }

    public void setIsCopyTo(boolean isCopyTo) {
        this.mIsCopyTo = isCopyTo;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public boolean[][] getBeMotionScope() {
        return mBeMotionScope;
    }

    public void setBeMotionScope(boolean[][] mBeMotionScope) {
        this.mBeMotionScope = mBeMotionScope;
    }

    /**
     * Four slots by default; entries may be null, and clone keeps those nulls.
     */
    private Sensitivity[] mBcSensitivityInfo;

    public Sensitivity[] getBcSensitivityInfo() {
        return mBcSensitivityInfo;
    }

    public void setBcSensitivityInfo(Sensitivity[] mBcSensitivityInfo) {
        this.mBcSensitivityInfo = mBcSensitivityInfo;
    }

    private BcAlarmOut mBcAlarmOut;

    public BcAlarmOut getBcAlarmOut() {
        return mBcAlarmOut;
    }

    public void setBcAlarmOut(BcAlarmOut mBcAlarmOut) {
        this.mBcAlarmOut = mBcAlarmOut;
    }

    /**
     * Char form of the record channels, kept separately from mRecordChannels; no method here
     * copies one into the other.
     */
    private char[] mByRelRecordChannel;

    public char[] getByRelRecordChannel() {
        return mByRelRecordChannel;
    }

    public void setByRelRecordChannel(char[] mByRelRecordChannel) {
        this.mByRelRecordChannel = mByRelRecordChannel;
    }

    private int mInvalid;

    public int getInvalid() {
        return mInvalid;
    }

    public void setInvalid(int mInvalid) {
        this.mInvalid = mInvalid;
    }

    private int mUsePIR;

    public int getUsePIR() {
        return mUsePIR;
    }

    public void setUsePIR(int mUsePIR) {
        this.mUsePIR = mUsePIR;
    }

    /**
     * Returns the live area, so edits made through it change this configuration.
     */
    public DetectArea getDetectArea() {
        return this.mDetectArea;
    }


    /**
     * get day timetable array
     */
    public List<Boolean> getDayTimetableByDay(int day) {
        // An hour is true when its slot differs from mInvalid, so set mInvalid before calling;
        // with mInvalid 0, a slot holding 2 gives true. A day outside 0 to 6 gives an empty list
        // rather than an exception.
        List<Boolean> list = new ArrayList<>();
        if (day >= 0 && day < 7) {
            for (int i = 0; i < 24; i++) {
                list.add(mTimeTable[day * 24 + i] != mInvalid);
            }
        }
        return list;
    }

    /**
     * set the record channel trigger manual
     */
    public void setChannelTriggerRec(int channel) {
        // An out-of-range channel is ignored without error; this only ever sets a slot to 1, so
        // clearing a channel means writing the array from getRecordChannels.
        if (mRecordChannels == null) {
            return;
        }
        if (channel >= 0 && channel < mRecordChannels.length) {
            mRecordChannels[channel] = (byte) 1;
        }
    }

    /**
     * whether the channel is trigger record manual or not
     */
    public boolean isChannelTriggerRecord(int channel) {

        // Only the exact value 1 counts as triggered, so a slot holding 2 reports false.
        return mRecordChannels != null && channel >= 0 && channel < mRecordChannels.length && mRecordChannels[channel] == 1;
    }

    /**
     * Only stored and returned here; clone copies it through super.clone like the other
     * primitives.
     */
    private boolean isNewVersion;

    public void setIsNewVersion(boolean isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public boolean getIsNewVersion() {
        return this.isNewVersion;
    }
}
