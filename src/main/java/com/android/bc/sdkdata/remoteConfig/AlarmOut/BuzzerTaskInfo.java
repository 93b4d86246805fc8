package com.android.bc.sdkdata.remoteConfig.AlarmOut;

/**
 * Buzzer task information
 * It is used as an alarm output type when the alarm triggered
 */
public class BuzzerTaskInfo extends AlarmOutTaskInfo implements Cloneable
{

    @Override
    public Object clone()
    {
        // The parent clone already deep-copies the time table.
        Object alarmoutSubTaskInfo = super.clone();

        return alarmoutSubTaskInfo;
    }
}
