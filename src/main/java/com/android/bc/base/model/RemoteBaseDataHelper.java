/*
 * Helpers that post base-station commands onto a device's async queue. Each command is tagged with
 * its command id, so the reply reaches the given ICallbackDelegate. Every helper returns at once
 * when the device is null, and in that case the delegate is never called.
 */
package com.android.bc.base.model;

import com.android.bc.bean.device.BC_NAS_BIND_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class RemoteBaseDataHelper {
    public interface RemoteBaseDataHelperCallback<T> {
        void onSuccess(T result);
        void onFailed(int cmd);
    }

    /**
     * Protected so that subclasses can unbind a camera identified by bindId, using the given
     * device name, UID and credentials.
     */
    protected void unbind(Device base, int bindId, String dUid, String devName,
                          String userName, String pwd, ICallbackDelegate callback) {
        if (base == null) {
            return;
        }

        // The bind bean is filled inside the posted task, so it is built when the device runs the
        // job. Its origin is passed to remoteUnbindBase, and bindId also goes to postAsync next to
        // the command id.
        base.postAsync(() -> {
            BC_NAS_BIND_BEAN bindBean = new BC_NAS_BIND_BEAN();
            bindBean.cDevName(devName);
            bindBean.cUID(dUid);
            bindBean.cUserName(userName);
            bindBean.cPassword(pwd);
            return base.remoteUnbindBase(bindId, bindBean.origin);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_UNBIND, bindId, callback);
    }

    /**
     * Package-private; used by the models in this package to request bind info, with replies
     * routed under E_BC_CMD_NAS_GET_BIND_INFO.
     */
    void getBaseBindInfo(Device mDevice, ICallbackDelegate mRemoteCallback) {
        if (mDevice == null) {
            return;
        }

        mDevice.postAsync(mDevice::remoteGetBaseBindInfo, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, mRemoteCallback);
    }

    /**
     * Asks the chosen camera for its upload stream config, with replies routed under
     * E_BC_CMD_GET_NAS_CFG.
     */
    void getIpcUploadStreamType(Device mChoosedDevice, ICallbackDelegate mGetStreamTypeCallback) {
        if (mChoosedDevice == null) {
            return;
        }

        mChoosedDevice.postAsync(mChoosedDevice::remoteGetIpcUploadBaseStreamType,
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_NAS_CFG, mGetStreamTypeCallback);
    }
}
