/*
 * Binds each searched LAN device in the activity's shared list to a row showing its name, its uid
 * or ip, an Add or Added state button, and a type icon. Taps on the state button pass that row's
 * bean to the delegate, and whether a device is already added is looked up in DeviceManager on
 * each bind.
 */
package com.android.bc.deviceconfig;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.DEVICE_LOCATION_DESC_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class DeviceAddFromLanRecyclerViewAdapter extends RecyclerView.Adapter<DeviceAddFromLanRecyclerViewAdapter.DeviceAddFromLanViewHolder>
{

    /**
     * Same list instance as the activity's; the adapter only reads it, so the owner must notify
     * after changing it.
     */
    private final ArrayList<DEVICE_LOCATION_DESC_BEAN> mDeviceArray;
    /**
     * Receives the tapped row's bean; it is checked for null before each call.
     */
    private final AddDeviceDelegate mAddDeviceDelegate;

    public DeviceAddFromLanRecyclerViewAdapter(ArrayList<DEVICE_LOCATION_DESC_BEAN> deviceArray, AddDeviceDelegate addDeviceDelegate)
    {
        this.mDeviceArray = deviceArray;
        this.mAddDeviceDelegate = addDeviceDelegate;
    }

    @NonNull
    @Override
    public DeviceAddFromLanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_add_from_lan_item_layout, parent, false);
        return new DeviceAddFromLanViewHolder(view);
    }

    /**
     * Binds one row from the bean at this position, resolving the saved device once so both the
     * state button and the icon can use it.
     */
    @Override
    public void onBindViewHolder(@NonNull DeviceAddFromLanViewHolder holder, int position)
    {
        DEVICE_LOCATION_DESC_BEAN searchDeviceResultBean = mDeviceArray.get(position);
        String deviceName = searchDeviceResultBean.name();
        String ip = searchDeviceResultBean.ip();
        String port = "" + searchDeviceResultBean.port();
        String uid = Utility.flitUID(searchDeviceResultBean.uid());
        int deviceType = searchDeviceResultBean.eDVRType();

        // An empty name hides the name view, so the row shows only the identifier.
        if (TextUtils.isEmpty(deviceName))
        {
            holder.mDeviceNameTv.setVisibility(View.GONE);
        }
        else
        {
            holder.mDeviceNameTv.setVisibility(View.VISIBLE);
            holder.mDeviceNameTv.setText(deviceName);
        }

        // The uid is shown when present, otherwise the ip.
        if (TextUtils.isEmpty(uid))
        {
            holder.mDeviceUidTv.setText(ip);
        }
        else
        {
            holder.mDeviceUidTv.setText(uid);
        }

        // Counts as added if isDeviceExist finds the uid, or a saved device matches by uid, or one
        // matches by ip and port; the matching device is kept for the icon choice.
        boolean isAlreadyAdded = DeviceManager.getInstance().isDeviceExist(uid);

        Device device = DeviceManager.getInstance().getDeviceByUID(uid);
        if (device == null)
        {
            device = DeviceManager.getInstance().getDeviceByIP(ip, port);
        }
        if (device != null)
        {
            isAlreadyAdded = true;
        }

        if (isAlreadyAdded)
        {
            // Added rows get a disabled button labelled Added, with 0xffE1E1E1 text in night mode
            // and 0xff424242 otherwise.
            holder.mDeviceStateTv.setEnabled(false);
            holder.mDeviceStateTv.setText(com.mcu.bralerex.R.string.common_added);
            holder.mDeviceStateTv.setTextColor((Utility.getIsNightMode() ? 0xffE1E1E1 : 0xff424242));
        }
        else
        {
            holder.mDeviceStateTv.setEnabled(true);
            holder.mDeviceStateTv.setText(com.mcu.bralerex.R.string.common_add);
            holder.mDeviceStateTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        }

        // Set again on every bind, replacing the listener from the row's earlier recycled binding
        // so that it captures this position's bean.
        holder.mDeviceStateTv.setOnClickListener(v ->
        {
            if (null != mAddDeviceDelegate)
            {
                mAddDeviceDelegate.addDevice(searchDeviceResultBean);
            }
        });
        
        // The icon checks are tested from the top down and the first true test wins; each one
        // accepts either a flag on the saved device or the searched type code. For example, with
        // no saved device and eDVRType 3 the row gets lan_wh56_nvr, and with a saved NVR device
        // that supports Wi-Fi it gets lan_wh56_wifinvr.
        int typeNormalId = com.mcu.bralerex.R.drawable.lan_wh56_camera;

        // Pick the icon from the added device if known, otherwise from the searched device type code
        int drawId = device != null && device.isDoorbellDevice()
                || deviceType == 10 ? com.mcu.bralerex.R.drawable.lan_wh56_doorbell
                : device != null && device.isLightDevice()
                || deviceType == 11 ? com.mcu.bralerex.R.drawable.lan_wh56_iot_light
                : device != null && device.isRepeaterDevice()
                || deviceType == 14 ? com.mcu.bralerex.R.drawable.lan_rpt
                : device != null && (device.getIsBaseStationDevice())
                || deviceType == 8 ? com.mcu.bralerex.R.drawable.lan_wh56_base
                : device != null && device.getIsNVRDevice() && device.getIsSupportWifi()
                || deviceType == 5 ? com.mcu.bralerex.R.drawable.lan_wh56_wifinvr
                : device != null && device.getIsNVRDevice() && !device.getIsSupportWifi()
                || deviceType == 3 ? com.mcu.bralerex.R.drawable.lan_wh56_nvr
                : device != null && (device.getIsHomeBaseDevice())
                || deviceType == 13 ? com.mcu.bralerex.R.drawable.lan_wh56_homehub
                : typeNormalId;

        holder.mTypeIv.setImageResource(drawId);
    }

    @Override
    public int getItemCount()
    {
        return mDeviceArray.size();
    }

    /**
     * Holds the four row views, looked up once when a row is inflated.
     */
    class DeviceAddFromLanViewHolder extends RecyclerView.ViewHolder
    {
        private TextView mDeviceNameTv;
        private TextView mDeviceUidTv;
        private TextView mDeviceStateTv;
        private ImageView mTypeIv;

        DeviceAddFromLanViewHolder(@NonNull View itemView)
        {
            super(itemView);
            mDeviceNameTv = itemView.findViewById(R.id.device_name_text_view);
            mDeviceUidTv = itemView.findViewById(R.id.device_uid_tv);
            mDeviceStateTv = itemView.findViewById(R.id.device_add_state_tv);
            mTypeIv = itemView.findViewById(R.id.iv_device);
        }
    }

    /**
     * Implemented by the hosting screen to act on the device whose button was tapped.
     */
    interface AddDeviceDelegate
    {
        void addDevice(DEVICE_LOCATION_DESC_BEAN result);
    }
}
