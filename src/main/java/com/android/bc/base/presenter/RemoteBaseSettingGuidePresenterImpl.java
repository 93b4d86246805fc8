/*
 * Drives the base station setting guide screen. getData logs into the base first. A successful
 * login loads the base's data and abilities. That load then refreshes the UI with a storage and
 * binding summary, shows the setup wizard layout, or shows the retry layout. A login error shows
 * the retry layout, and a wrong password shows the password error layout. Most getters read from
 * the model's device and fall back to "", false, -1 or 0 when there is none. Network info is
 * always reported as wired.
 */
package com.android.bc.base.presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseSettingGuideContract;
import com.android.bc.base.model.RemoteBaseSettingGuideModel;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_HDD;
import com.android.bc.remoteConfig.setting.NetInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteBaseSettingGuidePresenterImpl implements RemoteBaseSettingGuideContract.Presenter {

    private RemoteBaseSettingGuideContract.View mView;
    private RemoteBaseSettingGuideContract.Model mModel;
    /**
     * Holds the login callback so removeAllCallBack can clear this reference.
     */
    private Device.OpenResultCallback  loginCallback;

    public RemoteBaseSettingGuidePresenterImpl(RemoteBaseSettingGuideContract.View baseSettingGuideView) {
        this.mView = baseSettingGuideView;
        mModel = new RemoteBaseSettingGuideModel();
    }

    @Override
    public void getData() {
        // Each getData call builds a new callback and replaces the one held before.
        loginCallback = new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                loadDataAccordingToAbility();
            }

            @Override
            public void onError(int errorCode) {
                mView.setRetryLayoutAfterLoaded();
            }

            @Override
            public void onWrongPassword() {
                mView.setPasswordErrorLayoutAfterLoaded();
            }
        };
        mModel.loginBase(loginCallback);
    }

    @Override
    public String getDeviceUid() {
        if (mModel.getDevice() == null) {
            return "";
        }
        return mModel.getDevice().getDeviceUid();
    }

    @Override
    public void removeAllCallBack() {
        loginCallback = null;
        mModel.removeAllCallBack();
    }

    @Override
    public Device getDevice() {
        return mModel.getDevice();
    }

    @Override
    public boolean getHasAdminPermission() {
        // No device means no admin permission.
        return mModel.getDevice() != null && mModel.getDevice().getHasAdminPermission();
    }

    @Override
    public boolean getIsSupportSamba() {
        return mModel.getIsSupportSamba();
    }

    @Override
    public boolean getIsSambaOn() {
        // When a device exists, its Samba config is read without a null check.
        return mModel.getDevice() != null && mModel.getDevice().getDeviceBean().getSambaConfig().iEnable();
    }

    @Override
    public int getBindDevicesNumber() {
        Device baseDevice = mModel.getDevice();
        if (baseDevice == null) {
            return 0;
        }
        BC_NAS_BIND_STATUS_INFO_BEAN baseBindStatusInfo = baseDevice.getDeviceBean().getNasBindStatusInfo();
        if (baseBindStatusInfo == null) {
            return 0;
        }
        return baseBindStatusInfo.getBindingSize();
    }

    @Override
    public void rebootDevice() {
        // Reboot and restore report only success or failure to the view; their timeouts are
        // ignored.
        mModel.rebootDevice(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                mView.rebootDeviceSuccess();
            }

            @Override
            public void onFailed(int requestCode) {
                mView.rebootDeviceFailed();
            }

            @Override
            public void onTimeout(int requestCode) {

            }
        });
    }

    @Override
    public void restoreDevice() {
        mModel.restoreDevice(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                mView.restoreDeviceSuccess();
            }

            @Override
            public void onFailed(int requestCode) {
                mView.restoreDeviceFailed();
            }

            @Override
            public void onTimeout(int requestCode) {

            }
        });
    }

    @Override
    public boolean getIsSupportWifi() {
        if (mModel.getDevice() == null) {
            return false;
        }
        return mModel.getDevice().getIsSupportWifi();
    }

    @Override
    public void deleteDevice() {
        // Callbacks are cleared before deletion. Success is then reported at once, since
        // deleteDevice takes no callback and returns no result.
        removeAllCallBack();
        mModel.deleteDevice();
        mView.deleteDeviceSuccess();
    }

    @Override
    public String getDeviceName() {
        if (mModel.getDevice() == null) {
            return "";
        }
        return mModel.getDevice().getDeviceName();
    }

    @Override
    public String getDeviceModel() {
        if (mModel.getDevice() == null) {
            return "";
        }
        return mModel.getDevice().getModel();
    }

    @Override
    public String getDeviceImageUrl() {
        return mModel.getDeviceImageUrl();
    }

    @Override
    public boolean getIsIpc() {
        if (mModel.getDevice() == null) {
            return false;
        }
        return mModel.getDevice().getIsIPCDevice();
    }

    @Override
    public int getImagePlaceholder() {
        if (mModel.getDevice() == null) {
            // -1 is returned as the placeholder when there is no device.
            return -1;
        }
        return mModel.getDevice().getProductHolder();
    }

    @Override
    public List<NetInfo.NetType> getSupportNetType() {
        // Only the wired type is listed.
        List<NetInfo.NetType> result = new ArrayList<>();
        result.add(NetInfo.NetType.WIRED);
        return result;
    }

    @Override
    public NetInfo getCurrentNetInfo() {
        // A fixed wired entry with both numeric fields set to 0.
        return new NetInfo(NetInfo.NetType.WIRED, 0, 0);
    }

    // Loads the base's data and abilities, then refreshes the UI or shows the matching layout
    private void loadDataAccordingToAbility() {
        mModel.getDataAndAbility(new RemoteBaseSettingGuideModel.GetDataResultDelegate() {
            @Override
            public void onTaskFinish(boolean isSuccess) {
                if (isSuccess) {
                    getDataAndRefreshUi();
                } else {
                    mView.setRetryLayoutAfterLoaded();
                }
            }

            @Override
            public void onSetupWizard() {
                mView.setUninitializedLayoutAfterLoaded();
            }
        });
    }

    private void getDataAndRefreshUi() {
        try {
            if (mModel.getDevice() == null) {
                return;
            }

            // The -1 values mean storage is unknown. They become 0-based sums once an HDD array
            // exists, so an empty array gives hasHdd false, capacity 0 and space 0.
            long space = -1;
            long capacity = -1;
            boolean hasHdd = false;
            // Storage settings count as supported only with admin permission and either SD card or
            // HDD support.
            boolean isSupport = mModel.getDevice().getHasAdminPermission()
                                && (mModel.getDevice().getIsSupportSDCard()
                                || mModel.getDevice().getIsSupportHDD());
            int bindDeviceNumber = 0;

            BC_HDD[] hddArray = mModel.getDevice().getHDDArray();
            if (hddArray != null) {
                hasHdd = hddArray.length > 0;
                capacity = 0;
                space = 0;
                // The totals are summed over all disks. For example, disks with capacities 500 and
                // 1000 and free space 100 and 300 give capacity 1500 and space 400, in the units
                // the bean returns.
                for (BC_HDD aHddArray : hddArray) {
                    BC_HDD_BEAN hdd = new BC_HDD_BEAN(aHddArray);
                    capacity += hdd.hddCapacity();
                    space += hdd.hddFreeSpace();
                }
            }

            // A missing bind status leaves the bind count at 0.
            BC_NAS_BIND_STATUS_INFO_BEAN baseBindStatusInfo = mModel.getDevice()
                                                                    .getDeviceBean()
                                                                    .getNasBindStatusInfo();
            if (baseBindStatusInfo != null) {
                bindDeviceNumber = baseBindStatusInfo.getBindingSize();
            }
            mView.refreshUiAfterLoading(isSupport, space, capacity, hasHdd, bindDeviceNumber);
        } catch (Exception e) {
            e.printStackTrace();
            mView.setRetryLayoutAfterLoaded();
        }
    }
}
