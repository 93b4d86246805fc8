/*
 * Copies a device's and channel's battery status into plain fields for one battery row, and
 * inflates remote_battery_item into a RemoteBatteryItemHolder. The Device/Channel constructor
 * reads every value once, so later changes on those objects do not show until a new item is built.
 * The other constructor takes the values directly. isShowDetailInfo records whether the source
 * objects were available. isSupportBatAnalysis also depends on a global client check in AppClient.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteBatteryItemHolder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.AppClient;

public class RemoteBatteryItem implements Viewable {
    /**
     * Defaults to true. The value-based constructor never assigns it, nor isShareDevice or
     * isSupportBatAnalysis, so those items report true, false and the stored false respectively.
     */
    private boolean isShowDetailInfo = true;
    private boolean isGoSeries;
    private boolean isArgusSeries;
    private boolean isBatteryDevice;
    private boolean isHasAbilityData;
    private int batteryPercent;
    private boolean isChargeableCamera;
    private boolean isCharging;
    private int batteryPluginType;
    private boolean isLowPowerNotCharging;
    private boolean bottomLineFill;
    private boolean isShareDevice;
    private boolean isSupportBatAnalysis;

    private String tag;
    private String title;

    public RemoteBatteryItem(boolean bottomLineFill, String tag, String title,
                             Device device, Channel channel) {
        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        // If either argument is null, nothing is read. The detail flag becomes false, and every
        // status field keeps its Java default (false or 0).
        if (device == null || channel == null) {
            this.isShowDetailInfo = false;
        } else {
            this.isShowDetailInfo = true;
            isGoSeries = device.getSongP2PType().getIsGoSeries();
            this.isArgusSeries = device.getSongP2PType().getIsArgusSeries();
            this.isBatteryDevice = device.isBatteryDevice();
            this.isHasAbilityData = device.isHasAbilityData();
            this.batteryPercent = channel.getBatteryPercent();
            this.isChargeableCamera = channel.getIsChargeableCamera();
            // Charging is read from the channel's public mIsCharging field rather than through a
            // getter, but it is still fixed at this moment like the other values.
            this.isCharging = channel.mIsCharging;
            this.batteryPluginType = channel.getBatteryPluginType();
            this.isLowPowerNotCharging = channel.isLowPowerNotCharging();
            this.isSupportBatAnalysis = channel.getIsSupportBatAnalysis();
            this.isShareDevice = device.getIsShareDevice();
        }
    }

    /**
     * 判断是否显示电池信息
     *
     * @return true 显示，false 不显示
     */
    public boolean isShowDetailInfo() {

        return isShowDetailInfo;
    }


    public boolean isGoSeries() {
        return isGoSeries;
    }

    public boolean isBatteryDevice() {
        return isBatteryDevice;
    }

    public boolean isHasAbilityData() {
        return isHasAbilityData;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public boolean getIsChargeableCamera() {
        return isChargeableCamera;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public int getBatteryPluginType() {
        return batteryPluginType;
    }


    public boolean isLowPowerNotCharging() {
        return isLowPowerNotCharging;
    }

    public boolean isArgusSeries() {
        return isArgusSeries;
    }

    public String getTag() {
        return tag;
    }

    public boolean isBottomLineFill() {
        return bottomLineFill;
    }

    /**
     * Only the bottom-line flag can change after construction. Every battery value stays as it was
     * captured.
     */
    public void setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
    }

    /**
     * Builds the item from explicit values without a Device or Channel. Note the order:
     * isArgusSeries comes last, after isLowPowerNotCharging.
     */
    public RemoteBatteryItem(boolean bottomLineFill, String tag, String title, boolean isGoSeries, boolean isBatteryDevice, boolean isHasAbilityData, int batteryPercent, boolean isChargeableCamera, boolean isCharging, int batteryPluginType, boolean isLowPowerNotCharging, boolean isArgusSeries) {
        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        this.isGoSeries = isGoSeries;
        this.isBatteryDevice = isBatteryDevice;
        this.isHasAbilityData = isHasAbilityData;
        this.batteryPercent = batteryPercent;
        this.isChargeableCamera = isChargeableCamera;
        this.isCharging = isCharging;
        this.batteryPluginType = batteryPluginType;
        this.isLowPowerNotCharging = isLowPowerNotCharging;
        this.isArgusSeries = isArgusSeries;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSupportBatAnalysis() {
        // When AppClient.getIsAlawysSafeClient() returns false, the result is true no matter what
        // the channel reported. Only when it returns true does the stored channel value decide.
        // For example, stored false with the client flag false gives true, and stored false with
        // the client flag true gives false.
        if (!AppClient.getIsAlawysSafeClient()) return true;
        return isSupportBatAnalysis;
    }

    public boolean isShareDevice() {
        return isShareDevice;
    }


    @Override
    public int layoutID() {
        return R.layout.remote_battery_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated without attaching to root. A null view yields a null holder instead of a
        // RemoteBatteryItemHolder.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new RemoteBatteryItemHolder(view);
    }
}
