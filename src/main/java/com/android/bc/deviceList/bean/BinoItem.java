/*
 * Holds what a row for a two-channel device shows: a device name, one Entry per channel with name,
 * snapshot path and connection state, plus share, network, signal, battery, PIR and display flags.
 * The constructor fills the two entries from separate channel names and paths but gives both the
 * same connection state and text; setEntry0 or setEntry1 can later replace either one.
 * obtainViewHolder inflates bino_device_item into a BinoItemHolder, and the row's events go to the
 * EventListener set with setListener.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.BinoItemHolder;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class BinoItem implements Viewable
{
    /**
     * Battery display codes; batteryStatus is stored as passed, so a value outside these constants
     * is kept unchanged.
     */
    public static final int BATTERY_DISPLAY_HIDE = 0;
    public static final int BATTERY_DISPLAY_ADAPTER_IDLE = 3;
    public static final int BATTERY_DISPLAY_SOLAR_IDLE = 4;
    public static final int BATTERY_DISPLAY_ADAPTER_CHARGING = 5;
    public static final int BATTERY_DISPLAY_SOLAR_CHARGING = 6;

    private String deviceName;
    private boolean isShowBinoMode;
    private Entry entry0;
    private Entry entry1;

    /**
     * Not set by the constructor, so it starts false until setDeviceExist is called.
     */
    private boolean isDeviceExist;

    /**
     * isShowAccount and isShowCloud likewise start false until their setters run; the constructor
     * only takes isShareDevice.
     */
    private boolean isShowAccount;
    private boolean isShareDevice;
    private boolean isShowCloud;
    private int networkType;
    private int signalStrength;
    private int batteryStatus;
    private boolean isChargeableBattery;
    private int batteryPercentage;
    private boolean isBatteryLowPower;
    private int pirStatus;

    /**
     * Receiver for row events; null until setListener is called, so code reading getListener must
     * allow for null.
     */
    private EventListener listener;

    public BinoItem(String deviceName, boolean isShowBinoMode,
                    String channel0Name, String url0,
                    String channel1Name, String url1,
                    BC_DEVICE_STATE_E state, String connectText,
                    boolean isShareDevice,
                    int networkType,
                    int signalStrength,
                    int batteryStatus,
                    boolean isChargeableBattery,
                    int batteryPercentage,
                    boolean isBatteryLowPower,
                    int pirStatus)
    {
        this.deviceName = deviceName;
        this.isShowBinoMode = isShowBinoMode;
        // Two separate Entry objects, so later writes to one channel's fields do not reach the
        // other; both start with the same state and connectText, e.g. one state passed in shows on
        // channel 0 and channel 1 alike.
        this.entry0 = new Entry();
        this.entry0.channelName = channel0Name;
        this.entry0.snapImagePath = url0;
        this.entry0.connectState = state;
        this.entry0.connectText = connectText;
        this.entry1 = new Entry();
        this.entry1.channelName = channel1Name;
        this.entry1.snapImagePath = url1;
        this.entry1.connectState = state;
        this.entry1.connectText = connectText;

        this.isShareDevice = isShareDevice;

        this.networkType = networkType;
        this.signalStrength = signalStrength;

        this.batteryStatus = batteryStatus;
        this.isChargeableBattery = isChargeableBattery;
        this.batteryPercentage = batteryPercentage;
        this.isBatteryLowPower = isBatteryLowPower;

        this.pirStatus = pirStatus;
    }

    public boolean isDeviceExist()
    {
        return isDeviceExist;
    }

    public void setDeviceExist(boolean deviceExist)
    {
        isDeviceExist = deviceExist;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    /**
     * Returns the held Entry itself, so writing its public fields changes this item's data
     * directly.
     */
    public Entry getEntry0()
    {
        return entry0;
    }

    /**
     * Replaces the whole entry; a null argument is stored as is.
     */
    public void setEntry0(Entry entry0)
    {
        this.entry0 = entry0;
    }

    public Entry getEntry1()
    {
        return entry1;
    }

    public void setEntry1(Entry entry1)
    {
        this.entry1 = entry1;
    }

    public boolean isShowAccount()
    {
        return isShowAccount;
    }

    public void setShowAccount(boolean showAccount)
    {
        isShowAccount = showAccount;
    }

    public boolean isShareDevice()
    {
        return isShareDevice;
    }

    public void setShareDevice(boolean shareDevice)
    {
        isShareDevice = shareDevice;
    }

    public boolean isShowCloud()
    {
        return isShowCloud;
    }

    public void setShowCloud(boolean showCloud)
    {
        isShowCloud = showCloud;
    }

    public int getNetworkType()
    {
        return networkType;
    }

    public void setNetworkType(int networkType)
    {
        this.networkType = networkType;
    }

    public int getSignalStrength()
    {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength)
    {
        this.signalStrength = signalStrength;
    }

    public int getBatteryStatus()
    {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus)
    {
        this.batteryStatus = batteryStatus;
    }

    public boolean isChargeableBattery()
    {
        return isChargeableBattery;
    }

    public void setChargeableBattery(boolean chargeableBattery)
    {
        isChargeableBattery = chargeableBattery;
    }

    public int getBatteryPercentage()
    {
        return batteryPercentage;
    }

    public void setBatteryPercentage(int batteryPercentage)
    {
        this.batteryPercentage = batteryPercentage;
    }

    public boolean isBatteryLowPower()
    {
        return isBatteryLowPower;
    }

    public void setBatteryLowPower(boolean batteryLowPower)
    {
        isBatteryLowPower = batteryLowPower;
    }

    public void setShowBinoMode(boolean showBinoMode)
    {
        this.isShowBinoMode = showBinoMode;
    }

    public boolean isShowBinoMode()
    {
        return isShowBinoMode;
    }

    public int getPirStatus()
    {
        return pirStatus;
    }

    public void setPirStatus(int pirStatus)
    {
        this.pirStatus = pirStatus;
    }

    public EventListener getListener()
    {
        return listener;
    }

    public void setListener(EventListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int layoutID()
    {
        return R.layout.bino_device_item;
    }

    /**
     * attachToRoot is unused; the row is inflated unattached.
     */
    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new BinoItemHolder(itemView);
        }
    }

    /**
     * The edit-name, play and PIR callbacks carry a position, while the mode and setting callbacks
     * pass only the view.
     */
    public interface EventListener
    {
        void onEditNameClick(View view, int position);
        void onPlayButtonClick(View view, int position);
        void onModeButtonClick(View view);
        void onSettingButtonClick(View view);
        void onPirButtonClick(View view, int position);
    }

    /**
     * Per-channel data with public mutable fields; connectState uses the SDK's BC_DEVICE_STATE_E
     * type.
     */
    public static class Entry
    {
        public String channelName;
        public String snapImagePath;
        public BC_DEVICE_STATE_E connectState;
        public String connectText;
    }
}
