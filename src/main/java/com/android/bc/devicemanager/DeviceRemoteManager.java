/*
 * Holds one device's remote configuration as separate settings objects: record, email, Wi‑Fi,
 * Wi‑Fi signal, system, network state, auto‑upgrade, general system and DST data. Each has its own
 * getter and setter, and three public fields hold cloud, SIM module and Wi‑Fi sync replies. clone
 * copies the object and then replaces each non-null private settings object with that object's own
 * clone. Static helpers turn the recording, overwrite and email-interval codes defined here into
 * display strings built from the app's string resources.
 */
package com.android.bc.devicemanager;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCDSTData;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCSYSGeneral;
import com.android.bc.sdkdata.remoteConfig.Network.NetworkStateInfo;
import com.android.bc.sdkdata.remoteConfig.Network.SimModuleInfo;
import com.android.bc.sdkdata.remoteConfig.UpgradeInfo.AutoUpgradeInfo;
import com.android.bc.sdkdata.remoteConfig.cloud.CloudConfigInfo;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.sdkdata.remoteConfig.record.Record;
import com.android.bc.sdkdata.remoteConfig.system.SystemInfo;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiInfo;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiSignalInfo;
import com.android.bc.sdkdata.remoteConfig.wifi.SynchronizeWifiRsp;
import com.android.bc.util.Utility;

public class DeviceRemoteManager implements Cloneable
{
    private static final String TAG = "DeviceRemoteManager";

    /* inner define */
    public static final int POS_RECORD_10   = 10 * 60;                  // 保存录像的秒数
    public static final int POS_RECORD_5    = 5 * 60;
    public static final int POS_RECORD_2    = 2 * 60;
    public static final int POS_RECORD_1    = 1 * 60;
    public static final int IPC_POS_RECORD_60   = 60;
    public static final int IPC_POS_RECORD_30   = 30;
    public static final int IPC_POS_RECORD_15   = 15;

    /**
     * Clip lengths in minutes; getRecordDurString shows such a value followed by the localized
     * minute word.
     */
    public static final int RECORD_DURATION_30  = 30;
    public static final int RECORD_DURATION_45  = 45;
    public static final int RECORD_DURATION_60  = 60;

    /**
     * Overwrite codes: 0 and 1 are the two special modes, while a negative value holds a day count
     * as its negation, e.g. OVERWRITE_DAYS_7 = -7 is shown by getOverwriteDaysString as 7 days.
     */
    public static final int OVERWRITE_DAYS_CLOSE    = 0;
    public static final int OVERWRITE_DAYS_ALWAYS   = 1;
    public static final int OVERWRITE_DAYS_2        = -2;
    public static final int OVERWRITE_DAYS_5        = -5;
    public static final int OVERWRITE_DAYS_7        = -7;
    public static final int OVERWRITE_DAYS_14       = -14;
    public static final int OVERWRITE_DAYS_30       = -30;

    /**
     * Email intervals count 10-second steps, as getEmailIntervalString shows: 3 is rendered as 30
     * seconds, 6 as one minute, and 30*6 = 180 as thirty minutes. The five values all differ,
     * which the case labels in that method need.
     */
    public static final int INTERVAL_30_MIN         = 30 * 6;
    public static final int INTERVAL_10_MIN         = 10 * 6;
    public static final int INTERVAL_5_MIN          = 5 * 6;
    public static final int INTERVAL_1_MIN          = 6;
    public static final int INTERVAL_30_SEC         = 3;

    /* member */
    private Record mRecord = null;
    private EmailInfo mEmailInfo = null;
    private BCWifiInfo mWifiInfo = null;
    private SystemInfo mSystemInfo = null;
    private NetworkStateInfo mNetworkStateInfo = null;
    private AutoUpgradeInfo mAutoUpgradeInfo = null;
    private BCSYSGeneral mSysGeneral = null;
    private BCDSTData mGeneralDSTData = null;
    private BCWifiSignalInfo mBCWifiSignalInfo = null;
    /**
     * clone does not touch these three public fields, so a copy refers to the same objects as its
     * source.
     */
    public CloudConfigInfo cloudConfigInfo;
    public SimModuleInfo simModuleInfo;
    public SynchronizeWifiRsp synchronizeWifiRsp = null;

    /*
    * Create a clone data of DeviceRemoteManager objects
    */
    @Override
    public Object clone()
    {
        DeviceRemoteManager deviceRemoteManager = null;
        try
        {
            // super.clone copies every field reference; the checks below then swap each private
            // settings object for its own clone.
            deviceRemoteManager = (DeviceRemoteManager)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
        }

        // Each settings object is cloned only when it is set; a null one stays null in the copy.
        if(this.getRecord() != null)
        {
            deviceRemoteManager.setRecord((Record)this.getRecord().clone());
        }

        if(this.getEmailInfo() != null)
        {
            deviceRemoteManager.setEmailInfo((EmailInfo) this.getEmailInfo().clone());
        }

        if(this.getWifiInfo() != null)
        {
            deviceRemoteManager.setWifiInfo((BCWifiInfo) this.getWifiInfo().clone());
        }

        if(this.getBCWifiSignalInfo() != null)
        {
            deviceRemoteManager.setBCWifiSignalInfo((BCWifiSignalInfo) this.getBCWifiSignalInfo().clone());
        }

        if(this.getSystemInfo() != null)
        {
            deviceRemoteManager.setSystemInfo((SystemInfo) this.getSystemInfo().clone());
        }

        if(this.getNetworkStateInfo() != null)
        {
            deviceRemoteManager.setNetworkStateInfo((NetworkStateInfo) this.getNetworkStateInfo().clone());
        }

        if(this.getAutoUpgradeInfo() != null)
        {
            deviceRemoteManager.setAutoUpgradeInfo((AutoUpgradeInfo) this.getAutoUpgradeInfo().clone());
        }

        if(this.getSysGeneral() != null)
        {
            deviceRemoteManager.setSysGeneral((BCSYSGeneral) this.getSysGeneral().clone());
        }

        if(this.getGeneralDSTData() != null)
        {
            deviceRemoteManager.setGeneralDSTData((BCDSTData) this.getGeneralDSTData().clone());
        }

        return deviceRemoteManager;
    }

    public Record getRecord()
    {
        return mRecord;
    }

    public void setRecord(Record record)
    {
        mRecord = record;
    }

    public EmailInfo getEmailInfo()
    {
        return mEmailInfo;
    }

    public void setEmailInfo(EmailInfo emailInfo)
    {
        mEmailInfo = emailInfo;
    }

    public BCWifiInfo getWifiInfo()
    {
        return mWifiInfo;
    }

    public void setWifiInfo(BCWifiInfo wifiInfo)
    {
        mWifiInfo = wifiInfo;
    }

    public SystemInfo getSystemInfo()
    {
        return mSystemInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo)
    {
        mSystemInfo = systemInfo;
    }

    public NetworkStateInfo getNetworkStateInfo()
    {
        return mNetworkStateInfo;
    }

    public void setNetworkStateInfo(NetworkStateInfo networkStateInfo)
    {
        mNetworkStateInfo = networkStateInfo;
    }

    public AutoUpgradeInfo getAutoUpgradeInfo()
    {
        return mAutoUpgradeInfo;
    }

    public void setAutoUpgradeInfo(AutoUpgradeInfo autoUpgradeInfo)
    {
        mAutoUpgradeInfo = autoUpgradeInfo;
    }

    public BCSYSGeneral getSysGeneral()
    {
        return mSysGeneral;
    }

    public void setSysGeneral(BCSYSGeneral mSysGeneral)
    {
        this.mSysGeneral = mSysGeneral;
    }

    public BCDSTData getGeneralDSTData()
    {
        return mGeneralDSTData;
    }

    public void setGeneralDSTData(BCDSTData mGeneralDSTData)
    {
        this.mGeneralDSTData = mGeneralDSTData;
    }

    public BCWifiSignalInfo getBCWifiSignalInfo()
    {
        return mBCWifiSignalInfo;
    }

    public void setBCWifiSignalInfo(BCWifiSignalInfo mBCWifiSignalInfo)
    {
        this.mBCWifiSignalInfo = mBCWifiSignalInfo;
    }

    /**
     * 把录像时间转换成字符串。
     *
     * @param context Context
     * @param postSec int
     * @return context 为空时返回""。
     */
    public static String getPostRecordString(Context context, int postSec)
    {
        // A null context yields an empty string instead of calling the formatter.
        if(null == context)
        {
            Log.e(TAG, "(getPostRecordString) --- context is null");
            return "";
        }

        // Formatting the second count is left to Utility.secondToTrueTime; e.g. POS_RECORD_5
        // passes 300.
        return Utility.secondToTrueTime(context, postSec);
    }

    /**
     * 描述：把录像片段的时间转换成字符串。
     *
     * @param durMin int
     * @return 分钟数加单位的字符串。
     */
    public static String getRecordDurString(int durMin)
    {
        // Uses the application's base context rather than a caller's, so GlobalApplication must be
        // initialised first; e.g. 45 becomes "45 " plus the localized minute word.
        String timeStr = "";
        timeStr = String.valueOf(durMin)
                + " "
                + GlobalApplication.getInstance()
                .getBaseContext()
                .getResources()
                .getString(R.string.common_time_minute);
        return timeStr;
    }

    public static String getOverwriteDaysString(int overwriteDays)
    {
        String timeStr = "";
        // 0 and 1 are matched first; every other value goes to the day-count branch.
        if(OVERWRITE_DAYS_CLOSE == overwriteDays)
        {
            timeStr = Utility.getResString(R.string.common_view_none);
        }
        else if(OVERWRITE_DAYS_ALWAYS == overwriteDays)
        {
            timeStr = Utility.getResString(R.string.common_unlimited);
        }
        else
        {
            // The stored count is negative, so it is negated for display: -14 becomes "14 " plus
            // the localized day word.
            timeStr = String.valueOf(-overwriteDays)
                    + " "
                    + GlobalApplication.getInstance()
                    .getBaseContext()
                    .getResources()
                    .getString(R.string.common_time_day);
        }
        return timeStr;
    }

    public static String getEmailIntervalString(int intervalType)
    {
        String timeStr = "";

        // Both unit words are loaded before the switch picks the one it needs.
        Resources res = GlobalApplication.getInstance().getBaseContext().getResources();
        String min = res.getString(R.string.common_time_minute);
        String sec = res.getString(R.string.common_time_second);
        switch(intervalType)
        {
            case INTERVAL_30_MIN:
                timeStr = "30 " + min;
                break;
            case INTERVAL_10_MIN:
                timeStr = "10 " + min;
                break;
            case INTERVAL_5_MIN:
                timeStr = "5 " + min;
                break;
            case INTERVAL_1_MIN:
                timeStr = "1 " + min;
                break;
            case INTERVAL_30_SEC:
                timeStr = "30 " + sec;
                break;
            // An unknown code is logged, and the method returns the empty string it started with.
            default:
                Log.e(TAG, "(getEmailIntervalString) --- error type");
                break;
        }
        return timeStr;
    }
}
