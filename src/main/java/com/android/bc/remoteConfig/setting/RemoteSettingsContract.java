/*
 * Declares the contract between a remote settings screen and the presenter behind it. The
 * presenter side offers actions such as login, deleteDevice, setPushData and closePrivacyMode,
 * plus read-only queries for device details, feature support and whether each config load
 * succeeded. The View side receives completion and result callbacks and hands out its host
 * Activity and Fragment. The two sides are linked through View.setPresenter. Several presenter
 * getters return the same types the top card builder takes, such as name, type string, image URL,
 * storage text and progress, supported network types and the current NetInfo.
 */
package com.android.bc.remoteConfig.setting;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;

import java.util.List;

public interface RemoteSettingsContract {

    interface presenter {

        void login();

        void onDestroy();

        boolean isSupportCloudRecording();

        /**
         * @brief get Device Info
         * **/
        String getDeviceName();

        Device getDevice();

        String getSimCardIccid();

        boolean getIsShowShare();

        boolean getIsWebShareDevice();

        String getDeviceTypeString();

        String getDeviceImageUrl();

        boolean isShowStorageProgress();

        /**
         * If passed to the top card's setProgress, the value is read against that card's storage
         * bar maximum of 100. The card shows it only when the progress-bar flag is set.
         */
        int getDeviceStorageProgress();

        String getDeviceStorageStr();

        Channel getEditingChannel();

        String getDeviceModel();

        /**
         * If passed to the top card, an empty list shows no network icons and a list holding only
         * UNKNOWN shows the unavailable icon. The card keeps this list reference and does not copy
         * it.
         */
        List<NetInfo.NetType> getSupportNetType();

        /**
         * The top card accepts null here and then draws every supported type with its unavailable
         * icon.
         */
        NetInfo getCurrentNetInfo();

        /**
         * @brief delete Device
         * **/
        void deleteDevice();

        void setPushData(boolean enable);

        /**
         * @brief close Privacy Mode
         * **/
        void closePrivacyMode();

        /**
         * @brief remove call back
         * **/
        void removeAllCallBack();

        /**
         * @brief if device support follows
         * **/
        boolean getIsSupportRecord();
        boolean getIsSupportTimeLapse();
        boolean getIsSupportWifi();

        boolean getIsSupportSiren();

        boolean getIsSupportPowerSavingTask();
        boolean getIsSupportPhotoRecord();
        boolean getIsSleepModeEnable();
        boolean getIsSupportAutoUpdate();
        boolean getIsSupportPushEnable();
        boolean getIsSupportAuthCodeShare();
        boolean getIsSupportAudio();
        boolean getIsSupportLight();
        boolean getIsSupportLinkageIPC();
        boolean getIsSupportChimePair();
        boolean getIsSupportSmartHome();
        boolean getIsSupportExtendDevice();
        boolean getIsSupportMachineDingDong();
        boolean getIsSupportPrivacyMode();

        /**
         * @brief if device config data has been loaded
         * **/
        boolean isGetMotionConfigSuccess();

        boolean isGetEmailTaskSuccess();

        boolean isGetRecordTaskSuccess();

        boolean isGetAudioTaskSuccess();

        boolean isGetRFSuccess();

        /**
         *@brief other functional status
         */
          boolean needPairBattery();

        boolean needPairBatteryFailed();

        boolean isBatteryDevice();

        boolean isOpenPrepaidPlanButton();

    }

    interface View {

        void loadComplete();

        void loadAllItem();

        /**
         * @brief refresh UI after set push config result
         * */
        void refreshUiAfterSetPush(boolean enable, boolean needsRefresh);

        void backLastFragment();

        void showDeleteDeviceFailedUi();

        void closePrivacyModeResult(boolean result);

        /**
         * The parameter type is the nested lower-case presenter interface of this contract.
         */
        void setPresenter(presenter setPresenter);

        boolean getIsFragmentDetached();

        /**
         * @brief set if device config data has been loaded
         * **/
        void getCloudConfigSuccess();

        void getLinkInfoSuccess();

        void getPushStatusSuccess();

        void getRecordInfoSuccess();

        void getStorageInfoSuccess();

        void getPirSuccess();

        void getEmailSuccess();

        void getFtpSuccess();

        void getAccessUserCfgSuccess();

        void getBatteryInfoSuccess();

        void getPhotoRecordCfgSuccess();

        void getPowSavingTaskSuccess();

        void getSirenSuccess();

        void getFloodlightCfgSuccess();

        void getWifiInfoSuccess(int level , String ssid);

        /**
         * @brief set get Remote data state
         * **/
        void setFailureLayoutAfterLoaded();

        void setUninitializedLayoutAfterLoaded();

        void setPasswordErrorLayoutAfterLoaded();

        void setShareTokenExpireLoaded();

        Activity getMyActivity();

        Fragment getFragment();

        void loadPrivacyMode();
    }

}
