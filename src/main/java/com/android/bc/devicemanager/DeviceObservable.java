/*
 * Broadcasts three kinds of device change to java.util.Observer listeners. Each package-private
 * notify method puts its event name under DEVICE_CHANGE_KEY in a Bundle, marks the observable
 * changed, and passes that Bundle to notifyObservers, where DeviceObserver decodes it to pick a
 * callback. The wrapped Device is fixed at construction and exposed through getDevice.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

public class DeviceObservable extends Observable {

    private Device mDevice;

    /**
     * These strings are the values stored under DEVICE_CHANGE_KEY. DeviceObserver compares against
     * them with equals, so renaming one changes dispatch on both sides.
     */
    public static final String DEVICE_CAMERA_STATE_CHANGED = "DEVICE_CAMERA_STATE_CHANGED";  // 设备相机状态改变
    public static final String DEVICE_ABILITY_CHANGED = "DEVICE_ABILITY_CHANGED";    // 设备ability改变
    public static final String DEVICE_LOGIN_STATE_CHANGED = "DEVICE_LOGIN_STATE_CHANGED";    // 设备登录状态改变

    public static final String DEVICE_CHANGE_KEY = "DEVICE_CHANGE_KEY"; // 改变key

    public DeviceObservable(Device device) {
        this.mDevice = device;
    }

    /**
     * Observers receive both the raw update(Observable, Object) call and one typed callback per
     * event, and DeviceObserver bridges the two.
     */
    public interface IObserver extends Observer {
        void deviceLoginStateChanged(Device device);
        void deviceAbilityChanged(Device device);
        void deviceCameraStateChanged(Device device);
    }

    /**
     * 通知ability发生变化
     */
    void deviceAbilityChanged() {

        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_CHANGE_KEY, DEVICE_ABILITY_CHANGED);
        setChanged();
        notifyObservers(bundle);
    }

    /**
     * @brief 通知device登录状态发生变化
     */
    void deviceLoginStateChanged() {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_CHANGE_KEY, DEVICE_LOGIN_STATE_CHANGED);
        setChanged();
        notifyObservers(bundle);
    }

    void deviceCameraStateChanged() {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_CHANGE_KEY, DEVICE_CAMERA_STATE_CHANGED);
        setChanged();
        notifyObservers(bundle);
    }

    /**
     * Always reports a pending change. Each notify method still calls setChanged, which the JVM's
     * Observable reads instead of hasChanged().
     */
    @Override
    public boolean hasChanged() {
        return true;
    }

    public Device getDevice() {
        return mDevice;
    }
}
