/*
 * Loads a device's storage entries (hard disks or SD cards) for a settings screen and starts
 * initialization of one entry. The constructor takes the edit device and edit channel from
 * GlobalAppManager. If there is no edit channel, it falls back to the device's first unsorted
 * channel. It then caches the device bean's HDD config. getHddCfg queues remote fetches on a
 * MultiTaskUIHandler, and only when every task succeeds does it re-read that cache and hand back
 * its HDD list. initHdd and setHddFormattingIndex work on the cached list, and the formatting
 * index they store on the device is what RemoteDeviceHddAdapter reads to mark a row as formatting.
 */
package com.android.bc.remoteConfig.hdd;

import android.util.Log;

import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.common.listener.ResultListener;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_HDD;
import com.android.bc.jna.BC_HDD_INIT_CFG;
import com.android.bc.player.GetSdCardSlotImageUrl;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.List;

public class HddModel implements HddContract.Model
{
    private static final String TAG = "HddModel";

    /**
     * Captured once at construction, so every method works on whichever device was the edit device
     * when this model was created.
     */
    private final Device mDevice = GlobalAppManager.getInstance().getEditDevice();

    private ICallbackDelegate mGetHddCallback;

    /**
     * Snapshot of the device bean's HDD config, replaced only by refreshData. initHdd and
     * setHddFormattingIndex read this snapshot, while getHddCfgBean reads the live bean.
     */
    private BC_HDD_CFG_BEAN hddCfgBean;
    private Channel mChannel;

    public HddModel()
    {
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        if (mDevice == null)
        {
            BCLog.e(TAG,"HddModel, device is null");
            return;
        }
        // A missing edit channel is replaced by the device's channel at unsorted index 0, so
        // getHddCfg can still check channel abilities.
        if (mChannel == null)
        {
            mChannel = mDevice.getChannelAtIndexUnsorted(0);
        }
        hddCfgBean = mDevice.getDeviceBean().geHddConfig();
    }

    @Override
    public String getDeviceUUid()
    {
        return mDevice.getDeviceUUid();
    }

    @Override
    public void getHddCfg(ResultListener<List<BC_HDD_BEAN>> resultListener)
    {
        BCLog.d(TAG, "getHddData: ");
        // Without a device or channel no task can be queued, so the caller is told of failure at
        // once with -1.
        if (mDevice == null || mChannel == null)
        {
            BCLog.e(TAG,"getHddCfg, device or channel is null");
            resultListener.onFailed(-1);
            return;
        }

        // The record-config capability decides whether a record general config fetch joins the
        // batch. The HDD query below is always queued.
        boolean isReload = mDevice.getIsSupportRecordConfig(-1);
        MultiTaskUIHandler handler = new MultiTaskUIHandler();
        if (isReload)
        {
            handler.addTask(2027, mDevice,()->{
                mChannel.getChannelId();
                return BC_RSP_CODE.SUCCEED(mDevice.remoteGetRecordGenCfg(0));
            });
        }
        handler.addTask(2060, mDevice, ()->BC_RSP_CODE.SUCCEED(mDevice.remoteGetHdd()));

        // The timelapse config is fetched only when the channel's stored ability info reports
        // timelapse support.
        if (mChannel.getDBAbilityInfo().getIsSupportTimelapse())
        {
            handler.addTask(2262, mChannel, ()-> BC_RSP_CODE.SUCCEED(mChannel.remoteGetTimeLapseConfig()));
        }

        // The flag is true only if all queued tasks succeeded. In that case refreshData re-reads
        // the bean first, so the returned list reflects what was just fetched.
        handler.start((allSucceed) -> {
            BCLog.d(TAG,"allSucceed" + allSucceed);
            if (allSucceed)
            {
                refreshData();
                if (resultListener != null)
                {
                    resultListener.onSuccess(hddCfgBean.getHddList());
                }
            }
            else
            {
                resultListener.onFailed(-1);
            }
        });
    }

    @Override
    public void removeCallback()
    {
        // Drops both the stored delegate and any subscription on the command id that initHdd posts
        // under.
        CmdSubscriptionCenter.unsubscribe(mGetHddCallback);
        CmdSubscriptionCenter.unsubscribe(2059);
    }

    @Override
    public void initHdd(int index, ResultListener<Object> resultListener)
    {
        List<BC_HDD_BEAN> hddList = hddCfgBean.getHddList();
        Log.d(TAG, "initHdd index: " + index);
        BC_HDD_INIT_CFG hddInitCfg = new BC_HDD_INIT_CFG();
        // For an index inside the cached list, one slot is filled from that entry's disk number
        // and storage type. An out-of-range index leaves the config with its default contents, and
        // it is still posted.
        if (index < hddList.size())
        {
            hddInitCfg.iTotal = 1;
            hddInitCfg.iInitId[0] = ((BC_HDD) hddList.get(index).origin).iNumber;
            hddInitCfg.eStorageType[0] = ((BC_HDD) hddList.get(index).origin).eStorageType;
        }

        // remoteInitHdd runs asynchronously under command id 2059. A non-zero result goes to
        // onFailed with that code, and zero goes to onSuccess with the device.
        mDevice.postAsync(() -> mDevice.remoteInitHdd(hddInitCfg), 2059, (obj, result, bundle) ->
        {
            if (result != 0)
            {
                if (resultListener != null)
                {
                    Log.d(TAG, "initHdd result: " + result);
                    resultListener.onFailed(result);
                }
                return;
            }
            if (resultListener != null)
            {
                resultListener.onSuccess(mDevice);
            }
        }, 70);
    }

    @Override
    public void refreshData()
    {
        hddCfgBean = mDevice.getDeviceBean().geHddConfig();
    }

    @Override
    public void setHddFormattingIndex(int index)
    {
        // The index is stored on the device before the bounds check, so -1 still clears the
        // device's formatting index. The in-use flags are touched only for a valid index.
        mDevice.setGetHddFormattingIndex(index);
        List<BC_HDD_BEAN> hddCfgList = hddCfgBean.getHddList();
        if (hddCfgList == null || hddCfgList.size() <= index || index < 0)
        {
            return;
        }
        // Exactly one entry ends up in use. For example, index 1 in a three-entry list sets the
        // flags to false, true, false.
        for (int i = 0; i < hddCfgList.size(); i++)
        {
            BC_HDD_BEAN hddBean = hddCfgList.get(i);
            hddBean.bIsInUse(i == index);
        }
    }

    @Override
    public void getGetHddCmdState(HddModelGetCmdStateCallback callback)
    {
        mDevice.post(()->{
            // Queries the state of the init command on the device's post queue, and the callback
            // runs from that posted task.
            int cmdState = mDevice.remoteGetConfigState(-1, 2059);
            if(callback != null)
            {
                callback.onCmdStateCallback(cmdState);
            }
        });
    }

    @Override
    public boolean getIsBaseDevice()
    {
        return mDevice.getIsBaseStationDevice();
    }

    @Override
    public boolean getIsHomeBaseDevice()
    {
        return mDevice.getIsHomeBaseDevice();
    }

    @Override
    public int getStorageType(int i)
    {
        // Without a device this reports storage type 0 after logging an error tag.
        if(mDevice == null)
        {
            Utility.showErrorTag();
            return 0;
        }
        return mDevice.getHddInfo(i).eStorageType;
    }

    @Override
    public BC_HDD_CFG_BEAN getHddCfgBean()
    {
        // Reads the device bean directly, so it can differ from the cached snapshot until
        // refreshData runs.
        return mDevice.getDeviceBean().geHddConfig();
    }

    @Override
    public String getDeviceName()
    {
        return mDevice.getName();
    }

    @Override
    public boolean getIsIPCDevice()
    {
        return mDevice.getIsIPCDevice();
    }

    @Override
    public boolean getHasAdminPermission()
    {
        return mDevice.getHasAdminPermission();
    }

    @Override
    public boolean getIsNvrDevice()
    {
        return mDevice.getIsNVRDevice();
    }

    @Override
    public String getImageUrl()
    {
        return GetSdCardSlotImageUrl.getImageUrl(mDevice);
    }

    @Override
    public boolean getSupportSdCard()
    {
        return mDevice.getIsSupportSDCard();
    }

    public interface HddModelGetCmdStateCallback
    {
        void onCmdStateCallback(int cmdState);
    }
}
