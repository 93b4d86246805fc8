/*
 * Loads the upload stream configuration of a camera bound to a base. The constructor looks the
 * camera up in the device manager by the bind entry's UID, and a null entry leaves no device. With
 * no device, getStreamTypeInfo returns null and remoteGetStreamTypeInfo fails at once. Otherwise
 * the remote path sends a request through the inherited helper and reports the refreshed config
 * from the device bean, routing code 5 to onTimeout and other nonzero codes to onFailed.
 */
package com.android.bc.base.model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseUploadStreamType;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class RemoteBaseUploadStreamModel extends RemoteBaseDataHelper implements RemoteBaseUploadStreamType.Model {

    private Device mDevice;
    private ICallbackDelegate mGetStreamTypeInfoCallback;

    public RemoteBaseUploadStreamModel(BC_NAS_BIND_INFO_ITEM_BEAN ipcInfo) {
        if (ipcInfo == null) {
            mDevice = null;
            return;
        }
        // The lookup result is stored as is; both fetch methods check it for null before use.
        mDevice = DeviceManager.getInstance().getDeviceByUID(ipcInfo.cUID());
    }

    @Override
    public BC_NAS_CFG_BEAN getStreamTypeInfo() {
        if (mDevice == null) {
            return null;
        }
        // Returns whatever config the device bean already holds, without a request.
        return mDevice.getDeviceBean().getNasConfig();
    }

    @Override
    public void remoteGetStreamTypeInfo(M2PCallback<BC_NAS_CFG_BEAN> callback) {
        if (mDevice == null) {
            if (callback != null) {
                // This failure reports code 0, the same code the delegate below treats as success.
                callback.onFailed(0);
            }
            return;
        }

        mGetStreamTypeInfoCallback = (sender, requestCode, data) -> {
            if (5 == requestCode) {
                if (callback != null) {
                    callback.onTimeout(requestCode);
                }
                return;
            }
            if (requestCode != 0) {
                if (callback != null) {
                    callback.onFailed(requestCode);
                }
                return;
            }
            if (callback != null) {
                // The config is read again from the device bean after the request, not taken from
                // the delegate's data.
                callback.onSuccess(mDevice.getDeviceBean().getNasConfig());
            }
        };
        getIpcUploadStreamType(mDevice, mGetStreamTypeInfoCallback);
    }

    @Override
    public void removeAllCallback() {
        // The unsubscribe is scoped to this device, unlike the single-argument form used by the
        // unbind model.
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetStreamTypeInfoCallback);
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }
}
