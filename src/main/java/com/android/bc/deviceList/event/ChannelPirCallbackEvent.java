/*
 * Sends a request to switch the RF alarm (PIR) of one channel on or off, and shows the result in
 * the device list. The channel is looked up each time by its index in the device's sorted
 * available-channel list. That list must therefore hold the same channel at that index from send
 * until success. The progress, failure and relogin hooks set or clear the PIR spinner on the
 * fragment, and success also stores the requested open state for the channel.
 */
package com.android.bc.deviceList.event;

import com.android.bc.api.BC_CMD_E;
import com.bc.library.api.JniAPI;
import com.android.bc.deviceList.DeviceListFragment;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceconfig.OperationProcessor;
import com.android.bc.deviceconfig.ReLoginFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;

public class ChannelPirCallbackEvent implements OperationProcessor.CallbackEvent {

    private Device           device;
    private int              index;
    private boolean          isOpen;
    private DeviceListFragment fragment;

    public ChannelPirCallbackEvent(Device device, int index, boolean isOpen, DeviceListFragment fragment) {
        this.device = device;
        this.index = index;
        this.isOpen = isOpen;
        this.fragment = fragment;
    }

    @Override
    public int onSendCommand() {
        Channel channel    = device.getAvailableChannelListSorted().get(index);
        int     pdChannel  = channel.getChannelId();
        int     iPDChoice  = 0;
        // The native result code is returned unchanged; the choice argument is a fixed 0 and
        // isOpen carries the requested state.
        int iRet = JniAPI.nativeSetBaseChannelRfAlarmStatus(device.getDeviceHandle(), pdChannel, iPDChoice, isOpen);
        return iRet;
    }

    @Override
    public void onBeforeRelogin() {
        fragment.clearPirProgressing(device, index);
    }

    @Override
    public void onProgressing() {
        fragment.setPirProgressing(device, index);
    }

    @Override
    public void onCommandSetSuccess() {
        fragment.clearPirProgressing(device, index);
        boolean          pirStatus = isOpen;
        Channel          channel   = device.getAvailableChannelListSorted().get(index);
        // Persists the requested value, not a value read back from the device.
        channel.saveBaseChannelRfOpenStateToDB(pirStatus);
    }

    @Override
    public void onCommandSetFail() {
        fragment.clearPirProgressing(device, index);
        Utility.showToast(ReLoginFragment.getErrorTip());
    }

    @Override
    public BC_CMD_E getCommand() {
        return BC_CMD_E.E_BC_CMD_BASE_SET_RF_ALARM_STATUS;
    }

    @Override
    public Object getCallbackObject() {
        Channel channel = device.getAvailableChannelListSorted().get(index);
        return channel;
    }

    @Override
    public Payload getPayload() {
        Payload payload = Payload.obtain();
        payload.setChannelSortedIndex(index);
        // View type 3 makes CameraItemHolder.bindViewData refresh only the row's PIR control.
        payload.setViewType(3);
          return payload;
    }

    @Override
    public boolean needPermission() {
        return false;
    }
}
