/*
 * Loads the storage configuration for a view and tracks whether a disk format is still running on
 * the device. getHddCfg fetches the disk list through the model, then asks for the command state
 * and starts getInitHddCmdState, which keeps querying while the device reports waiting.
 * setCanGetHddCmdState(false) stops that loop. The model holds the index of the disk being
 * formatted: initHdd sets it before the command, and it is reset to -1 when a format ends or no
 * command is waiting.
 */
package com.android.bc.remoteConfig.Presenter;

import android.util.Log;

import com.bralerex.devices.bean.sdk.api.BC_CMD_STATE_E;
import com.android.bc.remoteConfig.Contract.HddContract;
import com.android.bc.remoteConfig.Model.HddModel;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;

import java.util.ArrayList;

public class HddPresenterImpl implements HddContract.Presenter {
    private HddContract.View mView;
    private HddContract.Model mModel;

    /**
     * Gate for the polling loop. It is true from construction, so polling continues until a caller
     * turns it off.
     */
    private boolean canGetHddCmdState = true;

    public HddPresenterImpl(HddContract.View view) {
        mView = view;
        mModel = new HddModel();
    }

    @Override
    public void getHddCfg() {
        mModel.getHddCfg(new HddModel.HddModelCallback<ArrayList<HDDInfo>>() {
            @Override
            public void onSuccess(ArrayList<HDDInfo> hddInfoArray) {
                // The received list is not used here; this first state reply only starts the
                // polling loop.
                mModel.getGetHddCmdState(new HddModel.HddModelGetCmdStateCallback() {
                    @Override
                    public void onCmdStateCallback(int cmdState) {
                        getInitHddCmdState();
                    }
                });
            }

            @Override
            public void onFailed(int rspCode) {
                mView.onGetHddInfoFailed();
            }
        });
    }

    private void getInitHddCmdState() {
        if (!canGetHddCmdState) {
            return;
        }
        mModel.getGetHddCmdState(new HddModel.HddModelGetCmdStateCallback() {
            @Override
            public void onCmdStateCallback(int cmdState) {
                Log.d(getClass().toString(), "onCmdStateCallback: cmdState = " + cmdState);
                // Each waiting reply issues another query, so the loop runs until a non-waiting
                // state arrives or canGetHddCmdState becomes false. The view is notified after
                // every reply, waiting or not.
                if (BC_CMD_STATE_E.BC_CMD_STATE_WAITING.getValue() == cmdState) {
                    getInitHddCmdState();
                } else {
                    mModel.setHddFormattingIndex(-1);
                }
                mView.onGetHddInfoSuccess();
            }
        });
    }

    @Override
    public void removeCallback() {
        mModel.removeCallback();
    }

    @Override
    public void initHdd(int hddIndex) {
        // Recorded before the command so the model marks this disk as formatting while initHdd is
        // outstanding; both outcomes clear it back to -1.
        mModel.setHddFormattingIndex(hddIndex);
        mModel.initHdd(new HddModel.HddModelCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mModel.setHddFormattingIndex(-1);
                mView.onInitHddSuccess();
            }

            @Override
            public void onFailed(int rspCode) {
                mModel.setHddFormattingIndex(-1);
                mView.onInitHddFailed();
            }
        });
    }

    @Override
    public boolean getIsBaseDevice() {
        return mModel.getIsBaseDevice();
    }

    @Override
    public int getStorageType(int index) {
        return mModel.getStorageType(index);
    }

    @Override
    public void setCanGetHddCmdState(boolean enable) {
        canGetHddCmdState = enable;
    }

}
