package com.android.bc.remoteConfig;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.util.Utility;
import java.util.Map;

/**
 * Loads several remote settings and rebuilds the page list once the requests have reported. Each
 * request stores its outcome in mGettingTasksStates under a fixed string key: 1 for success, -1
 * for error, -2 for timeout.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment {

    /**
     * Each delegate is created on first use and then reused. Every new request registers that same
     * instance with UIHandler again.
     */
    private ICallbackDelegate mGetIsMotionOpenTaskCallback;
    private ICallbackDelegate mGetLedCallback;
    private ICallbackDelegate mGetHddCallback;
    private ICallbackDelegate mGetEncodeDataCallback;
    private ICallbackDelegate mGetRfDataCallback;

    private ICallbackDelegate mGetEmailTaskCallback;

    /**
     * if email task item is showed when update UI list item
     */
    private boolean mIsShowEmailTaskToggle;

    /**
     * state of each getting task: 1 finished, -1 error, -2 timeout
     */
    private Map<String, Integer> mGettingTasksStates;

    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;
    
    /**
     * get sound config info
     */
    private void getSoundOpenData() {

        Log.d("RemoteMainPageFragment", "(getSoundOpenData) --- ");

        // Without a channel this returns before anything is posted, so no state is recorded for
        // SOUND_TOGGLE_ITEM_KEY.
        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getSoundOpenData) --- channel is null");
            return;
        }

        // The request is queued through mSelGlobalDevice.post. The JNI call runs where the device
        // executes posted work, not in the caller.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // The sound toggle is read from the encode configuration, so its reply is
                // registered under E_BC_CMD_GET_COMPRESS.
                int ret = mSelGlobalChannel.remoteGetEncodeCfgJni();
                // BUSY is accepted the same as OK. The request counts as pending, and its outcome
                // arrives later through the delegate.
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetEncodeDataCallback == null) {
                        mGetEncodeDataCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                // The reply is compared by identity with the channel selected at
                                // the moment it arrives. A reply for any other channel is ignored
                                // and leaves this key's state unchanged.
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- SOUND_TOGGLE_ITEM_KEY");
                                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- SOUND_TOGGLE_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_COMPRESS,
                            mSelGlobalChannel, mGetEncodeDataCallback);
                } else {
                    // Any other return code is recorded as an error at once, and no delegate is
                    // registered. The update check still runs, so this key reports a result like
                    // the others.
                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    /**
     * get HDD storage data
     */
    private void getHDDData() {
        // Only the device is used here, so there is no channel null check. Replies are matched
        // against the device object.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalDevice.remoteGetHddJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetHddCallback == null) {
                        mGetHddCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- HDD_ITEM_KEY ");
                                    mGettingTasksStates.put("HDD_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- HDD_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("HDD_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(timeoutCallback) --- HDD_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("HDD_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_HDD_CFG,
                            mSelGlobalDevice, mGetHddCallback);
                } else {
                    mGettingTasksStates.put("HDD_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getMotionData() {
        Log.d("RemoteMainPageFragment", "(getMotionData) --- ");

        // Without a channel this returns before anything is posted, so no state is recorded for
        // MOTION_DETECT_ITEM_KEY.
        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getMotionData) --- channel is null");
            return;
        }

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalChannel.remoteGetMotionJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetIsMotionOpenTaskCallback == null) {
                        mGetIsMotionOpenTaskCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- MOTION_DETECT_ITEM_KEY");
                                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- MOTION_DETECT_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }

                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_MOTION,
                            mSelGlobalChannel, mGetIsMotionOpenTaskCallback);
                } else {
                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getRfData() {
        Log.d("RemoteMainPageFragment", "(getRfData) --- ");

        // Only the device is used here, so there is no channel null check. Replies are matched
        // against the device object.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalDevice.remoteGetRfAlarmCfgJni(0);
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetRfDataCallback == null) {
                        mGetRfDataCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- RF_ALARM_TOGGLE_ITEM_KEY");
                                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- RF_ALARM_TOGGLE_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_RF_CFG,
                            mSelGlobalDevice, mGetRfDataCallback);
                } else {
                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getLEDData() {
        Log.d("RemoteMainPageFragment", "(getLEDData) --- ");

        // Without a channel this returns before anything is posted, so no state is recorded for
        // LED_INFRARED_ITEM_KEY.
        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getLEDData) --- channel is null");
            return;
        }

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalChannel.remoteGetLEDJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetLedCallback == null) {
                        mGetLedCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- LED_ITEM_KEY");
                                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- LED_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_LED_STATE,
                            mSelGlobalChannel, mGetLedCallback);
                } else {
                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getEmailTaskData() {
        Log.d("RemoteMainPageFragment", "(getEmailTaskData) --- ");

        // Without a channel this returns before anything is posted, so no state is recorded for
        // EMAIL_TOGGLE_ITEM_KEY.
        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getEmailTaskData) --- channel is null");
            return;
        }

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalChannel.remoteGetEmailTaskInfoJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetEmailTaskCallback == null) {
                        mGetEmailTaskCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- EMAIL_TOGGLE_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK,
                            mSelGlobalChannel, mGetEmailTaskCallback);
                } else {
                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    /**
     * Adds the email row only while mIsShowEmailTaskToggle is set. Passing false adds the row
     * without a refresh, so the caller can build several rows and refresh once.
     */
    private void buildEmailTaskToggleItem(boolean isNotifyListView) {
        // Both channels are required, even though the row's data comes only from mEditChannel.
        if (mSelGlobalChannel == null || mEditChannel == null) {
            Log.e("RemoteMainPageFragment", "(buildEmailTaskToggleItem) ---mSelGlobalChannel is null");
            return;
        }

        if (mIsShowEmailTaskToggle) {
            // Unboxing into an int means EMAIL_TOGGLE_ITEM_KEY must already hold a state when the
            // row is built; a missing entry throws NullPointerException here.
            int cmdMode = mGettingTasksStates.get("EMAIL_TOGGLE_ITEM_KEY");
            EmailTaskInfo editEmailTaskInfo = mEditChannel.getChannelRemoteManager().getEmailTaskInfo();
            // Only -1 shows the access-failed row, and that row has no listener. A timeout (-2)
            // still falls through to a normal toggle built from the cached info.
            if (cmdMode == -1) {
                mListAdapterModelBuilder.buildCustomRightImageItem("EMAIL_TOGGLE_ITEM_KEY",
                        R.drawable.email_label,
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_access_failed),
                        0, null);
            } else {
                // With no cached info the toggle shows as off.
                boolean isOpen = editEmailTaskInfo == null ? false : editEmailTaskInfo.getIsEnable();
                mListAdapterModelBuilder.buildToggleItem("EMAIL_TOGGLE_ITEM_KEY",
                        R.drawable.email_label,
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_description),
                        isOpen, mEmailTaskToggleOnClickListener);
            }

            // The refresh is posted, so it runs after this method returns.
            if (isNotifyListView) {
                postUpdateAdapterDataAndUI();
            }
        }
    }

    /**
     * if alarm sound item is showed when update UI list item
     */
    private boolean mIsShowAlarmSoundToggle;

    /**
     * Adds the alarm sound row only while mIsShowAlarmSoundToggle is set. Unlike the email row,
     * only mEditChannel is required. Passing false skips the refresh.
     */
    private void buildAudioTaskToggleItem(boolean isNotifyListView) {
        if (mEditChannel == null) {
            Log.e("RemoteMainPageFragment", "(buildAudioTaskToggleItem) ---mEditChannel is null");
            return;
        }

        if (mIsShowAlarmSoundToggle) {
            // Unboxing into an int means ALARM_SOUND_TOGGLE_ITEM_KEY must already hold a state
            // when the row is built; a missing entry throws NullPointerException here.
            int cmdMode = mGettingTasksStates.get("ALARM_SOUND_TOGGLE_ITEM_KEY");
            AudioTaskInfo editAudioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
            // Only -1 shows the access-failed row, and that row has no listener. A timeout (-2)
            // still falls through to a normal toggle built from the cached info.
            if (cmdMode == -1) {
                mListAdapterModelBuilder.buildCustomRightImageItem("ALARM_SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.remote_alarm_sound_toggle,
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_access_failed),
                        0, null);
            } else {
                // With no cached info the toggle shows as off.
                boolean isOpen = editAudioTaskInfo == null ? false : editAudioTaskInfo.getIsEnable();
                mListAdapterModelBuilder.buildToggleItem("ALARM_SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.remote_alarm_sound_toggle,
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_description),
                        isOpen, mAudioTaskToggleOnClickListener);
            }

            // The refresh is posted, so it runs after this method returns.
            if (isNotifyListView) {
                postUpdateAdapterDataAndUI();
            }
        }
    }
    
}
