package com.android.bc.notifymanager;

import com.android.bc.R;

/**
 * One alarm push as it arrived: its text and sound, the device it is for (push UID, or handle and
 * UID key for the version 1 push), the alarm type, the alarm channels and the names to show.
 */
public class NotifyInfo {
    private final String mAlert;
    private final String mSound;
    private final String mUID;
    private final String mAlmType;
    private final String mAlmChn;
    private final String mPushHandle;
    private final String mPushUIDKEY;
    private final String mAlarmName;
    private final String mDevName;

    public NotifyInfo(String alert, String sound, String uid, String almType, String almChn,
                      String pushHandle, String pushUIDKey, String alarmName, String devName) {
        mAlert = alert;
        mSound = sound;
        mUID = uid;
        mAlmType = almType;
        mAlmChn = almChn;
        mPushHandle = pushHandle;
        mPushUIDKEY = pushUIDKey;
        mAlarmName = alarmName;
        mDevName = devName;
    }

    public String getAlert() {
        return mAlert;
    }

    public String getUID() {
        return mUID;
    }

    public String getAlmType() {
        return mAlmType;
    }

    public String getAlmChn() {
        return mAlmChn;
    }

    public String getPushHandle() {
        return mPushHandle;
    }

    public String getPushUIDKEY() {
        return mPushUIDKEY;
    }

    public String getAlarmName() {
        return mAlarmName;
    }

    public String getDevName() {
        return mDevName;
    }

    /**
     * The notification title is the name of the device that raised the alarm.
     */
    public String getTitle() {
        return mDevName;
    }

    public int getResIconID() {
        return R.drawable.notify_icon;
    }

    /**
     * A push asks for sound when it names one.
     */
    public boolean getIsHaveSound() {
        return mSound != null && !mSound.isEmpty();
    }

    @Override
    public String toString() {
        return "NotifyInfo{alert=" + mAlert + ", sound=" + mSound + ", UID=" + mUID + ", almType=" + mAlmType
                + ", almChn=" + mAlmChn + ", alarmName=" + mAlarmName + ", devName=" + mDevName + "}";
    }
}
