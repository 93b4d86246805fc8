/*
 * Data for one camera channel under an NVR: title, snapshot path, connection state, a Wi-Fi flag
 * and an id. NvrDeviceItem.setEventListener installs this item's listener, which wraps the device
 * listener together with this item's id.
 */
package com.android.bc.deviceList.bean;

import android.view.View;

import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class NvrCameraItem {


    public interface EventListener {
        void onSettingClick(View v);
        void onPlayBtnClick(View v);
        void onEditNameClick(View v);
    }

    public String title;
    public String snapImagePath;
    public BC_DEVICE_STATE_E connectState;
    public String connectText;
    public boolean isWifiNvr;
    /**
     * Passed to the NVR listener's camera callbacks to tell which channel was clicked.
     */
    public long id;
    private EventListener listener;

    public NvrCameraItem(String title, String snapImagePath, BC_DEVICE_STATE_E connectState, String connectText, boolean isWifiNvr, long id) {
        this.title = title;
        this.snapImagePath = snapImagePath;
        this.connectState = connectState;
        this.connectText = connectText;
        this.isWifiNvr = isWifiNvr;
        this.id = id;
    }

    public EventListener getListener() {
        return listener;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }
}
