package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.viewholder.SmartHomeDeviceBindItemHolder;
import com.mcu.bralerex.R;

/**
 * A device row of the smart home list: the device name and its smart home switch. The button
 * state is whether smart home is open for the device; loading marks a switch waiting for its
 * result.
 */
public class SmartHomeDeviceBindItem extends SortedItem implements Viewable, Cloneable {
    private boolean buttonState;
    private String deviceName;
    private int modelType;
    private boolean isLoading;

    public SmartHomeDeviceBindItem(boolean buttonState, String deviceName, int modelType) {
        this.buttonState = buttonState;
        this.deviceName = deviceName;
        this.modelType = modelType;
    }

    @Override
    public int layoutID() {
        return R.layout.smart_home_device_list_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }
        return new SmartHomeDeviceBindItemHolder(view);
    }

    public boolean getButtonState() {
        return buttonState;
    }

    public void setButtonState(boolean buttonState) {
        this.buttonState = buttonState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * The diff adapter compares rows by this string, so a changed state or name rebinds the row.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString() + "SmartHomeDeviceBindItem{" +
                "buttonState=" + buttonState +
                ", deviceName='" + deviceName + '\'' +
                ", modelType=" + modelType +
                ", isLoading=" + isLoading +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
