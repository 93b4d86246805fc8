/*
 * Presenter that reads and writes a channel's AI detection type, translating between the device's
 * AiCfgInfo flags and the integer id the view uses (0 all, 1 people, 2 vehicle, 3 people or
 * vehicle). getData and setAiCfg each post work to the device and send the remote command. If that
 * send did not fail outright, each registers a reusable delegate with UIHandler for the matching
 * reply. The device and channel come from GlobalAppManager's edit device and channel once, at
 * construction, and are not refreshed. Call remoteAllCallback when the view is done so neither
 * delegate stays registered.
 */
package com.android.bc.remoteConfig.Presenter;

import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.AiCfgInfo;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.Contract.RemoteAiDetectTypeSettingContract;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

public class RemoteAiDetectTypeSettingImpl implements RemoteAiDetectTypeSettingContract.presenter {
    private static final String TAG = "RemoteAiDetectTypeSettingImpl";

    private RemoteAiDetectTypeSettingContract.View mView = null;
    /**
     * Created on the first getData whose send did not fail outright, then reused on later calls,
     * so remoteAllCallback removes this same instance.
     */
    private ICallbackDelegate mGetAiCfgCallback = null;
    private ICallbackDelegate mSetAiCfgCallback = null;

    private Device mGlobalDevice = GlobalAppManager.getInstance().getEditDevice();
    private Channel mGlobalChannel = GlobalAppManager.getInstance().getEditChannel();

    public RemoteAiDetectTypeSettingImpl(RemoteAiDetectTypeSettingContract.View view) {
        mView = view;
    }

    /**
     * Requires a non-null edit channel, since there is no null guard here, unlike getData.
     */
    public boolean isSupportAiPeople() {
        return mGlobalChannel.getIsSupportAiPeople();
    }

    public boolean isSupportAiVehicle() {
        return mGlobalChannel.getIsSupportAiVehicle();
    }

    public void getData() {
        // Returns with no view callback at all when the device or channel is missing.
        if (mGlobalDevice == null || mGlobalChannel == null) {
            return;
        }
        mGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // A send that fails with no reply to come ends the load here, before any delegate
                // is registered.
                if (BC_RSP_CODE.isFailedNoCallback(mGlobalChannel.remoteGetAiCfg())) {
                    Log.d(TAG, "getData isFailedNoCallback run: ");
                    mView.loadFailed();
                    return;
                }
                if (mGetAiCfgCallback == null) {
                    mGetAiCfgCallback = new BaseCallbackDelegate() {
                        @Override
                        public void successCallback(Object Data, int Channel) {
                            // Reads the config cached on the channel's remote manager; if there is
                            // none, the view gets neither success nor failure.
                            if(mGlobalChannel.getChannelRemoteManager().getAiCfg() == null){
                                return;
                            }
                            AiCfgInfo aiCfgInfo = mGlobalChannel.getChannelRemoteManager().getAiCfg();
                            // 0: all, 1: people, 2: vehicle, 3: people or vehicle
                            int type = 0;
                            // Example: with isAllType false, people true and vehicle true, the id
                            // is 3; with people only, it is 1. If the config is not all type and
                            // neither flag is set, type stays 0, the same id as all.
                            if (!aiCfgInfo.isAllType()) {
                                if (aiCfgInfo.isPeopleType() && aiCfgInfo.isVehicleType()) {
                                    type = 3;
                                } else if (aiCfgInfo.isPeopleType()) {
                                    type = 1;
                                } else if (aiCfgInfo.isVehicleType()) {
                                    type = 2;
                                }
                            }
                            mView.loadSuccessfully(type);
                        }

                        @Override
                        public void failCallback(Object Data, int Channel) {
                            Log.d(TAG, "getData failCallback: ");
                            mView.loadFailed();
                        }

                        @Override
                        public void timeoutCallback(Object Data, int Channel) {
                            Log.d(TAG, "timeoutCallback: ");
                            mView.loadFailed();
                        }
                    };
                }
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_AI_CFG, mGlobalChannel, mGetAiCfgCallback);
            }
        });
    }

    @Override
    public void setAiCfg(int detectTypeId) {
        // Needs a config already loaded by getData, since the new type is written into that
        // AiCfgInfo and then sent.
        if (mGlobalDevice == null || mGlobalChannel == null || mGlobalChannel.getChannelRemoteManager().getAiCfg() == null) {
            return;
        }
        final AiCfgInfo info = mGlobalChannel.getChannelRemoteManager().getAiCfg();
        mGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Ids follow the same 0 to 3 scheme as getData; any other id leaves info
                // unchanged, yet the command below is still sent.
                if (0 == detectTypeId) {
                    info.setTypeToAll();
                } else if (3 == detectTypeId) {
                    info.setTypeToPeopleOrVehicle();
                } else if (1 == detectTypeId) {
                    info.setTypeToPeople();
                } else if (2 == detectTypeId) {
                    info.setTypeToVehicle();
                }
                if (BC_RSP_CODE.isFailedNoCallback(mGlobalChannel.remoteSetAiCfg())) {
                    mView.setAiDetectTypeFailed();
                    return;
                }
                if (mSetAiCfgCallback == null) {
                    mSetAiCfgCallback = new BaseCallbackDelegate() {
                        @Override
                        public void successCallback(Object Data, int Channel) {
                            Log.d(TAG, "setAiCfg successCallback: ");
                        }

                        @Override
                        public void failCallback(Object Data, int Channel) {
                            Log.d(TAG, "setAiCfg failCallback: ");
                            mView.setAiDetectTypeFailed();
                        }

                        @Override
                        public void timeoutCallback(Object Data, int Channel) {
                            Log.d(TAG, "setAiCfg timeoutCallback: ");
                            mView.setAiDetectTypeFailed();
                        }
                    };
                }
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_AI_CFG, mGlobalChannel, mSetAiCfgCallback);
            }
        });
    }

    @Override
    public void remoteAllCallback() {
        // Each delegate is created only once a send did not fail outright, so either may still be
        // null here.
        if (mGetAiCfgCallback != null) {
            UIHandler.getInstance().removeCallbackToAll(mGetAiCfgCallback);
        }
        if (mSetAiCfgCallback != null) {
            UIHandler.getInstance().removeCallbackToAll(mSetAiCfgCallback);
        }
    }
}
