/*
 * Fetches a device's base bind info asynchronously and reports the outcome through a delegate. The
 * constructor builds one callback, which remoteGetBindInfo registers for the NAS get-bind-info
 * command. removeCallBack unsubscribes that same instance, so call it once the result is no longer
 * wanted.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class BaseBindInfoRequest {

    private final Device mSelDevice;
    /**
     * Kept as a field so that subscribe and unsubscribe use the identical object.
     */
    private final ICallbackDelegate bindInfoCallbackDelegate;
    /**
     * Must be set before a result arrives, because the callback calls it without a null check.
     */
    public BaseBindInfoRequestDelegate delegate;

    public BaseBindInfoRequest(Device mSelDevice) {
        this.mSelDevice = mSelDevice;
        this.bindInfoCallbackDelegate = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object msgType, int errCode, Bundle userData) {
                // progress notification, wait for the final result
                if (5 == errCode) {
                    return;
                }
                // Any other nonzero code is a failure; only 0 reaches onGetBaseBindInfoSuccess.
                if (0 != errCode) {
                    Log.d(getClass().toString(), "BaseBindInfoRequest failCallback: ");
                    delegate.onGetBaseBindInfoFailed();
                    return;
                }
                Log.d(getClass().toString(), "BaseBindInfoRequest successCallback: ");
                delegate.onGetBaseBindInfoSuccess();
            }
        };
    }

    public void remoteGetBindInfo() {
        // With no device, nothing is posted and the delegate is never called.
        if (mSelDevice == null) {
            Log.d(getClass().toString(), "mSelDevice is null: ");
            return;
        }

        mSelDevice.postAsync(() -> mSelDevice.remoteGetBaseBindInfo(),
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, bindInfoCallbackDelegate);
    }

    public void removeCallBack() {
        CmdSubscriptionCenter.unsubscribe(mSelDevice, bindInfoCallbackDelegate);
    }

    public interface BaseBindInfoRequestDelegate {
        void onGetBaseBindInfoSuccess();

        void onGetBaseBindInfoFailed();
    }

}
