package com.android.bc.sdkdata.remoteConfig.AlarmOut;

import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.sdkdata.BCCmpSerializableObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Alarm out task base class
 */
public class AlarmOutTaskInfo extends BCCmpSerializableObject implements Cloneable
{
    /**
     * Ignore detection area
     * -1 for hardware not support
     */
    private int mIgnoreDetectArea = -1;

    /**
     * Is enable the alarm in parameter
     */
    private Boolean mIsEnable = false;

    /**
     * The time-sharing parameters within one week each hour
     * Bitwise alarm input type, such as a binary said time period (00-23 o'clock) time is starting alarm input 1 second, sunday deployment:
     * 1 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0
     * 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0
     * monday deployment
     * 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0
     * .
     * .
     * .
     * saturday
     * 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0
     */
    private int[] mTimeTable = new int[24 * 7];

    /**
     * Business CGI command set XML version number
     */
    private int mXmlVer = 0;

    /**
     * Supported alarm input type
     * The BC_ALARM_IN_TYPE_ENUM can Bitwise, 0 for hardware not support, other, 0x1<<n, n is the value of the enumeration
     */
    private int mSupportAlarmInTypes;

    public AlarmOutTaskInfo()
    {
    }

    /**
     * Clone the AlarmOutTaskInfo data
     * @return
     */
    @Override
    public Object clone()
    {
        // super.clone copies fields shallowly and would share the time table array. The array is
        // rebuilt below so edits on the copy leave the original untouched.
        AlarmOutTaskInfo alarmoutSubTaskInfo = null;
        try
        {
            alarmoutSubTaskInfo = (AlarmOutTaskInfo) super.clone();

        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }

        // A null table, which setTimeTable allows, stays null in the copy.
        if (mTimeTable != null)
        {
            int[] dstTimeTable = new int[mTimeTable.length];
            for (int i = 0; i < mTimeTable.length; i++)
            {
                dstTimeTable[i] = mTimeTable[i];
            }
            alarmoutSubTaskInfo.setTimeTable(dstTimeTable);
        }

        return alarmoutSubTaskInfo;
    }

    /**
     * Is enable the alarm in parameter
     *
     */
    public boolean getIsEnable()
    {
        return mIsEnable;
    }

    /**
     * Is enable the alarm in parameter
     *
     */
    public void setIsEnable(Boolean isEnable)
    {
        // isEnable must not be null, because getIsEnable unboxes it.
        mIsEnable = isEnable;
    }

    /**
     * Get the time-sharing parameters within one week each hour
     *
     */
    public int[] getTimeTable()
    {
        return mTimeTable;
    }

    /**
     * Get the Business CGI command set XML version number
     *
     */
    public int getXmlVer()
    {
        return mXmlVer;
    }

    /**
     * Set the Business CGI command set XML version number
     *
     */
    public void setXmlVer(int xmlVer)
    {
        mXmlVer = xmlVer;
    }

    /**
     * Copy the time table for other dayofweek
     *
     * @param copyFrom Copy TimeTable from
     * @param copyTo   Copy TimeTable to
     */
    public void copyTimeTable(int copyFrom, int copyTo)
    {
        // Each day is a block of 24 hours, so day 2 hour 5 is index 53. Both days must be 0 to 6,
        // and the whole hour value is copied, so every type bit moves.
        for (int hour = 0; hour < 24; hour++)
        {
            mTimeTable[copyTo * 24 + hour] = mTimeTable[copyFrom * 24 + hour];
        }
    }

    /**
     * Set the time table
     *
     */
    public void setTimeTable(int[] timeTable)
    {
        // The array itself is kept, not a copy, so later changes by the caller show here. It must
        // hold 24 * 7 entries, because other methods index up to 167.
        mTimeTable = timeTable;
    }

    /**
     * Get the Time Table for specified alarm in type
     *
     */
    public List<Integer> getDayTimetableByAlarmInType(int alarmInType, int dayIndex)
    {
        List<Integer> tableReturn = new ArrayList<>();
        // A day outside 0 to 6 returns an empty list instead of throwing.
        if (dayIndex >= 0 && dayIndex < 7)
        {
            for (int hour = 0; hour < 24; ++hour)
            {
                // Masking keeps only the requested type bits. For example, an hour value of 0b101
                // with type 0b100 gives 4, not 1.
                int dayofhour = mTimeTable[dayIndex * 24 + hour] & alarmInType;
                tableReturn.add(dayofhour);
            }
        }

        return tableReturn;
    }

    /**
     * Get the Time Table for specified alarm in type
     *
     */
    public List<Integer> getTimetableByAlarmInType(int alarmInType)
    {
        List<Integer> tableReturn = new ArrayList<>();
        for (int index = 0; index < 24 * 7; ++index)
        {
            tableReturn.add(mTimeTable[index] & alarmInType);
        }
        return tableReturn;
    }

    /**
     * Get the Time Table of one day for specified alarm in type
     * An hour is true when it holds the type's bit
     */
    public List<Boolean> getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE alarmInType, int dayIndex)
    {
        List<Boolean> tableReturn = new ArrayList<>();
        for (int dayofhour : getDayTimetableByAlarmInType(alarmInType.getValue(), dayIndex))
        {
            tableReturn.add(dayofhour != 0);
        }
        return tableReturn;
    }

    /**
     * Get the Time Table for specified alarm in type
     * An hour is true when it holds the type's bit
     */
    public List<Boolean> getTimetableByAlarmInType(BC_ALARM_IN_TYPE alarmInType)
    {
        List<Boolean> tableReturn = new ArrayList<>();
        for (int hour : getTimetableByAlarmInType(alarmInType.getValue()))
        {
            tableReturn.add(hour != 0);
        }
        return tableReturn;
    }

    /**
     * The time table value that marks an hour with no task (see the SDK's iInvalid)
     */
    private int mInvalid = -1;

    public int getInvalid()
    {
        return mInvalid;
    }

    public void setInvalid(int invalid)
    {
        mInvalid = invalid;
    }

    /**
     * Hours of one day on timed mode: a slot of 0 is timed, getInvalid() is none and any other
     * value is a mask of alarm in types. A day outside 0 to 6 returns an empty list.
     */
    public List<Boolean> getDayTimetableOfTimingMode(int dayIndex)
    {
        List<Boolean> tableReturn = new ArrayList<>();
        if (dayIndex >= 0 && dayIndex < 7)
        {
            for (int hour = 0; hour < 24; ++hour)
            {
                tableReturn.add(mTimeTable[dayIndex * 24 + hour] == 0);
            }
        }
        return tableReturn;
    }

    /**
     * Get supported alarm input type
     */
    public int getSupportAlarmInTypes()
    {
        return mSupportAlarmInTypes;
    }

    /**
     * Get supported alarm input type
     */
    public boolean getSupportAlarmInType(int alarmInType)
    {
        // This tests the stored mask alone. It is true when any bit of alarmInType is supported.
        return (alarmInType & mSupportAlarmInTypes) != 0;
    }

    /**
     * Get support AI alarm input type
     */
    public boolean getSupportAIAlarmInType()
    {
        return (mSupportAlarmInTypes & ALARM_DEF.BC_ALARM_IN_AI) != 0;
    }

    /**
     * Set supported alarm input type
     */
    public void setAlarmInTypes(int supportAlarmInTypes)
    {
        this.mSupportAlarmInTypes = supportAlarmInTypes;
    }

    /**
     * Get ignore detection area
     */
    public int getIgnoreDetectArea()
    {
        return mIgnoreDetectArea;
    }

    /**
     * Set ignore detection area
     *
     * @param mIgnoreDetectArea -1 for hardware not support
     */
    public void setIgnoreDetectArea(int mIgnoreDetectArea)
    {
        this.mIgnoreDetectArea = mIgnoreDetectArea;
    }

    /**
     * Get the alarm input types enabled in any hour of the week, as a bit mask
     */
    public int getEnableAlarmInTypes()
    {
        int enableAlarmIn = 0;
        // Each of the 32 single-bit types is tried. Bit 31 is the sign bit, so the result can be
        // negative.
        for (int i = 0; i < 32; ++i){
            int alarmIn = 1 << i;
            if (haveAlarmInTypeEnable(alarmIn))
            {
                enableAlarmIn |= alarmIn;
            }
        }
        return enableAlarmIn;
    }

    /**
     * Get if have the alarm input type set enable
     */
    public boolean haveAlarmInTypeEnable(int alarmInType)
    {
        boolean enable = false;
        // The loop stops at the first hour with any of the given bits. A multi-bit alarmInType
        // matches when any one bit is present.
        for (int j = 0; j < 24 * 7; ++j)
        {
            if ((mTimeTable[j] & alarmInType) != 0)
            {
                enable = true;
                break;
            }
        }
        return enable;
    }

    /**
     * copy the alarm input type set for day to other day
     */
    public void copyDayForAlarmInTypes(int alarmInTypes, int copyFromDay, int copyToDay)
    {
        // Bits are copied one type at a time, so only the chosen types change on the target day.
        // For example, type 0b010, source 0b011 and target 0b100 give 0b110.
        for (int i = 0; i < 32; ++i){
            int alarmInType = 0x1<<i;
            if ((alarmInTypes & alarmInType) != 0)
            {
                for (int j = 0; j < 24; ++j){
                    if ((mTimeTable[copyFromDay * 24 + j] & alarmInType) != 0)
                    {
                        mTimeTable[copyToDay * 24 + j] |= alarmInType;
                    }
                    else
                    {
                        mTimeTable[copyToDay * 24 + j] &= ~alarmInType;
                    }
                }
            }
        }
    }

    @Override
    public String toString()
    {
        return "AlarmOutTaskInfo{" +
                "mIsEnable=" + mIsEnable +
                ", mTimeTable=" + Arrays.toString(mTimeTable) +
                ", mXmlVer=" + mXmlVer +
                ", mSupportAlarmInTypes=" + mSupportAlarmInTypes +
                ", mIgnoreDetectArea=" + mIgnoreDetectArea +
                '}';
    }
}
