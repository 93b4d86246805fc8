/*
 * Connects the storage settings view to HddModel. A successful getHddCfg starts a polling loop on
 * the init command's state. The loop re-queries for as long as the device reports waiting, and it
 * notifies the view of success after each reply. canGetHddCmdState lets the view stop that loop.
 * initHdd marks the chosen index as formatting before the request and resets it to -1 whichever
 * way the request ends.
 */
package com.android.bc.remoteConfig.hdd;

import android.util.Log;

import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.common.listener.ResultListener;
import com.bralerex.devices.bean.sdk.api.BC_CMD_STATE_E;

import java.util.List;

public class HddPresenterImpl implements HddContract.Presenter
{
    private HddContract.View mView;
    private HddContract.Model mModel;

    /**
     * Checked before each poll. Setting it to false ends the loop at the next reply.
     */
    private boolean canGetHddCmdState = true;

    public HddPresenterImpl(HddContract.View view)
    {
        mView = view;
        mModel = new HddModel();
    }

    @Override
    public void getHddCfg()
    {
        mModel.getHddCfg(new ResultListener<List<BC_HDD_BEAN>>()
        {
            @Override
            public void onSuccess(List<BC_HDD_BEAN> list)
            {
                // The state from this first query is discarded. It only starts the loop, which
                // queries again.
                mModel.getGetHddCmdState(cmdState -> getInitHddCmdState());
            }

            @Override
            public void onFailed(int error)
            {
                mView.onGetHddInfoFailed();
            }
        });
    }

    @Override
    public String getDeviceName()
    {
        return mModel.getDeviceName();
    }

    @Override
    public String getDeviceUUid()
    {
        return mModel.getDeviceUUid();
    }

    @Override
    public BC_HDD_CFG_BEAN getHddCfgBean()
    {
        return mModel.getHddCfgBean();
    }

    /**
     * Polls with no delay between queries: each waiting reply triggers another query. Any other
     * state clears the formatting index to -1, which also clears the device's index that the
     * adapter reads.
     */
    private void getInitHddCmdState()
    {
        if(!canGetHddCmdState)
        {
            return;
        }
        mModel.getGetHddCmdState(new HddModel.HddModelGetCmdStateCallback()
        {
            @Override
            public void onCmdStateCallback(int cmdState)
            {
                Log.d(getClass().toString(), "onCmdStateCallback: cmdState = "+cmdState);
                if (BC_CMD_STATE_E.BC_CMD_STATE_WAITING.getValue() == cmdState)
                {
                    getInitHddCmdState();
                }
                else
                {
                    mModel.setHddFormattingIndex(-1);
                }
                // Runs after every reply, waiting ones included, so the view refreshes while the
                // init is still pending.
                mView.onGetHddInfoSuccess();
            }
        });
    }

    @Override
    public void removeCallback()
    {
        mModel.removeCallback();
    }

    @Override
    public void initHdd(int index)
    {
        // Set before the request so the list row shows as formatting while the init is in
        // progress.
        mModel.setHddFormattingIndex(index);
        mModel.initHdd(index, new ResultListener<Object>()
        {
            @Override
            public void onSuccess(Object o)
            {
                // -1 matches no row, so the formatting mark disappears on both success and
                // failure.
                mModel.setHddFormattingIndex(-1);
                mView.onInitHddSuccess();
            }

            @Override
            public void onFailed(int error)
            {
                mModel.setHddFormattingIndex(-1);
                mView.onInitHddFailed();
            }
        });
    }

    @Override
    public boolean getIsBaseDevice()
    {
        return mModel.getIsBaseDevice();
    }

    @Override
    public boolean getIsHomeBaseDevice()
    {
        return mModel.getIsHomeBaseDevice();
    }

    @Override
    public int getStorageType(int i)
    {
        return mModel.getStorageType(i);
    }

    @Override
    public boolean getHasAdminPermission()
    {
        return mModel.getHasAdminPermission();
    }

    @Override
    public boolean getIsIPCDevice()
    {
        return mModel.getIsIPCDevice();
    }

    @Override
    public boolean getIsNvrDevice()
    {
        return mModel.getIsNvrDevice();
    }

    @Override
    public String getImageUrl()
    {
        return mModel.getImageUrl();
    }

    @Override
    public boolean getSupportSdCard()
    {
        return mModel.getSupportSdCard();
    }

    @Override
    public void setCanGetHddCmdState(boolean canGetHddCmdState)
    {
        this.canGetHddCmdState = canGetHddCmdState;
    }
}
