/*
 * Holds the display state for one camera row in the device list and builds that row's view. Title,
 * snapshot path, online text, battery and PIR codes and the config flags arrive through the
 * constructor. Signal strength, network type, the cloud flag and the click listener are set
 * afterwards through accessors. obtainViewHolder inflates the camera row layout and wraps it in a
 * CameraItemHolder. EventListener is the set of callbacks for play, PIR, rename and settings taps.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.CameraItemHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraItem implements Viewable {

    /**
     * Battery codes are not consecutive: hide is 0, the adapter states are 3 and 5, and the solar
     * states are 4 and 6. Compare against the named constants, not numeric ranges.
     */
    public static final int BATTERY_DISPLAY_HIDE = 0;
    public static final int BATTERY_DISPLAY_ADAPTER_IDLE = 3;
    public static final int BATTERY_DISPLAY_ADAPTER_CHARGING = 5;
    public static final int BATTERY_DISPLAY_SOLAR_IDLE = 4;
    public static final int BATTERY_DISPLAY_SOLAR_CHARGING = 6;

    public static final int PIR_DISPLAY_HIDE = 0;
    public static final int PIR_DISPLAY_CLOSE = 1;
    public static final int PIR_DISPLAY_OPEN = 2;
    public static final int PIR_DISPLAY_PROGRESS = 3;

    public static final int ONLINE_DISPLAY_ONLINE = 0;
    public static final int ONLINE_DISPLAY_VIDEO_LOSS = 1;

    public String title;
    public String snapImagePath;
    public String onlineStatus;
    /**
     * The BatteryDisplay check is lint-only; the constructor parameter is a plain int, so any
     * value is accepted at runtime.
     */
    @BatteryDisplay
    public int batteryStatus;
    /**
     * The only final field, so the percentage is fixed once the item is built, unlike the status
     * fields beside it.
     */
    public final int batteryPercentage;
    public boolean isChargeableBattery;
    public boolean isBatteryLowPower;
    @PirDisPlay
    public int pirStatus;
    public boolean showConfigButton;
    public boolean showConfig;

    private int signalStrength;
    private int networkType;
    private boolean isCloud;
    private EventListener listener;

    public CameraItem(String title, String snapImagePath, String onlineStatus, int batteryStatus, int batteryPercentage, boolean isChargeableBattery, boolean isBatteryLowPower, int pirStatus, boolean showConfigButton, boolean showConfig) {
        this.title = title;
        this.snapImagePath = snapImagePath;
        this.onlineStatus = onlineStatus;
        this.batteryStatus = batteryStatus;
        this.batteryPercentage = batteryPercentage;
        this.isChargeableBattery = isChargeableBattery;
        this.isBatteryLowPower = isBatteryLowPower;
        this.pirStatus = pirStatus;
        this.showConfigButton = showConfigButton;
        this.showConfig = showConfig;
    }

    @Override
    public int layoutID() {
        return R.layout.recycler_camera;
    }

    public int getSignalStrength() {
        return this.signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public boolean isCloud() {
        return this.isCloud;
    }

    public void setCloud(boolean cloud) {
        isCloud = cloud;
    }

    public EventListener getListener() {
        return this.listener;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * isCloudClient does not affect the result. Inflating with attachToRoot false leaves attaching
     * the view to the list, and a null inflation result returns null instead of a holder.
     */
    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isCloudClient) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null)
            return null;
        return new CameraItemHolder(view);
    }

    /**
     * DeviceItem installs one of these per camera through setListener. Its wrapper adds the
     * camera's list position before passing each tap up.
     */
    public interface EventListener {

        void onPlayBtnClick(View v);

        void onPirButtonClick(View v);

        void onEditNameClick(View v);

        void onSettingClick(View v);
    }

    /**
     * SOURCE retention means these annotations exist only for compile-time checks and are gone
     * from the built classes.
     */
    @IntDef({BATTERY_DISPLAY_HIDE, BATTERY_DISPLAY_ADAPTER_IDLE, BATTERY_DISPLAY_ADAPTER_CHARGING, BATTERY_DISPLAY_SOLAR_IDLE, BATTERY_DISPLAY_SOLAR_CHARGING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BatteryDisplay {

    }

    @IntDef({PIR_DISPLAY_HIDE, PIR_DISPLAY_CLOSE, PIR_DISPLAY_OPEN, PIR_DISPLAY_PROGRESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PirDisPlay {

    }
}
