/*
 * Loads and edits a channel's floodlight task. loadData requests the task and, on an OK reply,
 * checks that the channel's cached FloodlightInfo exists before telling the view it succeeded.
 * Each setter sends the whole task built from that cached info with one field replaced, and writes
 * the new value into the cache only after the device answers OK. If no cached info exists,
 * sendCommand returns -1 without building a request. Results arrive through CMDSubscriptionCenter
 * callbacks stored in fields so that removeCallback can unsubscribe them.
 */
package com.android.bc.remoteConfig.Presenter;

import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.Contract.RemoteFloodlightContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.Floodlight.FloodlightInfo;

public class RemoteFloodlightPresenterImpl implements RemoteFloodlightContract.Presenter {

    private static final String TAG = "RemoteFloodlightPresenterImpl";

    private Device mDevice;
    private Channel mChannel;
    private RemoteFloodlightContract.View mView;

    /**
     * Created on the first loadData and reused for every later load.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mGetFloodlightTaskCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetAutoByPreviewCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetBrightProgressCallback;
    /**
     * The three setter callbacks are replaced on each call, so removeCallback unsubscribes only
     * the most recent one of each.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mSetAutoBrightCallback;

    public RemoteFloodlightPresenterImpl(RemoteFloodlightContract.View view,
                                         Device device,
                                         Channel channel) {
        mView = view;
        mDevice = device;
        mChannel = channel;
        mView.setPresenter(this);
    }

    @Override
    public void loadData() {
        // A null device or channel fails at once without any request.
        if (mDevice == null || mChannel == null) {
            mView.loadFloodlightTaskFailed();
            return;
        }
        if (mGetFloodlightTaskCallback == null) {
            mGetFloodlightTaskCallback = (commandId, rspCode, callbackData) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                    mView.loadFloodlightTaskFailed();
                    return;
                }
                Log.d(TAG, "loadData successCallback");
                // An OK reply alone is not enough; the view gets success only if the channel cache
                // holds a FloodlightInfo.
                FloodlightInfo info = mChannel.getChannelRemoteManager().getFloodlightInfo();
                if (info == null) {
                    mView.loadFloodlightTaskFailed();
                    return;
                }
                mView.loadFloodlightTaskSucceed();
            };
        }
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.remoteGetFloodlightTaskJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int rspCode) {
                // This log text is used for any rspCode.
                Log.d(TAG, "onFail:  open device fail");
                mView.loadFloodlightTaskFailed();
            }
        }, BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK, mGetFloodlightTaskCallback);
    }

    @Override
    public void removeCallback() {
        CMDSubscriptionCenter.unsubscribe(mChannel, mGetFloodlightTaskCallback);
        CMDSubscriptionCenter.unsubscribe(mChannel, mSetAutoByPreviewCallback);
        CMDSubscriptionCenter.unsubscribe(mChannel, mSetBrightProgressCallback);
        CMDSubscriptionCenter.unsubscribe(mChannel, mSetAutoBrightCallback);
    }

    @Override
    public void setAutoByPreview(final int autoByPreview) {
        if (mDevice == null || mChannel == null) {
            mView.onSetAutoByPreviewFailed();
            return;
        }
        // autoByPreview is final so that the callback and the command can both capture it.
        mSetAutoByPreviewCallback = (commandId, rspCode, callbackData) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                Log.d(TAG, "setAutoByPreview failCallback " + rspCode);
                mView.onSetAutoByPreviewFailed();
                return;
            }
            // The cache is updated only on OK, so a failed set leaves it at the device's last
            // confirmed state.
            mChannel.getChannelRemoteManager().getFloodlightInfo().setAutoByPreview(autoByPreview);
            mView.onSetAutoByPreviewSucceed();
        };

        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                FloodlightInfo floodlightInfo = mChannel.getChannelRemoteManager()
                                                        .getFloodlightInfo();
                if (floodlightInfo == null) {
                    // -1 is returned without contacting the device; what follows is decided by
                    // postAsync.
                    return -1;
                }
                // Every field except autoByPreview comes from the cache, so this request also
                // carries any values already changed by earlier successful sets.
                return mChannel.remoteSetFloodlightTaskJni(floodlightInfo.getNightVisionMode(),
                    autoByPreview, floodlightInfo.getDuration(),
                    floodlightInfo.getAutoBright(), floodlightInfo.getBright().getCur(),
                    floodlightInfo.getBright().getMin(), floodlightInfo.getBright().getMax(),
                    floodlightInfo.getStartHour(), floodlightInfo.getStartMin(),
                    floodlightInfo.getEndHour(), floodlightInfo.getEndMin());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int rspCode) {
                Log.d(TAG, "onFail:  open device fail");
                mView.onSetAutoByPreviewFailed();
            }
        }, BC_CMD_E.E_BC_CMD_SET_FLOODLIGHT_TASK, mSetAutoByPreviewCallback);
    }

    @Override
    public void setBrightProgress(final int brightCur) {
        if (mDevice == null || mChannel == null) {
            mView.onSetBrightProgressFailed();
            return;
        }
        // Same pattern as setAutoByPreview, with the current brightness as the changed field.
        mSetBrightProgressCallback = (commandId, rspCode, callbackData) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                Log.d(TAG, "setBrightnessProgress failCallback " + rspCode);
                mView.onSetBrightProgressFailed();
                return;
            }
            // Only cur changes; min and max stay as last loaded.
            mChannel.getChannelRemoteManager().getFloodlightInfo().getBright()
                    .setCur(brightCur);
            mView.onSetBrightProgressSucceed();
        };

        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                FloodlightInfo floodlightInfo = mChannel.getChannelRemoteManager()
                                                        .getFloodlightInfo();
                if (floodlightInfo == null) {
                    return -1;
                }
                // brightCur replaces the cached current brightness while min and max are sent
                // unchanged; nothing here clamps brightCur to that range.
                return mChannel.remoteSetFloodlightTaskJni(floodlightInfo.getNightVisionMode(),
                    floodlightInfo.getAutoByPreview(), floodlightInfo.getDuration(),
                    floodlightInfo.getAutoBright(), brightCur,
                    floodlightInfo.getBright().getMin(), floodlightInfo.getBright().getMax(),
                    floodlightInfo.getStartHour(), floodlightInfo.getStartMin(),
                    floodlightInfo.getEndHour(), floodlightInfo.getEndMin());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int rspCode) {
                Log.d(TAG, "onFail:  open device fail");
                mView.onSetBrightProgressFailed();
            }
        }, BC_CMD_E.E_BC_CMD_SET_FLOODLIGHT_TASK, mSetBrightProgressCallback);
    }

    @Override
    public void setAutoBright(final int autoBright) {
        if (mDevice == null || mChannel == null) {
            mView.onSetAutoBrightFailed();
            return;
        }

        // Same pattern, changing the auto-brightness value.
        mSetAutoBrightCallback = (commandId, rspCode, callbackData) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                Log.d(TAG, "setAutoBright failCallback " + rspCode);
                mView.onSetAutoBrightFailed();
                return;
            }
            mChannel.getChannelRemoteManager().getFloodlightInfo().setAutoBright(autoBright);
            mView.onSetAutoBrightSucceed();
        };

        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                FloodlightInfo floodlightInfo = mChannel.getChannelRemoteManager()
                                                        .getFloodlightInfo();
                if (floodlightInfo == null) {
                    return -1;
                }
                // autoBright is the fourth argument here; the other ten come from the cache.
                return mChannel.remoteSetFloodlightTaskJni(floodlightInfo.getNightVisionMode(),
                    floodlightInfo.getAutoByPreview(), floodlightInfo.getDuration(), autoBright,
                    floodlightInfo.getBright().getCur(), floodlightInfo.getBright().getMin(),
                    floodlightInfo.getBright().getMax(), floodlightInfo.getStartHour(),
                    floodlightInfo.getStartMin(), floodlightInfo.getEndHour(),
                    floodlightInfo.getEndMin());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int rspCode) {
                Log.d(TAG, "onFail:  open device fail");
                mView.onSetAutoBrightFailed();
            }
        }, BC_CMD_E.E_BC_CMD_SET_FLOODLIGHT_TASK, mSetAutoBrightCallback);
    }

}
