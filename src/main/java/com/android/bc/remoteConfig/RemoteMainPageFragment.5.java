package com.android.bc.remoteConfig;
import android.util.Log;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import java.util.Map;

public class RemoteMainPageFragment extends BaseRemoteLoadFragment
{
    private boolean mIsShowStorageDeviceItem;
    private boolean mIsShowMDToggle;
    private boolean mIsShowRFToggle;
    private boolean mIsShowInfraredLedItem;
    private boolean mIsShowIndicatorLedItem;

    private boolean mIsShowEmailTaskToggle;
    private boolean mIsShowEncodeSoundToggle;
    private boolean mIsShowAlarmSoundToggle;
    private boolean mIsShowVideoStandardItem;
    private boolean mIsSupportUpgrade;

    private ICallbackDelegate mGetMotionAndEnsureItOpenTaskCallback;
    private ICallbackDelegate mGetDeviceNameCallback;
    private ICallbackDelegate mGetNetworkCallback;
    /**
     * Set only once a channel exists. A call made while the channel is null can therefore try
     * again later.
     */
    private boolean           mIsAlreadyTryEnableMD       = false;
    private ICallbackDelegate mGetPushTaskCallback;
    private boolean           mIsAlreadyTryEnablePushTask = false;

    private boolean mIsGetHasNewVerCmdSentBefore;
    /**
     * One-shot guard. It is set before the request is known to succeed, so a failed name fetch is
     * not retried.
     */
    private boolean mIsAlreadyTryGetDeviceName = false;

    /**
     * One entry per page item whose data was requested. A key's presence means the request was
     * already started. Its value is 0 while pending, 1 on success, -1 on failure or rejection and
     * -2 on timeout.
     */
    private Map<String, Integer> mGettingTasksStates;

    /**
     * Can be called repeatedly. Items whose key is already in mGettingTasksStates are skipped, so
     * each request is sent at most once.
     */
    private void getRemoteData() {
        if (null == mGettingTasksStates) {
            Log.e(this.getClass().getName(), "(getRemoteData) --- mGettingTasksStates is null");
            return;
        }

        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment", "(getRemoteData) ---null == mSelGlobalDevice");
            return;
        }

        boolean isTryToGetSystemGeneral = false;
        // Each flag combines device support with "not yet requested". Only a key that is absent
        // here gets marked pending and fetched below.
        boolean isGetNetwork = !mGettingTasksStates.containsKey("NETWORK_ITEM_KEY");
        final boolean isGetSoundButton = isHasChannel() && mIsShowEncodeSoundToggle && !mGettingTasksStates.containsKey("SOUND_TOGGLE_ITEM_KEY");
        final boolean isGetSDCard = mIsShowStorageDeviceItem && !mGettingTasksStates.containsKey("HDD_ITEM_KEY");
        final boolean isShowMDToggle = isHasChannel() && mIsShowMDToggle && !mGettingTasksStates.containsKey("MOTION_DETECT_ITEM_KEY");
        final boolean isGetRf = mIsShowRFToggle && !mGettingTasksStates.containsKey("RF_ALARM_TOGGLE_ITEM_KEY");
        // LED data is fetched only for IPC devices that have a channel and show at least one of
        // the two LED items.
        final boolean isGetLed = mSelGlobalDevice.getIsIPCDevice() && isHasChannel() && (mIsShowInfraredLedItem || mIsShowIndicatorLedItem) && !mGettingTasksStates.containsKey("LED_INFRARED_ITEM_KEY");
        final boolean isGetEmailTask = isHasChannel() && mIsShowEmailTaskToggle && !mGettingTasksStates.containsKey("EMAIL_TOGGLE_ITEM_KEY");
        final boolean isGetAlarmAudioTask = isHasChannel() && mIsShowAlarmSoundToggle && !mGettingTasksStates.containsKey("ALARM_SOUND_TOGGLE_ITEM_KEY");
        final boolean isGetVideoStandard = mIsShowVideoStandardItem && !mGettingTasksStates.containsKey("VIDEO_STANDARD_KEY");
        final boolean isGetAutoUpgrade = mIsSupportUpgrade && !mGettingTasksStates.containsKey("AUTO_UPDATE_TOGGLE_ITEM_KEY");

        // Every key is marked pending (0) before any request is sent. A callback that fires early
        // then still sees the other pending items and does not treat the page as finished.
        if (isGetNetwork) {
            mGettingTasksStates.put("NETWORK_ITEM_KEY", 0);
        }
        if (isGetSoundButton) {
            mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetSDCard) {
            mGettingTasksStates.put("HDD_ITEM_KEY", 0);
        }
        if (isShowMDToggle) {
            mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", 0);
        }
        if (isGetRf) {
            mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetLed) {
            mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", 0);
        }
        if (isGetEmailTask) {
            mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetAlarmAudioTask) {
            mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetVideoStandard) {
            mGettingTasksStates.put("VIDEO_STANDARD_KEY", 0);
        }
        if (isGetAutoUpgrade) {
            mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY", 0);
        }

        /********* get device name *********/
        getDeviceName();

        if (isGetNetwork) {
            getNetworkData();
        }
        if (isGetSoundButton) {
            getSoundOpenData();
        }
        if (isGetSDCard) {
            getHDDData();
        }
        // When the motion toggle is hidden, motion is still switched on silently, but only if some
        // channel supports motion and the device supports email tasks.
        if (isShowMDToggle) {
            getMotionData();
        } else {
           if (mSelGlobalDevice.getIsAnyChannelSupportMotion() && mSelGlobalDevice.isSupportEmailTask()) {
                ensureMotionOpen();
            }
        }
        if (isGetRf) {
            getRfData();
        }
        if (isGetLed) {
            getLEDData();
        }
        if (isGetEmailTask) {
            getEmailTaskData();
        }
        // This is not tracked in mGettingTasksStates. It relies on its own one-shot flag and never
        // delays the UI update.
        if (mSelGlobalDevice.isSupportPushTask()) {
            ensurePushTaskOpen();
        }
        if (isGetAlarmAudioTask) {
            getAlarmSoundData();
        }
        if (isGetVideoStandard) {
            getSystemGeneralVideoStandardData();
        }
        if (isGetAutoUpgrade) {
            getIsAutoUpdateData();
        }
        // The upgrade info is requested only while no has-new-version command has been recorded as
        // sent.
        if (mIsSupportUpgrade && !mIsGetHasNewVerCmdSentBefore) {
            isTryToGetSystemGeneral = true;
        }

        if (isTryToGetSystemGeneral)
        {
            getUpgradeInfoData();
        }

        // This runs only while that key is absent. Repeated calls do not queue it again once the
        // key is present.
        if(!mGettingTasksStates.containsKey("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW")){
            addCheckHasNewCloudFwTask();
        }

    }

    private void getDeviceName() {
        if (mSelGlobalDevice == null) {
            Log.e(this.getClass().getName(), "(getDeviceName) --- mSelGlobalDevice is null");
            return;
        }

        if (!mIsAlreadyTryGetDeviceName) {
            mIsAlreadyTryGetDeviceName = true;
        } else {
            return;
        }

        // IPC devices take their name from the channel OSD name. Other devices take it from the
        // system general config.
        if (mSelGlobalDevice.getIsIPCDevice()) {
            getIPCDeviceName();
        } else {
            getNotIPCDeviceName();
        }
    }


    private void getNotIPCDeviceName() {
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalDevice.remoteGetSysGeneralCfgJni();

                // BUSY is treated like OK, as a request that will still answer. Any other code
                // registers no callback, so nothing follows.
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    // The delegate is created once and reused by later registrations.
                    if (mGetDeviceNameCallback == null) {
                        mGetDeviceNameCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                // Responses for other devices reach the same command callback.
                                // Only the selected device's response is handled.
                                if (callbackObj == mSelGlobalDevice) {
                                    buildDeviceNameItem(true);
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_SYS, mSelGlobalDevice, mGetDeviceNameCallback);
                }
            }
        });
    }

    private void getIPCDeviceName() {
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (null == mSelGlobalChannel) {
                    Log.e(this.getClass().getName(), "(run) --- channel is null");
                    return;
                }
                int ret = mSelGlobalChannel.remoteGetOSDJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetDeviceNameCallback == null) {
                        mGetDeviceNameCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                    OSDData osdData = mSelGlobalChannel.getChannelRemoteManager().getOSDData();

                                    if(osdData == null) {
                                        Log.e(this.getClass().getName(), "(successCallback) ---  osdData is null");
                                        return;
                                    }

                                    // The OSD channel name becomes the device name and is saved to
                                    // the database before the item is rebuilt.
                                    mSelGlobalDevice.setDeviceName(osdData.getChannelName());

                                    GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                                    buildDeviceNameItem(true);
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_OSD, mSelGlobalChannel, mGetDeviceNameCallback);
                }
            }
        });
    }

    /**
     * Reads the channel's push task and, if it is disabled, enables it again. The first attempt
     * only runs once per fragment.
     */
    private void ensurePushTaskOpen() {
        Log.d("RemoteMainPageFragment", "(ensurePushTaskOpen) --- ");
        if (!mIsAlreadyTryEnablePushTask) {
        } else {
            return;
        }

        if (null == mSelGlobalChannel) {
            Log.e(this.getClass().getName(), "(ensurePushTaskOpen) ---" + "channel is null");
            return;
        }
        // The flag is set after the channel check, so a call with a null channel leaves the next
        // call free to try.
        mIsAlreadyTryEnablePushTask = true;

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalChannel.remoteGetPushTaskInfoJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetPushTaskCallback == null) {
                        mGetPushTaskCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                    final PushTaskInfo pushTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getPushTaskInfo();
                                    if(pushTaskInfo == null) {
                                        Log.e("RemoteMainPageFragment", "(onClick) --- " + "pushTaskInfo is null");
                                        return;
                                    }

                                    boolean isEnable = pushTaskInfo.getIsEnable();
                                    // Only a disabled push task is written. The existing time
                                    // table is sent back unchanged, with only the enable bit
                                    // switched on.
                                    if (!isEnable) {
                                        mSelGlobalDevice.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSelGlobalChannel.remoteSetPushTaskInfoJni(true, pushTaskInfo.getTimeTable());
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_PUSH_TASK, mSelGlobalChannel, mGetPushTaskCallback);
                }
            }
        });
    }

    /**
     * Reads the channel's motion settings and, if motion detection is off, re-sends them with
     * detection on. The first attempt only runs once per fragment.
     */
    private void ensureMotionOpen() {
        Log.d("RemoteMainPageFragment", "(ensureMotionOpen) --- ");
        if (!mIsAlreadyTryEnableMD) {
        } else {
            return;
        }

        if (null == mSelGlobalChannel) {
            Log.e(this.getClass().getName(), "(ensureMotionOpen) --- channel is null");
            return;
        }
        mIsAlreadyTryEnableMD = true;

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalChannel.remoteGetMotionJni();

                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetMotionAndEnsureItOpenTaskCallback == null) {
                        mGetMotionAndEnsureItOpenTaskCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                    final MDetector detector = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
                                    if(detector == null) {
                                        Log.e("RemoteMainPageFragment", "(onClick) --- " + "detector is null");
                                        return;
                                    }

                                    boolean isMDEnable = detector.getIsEnable();
                                    // An already enabled detector is left untouched, so no set
                                    // command is sent.
                                    if (!isMDEnable) {
                                        mSelGlobalDevice.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Fixed at four slots. The sensitivity list must
                                                // hold at most four entries, and slots past its size
                                                // stay 0.
                                                int[] startHours = new int[4];
                                                int[] startMins = new int[4];
                                                int[] endHours = new int[4];
                                                int[] endMins = new int[4];
                                                int[] sensitivities = new int[4];

                                                for (int i = 0; i < detector.getSensitivities().size(); i++) {
                                                    startHours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartHour();
                                                    startMins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartMin();
                                                    endHours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndHour();
                                                    endMins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndMin();
                                                    sensitivities[i] = ((Sensitivity) detector.getSensitivities().get(i)).getSensitivity();

                                                }

                                                // Every setting except the enable flag is copied
                                                // from the detector just read. Schedule, record
                                                // channels and email, audio and push options stay as
                                                // they were.
                                                mSelGlobalChannel.remoteSetMotionJni(true, startHours, startMins,
                                                        endHours, endMins, sensitivities, detector.getTimeTable(),
                                                        detector.getRecordChannels(), detector.getIsSendEmail(),
                                                        detector.getIsAudioWarning(),
                                                        detector.getIsSendPush());
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_MOTION,
                            mSelGlobalChannel, mGetMotionAndEnsureItOpenTaskCallback);
                }
            }
        });
    }

    /**
     * Result states for NETWORK_ITEM_KEY: 1 on success, -1 on failure or rejected request, -2 on
     * timeout. Every outcome except missing network info then checks whether the page can be
     * updated.
     */
    private void getNetworkData() {
        Log.d("RemoteMainPageFragment", "(getNetworkData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalDevice.remoteGetNetworkInfoJni();

                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetNetworkCallback == null) {
                        mGetNetworkCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- NETWORK_ITEM_KEY");
                                    // The item is marked done before the data is checked. If the
                                    // info is null, the state is 1 but this callback does not
                                    // trigger the UI update.
                                    mGettingTasksStates.put("NETWORK_ITEM_KEY", 1);

                                    if (mSelGlobalDevice.getDeviceRemoteManager().getNetworkStateInfo() == null) {
                                        Log.e("RemoteMainPageFragment", "(successCallback) ---" + "" +
                                                "mSelGlobalDevice.getDeviceRemoteManager().getNetworkStateInfo() is null");
                                        return;
                                    }
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- NETWORK_ITEM_KEY" + ret);
                                    mGettingTasksStates.put("NETWORK_ITEM_KEY", -1);

                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    mGettingTasksStates.put("NETWORK_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    // Registered after the request call. A reply reaches the delegate through the
                    // command and device pair.
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_LOCAL, mSelGlobalDevice, mGetNetworkCallback);
                } else {
                    mGettingTasksStates.put("NETWORK_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

}
