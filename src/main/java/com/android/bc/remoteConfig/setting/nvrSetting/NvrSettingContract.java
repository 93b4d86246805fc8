/*
 * Declares the two sides of the NVR settings screen's model-view-presenter pair. View is what the
 * presenter calls to redraw after loading, push changes, closing privacy mode, deleting the device
 * or an expired share token. Presenter is what the view calls to start those actions and to read
 * device, storage, network and channel data. The two are linked through View.setPresenter.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.setting.NetInfo;

import java.util.List;

/**
 * Nvr Setting contract.
 */

public interface NvrSettingContract {

    interface View {
        Activity getCurrentActivity();

        Fragment getFragment();

        void refreshUiAfterSetPush(boolean isFirstSet, boolean isOpen);

        void refreshUIAfterLoaded(int retValue, boolean isPushState);

        void setUninitializedLayoutAfterLoaded();

        void setPasswordErrorLayoutAfterLoaded();

        void setRetryLayoutAfterLoaded(int retValue, boolean isPushState);

        void refreshUIAfterClosePrivacyMode(boolean isCancelAllRepeatRequest);

        void showDeleteDeviceResult(boolean isSuccess);

        void setPresenter(Presenter presenter);

        void setShareTokenExpireLoaded();

        void showAllVideoLossUi();
    }

    /**
     * getEditingChannel and setEditingChannel keep the channel being edited inside the presenter,
     * separate from the full list that getChannelList returns.
     */
    interface Presenter {

        void login(boolean isRemoveSwitchChannelCallBack);

        boolean getIsSupportAutoUpdate();

        Device getDevice();

        void setPushData(boolean openPush);

        void deleteDevice();

        void closePrivacyMode();

        void onDestroy();

        int getDeviceStorageProgress();

        String getDeviceStorageStr();

        String getDeviceImageUrl();

        List<NetInfo.NetType> getSupportNetType();

        NetInfo getCurrentNetInfo();

        boolean isShowStorageProgress();

        Channel getEditingChannel();

        void setEditingChannel(Channel channel);

        List<Channel> getChannelList();

        void removeAllCallBack();
    }
}
