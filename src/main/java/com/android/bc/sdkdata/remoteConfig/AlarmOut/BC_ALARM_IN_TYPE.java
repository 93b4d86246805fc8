package com.android.bc.sdkdata.remoteConfig.AlarmOut;

import com.android.bc.jna.BCSDKWrapperLibrary;

/**
 * Alarm input types of a schedule time table
 * getValue() is the type's bit in an hour of the time table, the same bit as BCSDKWrapperLibrary's BC_ALARM_IN_* value
 */
public enum BC_ALARM_IN_TYPE
{
    /**
     * 移动侦测
     */
    BC_ALARM_IN_MD((int) BCSDKWrapperLibrary.BC_ALARM_IN_MD),
    /**
     * IO检测
     */
    BC_ALARM_IN_IO((int) BCSDKWrapperLibrary.BC_ALARM_IN_IO),
    /**
     * 无线检测
     */
    BC_ALARM_IN_RF((int) BCSDKWrapperLibrary.BC_ALARM_IN_RF),
    /**
     * 人体感应检测
     */
    BC_ALARM_IN_PEOPLE((int) BCSDKWrapperLibrary.BC_ALARM_IN_PEOPLE),
    /**
     * AI 车辆检测
     */
    BC_ALARM_IN_VEHICLE((int) BCSDKWrapperLibrary.BC_ALARM_IN_VEHICLE);

    private final int mValue;

    BC_ALARM_IN_TYPE(int value)
    {
        mValue = value;
    }

    /**
     * The type's bit in an hour of the time table
     */
    public int getValue()
    {
        return mValue;
    }
}
