/*
 * Declares the roles for an image and on-screen-display settings screen. The presenter holds three
 * objects: ISP data, OSD data and camera-mode data. Its setter methods take no arguments, so any
 * change must already be written into those held objects before a set call. The View is set up
 * once through initListByChannelAbility from those objects and a set of capability flags. It then
 * gets separate failure notices for each kind of save.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraModeInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;

public interface RemoteDisplayContract {
    interface View {
        void setPresenter(presenter p);

        void setExposureUi(boolean isEnable, CameraISPData mTempISP);

        void setBackLightUi(boolean isEnable, CameraISPData mTempISP);

        void setBrightSyncUi(CameraISPData mTempISP);

        void refreshIndoorOutdoorUi(boolean isOpen);

        void showSetDayNightThresholdNotSupportUi();

        void showSetDayNightThresholdSuccessUi();

        void showSetDayNightThresholdFailedUi();

        void setThresholdUi(boolean isInfraredOrWhiteLight, CameraISPData mTempISP);

        /**
         * The four flags together decide which light and dark regulation controls the View offers.
         */
        void setLightDarkRegulateUi(boolean isSupportThresholdType, boolean isSupportLightDark, boolean isSupportAdvanceIsp, boolean isSupportLightDarkType);

        void loadSuccess();

        void loadFail();

        void showSetIspFailedUi();

        void showSetAdvanceIspFailedUi();

        void showSetCameraModeFailedUi();

        void showSetOsdFailedUi();

        /**
         * isSupportBrightSync is a boxed Boolean, unlike every other flag here, so it can arrive
         * as null.
         */
        void initListByChannelAbility(CameraISPData ispData, OSDData tempOSD, CameraModeInfo tempCameraMode,
                                      boolean isSupportExposure, boolean fisupportBackLight, Boolean isSupportBrightSync,
                                      boolean isSupportThreshold, boolean isSupportIndoorOutdoor, boolean isSupportLightDark,
                                      boolean isSupportAdvanceIsp, boolean isSupportCameraMode, boolean isSupportOsd);
    }

    interface presenter {
        void getData();

        void setFirstFrame(int firstFrame);

        void setIspData();

        void setAdvanceIspData();

        void setCameraModeData();

        void setOsdData();

        /**
         * These getters return the objects that setIspData, setAdvanceIspData, setCameraModeData
         * and setOsdData work from.
         */
        CameraISPData getTempISP();

        OSDData getTempOSD();

        CameraModeInfo getTempCameraModeData();

        /**
         * Takes the same firstFrame value that setFirstFrame receives, plus a time value. The
         * View's three threshold notices cover not supported, success and failure.
         */
        void setDayNightThreshold(int firstFrame, int time);

        boolean getSupportAdjustDayNightMode();

        void removeCallback();

        Device getSelectedDevice();

        Channel getSelectedChannel();
    }
}
