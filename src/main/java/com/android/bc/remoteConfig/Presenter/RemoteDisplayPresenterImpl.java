/*
 * Presenter for a remote camera display settings screen, acting on whichever device and channel
 * GlobalAppManager currently holds. getData posts a batch of fetches to the device through a
 * MultiTaskUIHandler. Successful OSD, ISP and camera mode fetches clone the channel's stored data
 * into temp copies, which the view edits through the getters. Setters post to the device, open it
 * and issue a JNI set call; only if that call is accepted do they subscribe a callback for the
 * matching SET command in CMDSubscriptionCenter. That callback commits the change into the
 * channel's remote manager on OK and otherwise, in most setters, rebuilds the temp copies from the
 * channel and redraws. removeCallback cancels a pending fetch and unsubscribes all six callbacks,
 * so it belongs in the view's teardown.
 */
package com.android.bc.remoteConfig.Presenter;

import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.Contract.RemoteDisplayContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraModeInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.DayNightThresholdInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.util.Utility;

import java.io.UnsupportedEncodingException;

public class RemoteDisplayPresenterImpl implements RemoteDisplayContract.presenter {
    private static final String TAG = "RemoteDisplayPresenterImpl";

    private RemoteDisplayContract.View mView;

    private CameraISPData originalIspData;
    /**
     * Editable copy the view changes through getTempISP; it is pushed to the device by setIspData
     * and setAdvanceIspData and replaced by a fresh clone whenever reloadDataAndRefreshUI runs.
     */
    private CameraISPData tempIspData;
    /**
     * Stored ISP object held by setAdvanceIspData before it swaps in tempIspData, so the previous
     * value can be put back if the set fails synchronously or in its callback.
     */
    private CameraISPData mConfirmedIspData;

    @Override
    public CameraModeInfo getTempCameraModeData() {
        return tempCameraModeData;
    }

    /**
     * Stays null unless the channel supports camera mode and its fetch succeeded;
     * setCameraModeData refuses to run while it is null.
     */
    private CameraModeInfo tempCameraModeData;

    /**
     * Handler of the current fetch batch. getData replaces it, removeCallback cancels and nulls
     * it, and the posted fetch compares identity with its local copy to detect that cancellation.
     */
    private MultiTaskUIHandler mMultiTaskUIHandler;

    private OSDData tempOSD;
    /**
     * Callbacks are kept in fields so removeCallback can unsubscribe them. The OSD, ISP, advanced
     * ISP and camera mode ones are built once and reused, while the threshold and first-frame ones
     * are rebuilt on every call because they capture that call's arguments.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mSetOSDCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetIspCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetAdvanceIspCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetCameraModeCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetDayNightThresholdCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetFirstFrameCallback;

    /**
     * The presenter registers itself with the view before anything else, so the view can call back
     * into it right away.
     */
    public RemoteDisplayPresenterImpl(RemoteDisplayContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
        initDeviceAndChannel();
    }

    private void initDeviceAndChannel() {

    }

    @Override
    public void getData() {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            return;
        }
        // Capability flags are read on the calling thread, before posting, and decide which
        // optional fetch tasks are added to the batch.
        boolean isSupportCM = channel.getIsSupportCameraMode();
        boolean isSupportThreshold = channel.getIsSupportNewThreshold();

        // The handler is published in the field before posting, so a removeCallback that runs
        // while the device is still opening finds it and cancels it.
        final MultiTaskUIHandler taskHandler = new MultiTaskUIHandler();
        mMultiTaskUIHandler = taskHandler;
        device.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(device)) {
                return;
            }
            // removeCallback during device opening cancelled this handler: no fetch is started.
            if (mMultiTaskUIHandler != taskHandler) {
                return;
            }
            // Each task's lambda returns true when the JNI request was accepted. The result
            // handler runs only on SUCCEED and clones the channel's stored OSD, so view edits
            // never touch the stored copy until a set is confirmed.
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_OSD,
                    channel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(channel.remoteGetOSDJni()),
                    ((delegate, taskResult) -> {
                        if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                            tempOSD = (OSDData) channel.getChannelRemoteManager().getOSDData().clone();
                        }
                    }));
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_CAMERA,
                    channel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(channel.remoteGetIspCfgJni()),
                    (((delegate, taskResult) -> {
                        if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                            // Two separate clones: tempIspData is edited by the view, while
                            // originalIspData keeps the values as fetched.
                            tempIspData = (CameraISPData) channel.getChannelRemoteManager().getCameraISPData().clone();
                            originalIspData = (CameraISPData) channel.getChannelRemoteManager().getCameraISPData().clone();
                        }
                    })));
            if (isSupportCM) {
                mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_CAMERA_CFG,
                        channel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(channel.remoteGetCameraMode()),
                        (((delegate, taskResult) -> {
                            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                                tempCameraModeData = (CameraModeInfo) channel.getChannelRemoteManager().getCameraModeInfo().clone();
                            }
                        })));
            }
            if (isSupportThreshold) {
                // The threshold and encode tasks have no result handler. They only refresh the
                // channel's stored data, and threshold info is later read from the channel in
                // setDayNightThreshold and getSupportAdjustDayNightMode.
                mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_DAY_NIGHT_THRESHOLD,
                        channel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(channel.remoteGetDayNightThresholdJni()));
            }
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_COMPRESS,
                    channel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(channel.remoteGetEncodeCfgJni()));
            // On a binocular device, cover data is fetched for every channel of the device that
            // supports shelter, with each task bound to its own channel c rather than to the
            // current channel.
            if (device.getIsBinocularDevice()) {
                for (Channel c : device.getChannelListUnsorted()) {
                    if (c.getSupportShelter()) {
                        mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_COVER,
                                c, 8, () -> !BC_RSP_CODE.isFailedNoCallback(c.remoteGetShelter()));
                    }
                }
            } else {
                if (channel.getSupportShelter()) {
                    mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_COVER,
                            channel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(channel.remoteGetShelter()));
                }
            }

            // If every task succeeds, refreshDataAndItems pushes the data to the view; otherwise
            // loadFail is shown, and temp copies set by the tasks that did succeed are kept.
            mMultiTaskUIHandler.start(isAllSuc -> {
                if (isAllSuc) {
                    Log.d(getClass().toString(), "onMultiTasksAllFinish: ");
                    refreshDataAndItems();
                } else {
                    mView.loadFail();
                }
            });
        });
    }

    @Override
    public OSDData getTempOSD() {
        return tempOSD;
    }

    @Override
    public CameraISPData getTempISP() {
        return tempIspData;
    }

    @Override
    public void removeCallback() {
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (channel != null) {
            CMDSubscriptionCenter.unsubscribe(channel, mSetOSDCallback);
            CMDSubscriptionCenter.unsubscribe(channel, mSetIspCallback);
            CMDSubscriptionCenter.unsubscribe(channel, mSetAdvanceIspCallback);
            CMDSubscriptionCenter.unsubscribe(channel, mSetCameraModeCallback);
            CMDSubscriptionCenter.unsubscribe(channel, mSetDayNightThresholdCallback);
            CMDSubscriptionCenter.unsubscribe(channel, mSetFirstFrameCallback);
        }
    }

    @Override
    public Device getSelectedDevice() {
        return GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    @Override
    public Channel getSelectedChannel() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    @Override
    public void setDayNightThreshold(int mode, int value) {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            mView.showSetDayNightThresholdFailedUi();
            return;
        }
        device.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(device, true)) {
                reloadDataAndRefreshUI();
                mView.showSetDayNightThresholdFailedUi();
                return;
            }
            // The previous threshold callback is dropped before a new one is made, so this
            // presenter has at most one listener of its own for this command.
            CMDSubscriptionCenter.unsubscribe(channel, mSetDayNightThresholdCallback);

            // The channel's stored current state is passed back unchanged; only the mode and value
            // come from the caller.
            int ret = channel.remoteSetDayNightThresholdJni(channel.getChannelRemoteManager().getDayNightThresholdInfo().getCurrentState(),
                    mode, value);
            if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                reloadDataAndRefreshUI();
                mView.showSetDayNightThresholdFailedUi();
                return;
            }

            mSetDayNightThresholdCallback = (callbackDelegate, err, response) -> {
                // An INVALID response only shows the not-supported UI and keeps the temp copies,
                // whereas every other non-OK code reloads them from the channel.
                if (BC_RSP_CODE.E_BC_RSP_INVALID == err) {
                    mView.showSetDayNightThresholdNotSupportUi();
                    return;
                }
                if (BC_RSP_CODE.E_BC_RSP_OK != err) {
                    reloadDataAndRefreshUI();
                    mView.showSetDayNightThresholdFailedUi();
                    Log.d(getClass().toString(), "failCallback successCallback:  ret = " + ret);
                    return;
                }
                // The channel is looked up again when the response arrives, not taken from the
                // lambda's capture.
                Channel channelRaw = GlobalAppManager.getInstance().getCurrentGlobalChannel();
                channelRaw.getChannelRemoteManager().getDayNightThresholdInfo().setCurrentMode(mode);
                channelRaw.getChannelRemoteManager().getDayNightThresholdInfo().setCurrentValue(value);
                // Mode 1 also clears the current state to 0. For example, after a successful set
                // with mode 1, getSupportAdjustDayNightMode returns false.
                if (mode == 1) {
                    channelRaw.getChannelRemoteManager().getDayNightThresholdInfo().setCurrentState(0);
                }
                mView.showSetDayNightThresholdSuccessUi();
                Log.d(getClass().toString(), "setDayNightThreshold successCallback: ");
            };
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_DAY_NIGHT_THRESHOLD, channel, mSetDayNightThresholdCallback);
        });
    }

    @Override
    public boolean getSupportAdjustDayNightMode() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (channel == null) {
            return false;
        }
        DayNightThresholdInfo info = channel.getChannelRemoteManager().getDayNightThresholdInfo();
        return info != null && info.getCurrentState() != 0;
    }

    /**
     * Pushes the channel's stored data, not the temp copies, into the view. A missing channel or
     * missing OSD or ISP data still ends with loadSuccess; only a failed getData batch reports
     * loadFail.
     */
    private void refreshDataAndItems() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (channel == null) {
            Utility.showErrorTag();
            mView.loadSuccess();
            return;
        }
        OSDData osd = channel.getChannelRemoteManager().getOSDData();
        CameraISPData ispData = channel.getChannelRemoteManager().getCameraISPData();
        CameraModeInfo cameraModeInfo = channel.getChannelRemoteManager().getCameraModeInfo();
        // isSupportExposure comes from the bright ability and goes to the list, while
        // isSupportExposureAll comes from the exposure mode ability and drives setExposureUi.
        boolean isSupportISP = channel.getIsSupportIspBrightDarkRegulate();
        boolean isSupportExposure = channel.getmChannelAbilityInfo().getIsSupportIspBright();
        boolean isSupportExposureAll = channel.getmChannelAbilityInfo().getIsSupportIspExposureMode();
        boolean isSupportBackLight = channel.getmChannelAbilityInfo().getIsSupportIspBacklight();
        boolean isSupportNewThreshold = channel.getIsSupportNewThreshold();

        // OSD and ISP data are both checked before any view setter runs, so the screen is never
        // drawn from only one of them.
        boolean err = false;
        if (osd == null) {
            Log.e(getClass().getName(), "(refreshDataAndItems) fortest --- osdData is null");
            err = true;
        }
        if (ispData == null) {
            Log.e(getClass().getName(), "(refreshDataAndItems) fortest --- cameraISPData is null");
            err = true;
        }

        if (err) {
            mView.loadSuccess();
            return;
        }
        //set ISP
        mView.setLightDarkRegulateUi(isSupportISP,
                ispData.colorModeAvailable != 0, ispData.blackModeAvailable != 0, ispData.whiteModeAvailable != 0);
        mView.setExposureUi(isSupportExposureAll, ispData);
        mView.setBackLightUi(isSupportBackLight, ispData);
        mView.setThresholdUi(isSupportNewThreshold, ispData);
        mView.setBrightSyncUi(ispData);

        // cameraModeInfo is passed on as is and may be null when the channel lacks camera mode.
        mView.initListByChannelAbility(ispData, osd, cameraModeInfo,
                channel.getmChannelAbilityInfo().getIsSupportIspMirror(),
                channel.getmChannelAbilityInfo().getIsSupportIspAntiFlick(),
                channel.getDBChannelInfo().getSupportDayNightType(),
                channel.getSupportShelter(),
                channel.getSupportOsdPaddingSDK(),
                channel.getmChannelAbilityInfo().isSupportOsdWaterMask(),
                isSupportExposure, channel.getIsSupportFirstFrameStrategy(), isSupportNewThreshold);
        mView.loadSuccess();
    }

    @Override
    public void setOsdData() {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            return;
        }
        // osdRaw refers to the same object as tempOSD rather than a copy, so edits made before the
        // posted task runs are still sent.
        OSDData osdRaw = tempOSD;
        // The stored OSD must exist, because a failed set calls reloadDataAndRefreshUI, which
        // clones it.
        if (channel.getChannelRemoteManager().getOSDData() == null) {
            Utility.showErrorTag();
            return;
        }

        device.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(device, true)) {
                reloadDataAndRefreshUI();
                mView.showSetOsdFailedUi();
                return;
            }
            // The empty array is only a fallback; UTF-8 is a charset every Java platform must
            // support, so the catch does not fire in practice.
            byte[] data = new byte[0];
            try {
                data = osdRaw.getChannelName().getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int ret = channel.remoteSetOSDJni(data,
                    osdRaw.getIsDisplayName(),
                    osdRaw.getNamePos(),
                    osdRaw.getIsDisPlayDate(),
                    osdRaw.getDatePosition(),
                    osdRaw.isUseBackground(),
                    osdRaw.isWaterMask());
            if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                reloadDataAndRefreshUI();
                mView.showSetOsdFailedUi();
                return;
            }
            if (mSetOSDCallback == null) {
                // This lambda is built once and reads tempOSD when the response arrives, not
                // osdRaw, so it commits whatever tempOSD holds at that moment.
                mSetOSDCallback = (callbackDelegate, err, response) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != err) {
                        reloadDataAndRefreshUI();
                        mView.showSetOsdFailedUi();
                        return;
                    }
                    GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().setOSDData((OSDData) tempOSD.clone());
                    refreshDataAndItems();
                };
            }
            // The subscription is made only after the JNI call was accepted, so a synchronous
            // failure leaves no listener waiting.
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_OSD, channel, mSetOSDCallback);
        });
    }

    @Override
    public void setIspData() {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            mView.showSetIspFailedUi();
            return;
        }

        device.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(device, true)) {
                Log.d(getClass().toString(), "setIpsData fail: ");
                reloadDataAndRefreshUI();
                mView.showSetIspFailedUi();
                return;
            }
            // The ISP fields are passed one by one from tempIspData; the stored ISP data is not
            // touched until the callback reports OK.
            int err = channel.remoteSetChannelIspCfgJni(
                    tempIspData.getBrightness(),
                    tempIspData.getAntiFlick(),
                    tempIspData.isSupportAdvanced(),
                    tempIspData.isMirror(),
                    tempIspData.isFlip(),
                    tempIspData.getFirstFrameStrategy(),
                    tempIspData.getHDR(),
                    tempIspData.getBrightSync()
            );
            if (BC_RSP_CODE.isFailedNoCallback(err)) {
                Log.d(getClass().toString(), "setIpsData fail: ");
                reloadDataAndRefreshUI();
                mView.showSetIspFailedUi();
                return;
            }
            if (mSetIspCallback == null) {
                mSetIspCallback = (callbackDelegate, error, response) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != error) {
                        Log.d(getClass().toString(), "setIpsData failCallback: ");
                        // On failure, tempIspData is reset from the stored ISP data before
                        // reloadDataAndRefreshUI redraws the screen.
                        tempIspData = (CameraISPData) channel.getChannelRemoteManager().getCameraISPData().clone();
                        reloadDataAndRefreshUI();
                        mView.showSetIspFailedUi();
                        return;
                    }
                    // A clone is stored, so later edits to tempIspData do not reach the stored
                    // copy.
                    GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().setCameraISPData((CameraISPData) tempIspData.clone());
                    refreshDataAndItems();
                    Log.d(getClass().toString(), "setIpsData successCallback: ");
                };
            }
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_CAMERA, channel, mSetIspCallback);
        });
    }

    @Override
    public void setAdvanceIspData() {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            reloadDataAndRefreshUI();
            mView.showSetAdvanceIspFailedUi();
            return;
        }
        // Admin permission is checked on the calling thread, before anything is posted to the
        // device.
        if (!device.getHasAdminPermission()) {
            Log.d(getClass().toString(), "setAdvanceIspData getHasAdminPermission fail");
            reloadDataAndRefreshUI();
            mView.showSetAdvanceIspFailedUi();
            return;
        }

        device.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(device, true)) {
                reloadDataAndRefreshUI();
                mView.showSetAdvanceIspFailedUi();
                return;
            }

            // The stored object itself is kept, not a clone, and tempIspData is installed as the
            // channel's ISP data before the no-argument set call is issued.
            mConfirmedIspData = channel.getChannelRemoteManager().getCameraISPData();
            channel.getChannelRemoteManager().setCameraISPData(tempIspData);
            int err = channel.remoteSetChannelIspCfgJni();
            if (BC_RSP_CODE.isFailedNoCallback(err)) {
                // On synchronous failure the earlier stored object is put back, so the edited copy
                // is not left in the channel.
                channel.getChannelRemoteManager().setCameraISPData(mConfirmedIspData);
                reloadDataAndRefreshUI();
                mView.showSetAdvanceIspFailedUi();
                return;
            }
            if (mSetAdvanceIspCallback == null) {
                mSetAdvanceIspCallback = (callbackDelegate, errCode, response) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != errCode) {
                        Log.d(TAG, "setAdvanceIspData:  failCallback");
                        GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().setCameraISPData(mConfirmedIspData);
                        reloadDataAndRefreshUI();
                        mView.showSetAdvanceIspFailedUi();
                        return;
                    }
                    Log.d(getClass().toString(), "setAdvanceIspData:  successCallback");
                    // On OK the stored ISP data is replaced by a clone, so it no longer shares its
                    // object with tempIspData.
                    CameraISPData temp = (CameraISPData) tempIspData.clone();
                    GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().setCameraISPData(temp);
                };
            }
            // setIspData, setAdvanceIspData and setFirstFrame all subscribe E_BC_CMD_SET_CAMERA,
            // each with its own callback object.
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_CAMERA, channel, mSetAdvanceIspCallback);
        });
    }

    @Override
    public void setCameraModeData() {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            mView.showSetCameraModeFailedUi();
            return;
        }
        // getData fills tempCameraModeData only for channels with camera mode support, so a null
        // value means there is nothing to send.
        if (tempCameraModeData == null) {
            Utility.showErrorTag();
            mView.showSetCameraModeFailedUi();
            return;
        }

        device.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(device, true)) {
                reloadDataAndRefreshUI();
                mView.showSetCameraModeFailedUi();
                return;
            }
            int err = channel.remoteSetCameraMode(tempCameraModeData.getCameraMode());
            // On synchronous failure, tempCameraModeData is reset from the stored info and the
            // screen is redrawn, instead of calling reloadDataAndRefreshUI.
            if (BC_RSP_CODE.isFailedNoCallback(err)) {
                tempCameraModeData = (CameraModeInfo) channel.getChannelRemoteManager().getCameraModeInfo().clone();
                refreshDataAndItems();
                return;
            }
            if (mSetCameraModeCallback == null) {
                mSetCameraModeCallback = (callbackDelegate, errCode, response) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != errCode) {
                        reloadDataAndRefreshUI();
                        mView.showSetCameraModeFailedUi();
                        return;
                    }
                    // On OK the stored camera mode is replaced by a clone of tempCameraModeData.
                    GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) tempCameraModeData.clone());
                };
            }
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_CAMERA_CFG, channel, mSetCameraModeCallback);
        });
    }

    @Override
    public void setFirstFrame(int selectScene) {
        Device selGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel selGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (selGlobalDevice == null || selGlobalChannel == null) {
            Utility.showErrorTag();
            mView.showSetIspFailedUi();
            return;
        }
        // Unlike the other setters, a failure here does not reload the temp copies; it only shows
        // the ISP failure UI.
        Runnable uiRunnable = new Runnable() {
            @Override
            public void run() {
                if (!openDeviceAndRefreshUIBeforeSet(selGlobalDevice, true)) {
                    Log.d(TAG, "setFirstFrame fail, device not open");
                    mView.showSetIspFailedUi();
                    return;
                }
                int err = selGlobalChannel.remoteSetFirstFrameStrategy(selectScene);
                if (BC_RSP_CODE.isFailedNoCallback(err)) {
                    Log.d(TAG, "setFirstFrame fail");
                    mView.showSetIspFailedUi();
                    return;
                }

                // The callback is rebuilt each call to capture selectScene. On OK it changes the
                // first-frame field of the stored ISP data in place, not tempIspData, then tells
                // the view whether the change took.
                mSetFirstFrameCallback = (callbackDelegate, errCode, response) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != errCode) {
                        Log.d(getClass().toString(), "setFirstFrame:  failCallback");
                        mView.refreshIndoorOutdoorUi(false);
                        return;
                    }
                    GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().getCameraISPData().setFirstFrameStrategy(selectScene);
                    mView.refreshIndoorOutdoorUi(true);
                };
                CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_CAMERA, selGlobalChannel, mSetFirstFrameCallback);
            }
        };
        selGlobalDevice.post(uiRunnable);
    }

    /**
     * Opens the device, then accepts only the OPEN_SUCCEED state; every other state returns false.
     * Unlike the set variant, a null device returns false without showing the error tag.
     */
    protected boolean openDeviceAndRefreshUIBeforeGet(Device selGlobalDevice) {
        if (selGlobalDevice == null) {
            return false;
        }
        selGlobalDevice.openDevice();
        if (selGlobalDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            selGlobalDevice.getDeviceState();
            return false;
        }
        return true;
    }

    /**
     * Same open-and-check as the get variant, except that a null device also calls
     * Utility.showErrorTag.
     */
    protected boolean openDeviceAndRefreshUIBeforeSet(Device selGlobalDevice, boolean isShowProgress) {
        if (selGlobalDevice == null) {
            Utility.showErrorTag();
            return false;
        }
        selGlobalDevice.openDevice();
        if (selGlobalDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return false;
        }
        return true;
    }

    /**
     * Throws away unsaved edits by cloning the stored OSD and ISP data, and camera mode when
     * supported, into the temp copies. The redraw is then posted through UIHandler rather than run
     * on the calling thread.
     */
    private void reloadDataAndRefreshUI() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (channel == null) {
            return;
        }
        tempOSD = (OSDData) channel.getChannelRemoteManager().getOSDData().clone();
        tempIspData = (CameraISPData) channel.getChannelRemoteManager().getCameraISPData().clone();
        if (channel.getIsSupportCameraMode()) {
            tempCameraModeData = (CameraModeInfo) channel.getChannelRemoteManager().getCameraModeInfo().clone();
        }
        UIHandler.post(() -> refreshDataAndItems());
    }
}
