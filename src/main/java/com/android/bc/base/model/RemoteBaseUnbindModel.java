/*
 * Unbinds a camera from a base station and, once the base accepts, asks that camera to drop the
 * base as well. The constructor takes the device currently being edited as the base and keeps the
 * bind entry to remove. unbind and getIpcUploadStreamType each register a delegate with the
 * command subscription center through the inherited request helpers, so every delegate held in a
 * field can be dropped later by removeAllCallback. getIpcUploadStreamType reads the camera's
 * stream setting from its device bean after the inherited request completes.
 */
package com.android.bc.base.model;

import android.text.TextUtils;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseUnbindContract;
import com.android.bc.base.presenter.RemoteBaseUnbindPresenterImpl;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.Iterator;

public class RemoteBaseUnbindModel extends RemoteBaseDataHelper implements RemoteBaseUnbindContract.Model {

    private Device mBase;
    private BC_NAS_BIND_INFO_ITEM_BEAN mBaseBindInfo;

    private ICallbackDelegate mUnbindCallback;
    private ICallbackDelegate mGetIpcUploadStreamTypeCallback;

    /**
     * With a null presenter, both fields stay null, so getBase returns null and unbind returns
     * without sending anything.
     */
    public RemoteBaseUnbindModel(RemoteBaseUnbindPresenterImpl presenter,
                                 BC_NAS_BIND_INFO_ITEM_BEAN deviceBindInfo) {
        if (presenter == null) {
            return;
        }
        mBase = GlobalAppManager.getInstance().getEditDevice();
        mBaseBindInfo = deviceBindInfo;
    }

    @Override
    public void unbind(M2PCallback<Integer> callback) {
        // Without a bind entry no request is sent and the callback is never invoked.
        if (mBaseBindInfo == null) {
            return;
        }
        // Index of the camera in the base's bind list
        int userIndex = mBase.getDeviceBean().getNasBindStatusInfo().indexOfDevice(mBaseBindInfo.cUID());

        String selectedId = mBaseBindInfo.cUID();
        String selectedDeviceName = mBaseBindInfo.cDevName();

        // The delegate from any earlier unbind call is unsubscribed before it is replaced, so only
        // the newest delegate stays registered.
        CmdSubscriptionCenter.unsubscribe(mUnbindCallback);
        mUnbindCallback = (sender, requestCode, data) -> {
            // Only code 0 counts as success; every other code, including 5, goes to onFailed, and
            // this handler never calls onTimeout.
            if (requestCode != 0) {
                if (callback != null) {
                    callback.onFailed(requestCode);
                }
                return;
            }
            // Success is reported before the camera-side unbind is sent, so the caller learns
            // nothing about the camera-side result.
            if (callback != null) {
                callback.onSuccess(0);
            }

            // Also unbind the base on the camera's side, if the camera is in the device list
            Device boundDevice = null;

            Iterator<Device> iterator = DeviceManager.getInstance().getDeviceListWithoutBase().iterator();
            // The loop does not stop at a match, so if several non-base devices share the UID, the
            // last one is used.
            while (iterator.hasNext()) {
                Device d = iterator.next();
                if (TextUtils.equals(selectedId, d.getDeviceUid())) {
                    boundDevice = d;
                }
            }
            if (boundDevice == null) {
                return;
            }
            // The camera side is asked to remove the base at index 0, using the base's UID, name
            // and credentials, with a null delegate so its result is not observed.
            unbind(boundDevice, 0,
                   mBase.getDeviceUid(), mBase.getDeviceName(),
                   mBase.getUserName(), mBase.getPassword(), null);
        };
        // The base side removes the selected camera at its position in the bind list,
        // authenticating with the base's own user name and password.
        unbind(mBase, userIndex, selectedId, selectedDeviceName,
               mBase.getUserName(), mBase.getPassword(), mUnbindCallback);
    }

    @Override
    public void getIpcUploadStreamType(Device device, M2PCallback<Integer> callback) {
        CmdSubscriptionCenter.unsubscribe(mGetIpcUploadStreamTypeCallback);
        mGetIpcUploadStreamTypeCallback = (sender, requestCode, data) -> {
            // Code 5 is dropped here without any call, so neither success nor failure reaches the
            // callback in that case.
            if (5 == requestCode) {
                return;
            }
            if (requestCode != 0) {
                if (callback != null) {
                    callback.onFailed(requestCode);
                }
                return;
            }
            if (callback != null) {
                // The reported value is read from the device's NAS config after the request
                // finishes, not from the delegate's data argument.
                callback.onSuccess(device.getDeviceBean().getNasConfig().iStreamCfg());
            }
        };
        getIpcUploadStreamType(device, mGetIpcUploadStreamTypeCallback);
    }

    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mGetIpcUploadStreamTypeCallback);
        CmdSubscriptionCenter.unsubscribe(mUnbindCallback);
    }

    @Override
    public Device getBase() {
        return mBase;
    }

    @Override
    public BC_NAS_BIND_INFO_ITEM_BEAN getBaseBindInfo() {
        return mBaseBindInfo;
    }
}
