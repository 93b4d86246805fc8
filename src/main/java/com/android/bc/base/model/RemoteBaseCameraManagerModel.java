/*
 * Fetches the bind status of the base station currently being edited. remoteGetBindInfo posts the
 * get-bind-info command through the inherited helper. When the reply arrives, it forwards either
 * the failure code or the status bean to the caller's M2PCallback. Only one reply delegate is kept
 * at a time, and removeAllCallback unsubscribes it.
 */
package com.android.bc.base.model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseCameraManageContract;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class RemoteBaseCameraManagerModel extends RemoteBaseDataHelper implements RemoteBaseCameraManageContract.Model {

    /**
     * Both are read once from the global edit selection at construction, so a later change of
     * selection is not seen by this instance.
     */
    private final Device mBase;
    private final Channel mChannel;
    private ICallbackDelegate mGetBaseBindInfoCallback;

    public RemoteBaseCameraManagerModel() {
        super();

        mBase = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
    }

    @Override
    public BC_NAS_BIND_STATUS_INFO_BEAN getBindStatus() {
        // Returns null until the bind-info command has succeeded at least once for this device, so
        // callers must handle null.
        if (!mBase.getCMDHistory().getHasSucceedHistory(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO)) {
            return null;
        }
        return mBase.getDeviceBean().getNasBindStatusInfo();
    }

    @Override
    public void remoteGetBindInfo(M2PCallback<BC_NAS_BIND_STATUS_INFO_BEAN> callback) {
        // Drops the delegate from any earlier request first, so only the newest callback receives
        // replies.
        CmdSubscriptionCenter.unsubscribe(mGetBaseBindInfoCallback);
        mGetBaseBindInfoCallback = (sender, cmd, rsp) -> {
            // A nonzero result code is passed to onFailed as the reason.
            if (cmd != 0) {
                if (callback != null) {
                    callback.onFailed(cmd);
                }
                return;
            }

            if (callback != null) {
                // Reads the status through getBindStatus, which still yields null if the command
                // history shows no success.
                callback.onSuccess(getBindStatus());
            }
        };

        getBaseBindInfo(mBase, mGetBaseBindInfoCallback);
    }

    @Override
    public void removeAllCallback() {
        // Unsubscribes the stored delegate from the bind-info command; call this when the screen
        // is done.
        CmdSubscriptionCenter.unsubscribeAll(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, mGetBaseBindInfoCallback);
    }
}
