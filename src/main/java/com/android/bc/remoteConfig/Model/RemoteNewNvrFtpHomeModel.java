/*
 * Runs the FTP home screen's device commands against the device selected when the model was built:
 * reading the FTP enable state, switching it, and testing the FTP configuration. Each command
 * method unsubscribes its previous response listener, stores a new lambda in a field, and passes
 * it with the command to Device.postAsync. The lambda sends a timeout code to onTimeout, any other
 * non-OK code to onFailed, and OK to onSuccess. Query methods read cached Device state rather than
 * asking the device, and removeAllCallback unsubscribes all three listeners.
 */
package com.android.bc.remoteConfig.Model;

import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.Contract.RemoteNewFtpHomeContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

public class RemoteNewNvrFtpHomeModel implements RemoteNewFtpHomeContract.Model {
    private static final String TAG = "RemoteNewNvrFtpHomeModel";
    /**
     * Current response subscription for each command kind, kept so the next call of the same kind,
     * and removeAllCallback, can unsubscribe it.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mGetFtpEnableInfoCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetFtpEnableCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mTestCallback;
    private Device mDevice;
    private Channel mChannel;

    /**
     * Captures the globally selected device and channel once, so a model instance keeps working on
     * the device that was current when it was created.
     */
    public RemoteNewNvrFtpHomeModel() {
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    @Override
    public boolean getIsSupportTest() {
        // Any exception while reading the FTP config, such as a missing config object or device,
        // yields false instead of propagating.
        try {
            return mDevice.getFtpConfigBean().bSupportTest;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Description :  Test ftp config
     */
    @Override
    public void testConfig(M2PCallback<Integer> cb) {
        // Without a device nothing is sent and the callback is never invoked; getData and
        // setFtpEnable behave the same way.
        if (null == mDevice) {
            return;
        }

        // Drops the previous test subscription so only the newest test's callback stays
        // subscribed.
        CMDSubscriptionCenter.unsubscribe(mTestCallback);
        mTestCallback = (s, responseCode, bundle) -> {
            // Update test FTP UI
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == responseCode) {
                if (null != cb) {
                    cb.onTimeout(responseCode.getValue());
                }
            } else if (BC_RSP_CODE.E_BC_RSP_OK != responseCode) {
                if (null != cb) {
                    cb.onFailed(responseCode.getValue());
                }
            } else {
                if (null != cb) {
                    cb.onSuccess(responseCode.getValue());
                }
            }
        };

        // onFail reports a failure from Device.postAsync itself rather than a device reply, and
        // forwards its errCode to onFailed.
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.testFtpConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errState, int errCode) {
                if (null != cb) {
                    cb.onFailed(errCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_FTP_TEST, mTestCallback);
    }

    @Override
    public void removeAllCallback() {
        CMDSubscriptionCenter.unsubscribe(mTestCallback);
        CMDSubscriptionCenter.unsubscribe(mGetFtpEnableInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSetFtpEnableCallback);
    }

    /**
     * Description : Got FTP setting data
     */
    @Override
    public void getData(M2PCallback<Integer> cb) {
        if (null == mDevice) {
            return;
        }
        // Only devices with the FTP enable ability are queried; others succeed at once with code
        // 0, and nothing is sent.
        if (mDevice.isSupportFtpEnable()) {
            CMDSubscriptionCenter.unsubscribe(mGetFtpEnableInfoCallback);
            this.mGetFtpEnableInfoCallback = (s, responseCode, bundle) -> {
                if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == responseCode) {
                    if (null != cb) {
                        cb.onTimeout(responseCode.getValue());
                    }
                    return;
                } else if (BC_RSP_CODE.E_BC_RSP_OK != responseCode) {
                    if (null != cb) {
                        cb.onFailed(responseCode.getValue());
                    }
                    return;
                }
                Log.d(TAG, "successCallback: remoteGetFtpEnableInfo");
                if (null != cb) {
                    cb.onSuccess(responseCode.getValue());
                }
            };

            mDevice.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    // The FTP config request is issued first but its return value is ignored; the
                    // command's result comes from the enable-info request alone.
                    mDevice.getFtpConfig();
                    return mDevice.remoteGetFtpEnableInfo();
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E errState, int errCode) {
                    Log.d(TAG, "onFail: remoteGetFtpEnableInfo");
                    if (null != cb) {
                        cb.onFailed(errCode);
                    }
                }
            }, BC_CMD_E.E_BC_CMD_GET_FTP_ENABLE, mGetFtpEnableInfoCallback);
        } else {
            cb.onSuccess(0);
        }
    }

    @Override
    public boolean getFtpEnable() {
        // Reads the cached flag on Device, which setFtpEnable updates only after a successful
        // reply; returns false when there is no device.
        if (null == mDevice) {
            return false;
        }
        return mDevice.isFtpEnable();
    }

    @Override
    public boolean getIsSupportFtpEnable() {
        if (null == mDevice) {
            return false;
        }
        return mDevice.isSupportFtpEnable();
    }

    @Override
    public void setFtpEnable(boolean isFtpEnable, M2PCallback<Integer> cb) {
        if (null == mDevice) {
            return;
        }

        // Replaces any pending set-enable subscription so that only the newest request's reply
        // drives a callback.
        CMDSubscriptionCenter.unsubscribe(mSetFtpEnableCallback);
        this.mSetFtpEnableCallback = (s, responseCode, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == responseCode) {
                if (null != cb) {
                    cb.onTimeout(responseCode.getValue());
                }
                return;
            } else if (BC_RSP_CODE.E_BC_RSP_OK != responseCode) {
                if (null != cb) {
                    cb.onFailed(responseCode.getValue());
                }
                return;
            }

            // The cached enable flag changes only on an OK reply, so after a timeout or failure
            // getFtpEnable still returns the old value.
            mDevice.setIsFtpEnable(isFtpEnable);
            if (null != cb) {
                cb.onSuccess(responseCode.getValue());
            }
        };

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteSetFtpEnableJni(isFtpEnable);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errState, int errCode) {
                if (null != cb) {
                    cb.onFailed(errCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_SET_FTP_ENABLE, mSetFtpEnableCallback);
    }
}
