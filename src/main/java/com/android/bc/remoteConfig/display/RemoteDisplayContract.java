/*
 * An MVP contract that pairs a display settings view with its presenter. The view exposes loading
 * indicators, load results, per-setting failure messages, and one call that builds the settings
 * list from channel config beans and support flags. The presenter fetches data, exposes temporary
 * ISP, OSD, camera mode and AI config beans, and sends each group with its own setter.
 */
package com.android.bc.remoteConfig.display;

import com.android.bc.bean.channel.BC_AI_CFG_BEAN;
import com.android.bc.bean.channel.BC_CAMERA_CFG_BEAN;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;

public interface RemoteDisplayContract {

    interface View {

        boolean isBarLading();

        void showBarLoading();

        void stopBarLoading();

        void loadSuccess();

        void loadFail();

        void setPresenter(RemoteDisplayContract.presenter presenter);

        void showSetDayNightThresholdFailedUi();

        void showSetDayNightThresholdSuccessUi();

        void showSetIspFailedUi();

        void showSetOsdFailedUi();

        void showSetDayNightThresholdNotSupportUi();

        void showSetCameraModeFailedUi();

        void showSetImageDetectModeFailedUi();

        void refreshIndoorOutdoorUi(boolean isIndoorOutdoor);

        /**
         * isIndoorMode is a boxed Boolean, unlike the other flags, so it can be null, and an
         * implementation must check it before unboxing.
         */
        void initListByChannelAbility(BC_ISP_CFG_BEAN isp_cfg_bean,
                                      BC_OSD_CFG_BEAN osd_cfg_bean,
                                      BC_CAMERA_CFG_BEAN camera_cfg_bean,
                                      BC_AI_CFG_BEAN ai_cfg_bean,
                                      boolean adjustDayNightMode,
                                      boolean isSupportIndoor,
                                      Boolean isIndoorMode,
                                      boolean supportMirrorFlip,
                                      boolean supportScene,
                                      boolean isSupportOsd,
                                      boolean isSupportBackLight,
                                      boolean supportGroupAntiFlicker,
                                      boolean supportShadowWideDynamic,
                                      boolean supportDayNightMode,
                                      boolean isSupportCameraMode);
    }

    interface presenter {

        Device getSelectedDevice();

        Channel getSelectedChannel();

        void removeCallback();

        void getData();

        /**
         * This is the only setter that takes its values as arguments; the other set calls take
         * none.
         */
        void setDayNightThreshold(int dayValue, int nightValue);

        boolean getSupportAdjustDayNightMode();

        void setFirstFrame(int firstFrame);

        /**
         * Each getTemp getter pairs by name with an argument-free set call, so the data those
         * calls send must come from state the presenter holds.
         */
        BC_ISP_CFG_BEAN getTempISP();

        BC_OSD_CFG_BEAN getTempOSD();

        BC_CAMERA_CFG_BEAN getTempCameraModeData();

        BC_AI_CFG_BEAN getTempAiCfg();

        void setIspData();

        boolean hasOldCover();

        void setOsdData();

        void setCameraModeData();

        void setImageDetectData();
    }
}
