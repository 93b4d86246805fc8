/*
 * Presenter for a remote display-settings screen. getData opens the edited device, queues channel
 * config fetches into a MultiTaskUIHandler that runs them one by one, and copies the fetched OSD,
 * ISP, camera-mode and AI beans into fields. When every task succeeds, it passes those beans and
 * the channel's ability flags to the view. The set methods send the same field objects with
 * channel or device postAsync and keep each result callback in a field so it can be unsubscribed
 * later. A failed set calls reloadDataAndRefreshUI, which rereads the beans from the channel and
 * rebuilds the list; removeCallback cancels a pending fetch batch and drops the stored callbacks.
 */
package com.android.bc.remoteConfig.display;

import android.util.Log;

import com.android.bc.bean.channel.BC_AI_CFG_BEAN;
import com.android.bc.bean.channel.BC_CAMERA_CFG_BEAN;
import com.android.bc.bean.channel.BC_COVER_CFG_BEAN;
import com.android.bc.bean.channel.BC_DAY_NIGHT_THRESHOLD_CFG_BEAN;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_COVER_AREA;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

/**
 * Presenter
 */
public class RemoteDisplayPresenterImpl implements RemoteDisplayContract.presenter {
    private static final String TAG = "RemoteDisplayPresenterImpl";
    /**
     * Assigned once in the constructor; every UI reaction, including those from async callbacks,
     * goes through this view.
     */
    private RemoteDisplayContract.View mView;

    /**
     * Working copies of the channel's config beans, filled by the getData task callbacks or by
     * reloadDataAndRefreshUI. The getTemp accessors return these same objects, so whatever a
     * caller changes on them is what the set methods later send.
     */
    private BC_OSD_CFG_BEAN tempOSD;
    private BC_CAMERA_CFG_BEAN tempCameraModeData;
    private BC_ISP_CFG_BEAN tempIspData;
    /**
     * Stays null when the channel lacks image-detect support, because the AI fetch is then never
     * queued; the view receives it as null.
     */
    private BC_AI_CFG_BEAN aiCfgBean;

    /**
     * Each holds the last callback passed to postAsync by the matching set method, so
     * removeCallback can unsubscribe it from the edit channel.
     */
    private ICallbackDelegate mSetOSDCallback;
    private ICallbackDelegate mSetFirstFrameCallback;
    private ICallbackDelegate mSetIspCallback;
    private ICallbackDelegate mSetCameraModeCallback;
    private ICallbackDelegate mSetDayNightThresholdCallback;
    private ICallbackDelegate mSetImageDetectCallback;
    /**
     * Handler of the most recent getData call; getData compares it with its own local handler to
     * tell whether removeCallback or a newer getData has replaced it.
     */
    private MultiTaskUIHandler mMultiTaskUIHandler;

    /**
     * Channel index passed to isSupportImageDetect in getData and refreshDataAndItems; it stays 0
     * unless setCmdChannelIndex changes it.
     */
    int cmdChannelIndex = 0;

    /**
     * Registers this presenter with the view before any data is loaded, so the view can call back
     * into it right away.
     */
    public RemoteDisplayPresenterImpl(RemoteDisplayContract.View view) {
        mView = view;
        view.setPresenter(this);
        initDeviceAndChannel();
    }

    private void initDeviceAndChannel() {
    }



    @Override
    public void getData() {
        // Device and channel come from GlobalAppManager's edit selection; if either is missing,
        // loadFail is posted to the UI thread and nothing is queued.
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            UIHandler.post(() -> mView.loadFail());
            return;
        }

        // Capabilities are read once, before posting, and the queued tasks use these snapshots.
        final boolean isSupportCameraMode = channel.getIsSupportCameraMode();
        final boolean isSupportNewThreshold = channel.getIsSupportNewThreshold();
        final boolean isSupportFishEyeConfig = channel.getDBAbilityInfo().getIsSupportFishEyeConfig();
        final boolean isSupportBinningModeCfg = channel.getDBAbilityInfo().getIsSupportIspBinningModeCfg();
        final boolean isSupportStandardFocusingAlgorithm = channel.getDBAbilityInfo().getIsSupportStandardFocusingAlgorithm();
        final boolean isSupportImageDetect = getSelectedDevice().isSupportImageDetect(cmdChannelIndex);

        // The local reference is captured by the posted block and serves as the identity of this
        // particular getData call.
        final MultiTaskUIHandler taskHandler = new MultiTaskUIHandler();
        mMultiTaskUIHandler = taskHandler;
        // Opening the device and queuing the fetch tasks run inside device.post, not on the
        // caller's thread.
        device.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(device)) {
                BCLog.e(TAG, "getData: open device failed.");
                UIHandler.post(() -> mView.loadFail());
                return;
            }

            // A new task handler is created for each getData call, before the post, so that
            // removeCallback during device opening cancels it and the fetch is not started.
            if (mMultiTaskUIHandler != taskHandler) {
                return;
            }
            // get OSD config
            mMultiTaskUIHandler.addTask(2001, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetOSDConfig()),
                    (cmdId, taskResult) -> {
                        if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                            BC_OSD_CFG_BEAN bean = channel.getChannelBean().getOsdConfig();
                            tempOSD = bean;
                        } else {
                            Log.e(TAG, "getData: E_BC_CMD_GET_OSD fail");
                        }
                    });

            // get ISP config
            mMultiTaskUIHandler.addTask(2013, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetIspCfg()),
                    (cmdId, taskResult) -> {
                        if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                            BC_ISP_CFG_BEAN bean = channel.getChannelBean().getIspConfig();
                            tempIspData = bean;
                        } else {
                            Log.e(TAG, "getData: E_BC_CMD_GET_CAMERA fail");
                        }
                    });

            // Tasks added without a result callback store nothing in this class; their outcome
            // only feeds the allSucceed flag given to startOneByOne.
            if (isSupportFishEyeConfig) {
                mMultiTaskUIHandler.addTask(2372, channel,
                        () -> BC_RSP_CODE.SUCCEED(channel.remoteGetFishEyeConfig()));
            }

            if (isSupportStandardFocusingAlgorithm) {
                mMultiTaskUIHandler.addTask(2380, channel,
                        () -> BC_RSP_CODE.SUCCEED(channel.remoteGetAFAlgorithm()));
            }

            if (isSupportCameraMode) {
                mMultiTaskUIHandler.addTask(2149, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetCameraMode()),
                        (cmdId, taskResult) -> {
                            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                                BC_CAMERA_CFG_BEAN bean = channel.getChannelBean().getCameraConfig();
                                tempCameraModeData = bean;
                            } else {
                                Log.e(TAG, "getData: E_BC_CMD_GET_CAMERA_CFG fail");
                            }
                        });
            }

            if (isSupportNewThreshold) {
                mMultiTaskUIHandler.addTask(2239, channel,
                        () -> BC_RSP_CODE.SUCCEED(channel.remoteGetDayNightThreshold()));
            }

            // get encode config
            mMultiTaskUIHandler.addTask(2019, channel,
                    () -> BC_RSP_CODE.SUCCEED(channel.remoteGetEncodeConfig()));

            // Only this task sets aiCfgBean, so without image-detect support the AI bean stays at
            // its previous value, which is null on a first load.
            if (isSupportImageDetect) {
                mMultiTaskUIHandler.addTask(2242, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetAiCfg()),
                        (cmdId, taskResult) -> {
                            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                                BC_AI_CFG_BEAN bean = channel.getChannelBean().getAiConfig();
                                aiCfgBean = bean;
                            } else {
                                Log.e(TAG, "getData: E_BC_CMD_GET_CAMERA_CFG fail");
                            }
                        });
            }

            // get shelter (privacy mask) config
            if (device.getIsBinocularDevice()) {
                for (Channel cm : device.getChannelListUnsorted()) {
                    if (cm.getSupportShelter()) {
                        mMultiTaskUIHandler.addTask(2011, cm,
                                () -> BC_RSP_CODE.SUCCEED(cm.remoteGetShelter(0)));
                    }
                }
            } else {
                // Channel types 3 and 5 get two shelter fetches under the same id, one for index 0
                // and one for index 1. Any other type gets only index 0.
                if (channel.getDBAbilityInfo().getChannelType() == 3
                        || channel.getDBAbilityInfo().getChannelType() == 5) {
                    if (channel.getSupportShelter()) {
                        mMultiTaskUIHandler.addTask(2011, channel,
                                () -> BC_RSP_CODE.SUCCEED(channel.remoteGetShelter(0)));

                        mMultiTaskUIHandler.addTask(2011, channel,
                                () -> BC_RSP_CODE.SUCCEED(channel.remoteGetShelter(1)));
                    }
                } else {
                    if (channel.getSupportShelter()) {
                        mMultiTaskUIHandler.addTask(2011, channel,
                                () -> BC_RSP_CODE.SUCCEED(channel.remoteGetShelter(0)));
                    }
                }
            }

            // Runs the queued tasks in the order they were added. If any task fails, the view
            // shows loadFail and the fields keep whatever the succeeded callbacks already wrote.
            mMultiTaskUIHandler.startOneByOne(allSucceed -> {
                if (allSucceed) {
                    Log.d(TAG, "onMultiTasksAllFinish: ");
                    refreshDataAndItems();
                } else {
                    Log.d(TAG, "getData: failed");
                    mView.loadFail();
                }
            });

        });

    }

    @Override
    public void removeCallback() {
        // Setting the field to null makes a getData block that is still opening the device see a
        // different handler and return before it queues anything.
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
        // Unsubscribes from the channel that is currently being edited; the stored callbacks
        // themselves are not cleared.
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel != null) {
            CmdSubscriptionCenter.unsubscribe(channel, mSetOSDCallback);
            CmdSubscriptionCenter.unsubscribe(channel, mSetIspCallback);
            CmdSubscriptionCenter.unsubscribe(channel, mSetCameraModeCallback);
            CmdSubscriptionCenter.unsubscribe(channel, mSetDayNightThresholdCallback);
            CmdSubscriptionCenter.unsubscribe(channel, mSetFirstFrameCallback);
            CmdSubscriptionCenter.unsubscribe(channel, mSetImageDetectCallback);
        }

    }

    @Override
    public Device getSelectedDevice() {
        return GlobalAppManager.getInstance().getEditDevice();
    }

    @Override
    public Channel getSelectedChannel() {
        return GlobalAppManager.getInstance().getEditChannel();
    }

    @Override
    public void setDayNightThreshold(int iDayNightMode, int iDayNightThreshold) {
        // Unlike the other setters, this one writes the mode and threshold straight into the
        // channel bean's own day/night config, not into a working copy, and it does so inside the
        // async call.
        Device tempDevice = getSelectedDevice();
        Channel channel = getSelectedChannel();
        if (tempDevice == null || channel == null) {
            Utility.showErrorTag();
            mView.showSetDayNightThresholdFailedUi();
            return;
        }

        // The previous callback is unsubscribed before reposting, so repeated taps do not leave an
        // older result handler attached to the channel.
        CmdSubscriptionCenter.unsubscribe(channel, mSetDayNightThresholdCallback);
        channel.postAsync(() -> {
            BC_DAY_NIGHT_THRESHOLD_CFG_BEAN tempData = channel.getChannelBean().getDayNightThresholdConfig();
            tempData.origin.eMode = iDayNightMode;
            tempData.origin.value.iCur = iDayNightThreshold;
            return channel.remoteSetDayNightThreshold(tempData);
        }, 2240, mSetDayNightThresholdCallback = (eventId, resultCode, json) ->{

            // Result code 0x7d6 shows the not-supported UI and, unlike other nonzero codes, does
            // not reload the data. Zero counts as success.
            if (0x7d6 == resultCode) {
                mView.showSetDayNightThresholdNotSupportUi();
            } else if (resultCode != 0) {
                reloadDataAndRefreshUI();
                mView.showSetDayNightThresholdFailedUi();
                Log.d(TAG, "failCallback successCallback: " + " ret = " + resultCode);
            } else {
                mView.showSetDayNightThresholdSuccessUi();
                Log.d(TAG, "setDayNightThreshold successCallback: ");
            }
        });
    }

    @Override
    public boolean getSupportAdjustDayNightMode() {
        Channel channel = getSelectedChannel();
        if (channel == null) {
            return false;
        }
        BC_DAY_NIGHT_THRESHOLD_CFG_BEAN tempData = channel.getChannelBean().getDayNightThresholdConfig();
        return tempData != null && tempData.origin.eCurStat != 0;
    }

    @Override
    public boolean hasOldCover() {
        Channel channel = getSelectedChannel();
        if (channel == null) {
            return false;
        }
        BC_COVER_CFG_BEAN coverBean = channel.getChannelBean().getCoverConfig();
        for (int i = 0; i < coverBean.origin.area.length; i++) {
            BC_COVER_AREA itemBean = coverBean.origin.area[i];
            if (itemBean.coverWidth != 0 && itemBean.coverHeight != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the ability flags on every call and rebuilds the list from the working copies. It
     * is called after a full fetch, after a successful OSD or ISP set, and by
     * reloadDataAndRefreshUI.
     */
    private void refreshDataAndItems() {
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            Utility.showErrorTag();
            mView.loadSuccess();
            return;
        }
        //1.get ablity support
        boolean isSupportDetail = channel.getIsSupportIspBrightDarkRegulate();
        boolean isSupportBright = channel.getDBAbilityInfo().getIsSupportIspBright();
        boolean isSupportISPExposureMode = channel.getDBAbilityInfo().getIsSupportIspExposureMode();
        boolean isSupportISPBacklight = channel.getDBAbilityInfo().getIsSupportIspBacklight();
        boolean isSupportNewThreshold = channel.getIsSupportNewThreshold();
        boolean isSupportBinoStitch = channel.getDBAbilityInfo().getIsSupportBinoStitch();
        boolean isSupportFishEyeConfig = channel.getDBAbilityInfo().getIsSupportFishEyeConfig();
        boolean isSupportBinningModeCfg = channel.getDBAbilityInfo().getIsSupportIspBinningModeCfg();
        boolean isSupportStandardFocusingAlgorithm = channel.getDBAbilityInfo().getIsSupportStandardFocusingAlgorithm();
        boolean isSupportImageDetect = getSelectedDevice().isSupportImageDetect(cmdChannelIndex);
        // OSD and ISP data are required. Without either, the view still gets loadSuccess but no
        // item list; camera and AI beans may be null and are passed on as they are.
        if (null == tempOSD || null == tempIspData) {
            Log.e(getClass().getName(), "(refreshDataAndItems) test --- data is null");
            mView.loadSuccess();
            return;
        }
        //2.show items with ability.
        boolean isSupportBrightSync = tempIspData.origin.iBrightSync != -1;
        // The "others" group is shown if any one of the eight listed abilities is present.
        boolean isSupportOthers = isSupportISPExposureMode || isSupportISPBacklight || isSupportNewThreshold || isSupportBrightSync
                || isSupportBinoStitch
                || isSupportFishEyeConfig
                || isSupportBinningModeCfg
                || isSupportStandardFocusingAlgorithm;
        // Detail adjustment needs the channel ability and at least one available bright/dark
        // control. For example, with the ability set but day, night and colour-night iAvailable
        // all 0, the flag becomes false.
        isSupportDetail &= tempIspData.origin.bdDayCtrl.iAvailable != 0 || tempIspData.origin.bdNightCtrl.iAvailable != 0 || tempIspData.origin.bdColorNightCtrl.iAvailable != 0;
        mView.initListByChannelAbility(
                tempIspData,
                tempOSD,
                tempCameraModeData,
                aiCfgBean,
                channel.getDBAbilityInfo().getIsSupportIspMirror(),
                channel.getDBAbilityInfo().getIsSupportIspAntiFlick(),
                channel.getDBAbilityInfo().getSupportDayNightType(),
                channel.getSupportOsdPaddingSDK(),
                channel.getDBAbilityInfo().getIsSupportOsdWaterMark(),
                isSupportBright,
                channel.getIsSupportFirstFrameStrategy(),
                isSupportNewThreshold,
                isSupportOthers,
                isSupportDetail,
                isSupportImageDetect);

        mView.loadSuccess();
    }

    @Override
    public void setOsdData() {

        Channel channel = getSelectedChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        // The local copy fixes which OSD object is sent, even if reloadDataAndRefreshUI replaces
        // tempOSD before the async call runs.
        BC_OSD_CFG_BEAN osdInfo = tempOSD;
        if (osdInfo == null) {
            Utility.showErrorTag();
            return;
        }
        mView.showBarLoading();
        channel.postAsync(() -> {
            return channel.remoteSetOSDConfig(osdInfo);
        }, 2002, mSetOSDCallback = (eventId, resultCode, json) ->{

            mView.stopBarLoading();
            // On failure the working copies are reloaded from the channel bean, which drops the
            // unsent edits; on success the list is rebuilt from the copies just sent.
            if (resultCode != 0) {
                //restore old data
                reloadDataAndRefreshUI();
                mView.showSetOsdFailedUi();
            } else {
                refreshDataAndItems();
            }
        });
    }

    @Override
    public void setIspData() {
        Channel channel = getSelectedChannel();
        if (null == channel) {
            Utility.showErrorTag();
            mView.showSetIspFailedUi();
            return;
        }
        Device dev = getSelectedDevice();
        // Without admin permission nothing is sent. Edits already made to tempIspData are
        // discarded by reloading before the failure is shown.
        if (dev == null || !dev.getHasAdminPermission()) {
            Log.d(TAG, "setAdvanceIspData getHasAdminPermission fail");
            //restore old data
            reloadDataAndRefreshUI();
            mView.showSetIspFailedUi();
            return;
        }
        mView.showBarLoading();
        channel.postAsync(() -> {
            // tempIspData is read when the async call runs, not when setIspData is called, so a
            // reload in between changes what is sent.
            return channel.remoteSetIspConfig(tempIspData);
        }, 2014, mSetIspCallback = (eventId, resultCode, json) ->{

            mView.stopBarLoading();
            if (resultCode != 0) {
                // restore old data
                reloadDataAndRefreshUI();
                mView.showSetIspFailedUi();
            } else {
                refreshDataAndItems();
                Log.d(TAG, "setIpsData successCallback: ");
            }
        });
    }

    @Override
    public void setCameraModeData() {
        Device dev = getSelectedDevice();
        Channel channel = getSelectedChannel();
        if (dev == null || channel == null) {
            Utility.showErrorTag();
            mView.showSetCameraModeFailedUi();
            return;
        }
        if (tempCameraModeData == null) {
            Utility.showErrorTag();
            mView.showSetCameraModeFailedUi();
            return;
        }

        // This set is posted through the device rather than the channel. A successful result gives
        // no UI feedback; only a failure reloads the data and shows an error.
        dev.postAsync(() -> {
            return channel.remoteSetCameraMode(tempCameraModeData);
        }, 2150, mSetCameraModeCallback = (eventId, resultCode, json) ->{
            if (resultCode != 0) {
                //restore old data
                reloadDataAndRefreshUI();
                mView.showSetCameraModeFailedUi();
            }
        });
    }

    @Override
    public void setFirstFrame(int iFirstFrameStrategy) {
        Device dev = getSelectedDevice();
        Channel channel = getSelectedChannel();
        if (dev == null || channel == null) {
            Utility.showErrorTag();
            mView.showSetIspFailedUi();
            return;
        }

        // The strategy is written into the shared ISP working copy before sending, so it goes out
        // together with any other pending ISP edits. A failure here reports false to the view and
        // does not reload.
        tempIspData.origin.iFirstFrameStrategy = iFirstFrameStrategy;
        channel.postAsync(() -> {
            return channel.remoteSetIspConfig(tempIspData);
        }, 2014, mSetFirstFrameCallback = (eventId, resultCode, json) ->{

            if (resultCode != 0) {
                Log.d(TAG, "setFirstFrame: " + " failCallback");
                mView.refreshIndoorOutdoorUi(false);
            } else {
                mView.refreshIndoorOutdoorUi(true);
            }
        });
    }

    @Override
    public void setImageDetectData() {
        Device dev = getSelectedDevice();
        Channel channel = getSelectedChannel();
        if (dev == null || channel == null) {
            Utility.showErrorTag();
            mView.showSetImageDetectModeFailedUi();
            return;
        }

        mView.showBarLoading();
        // Sends aiCfgBean as it is when the async call runs. Success only stops the loading bar;
        // failure reloads the copies and shows the failure UI.
        channel.postAsync(() -> {
            return channel.remoteSetAiCfg(aiCfgBean);
        }, 2243, mSetImageDetectCallback = (eventId, resultCode, json) ->{
            mView.stopBarLoading();
            if (resultCode != 0) {
                Log.d(TAG, "setImageDetectData: " + " failCallback");
                reloadDataAndRefreshUI();
                mView.showSetImageDetectModeFailedUi();
            }
        });
    }

    /**
     * Calls openDevice and then checks the resulting state. Only BC_DEVICE_STATE_OPEN_SUCCEED
     * counts as open; any other state is logged and yields false, which makes getData post
     * loadFail.
     */
    protected boolean openDeviceAndRefreshUIBeforeGet(Device device) {
        if (device == null) {
            return false;
        }
        device.openDevice();
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        } else {
            BCLog.e(TAG, "openDeviceAndRefreshUIBeforeGet: open device failed , state = " + device.getDeviceState());
            return false;
        }
    }

    /**
     * Replaces all four working copies with the channel bean's current objects, so every unsent
     * edit is lost, then posts the list rebuild to the UI thread. It does nothing if no channel is
     * being edited.
     */
    private void reloadDataAndRefreshUI() {
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            return;
        }

        // restore old data
        tempOSD = channel.getChannelBean().getOsdConfig();
        tempIspData = channel.getChannelBean().getIspConfig();
        tempCameraModeData = channel.getChannelBean().getCameraConfig();
        aiCfgBean = channel.getChannelBean().getAiConfig();

        UIHandler.post(this::refreshDataAndItems);
    }

    /**
     * Returns the field itself, not a copy, so the caller and the set methods share one object.
     */
    @Override
    public BC_ISP_CFG_BEAN getTempISP() {
        return tempIspData;
    }

    @Override
    public BC_OSD_CFG_BEAN getTempOSD() {
        return tempOSD;
    }

    @Override
    public BC_CAMERA_CFG_BEAN getTempCameraModeData() {
        return tempCameraModeData;
    }

    @Override
    public BC_AI_CFG_BEAN getTempAiCfg() {
        return aiCfgBean;
    }

    /**
     * Package-private; it only affects image-detect checks made after the call, in later getData
     * or refreshDataAndItems runs.
     */
    void setCmdChannelIndex(int cmdChannelIndex) {
        this.cmdChannelIndex = cmdChannelIndex;
    }

}
