package com.android.bc.sdkdata.remoteConfig.AlarmOut;

/**
 * FTP task information
 * It is used as an alarm output type when the alarm triggered
 */
public class FtpTaskInfo extends AlarmOutTaskInfo implements Cloneable
{

    @Override
    public Object clone()
    {
        // The parent clone already deep-copies the time table.
        Object alarmoutSubTaskInfo = super.clone();

        return alarmoutSubTaskInfo;
    }
}
