/*
 * Model for one camera row in the device list, carrying the snapshot, battery, PIR, network and
 * connection details shown through IpcItemHolder from the ipc_device_item layout.
 * getDefaultInstance builds a placeholder row from a Device and its connection state before any
 * live status is known. Callers then fill in or change the remaining public fields directly.
 * Battery percentage, network type and signal strength are final, so changing them needs a new
 * item.
 */
package com.android.bc.deviceList.bean;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.IpcItemHolder;
import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.List;

public class IPCItem implements Viewable {
    /**
     * Values for pirStatus. getDefaultInstance starts a row at PIR_DISPLAY_HIDE.
     */
    public static final int PIR_DISPLAY_HIDE = 0;
    public static final int PIR_DISPLAY_CLOSE = 1;
    public static final int PIR_DISPLAY_OPEN = 2;
    public static final int PIR_DISPLAY_PROGRESS = 3;

    /**
     * Values for batteryStatus. getDefaultInstance starts a row at BATTERY_DISPLAY_HIDE.
     */
    public static final int BATTERY_DISPLAY_HIDE = 0;
    public static final int BATTERY_DISPLAY_ADAPTER_IDLE = 3;
    public static final int BATTERY_DISPLAY_SOLAR_IDLE = 4;
    public static final int BATTERY_DISPLAY_ADAPTER_CHARGING = 5;
    public static final int BATTERY_DISPLAY_SOLAR_CHARGING = 6;

    /**
     * Callbacks for the row's play, settings and PIR controls. onPirClick also receives a PIR
     * status value alongside the view.
     */
    public interface ItemClickListener {
        void onPlayButtonClick(View v);

        void onSettingButtonClick(View v);

        void onPirClick(View v, int pirStatus);
    }

    public String snapImagePath;

    public int isLoginSuccess;

    public int batteryStatus;

    public String deviceName;

    public BC_DEVICE_STATE_E connectState;
    public String connectText;

    public boolean isBindBase;

    public int pirStatus;

    public boolean isCloud;

    public boolean isSmartHome;

    public boolean isShareDevice;

    public boolean isAccount;

    public ItemClickListener listener;

    public boolean needMarkExist;

    public final int batteryPercentage;

    public boolean isChargeableBattery;
    public boolean isBatteryLowPower;

    public final int networkType;

    public final int signalStrength;

    /**
     * Width-to-height ratio of the snapshot, e.g. 1.7777778 for a 16:9 image. It is taken from the
     * constructor's snapImageRatio.
     */
    public float imageRatio;

    public IPCItem(String snapImagePath, int isLoginSuccess, int batteryStatus, int batteryPercentage,
                   boolean isChargeableBattery, boolean isBatteryLowPower, String deviceName,
                   BC_DEVICE_STATE_E connectState, String connectText, int pirStatus,
                   int networkType, int signalStrength, float snapImageRatio) {
        this.snapImagePath = snapImagePath;
        this.isLoginSuccess = isLoginSuccess;
        this.batteryStatus = batteryStatus;
        this.deviceName = deviceName;
        this.connectState = connectState;
        this.connectText = connectText;
        this.pirStatus = pirStatus;
        this.batteryPercentage = batteryPercentage;
        this.isChargeableBattery = isChargeableBattery;
        this.isBatteryLowPower = isBatteryLowPower;
        this.networkType = networkType;
        this.signalStrength = signalStrength;
        this.imageRatio = snapImageRatio;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }
        return new IpcItemHolder(view);
    }

    @Override
    public int layoutID() {
        return R.layout.ipc_device_item;
    }

    public static IPCItem getDefaultInstance(Device device, BC_DEVICE_STATE_E state, String stateText) {
        // Doorbells use a 4:3 snapshot, other cameras 16:9
        float snapImageRatio = device.isDoorbellDevice() ? 1.3333334F : 1.7777778F;
        // Placeholder values: no snapshot path, login 0, battery hidden with -1 percent and
        // neither chargeable nor low, PIR hidden, and -1 for both network type and signal
        // strength. A null or empty device name is replaced by Device.getDefaultDeviceName().
        IPCItem ipcItem = new IPCItem(null,
                0,
                IPCItem.BATTERY_DISPLAY_HIDE,
                -1,
                false,
                false,
                TextUtils.isEmpty(device.getDeviceName()) ?
                        Device.getDefaultDeviceName() : device.getDeviceName(),
                state,
                stateText,
                IPCItem.PIR_DISPLAY_HIDE,
                -1,
                -1,
                snapImageRatio);
        // isAccount is true only when the cloud-bound UID list exists and contains this device's
        // UID, so a null list counts as not bound. isBindBase, isCloud, isSmartHome and
        // needMarkExist stay false.
        List<String> listBindedDevice = BindDeviceListManager.getCloudBoundDeviceUidList();
        ipcItem.isAccount = listBindedDevice != null
                && listBindedDevice.contains(device.getDeviceUid());
        ipcItem.isShareDevice = device.getIsShareDevice();
        return ipcItem;
    }
}
