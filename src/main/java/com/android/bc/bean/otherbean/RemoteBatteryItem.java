/*
 * Snapshots a device's and a channel's battery state into plain fields, so a list row can show a
 * battery entry without holding the Device or Channel. The constructor either copies that state
 * through setBatteryInfo or, when device or channel is null, leaves every battery field at its
 * default and marks the row as having no detail. RemoteBatteryItemHolder is the view holder built
 * for it, and the getters are what it reads. The values do not follow later changes on the device
 * until setBatteryInfo runs again.
 */
package com.android.bc.bean.otherbean;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN;
import com.android.bc.deviceList.viewholder.RemoteBatteryItemHolder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.AppClient;

public class RemoteBatteryItem implements Viewable {

    private boolean bottomLineFill;

    private int batteryPercent;
    private boolean isGoSeries;
    private boolean isArgusSeries;
    private boolean isBatteryDevice;
    private boolean isHasAbilityData;
    private boolean isChargeableCamera;
    private boolean isCharging;
    private boolean isChargeComplete;
    private int batteryPluginType;
    private boolean isLowPowerNotCharging;
    private boolean isShareDevice;
    /**
     * Raw capability flag copied from the channel; the isSupportBatAnalysis getter does not return
     * it directly but combines it with the client check.
     */
    private boolean isSupportBatAnalysis;
    private boolean isUnPaired;
    /**
     * Only the constructor sets this, and it sets false only when device or channel is null.
     * setBatteryInfo never touches it, so calling setBatteryInfo later on such an item fills the
     * fields while this flag stays false.
     */
    private boolean isShowDetailInfo = true;

    private String tag;
    private String title;

    private boolean showRightArrow = true;

    /**
     * index selects which large battery info entry is read, and it is used only when both device
     * and channel are non-null.
     */
    public RemoteBatteryItem(boolean bottomLineFill, String tag, String title, Device device, Channel channel, int index) {

        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        if (device == null || channel == null) {
            isShowDetailInfo = false;
        } else {
            isShowDetailInfo = true;
            setBatteryInfo(device, channel, index);
        }
    }

    /**
     * Copies each value from device and channel, then applies the large battery override. Both
     * arguments are dereferenced at once, so neither may be null. isUnPaired and the percent
     * override change only when the device supports the large battery config for index; otherwise
     * isUnPaired keeps its previous value, which is false on a new item.
     */
    public void setBatteryInfo(Device device, Channel channel, int index) {
        isGoSeries = device.getSongP2PType().getIsGoSeries();
        isArgusSeries = device.getSongP2PType().getIsArgusSeries();
        isBatteryDevice = channel.isBatteryCamera();
        isHasAbilityData = device.isHasAbilityData();
        batteryPercent = channel.getBatteryPercent();
        isChargeableCamera = channel.getIsChargeableCamera();
        isCharging = channel.getIsCharging();
        isChargeComplete = channel.isChargeComplete();
        batteryPluginType = channel.getBatteryPluginType();
        isLowPowerNotCharging = channel.isLowPowerNotCharging();
        isSupportBatAnalysis = channel.getIsSupportBatAnalysis();
        isShareDevice = device.getIsShareDevice();
        if (device.getIsSupportLargeBatteryInfoConfig(index)) {
            BC_LARGE_BATTERY_INFO_BEAN batteryInfo = device.getCommonBean().getLargeBatteryInfo(index);
            isUnPaired = batteryInfo.isNeverPaired();
            // Runs after batteryPercent was read from the channel, so it wins. For example, a
            // channel reporting 5 with an empty address gives getBatteryPercent() == 100.
            // TextUtils.isEmpty also treats a null address as empty.
            if (TextUtils.isEmpty(batteryInfo.getAddress())) {
                batteryPercent = 100;//如果mac地址为空 则低电也设置成100%
            }
        }
    }

    @Override
    public int layoutID() {
        return R.layout.remote_battery_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        // Inflates against parent to get its layout params but does not attach the view;
        // RecyclerView adds the holder's view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        return new RemoteBatteryItemHolder(rootView);
    }

    public boolean isBottomLineFill() {
        return bottomLineFill;
    }

    public void setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
    }

    public boolean isGoSeries() {
        return isGoSeries;
    }

    public boolean isArgusSeries() {
        return isArgusSeries;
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

    public boolean isShowDetailInfo() {
        return isShowDetailInfo;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isChargeComplete() {
        return isChargeComplete;
    }

    public int getBatteryPluginType() {
        return batteryPluginType;
    }

    public boolean isLowPowerNotCharging() {
        return isLowPowerNotCharging;
    }

    public boolean isShareDevice() {
        return isShareDevice;
    }

    public boolean isSupportBatAnalysis() {

        // Returns false only when AppClient.getIsAlawysSafeClient() is true and the channel lacks
        // battery analysis. On any other client the answer is true whatever the channel reported.
        if (AppClient.getIsAlawysSafeClient() && !isSupportBatAnalysis) {
            return false;
        }
        return true;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean getShowRightArrow() {
        return showRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }
    public boolean isUnPaired() {
        return isUnPaired;
    }
}
