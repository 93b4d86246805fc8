/*
 * Base observer that turns a DeviceObservable notification into one typed callback. Ability and
 * camera changes get empty defaults, while deviceLoginStateChanged is left for subclasses to
 * implement.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;
import android.util.Log;

import java.util.Observable;

public abstract class DeviceObserver implements DeviceObservable.IObserver {

    private static final String TAG = "DeviceObserver";

    @Override
    public void update(Observable observable, Object data) {

        // The casts throw ClassCastException if this is registered on another Observable type or
        // sent non-Bundle data. A null observable, device, bundle or key returns silently.
        DeviceObservable obrableDevice = (DeviceObservable)observable;
        if (obrableDevice == null) {
            return;
        }
        Device device = obrableDevice.getDevice();
        if (device == null) {
            return;
        }
        Bundle bundle = (Bundle) data;
        if (bundle == null) {
            return;
        }
        String key = bundle.getString(DeviceObservable.DEVICE_CHANGE_KEY);
        if (null == key) {
            return;
        }
        if (DeviceObservable.DEVICE_ABILITY_CHANGED.equals(key)) { // ability 变化
            deviceAbilityChanged(device);
        } else if (DeviceObservable.DEVICE_LOGIN_STATE_CHANGED.equals(key)) { // device login 状态变化
            deviceLoginStateChanged(device);
        } else if (DeviceObservable.DEVICE_CAMERA_STATE_CHANGED.equals(key)) {  // device camera 状态变化
            deviceCameraStateChanged(device);
        } else {
            Log.e(TAG, "(update) --- error key value");
            return;
        }
    }

    @Override
    public void deviceAbilityChanged(Device d) {

    }

    /**
     * Call when camera state changed.
     */
    @Override
    public void deviceCameraStateChanged(Device d) {

    }
}
