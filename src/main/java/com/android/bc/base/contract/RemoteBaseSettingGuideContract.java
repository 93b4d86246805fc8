/*
 * Contract between a base device's setting guide screen, its presenter and its model. The
 * presenter drives reboot, restore, delete and data loading, and it exposes device, permission and
 * network facts to the view. The model runs the device commands: it reports reboot and restore
 * through M2PCallback, and it reports data loading through
 * RemoteBaseSettingGuideModel.GetDataResultDelegate. After loading, the view gets one of three
 * layouts (password error, retry, uninitialized), or it gets a full refresh with storage and
 * online state. It also gets success or failure for each control action.
 */
package com.android.bc.base.contract;

import com.android.bc.base.model.RemoteBaseSettingGuideModel;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.setting.NetInfo;

import java.util.List;

public interface RemoteBaseSettingGuideContract {
    interface View {
        void setPasswordErrorLayoutAfterLoaded();
        void setRetryLayoutAfterLoaded();
        void setUninitializedLayoutAfterLoaded();
        void refreshUiAfterLoading(boolean hasHdd, long hddFreeSpace, long hddTotalSpace,
                                   boolean isOnline, int onlineType);
        void rebootDeviceSuccess();
        void rebootDeviceFailed();
        void restoreDeviceSuccess();
        void restoreDeviceFailed();
        void deleteDeviceSuccess();
    }

    interface Presenter {
        //  control
        void restoreDevice();

        void rebootDevice();

        void getData();

        void deleteDevice();

        void removeAllCallBack();

        //  get info
        boolean getHasAdminPermission();

        Device getDevice();

        int getBindDevicesNumber();

        boolean getIsIpc();

        String getDeviceUid();

        String getDeviceModel();

        String getDeviceName();

        String getDeviceImageUrl();

        int getImagePlaceholder();

        //  network
        NetInfo getCurrentNetInfo();

        boolean getIsSupportWifi();

        boolean getIsSupportSamba();

        boolean getIsSambaOn();

        List<NetInfo.NetType> getSupportNetType();
    }

    interface Model {
        //  control
        void restoreDevice(M2PCallback<Integer> callback);

        void rebootDevice(M2PCallback<Integer> callback);

        /**
         * The delegate receives onSetupWizard or exactly one onTaskFinish per load, including a
         * timeout.
         */
        void getDataAndAbility(RemoteBaseSettingGuideModel.GetDataResultDelegate delegate);

        void deleteDevice();

        void loginBase(Device.OpenResultCallback callback);

        /**
         * Call when the screen goes away, so that observers, the pending task handler, the timeout
         * timer and the reboot reply delegate are detached.
         */
        void removeAllCallBack();

        //  get info
        boolean getIsSupportSamba();

        Device getDevice();

        String getDeviceImageUrl();
    }

}
