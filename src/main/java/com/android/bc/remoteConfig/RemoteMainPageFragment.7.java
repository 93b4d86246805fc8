package com.android.bc.remoteConfig;

import android.util.Log;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import java.util.Iterator;
import java.util.Map;

/**
 * Settings main page that loads several device and channel values before it shows them. Each load
 * records its progress under its own key in mGettingTasksStates, and the page decides between
 * waiting, timeout and loaded from that map alone.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment{

    //all getting tasks finished
    private boolean mIsAllGetTaskFinish;

    // task state per key: 0 waiting, 1 success, -1 failed, -2 timeout
    private Map<String, Integer> mGettingTasksStates;

    /**
     * Set as soon as the online firmware query has been issued, whatever the immediate result was.
     */
    private boolean mIsGetHasNewVerCmdSentBefore;
    /**
     * Set only when the online firmware query answers with success for the selected device.
     */
    private boolean mIsGetHasNewVersionSuccess;

    private RemoteSectionListViewAdapter mRemoteSectionListViewAdapter;

    private ICallbackDelegate mGetAudioTaskCallback;
    private ICallbackDelegate mGetSystemGeneralInfoCallback;
    private ICallbackDelegate mIsAutoUpdateCallback;
    private ICallbackDelegate mGetSupportCloudFwVerCallback;
    private ICallbackDelegate mIsHaveNewFirmwareCallback;

    private void getAlarmSoundData() {
        Log.d("RemoteMainPageFragment", "(getAlarmSoundData) --- ");
        // Without a selected channel nothing is requested and no state is recorded for this key.
        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getAlarmSoundData) --- channel is null");
            return;
        }
        // The native request runs on the device's posted queue, not on the calling thread.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int result = mSelGlobalChannel.remoteGetAudioTaskInfoJni();
                // A busy SDK is treated like an accepted request, and the page waits for the
                // callback. Any other code marks the key failed at once so the page does not wait
                // forever.
                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    // Created once and reused for every later load. It is still registered again
                    // on each call.
                    if (mGetAudioTaskCallback == null) {
                        mGetAudioTaskCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                // Responses for a channel other than the currently selected one
                                // are ignored.
                                if (callbackObj != mSelGlobalChannel) {
                                    return;
                                }
                                mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY"
                                        , 1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalChannel) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- ALARM_SOUND_TOGGLE_ITEM_KEY" + ret);
                                mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY"
                                        , -1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalChannel) {
                                    return;
                                }
                                mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY"
                                        , -2);
                                updateUiIfAllGettingTaskFinished();
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK
                            , mSelGlobalChannel, mGetAudioTaskCallback);
                } else {
                    mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void addCheckHasNewCloudFwTask() {
        if (!AppClient.getIsBralerexClient()) {
            return;
        }
        if (mSelGlobalDevice == null) {
            Log.e(getClass().getName(), "(addCheckHasNewCloudFwTask) --- mSelGlobalDevice is null");
            return;
        }
        if (!mSelGlobalDevice.isMaySupportCloudFunctionDevice()) {
            return;
        }

        // Devices already reported as cloud-supporting skip this check.
        if (mSelGlobalDevice.getIsSupportCloud()) {
            return;
        }
        //has get cloud info must return;
        if (mSelGlobalDevice.isHasGetCloudFwNewVerSuccess()) {
            return;
        }

        // At most one check per page. A key that is already present, whatever its state, blocks a
        // second request.
        if (mGettingTasksStates.containsKey("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW")) {
            return;
        }

        // Recorded as waiting before the request is sent, so the page cannot be reported loaded in
        // between.
        mGettingTasksStates.put("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW", 0);
        mSelGlobalDevice.getNewCloudFw();

        if (mGetSupportCloudFwVerCallback == null) {
            mGetSupportCloudFwVerCallback = new ICallbackDelegate() {
                @Override
                public void successCallback(Object callbackObj, int ret) {
                    Log.d(getClass().getName(), "fortest (successCallback) ---mGetSupportCloudFwVerCallback ");
                    mGettingTasksStates.put("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW",
                            1);
                    updateUiIfAllGettingTaskFinished();
                }

                @Override
                public void failCallback(Object callbackObj, int ret) {
                    Log.d(getClass().getName(), "fortest (failCallback) --- mGetSupportCloudFwVerCallback ");
                    mGettingTasksStates.put("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW",
                            -1);
                    updateUiIfAllGettingTaskFinished();
                }

                // A timeout is recorded as a failure (-1), so this check never puts the page into
                // timeout mode.
                @Override
                public void timeoutCallback(Object callbackObj, int ret) {
                    failCallback(callbackObj, ret);
                }
            };
        }
        UIHandler.getInstance().addCallback(BC_CMD_E.GET_HAS_NEW_CLOUD_FW,
                mSelGlobalDevice, mGetSupportCloudFwVerCallback, true,
                12);
    }

    private void getSystemGeneralVideoStandardData() {
        Log.d("RemoteMainPageFragment", "(getSystemGeneralVideoStandardData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int result = mSelGlobalDevice.remoteGetSysGeneralCfgJni();
                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetSystemGeneralInfoCallback == null) {
                        mGetSystemGeneralInfoCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                // Only responses for the currently selected device update the
                                // state.
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.d("RemoteMainPageFragment", "(successCallback) --- E_BC_CMD_GET_SYS");
                                mGettingTasksStates.put("VIDEO_STANDARD_KEY"
                                        , 1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- VIDEO_STANDARD_KEY" + ret);
                                mGettingTasksStates.put("VIDEO_STANDARD_KEY"
                                        , -1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(timeoutCallback) --- VIDEO_STANDARD_KEY" + ret);
                                mGettingTasksStates.put("VIDEO_STANDARD_KEY"
                                        , -2);
                                updateUiIfAllGettingTaskFinished();
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_SYS
                            , mSelGlobalDevice, mGetSystemGeneralInfoCallback);
                } else {
                    mGettingTasksStates.put("VIDEO_STANDARD_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });

    }


    private void getIsAutoUpdateData() {
        Log.d("RemoteMainPageFragment", "(getIsAutoUpdateData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int result = mSelGlobalDevice.remoteGetAutoUpdateStateJni();
                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mIsAutoUpdateCallback == null) {
                        mIsAutoUpdateCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.d("RemoteMainPageFragment", "(successCallback) --- AUTO_UPDATE_TOGGLE_ITEM_KEY");
                                mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY"
                                        , 1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- AUTO_UPDATE_TOGGLE_ITEM_KEY" + ret);
                                mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY"
                                        , -1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY"
                                        , -2);
                                updateUiIfAllGettingTaskFinished();
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_AUTO_UPDATE
                            , mSelGlobalDevice, mIsAutoUpdateCallback);
                } else {
                    mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    /**
     * This query is not tracked in mGettingTasksStates, so it never holds back or changes the load
     * mode.
     */
    private void getUpgradeInfoData() {
        Log.d("RemoteMainPageFragment", "(getUpgradeInfoData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int result = mSelGlobalDevice.remoteGetOnlineNewFwInfoJni();
                // Marked as sent regardless of the returned code.
                mIsGetHasNewVerCmdSentBefore = true;

                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mIsHaveNewFirmwareCallback == null) {
                        mIsHaveNewFirmwareCallback = new ICallbackDelegate() {
                            @Override
                            public void successCallback(final Object callbackObj, final int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                mIsGetHasNewVersionSuccess = true;
                                Log.d("RemoteMainPageFragment", "(successCallback) --- E_BC_CMD_GET_ONLINE_NEW_FIRMWARE" + mSelGlobalDevice.isHasNewFirmware());

                                // Passes whether the page has already finished loading, since the
                                // answer can arrive before or after the other tasks.
                                buildManualUpdateItem(mIsAllGetTaskFinish);
                            }

                            // A failure or timeout only logs. No state key or page mode changes.
                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- E_BC_CMD_GET_ONLINE_NEW_FIRMWARE" + ret);
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }


                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_ONLINE_NEW_FIRMWARE
                            , mSelGlobalDevice, mIsHaveNewFirmwareCallback
                            , true, 20);
                }
            }
        });

    }



    private void updateUiIfAllGettingTaskFinished() {
        Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) --- ");

        // The order of checks matters. Any entry still at 0 makes the page keep waiting, even if a
        // timeout was already seen. For example, {A:1, B:0, C:-2} keeps waiting, while {A:1, B:-1,
        // C:-2} switches to timeout mode. Failures (-1) never block; with no 0 and no -2 the page
        // loads as successful, and an empty map also counts as loaded.
        Iterator iterator = mGettingTasksStates.entrySet().iterator();
        if (iterator != null) {
            boolean isAnyCommandTimeout = false;
            //some commands is timeout, device communication have some problems, set timeout mode to warm user
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                //any timeout tell user the data request timeout
                if ((int) entry.getValue() == -2) {
                    Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished CMD_TIMEOUT_MODE) --- CMD_TIMEOUT_MODE = " + entry.getKey());
                    isAnyCommandTimeout = true;
                } else  if ((int)entry.getValue() == 0) { //is there is waiting, keep waiting
                    String key = (String) entry.getKey();
                    Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished CMD_WAITING_MODE) --- key = " + key);
                    return;
                }
            }
            //set timeout mode and return
            if (isAnyCommandTimeout) {
                // Guarded so that repeated completions do not reset a mode that is already shown.
                if (mCurrentPageMode != -1) {
                    Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) --- has timeout task");
                    setLoadMode(-1);
                }

                return;
            }

            // The edit copies are taken only after every tracked task has settled, so they hold
            // the fetched values.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With no selected channel, mEditChannel keeps whatever it held before.
                    if (mSelGlobalChannel != null) {
                        mEditChannel = (Channel) mSelGlobalChannel.clone();
                    }
                    // Returning here leaves mIsAllGetTaskFinish false and the page in its current
                    // mode.
                    if (mSelGlobalDevice == null) {
                        Log.e(getClass().getName(), "(run) --- mSelGlobalDevice is null");
                        return;
                    }
                    mEditDevice = (Device) mSelGlobalDevice.clone();

                    GlobalAppManager.getInstance().setEditChannel(mEditChannel);
                    GlobalAppManager.getInstance().setEditDevice(mEditDevice);
                    // Set before the rebuild so the list model sees the loaded state.
                    mIsAllGetTaskFinish = true;
                    postRebuildListModel(true);
                    if (mCurrentPageMode != 1) {
                        Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) --- all success");
                        setLoadMode(1);
                    }
                }
            });


            return;
        } else {
            Log.e("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) ---iterator is null");
        }


    }

    /**
     * Must be called on the UI thread, because the adapter is notified directly.
     */
    private void updateAdapterDataAndUI() {
        mRemoteSectionListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Safe to call from any thread; the notification is posted to the UI thread.
     */
    private void postUpdateAdapterDataAndUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRemoteSectionListViewAdapter.notifyDataSetChanged();
            }
        });
    }

}
