package com.mcu.bralerex;

import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;

/**
 * A device of the device file added afresh through AppRun.addDevice. The test classes share one SDK stand-in and
 * the app's device list singleton, so an earlier start (its add or its LAN search) may have left the device there:
 * it is removed first, as the device list's delete does.
 */
final class FreshDevice {
    private FreshDevice() {
    }

    static Device add(String uid, String password) {
        return AppRun.addDevice(uid, password);
    }

    /** No device of an earlier start left in the app's device list, as at a new start of the app's process. */
    static void noneLeft() {
        AppRun.started();
        for (Device left : new java.util.ArrayList<>(DeviceManager.getInstance().getAllDeviceList())) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(left.getDeviceUUid());
            DeviceManager.getInstance().removeDevice(left);
        }
    }
}
