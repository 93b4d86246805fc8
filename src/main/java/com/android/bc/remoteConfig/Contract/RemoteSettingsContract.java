/*
 * Declares the View and presenter roles for a device settings screen. The presenter answers
 * capability and device-type queries. It also starts one setter per toggle: push, motion push
 * notification, LED, sound, audio alarm, and device deletion. The View gets results through one
 * refresh method per toggle, each carrying a success flag and the requested value. Loading ends in
 * refreshUIAfterLoaded, or in a password-error, uninitialized, retry, no-admin or video-loss
 * layout. The View also exposes its Activity and whether its fragment is detached.
 */
package com.android.bc.remoteConfig.Contract;

import android.app.Activity;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;

import java.util.List;

public interface RemoteSettingsContract {
    interface View {
        void setPresenter(presenter p);

        /**
         * Sizes are in kilobytes, given as total first and free second.
         */
        void refreshAfterLoaded(boolean isSupportPush, boolean isMdPushEnable, boolean isSupportShare,
                                boolean isSupportAutoUpdate, boolean isSupportTimeLapse,
                                long totalKb, long freeKb);

        /**
         * The View takes fourteen visibility flags, one per settings entry, in the fixed order
         * shown.
         */
        void setViewsVisibility(boolean isShowPush, boolean isShowMdPushNotification,
                                boolean isShowShare, boolean isShowHdd, boolean isShowUpdate,
                                boolean isShowVideoQuality, boolean isShowDeviceName, boolean isShowAudioAndLight,
                                boolean isShowTones, boolean isShowWifiAndNetwork,
                                boolean isShowFloodLight, boolean isShowAlarm, boolean isShowDeviceInformation,
                                boolean isShowDelete);

        void setPasswordErrorLayoutAfterLoaded();

        void setUninitializedLayoutAfterLoaded();

        /**
         * One retry layout covers both a missing permission and a retryable failure, told apart by
         * the two flags.
         */
        void setRetryLayoutAfterLoaded(boolean isNoPermission, boolean isShowRetry);

        /**
         * Passes freeSize before totalSize, the reverse of the order refreshAfterLoaded uses.
         * Swapping them by mistake would show wrong storage figures. The String and int device
         * details sit between the visibility flags, so the position of each argument matters.
         */
        void refreshUIAfterLoaded(boolean isSupportPush, boolean isMdPushEnable, boolean isSupportShare, boolean isSupportAutoUpdate,
                                  boolean isSupportTimeLapse, boolean isSupportWifi, boolean isBattery, boolean isNVR,
                                  boolean isSupportDVR, boolean isSupportIPC, boolean isSupportNewNVR,
                                  boolean isAllVideoLoss, boolean isNeedUpdate, boolean isShowUninitialized, long freeSize, long totalSize,
                                  boolean isShowPush, boolean isShowMdPushNotification, boolean isShowShare,
                                  boolean isShowHdd, boolean isShowUpdate, boolean isShowVideoQuality, boolean isShowDeviceName,
                                  boolean isShowAudioAndLight, boolean isShowTones, boolean isShowWifiAndNetwork, boolean isShowFloodLight,
                                  boolean isShowAlarm, boolean isShowTimeLapse, boolean isShowDeviceInformation,
                                  String deviceName, int deviceType, String deviceModel,
                                  boolean isShowDelete, boolean isShowMdAlarmToggle, boolean isShowPirAlarmToggle, boolean isShowEmailToggle,
                                  boolean isShowOutputAlarmToggle, boolean isShowSystemLog, boolean isShowMdDelaySetting, boolean isShowPirDelaySetting,
                                  boolean isShowOutputAlarmDelaySetting,
                                  boolean isShowFtpSiren, boolean isShowFtpAlarm, boolean isShowScheduleAlarmToggle, boolean isShowFirmwareUpdate,
                                  boolean isShowPasswordModify, boolean isShowSystemUpdate, boolean isShowSmartDetectionToggle,
                                  boolean isShowVideoMasking, boolean isShowBackupAndRecovery, boolean isShowWdrMode,
                                  boolean isShowFaceDetectionToggle, boolean isShowImageSettings);

        /**
         * netType and isWifi are passed separately, alongside the SSID and enable state.
         */
        void getWifiInfoSuccess(int netType, String ssid, boolean isEnable, boolean isWifi);

        /**
         * The LED result arrives as an int display value plus a boolean mode flag, not as a
         * success flag.
         */
        void refreshUiOnSetLedFinish(int enableShow, boolean enableLedMode);

        /**
         * These two refresh methods take the requested value first and the success flag second.
         */
        void refreshUiAfterSetMdPushNotification(boolean enable, boolean success);

        void refreshUiAfterSetPush(boolean enable, boolean success);

        void refreshUiOnSetSoundEncodeFinish(boolean success);

        /**
         * These three audio methods take the success flag first and the value second, the reverse
         * of the push methods above.
         */
        void setUiAfterSetMotionSoundEnable(boolean success, boolean enable);

        void setUiAfterSetPirSoundEnable(boolean success, boolean enable);

        void setUiAfterSetAudioScheduleEnable(boolean success, boolean enable);

        void showAllVideoLossUi();

        void setPushUi(boolean isPush);

        void setShareUi(boolean isShow);

        void UpdateNeedUpdateStatus();

        /**
         * Switching to the battery layout needs both the channel and its device.
         */
        void becomeToBatteryLayout(Channel ch, Device device);

        void becomeToNotBatteryLayout();

        void PushWaring();

        void showDeleteDeviceFailedUi();

        void showNeedToCloseManually();

        void backLastFragment();

        void initRecyclerView(int count);

        void showNotAdminLayout();

        void showAllVideoLostLayout();

        /**
         * Gives the presenter access to the hosting Activity.
         */
        Activity getMyActivity();

        /**
         * Lets the presenter check whether the View's fragment is still attached.
         */
        boolean getIsFragmentDetached();
    }

    interface presenter {
        void getDataAndRefreshUi();

        List<Channel> getChannelList();

        String getDeviceName();

        String getDeviceImageUrl();

        String getDeviceModel();

        String getDeviceTypeString();

        boolean getIsSupportWifi();

        boolean getIsNvr();

        boolean getIsDvr();

        boolean getIsIpc();

        boolean getIsNewNvr();

        boolean getIsMdPushToggleOpen();

        boolean getIsPushEnable();

        boolean getIsSupportPushEnable();

        boolean isBatteryDevice();

        void getLEDData();

        boolean isAllVideoLoss();

        boolean getIsSupportAutoUpdate();

        boolean getIsSupportTimeLapse();

        Device getDevice();

        /**
         * The editing channel is held by the presenter and replaced through setEditingChannel.
         */
        Channel getEditingChannel();

        void setEditingChannel(Channel channel);


        boolean getIsShowShare();

        boolean getIsShowPushErrorToast();

        void removeAllCallBack();

        /**
         * The boolean tells the presenter whether the login comes from the settings flow.
         */
        void login(boolean isSettings);

        boolean isSupportIpcPushNotification();

        boolean isSupportNvrPushNotification();

        boolean isNewPushTaskVersion();

        /**
         * The second flag picks between motion-linkage and other push task versions.
         */
        void setMdPushNotification(boolean isChecked, boolean isMdLinkageVersion);

        /**
         * Takes the LED mode along with flags for motion linkage and for the older LED mode
         * format.
         */
        void setLedData(int mode, boolean isMdLinkage, boolean isSupportOldVersionLedMode);

        void setPushData(boolean isChecked);

        void setSoundOpenData(boolean isChecked);

        void setAudioAlarm(boolean isChecked);

        void deleteDevice();
    }
}
