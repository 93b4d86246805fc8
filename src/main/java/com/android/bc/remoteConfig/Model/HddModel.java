/*
 * Reads and formats the storage disks of the current device, reporting results through small
 * callback interfaces. Selection flags on the device's disk list connect the calls:
 * setHddFormattingIndex marks one entry, and initHdd later sends exactly the marked entries to be
 * formatted. Both getHddCfg and initHdd queue a command on the device with a response listener
 * registered for that command, and removeCallback drops those subscriptions again. After a
 * successful format the disk list is updated locally and a disk-config event is published so other
 * subscribers see the new state.
 */
package com.android.bc.remoteConfig.Model;

import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.Contract.HddContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class HddModel implements HddContract.Model {
    private static final String TAG = "HddModel";
    private final Device mSelGlobalDevice;
    private CMDSubscriptionCenter.OnCMDCallBack mGetHddCallback;
    private Channel mSelGlobalChannel;

    /**
     * Without a current channel the first channel of the device by unsorted index is used, so
     * later channel lookups in getGetHddCmdState have a target.
     */
    public HddModel() {
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if(mSelGlobalChannel == null){
            mSelGlobalChannel = mSelGlobalDevice.getChannelAtIndexUnsorted(0);
        }
    }

    @Override
    public void getHddCfg(final HddModelCallback<ArrayList<HDDInfo>> callback) {
        Log.d(TAG, "getHddData: ");
        // The listener is kept in a field so removeCallback can unsubscribe the same object that
        // was registered.
        if (mGetHddCallback == null) {
            mGetHddCallback = (sender, result, arg) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                    if (callback != null) {
                        callback.onFailed(result.getValue());
                    }
                    return;
                }
                if (callback != null) {
                    // The disk list is read from the device only after an OK response.
                    callback.onSuccess(mSelGlobalDevice.getHDDList());
                }
                Log.d(TAG, "successCallback: getHddData");
            };
        }
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetHddJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E e, int i) {
                // Covers the case where the command could not be sent at all, as opposed to a
                // non-OK response in the listener.
                if(callback != null){
                    callback.onFailed(i);
                }
            }
        }, BC_CMD_E.E_BC_CMD_GET_HDD_CFG, mGetHddCallback, 20);
    }

    @Override
    public void removeCallback() {
        // Unsubscribes the config listener by object but the format listener by command type,
        // because initHdd keeps no reference to its listener.
        CMDSubscriptionCenter.unsubscribe(mGetHddCallback);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_INIT_HDD);
    }

    @Override
    public void initHdd(HddModelCallback<Object> hddModelCallback) {
        CMDSubscriptionCenter.OnCMDCallBack initHddCallback =(sender, result, arg) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                if (hddModelCallback != null) {
                    hddModelCallback.onFailed(result.getValue());
                }
                return;
            }
            if (null == mSelGlobalDevice) {
                Utility.showErrorTag();
                return;
            }
            // On success every selected disk is marked formatted and mounted, and all selection
            // flags are cleared so a repeated format needs a new selection.
            ArrayList<HDDInfo> temp = mSelGlobalDevice.getHDDList();
            for (int i = 0; i < temp.size(); i++) {
                if (temp.get(i).getIsSel()) {
                    temp.get(i).setHDDFormat(true);
                    temp.get(i).setHDDMount(true);
                }
                temp.get(i).setIsSel(false);
            }
            // The updated entries are cloned one by one and the device's list is replaced with the
            // clones.
            ArrayList<HDDInfo> clone = new ArrayList<>();
            for (HDDInfo hddInfo : temp) {
                clone.add((HDDInfo) hddInfo.clone());
            }
            mSelGlobalDevice.setHDDInfoList(clone);
            mSelGlobalDevice.setPlaybackHddState(0);
            // Publishes the disk-config command with result 0 so any subscriber to that command
            // refreshes from the updated list.
            CMDSubscriptionCenter.publish(sender, BC_CMD_E.E_BC_CMD_GET_HDD_CFG.getValue(), 0);
            if (hddModelCallback != null) {
                hddModelCallback.onSuccess(mSelGlobalDevice);
            }
        };
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // First pass counts selected disks so the arrays can be sized exactly; the second
                // pass fills them.
                ArrayList<HDDInfo> temp = mSelGlobalDevice.getHDDList();
                int selectedCount = 0;
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).getIsSel()) {
                        ++selectedCount;
                    }
                }
                int[] formatIndexs = new int[selectedCount];
                int[] formatStorageTypes = new int[selectedCount];
                // Starts at -1 because it is pre-incremented before use; e.g. with entries 0..2
                // and only entry 1 selected, selectedCount is 1, slot 0 gets entry 1's number and
                // storage type.
                int selectedIndex = -1;
                for (int j = 0; j < temp.size(); j++) {
                    if (temp.get(j).getIsSel()) {
                        formatIndexs[++selectedIndex] = temp.get(j).getINumber();
                        formatStorageTypes[selectedIndex] = temp.get(j).getStorageType();
                    }
                }
                return mSelGlobalDevice.remoteInitHddJni(formatIndexs, selectedCount, formatStorageTypes);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E e, int errCode) {
                if(hddModelCallback != null){
                    hddModelCallback.onFailed(errCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_INIT_HDD, initHddCallback, 30);
    }

    @Override
    public void setHddFormattingIndex(int position) {
        // The index is stored on the device even when it is out of range; only the selection flags
        // are guarded.
        mSelGlobalDevice.setGetHddFormattingIndex(position);
        ArrayList<HDDInfo> tempList = mSelGlobalDevice.getHDDList();
        // For a valid position exactly that entry becomes selected, e.g. position 2 in a list of 4
        // leaves 0, 1 and 3 unselected; an out-of-range position leaves all flags as they were.
        if (tempList != null && tempList.size() > position && position >= 0) {
            for (int j = 0; j < tempList.size(); j++) {
                tempList.get(j).setIsSel(j == position);
            }
        }
    }

    @Override
    public void getGetHddCmdState(HddModelGetCmdStateCallback callback) {
        // Runs on the device's own queue and reports the format command's state for the selected
        // channel.
        mSelGlobalDevice.post(()->{
            int remoteConfigState = mSelGlobalDevice.getRemoteConfigState(mSelGlobalChannel.getChannelId(), BC_CMD_E.E_BC_CMD_INIT_HDD.getValue());
            if(callback != null){
                callback.onCmdStateCallback(remoteConfigState);
            }
        });
    }

    @Override
    public boolean getIsBaseDevice() {
        return mSelGlobalDevice.getIsBaseStationDevice();
    }

    @Override
    public int getStorageType(int pos) {
        // Returns 0 both when there is no device and when no disk exists at that position.
        if (null == mSelGlobalDevice) {
            Utility.showErrorTag();
            return 0;
        }
        HDDInfo hddInfo = mSelGlobalDevice.getHddInfo(pos);
        return hddInfo == null ? 0 : hddInfo.getStorageType();
    }

    public interface HddModelCallback<T> {
        void onSuccess(T result);
        void onFailed(int errorCode);
    }

    public interface HddModelGetCmdStateCallback {
        void onCmdStateCallback(int cmdState);
    }
}
