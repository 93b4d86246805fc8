/*
 * Holds one channel's remote configuration as a set of separately loaded data objects, each in its
 * own field, most with a getter and some also public. Any field may stay null until something sets
 * it, and clone() checks for null before each deep copy it makes. clone() returns a copy in which
 * eleven of the objects are cloned and the rest are shared with the original. The static
 * getPositionString turns a DISPLAY_POSITION code into a localized label from the application's
 * resources.
 */
package com.android.bc.devicemanager;

import android.content.res.Resources;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.remoteConfig.detect.AiDetectInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BuzzerTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.FtpTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.Ringtone.RingtoneAbility;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.Ringtone.RingtoneCfg;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.Ringtone.RingtoneFileInfo;
import com.android.bc.sdkdata.remoteConfig.Floodlight.FloodlightInfo;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraModeInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.DayNightThresholdInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.sdkdata.remoteConfig.OSD.ZoomAndFocusInfo;
import com.android.bc.sdkdata.remoteConfig.PTZ.GuardPointInfo;
import com.android.bc.sdkdata.remoteConfig.PTZ.PTZPresetInfo;
import com.android.bc.sdkdata.remoteConfig.RF.BaseChannelRFDetector;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;

public class ChannelRemoteManager implements Cloneable {
    private static final String TAG = "ChannelRemoteManager";

    /**
     * These are the codes that getPositionString accepts; each maps to its own label, and any
     * other value falls back to the top-center label.
     */
    public static final int DISPLAY_POSITION_TOP_LEFT = 0x00;
    public static final int DISPLAY_POSITION_TOP_CENTER = 0x01;
    public static final int DISPLAY_POSITION_TOP_RIGHT = 0x02;
    public static final int DISPLAY_POSITION_BOTTOM_LEFT = 0x03;
    public static final int DISPLAY_POSITION_BOTTOM_CENTER = 0x04;
    public static final int DISPLAY_POSITION_BOTTOM_RIGHT = 0x05;

    public static final int CAMERA_MODE_AUTO = 0x00;
    public static final int CAMERA_MODE_TVI = 0x01;
    public static final int CAMERA_MODE_AHD = 0x02;
    public static final int PRESET_SPOT_SIZE = 64;

    private OSDData mOSDData;
    private LedState mLedState;
    private MDetector mMDDetector;
    private EncodeCurrentSel mEncodeCurrentSel;
    private CameraISPData mCameraISPData;
    private CameraModeInfo mCameraModeInfo;
    /**
     * The AI detect, guard point and AI config fields are public and have getters but no setters
     * here, so they are assigned through the field.
     */
    public AiDetectInfo mHumanDetectInfo;
    public AiDetectInfo mCarDetectInfo;
    public AiDetectInfo mAnimalDetectInfo;
    public AiDetectInfo mOtherDetectInfo;
    public GuardPointInfo mGuardPointInfo;
    public AiCfgInfo mAiCfgInfo;
    private EmailTaskInfo mEmailTaskInfo;
    private BuzzerTaskInfo mBuzzerTaskInfo;
    private PushTaskInfo mPushTaskInfo;
    private FtpTaskInfo mFtpTaskInfo;
    private AudioTaskInfo mAudioTaskInfo;
    private RecordTaskInfo mRecordScheduleInfo;
    private BaseChannelRFDetector mBaseChannelRFDetector;
    private FloodlightInfo mFloodlightInfo;
    private DayNightThresholdInfo mDayNightThresholdInfo;

    private ZoomAndFocusInfo mZoomAndFocusInfo;
    /**
     * mPTZPresetInfo has no accessor in this class and is not cloned, so a copy shares it with the
     * original.
     */
    private PTZPresetInfo mPTZPresetInfo;

    private RingtoneCfg mRingtoneCfg;
    /**
     * mRingtoneAbility and mRingtoneFileInfo have no accessors here, so they are read and written
     * through the fields directly.
     */
    public RingtoneAbility mRingtoneAbility;

    public RingtoneFileInfo mRingtoneFileInfo;
    /**
     * Defaults to 0 until set; it is public and also has a getter and setter, so both paths change
     * the same value.
     */
    public int mPTSelfTestState = 0;

    /**
     * super.clone() copies every field by reference. The steps below then put clones in place of
     * eleven objects: OSD, motion detector, encode selection, LED, ISP, email, push, audio,
     * record, FTP and RF detector. The other objects, such as the camera mode, AI, floodlight,
     * ringtone and PTZ data, stay shared between the original and the copy, so a change made
     * through either one is seen by both.
     */
    @Override
    public Object clone() {
        ChannelRemoteManager channelRemoteManager = null;
        try {
            channelRemoteManager = (ChannelRemoteManager) super.clone();
            // Each field is cloned only when it is present; a null field stays null in the copy
            // through the shallow copy.
            if (getOSDData() != null) {
                channelRemoteManager.setOSDData((OSDData) getOSDData().clone());
            }
            if (getMDDetector() != null) {
                channelRemoteManager.setMDDetector((MDetector) getMDDetector().clone());
            }

            if (getEncodeCurrentSel() != null) {
                channelRemoteManager.setEncodeCurrentSel((EncodeCurrentSel) getEncodeCurrentSel().clone());
            }

            if (getLedState() != null) {
                channelRemoteManager.setLedState((LedState) getLedState().clone());
            }

            if (getCameraISPData() != null) {
                channelRemoteManager.setCameraISPData((CameraISPData) getCameraISPData().clone());
            }

            if (getEmailTaskInfo() != null) {
                channelRemoteManager.setEmailTaskInfo((EmailTaskInfo) getEmailTaskInfo().clone());
            }
            if (getPushTaskInfo() != null) {
                channelRemoteManager.setPushTaskInfo((PushTaskInfo) getPushTaskInfo().clone());
            }
            if (getAudioTaskInfo() != null) {
                channelRemoteManager.setAudioTaskInfo((AudioTaskInfo) getAudioTaskInfo().clone());
            }
            if (getRecordTaskInfo() != null) {
                channelRemoteManager.setRecordTaskInfo((RecordTaskInfo) getRecordTaskInfo().clone());
            }
            if (getFtpTaskInfo() != null) {
                channelRemoteManager.setFtpTaskInfo((FtpTaskInfo) getFtpTaskInfo().clone());
            }
            if (mBaseChannelRFDetector != null) {
                channelRemoteManager.setBaseChannelRFDetector((BaseChannelRFDetector) mBaseChannelRFDetector.clone());
            }

        } catch (CloneNotSupportedException e) {
            // Runs if super.clone() or a field's clone() throws. The method then returns null if
            // super.clone() failed; otherwise it returns a copy whose fields not yet reached still
            // share the original's objects.
            e.printStackTrace();
        }
        return channelRemoteManager;
    }

    /**
     * Getters return the stored object itself, not a copy, so edits made by the caller change this
     * manager's configuration; setters accept null, which clone() then skips.
     */
    public OSDData getOSDData() {
        return mOSDData;
    }

    public void setOSDData(OSDData mOSDData) {
        this.mOSDData = mOSDData;
    }

    public LedState getLedState() {
        return mLedState;
    }

    public void setLedState(LedState mLedState) {
        this.mLedState = mLedState;
    }

    public MDetector getMDDetector() {
        return mMDDetector;
    }

    public void setMDDetector(MDetector mMDDetector) {
        this.mMDDetector = mMDDetector;
    }

    public EncodeCurrentSel getEncodeCurrentSel() {
        return mEncodeCurrentSel;
    }

    public void setEncodeCurrentSel(EncodeCurrentSel mEncodeCurrentSel) {
        this.mEncodeCurrentSel = mEncodeCurrentSel;
    }

    public CameraISPData getCameraISPData() {
        return mCameraISPData;
    }

    public void setCameraISPData(CameraISPData mCameraISPData) {
        this.mCameraISPData = mCameraISPData;
    }


    public CameraModeInfo getCameraModeInfo() {
        return mCameraModeInfo;
    }

    public void setCameraModeInfo(CameraModeInfo mCameraModeInfo) {
        this.mCameraModeInfo = mCameraModeInfo;
    }

    public EmailTaskInfo getEmailTaskInfo() {
        return mEmailTaskInfo;
    }

    public void setEmailTaskInfo(EmailTaskInfo mEmailTaskInfo) {
        this.mEmailTaskInfo = mEmailTaskInfo;
    }

    public BuzzerTaskInfo getBuzzerTaskInfo() {
        return mBuzzerTaskInfo;
    }

    public void setBuzzerTaskInfo(BuzzerTaskInfo mBuzzerTaskInfo) {
        this.mBuzzerTaskInfo = mBuzzerTaskInfo;
    }

    public PushTaskInfo getPushTaskInfo() {
        return mPushTaskInfo;
    }

    public void setPushTaskInfo(PushTaskInfo mPushTaskInfo) {
        this.mPushTaskInfo = mPushTaskInfo;
    }

    public FtpTaskInfo getFtpTaskInfo() {
        return mFtpTaskInfo;
    }

    public void setFtpTaskInfo(FtpTaskInfo mFtpTaskInfo) {
        this.mFtpTaskInfo = mFtpTaskInfo;
    }

    public AudioTaskInfo getAudioTaskInfo() {
        return mAudioTaskInfo;
    }

    public void setAudioTaskInfo(AudioTaskInfo mAudioTaskInfo) {
        this.mAudioTaskInfo = mAudioTaskInfo;
    }

    /**
     * The record task is stored in mRecordScheduleInfo, which this getter and setRecordTaskInfo
     * read and write.
     */
    public RecordTaskInfo getRecordTaskInfo() {
        return mRecordScheduleInfo;
    }

    public void setRecordTaskInfo(RecordTaskInfo mRecordScheduleInfo) {
        this.mRecordScheduleInfo = mRecordScheduleInfo;
    }


    public BaseChannelRFDetector getBaseChannelRFDetector() {
        return mBaseChannelRFDetector;
    }

    public void setBaseChannelRFDetector(BaseChannelRFDetector mBaseChannelRFDetector) {
        this.mBaseChannelRFDetector = mBaseChannelRFDetector;
    }

    /**
     * Loads the top-center label first as a default, then overwrites it when the code matches. For
     * example, 3 gives the bottom-left label, while 7 logs an error and returns the top-center
     * label. It reads resources through GlobalApplication.getInstance(), so it needs no
     * ChannelRemoteManager instance.
     */
    public static String getPositionString(int position) {
        Resources resources = GlobalApplication.getInstance().getResources();
        String positonString = resources.getString(R.string.osd_position_page_top_center);
        switch (position) {
            case DISPLAY_POSITION_TOP_LEFT:
                positonString = resources.getString(R.string.osd_position_page_top_left);
                break;
            case DISPLAY_POSITION_TOP_CENTER:
                positonString = resources.getString(R.string.osd_position_page_top_center);
                break;
            case DISPLAY_POSITION_TOP_RIGHT:
                positonString = resources.getString(R.string.osd_position_page_top_right);
                break;
            case DISPLAY_POSITION_BOTTOM_LEFT:
                positonString = resources.getString(R.string.osd_position_page_bottom_left);
                break;
            case DISPLAY_POSITION_BOTTOM_CENTER:
                positonString = resources.getString(R.string.osd_position_page_bottom_center);
                break;
            case DISPLAY_POSITION_BOTTOM_RIGHT:
                positonString = resources.getString(R.string.osd_position_page_bottom_right);
                break;
            // An unknown code keeps the preloaded top-center text, so the method never returns the
            // label for a wrong position and never returns null here.
            default:
                Log.e(TAG, "(getPositionString) --- error position");
        }
        return positonString;
    }

    /**
     * The floodlight, day/night threshold, zoom/focus and ringtone settings are not cloned in
     * clone(), so a copy shares them with the original.
     */
    public FloodlightInfo getFloodlightInfo() {
        return mFloodlightInfo;
    }

    public void setFloodlightInfo(FloodlightInfo mFloodlightInfo) {
        this.mFloodlightInfo = mFloodlightInfo;
    }

    public DayNightThresholdInfo getDayNightThresholdInfo() {
        return mDayNightThresholdInfo;
    }

    public void setDayNightThresholdInfo(DayNightThresholdInfo mDayNightThresholdInfo) {
        this.mDayNightThresholdInfo = mDayNightThresholdInfo;
    }

    public ZoomAndFocusInfo getZoomAndFocusInfo() {
        return mZoomAndFocusInfo;
    }

    public void setZoomAndFocusInfo(ZoomAndFocusInfo mZoomAndFocusInfo) {
        this.mZoomAndFocusInfo = mZoomAndFocusInfo;
    }


    public RingtoneCfg getRingtoneCfg() {
        return mRingtoneCfg;
    }

    public void setRingtoneCfg(RingtoneCfg mRingtoneCfg) {
        this.mRingtoneCfg = mRingtoneCfg;
    }

    /**
     * The AI getters return the public fields directly: the same objects that clone() leaves
     * shared.
     */
    public AiCfgInfo getAiCfg() {
        return mAiCfgInfo;
    }
    public AiDetectInfo getHumanDetectInfo() {
        return mHumanDetectInfo;
    }
    public AiDetectInfo getCarDetectInfo() {
        return mCarDetectInfo;
    }
    public AiDetectInfo getAnimalDetectInfo() {
        return mAnimalDetectInfo;
    }
    public AiDetectInfo getOtherDetectInfo() {
        return mOtherDetectInfo;
    }
    public GuardPointInfo getGuardPointInfo() {
        return mGuardPointInfo;
    }

    public int getPTSelfTestState() {
        return mPTSelfTestState;
    }

    public void setPTSelfTestState(int mPTSelfTestState) {
        this.mPTSelfTestState = mPTSelfTestState;
    }
}
